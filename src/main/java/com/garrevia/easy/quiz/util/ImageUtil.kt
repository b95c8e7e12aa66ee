package com.garrevia.easy.quiz.util

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream

/**
 * Picks a picture from the gallery or takes one with the camera, and hands back its Uri.
 */
object ImageUtil {

    interface BrowsedImage {
        fun getBrowsedImage(uri: Uri?, requestType: String?)
    }

    /**
     * Kept from showOption for handleResult: what the picture is for, and where the camera's
     * thumbnail is written.
     */
    private var requestType: String? = null
    private var cacheDir: File? = null

    fun showOption(fragment: Fragment, requestType: String, camera: Boolean) {
        this.requestType = requestType
        cacheDir = fragment.requireContext().cacheDir
        if (camera) {
            fragment.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST)
        } else {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            fragment.startActivityForResult(intent, GALLERY_REQUEST)
        }
    }

    fun handleResult(requestCode: Int, data: Intent?, browsed: BrowsedImage) {
        when (requestCode) {
            GALLERY_REQUEST -> browsed.getBrowsedImage(data?.data, requestType)
            CAMERA_REQUEST -> {
                // Without EXTRA_OUTPUT the camera returns only a thumbnail, which is kept in a file.
                val bitmap = data!!.extras!!.get("data") as Bitmap
                val file = File(cacheDir, "camera_" + System.currentTimeMillis() + ".jpg")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                browsed.getBrowsedImage(Uri.fromFile(file), requestType)
            }
        }
    }
}
