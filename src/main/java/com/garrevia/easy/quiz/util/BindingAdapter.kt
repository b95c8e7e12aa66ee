package com.garrevia.easy.quiz.util

import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import java.net.URL

object BindingAdapter {

    /**
     * Local (file://, content://) images are set at once; http(s) ones are downloaded on a
     * background thread and posted to the view.
     */
    @JvmStatic
    fun imageUrl(imageView: ImageView, url: String) {
        val uri = Uri.parse(url)
        if (uri.scheme == "http" || uri.scheme == "https") {
            Thread {
                try {
                    val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                    imageView.post { imageView.setImageBitmap(bitmap) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()
        } else {
            imageView.setImageURI(uri)
        }
    }
}
