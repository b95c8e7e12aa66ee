/*
 * Shows and edits the signed-in user's profile, stored in Firebase Realtime Database under a key
 * equal to the current Firebase Auth user's phone number. onActivityCreated sets up the database
 * and storage references, loads the three banner ads, reads the profile once and wires the
 * listeners. A missing record opens the form in edit mode, and the first save then chains writes
 * to the Home and PlayedQuiz nodes before a success dialog. The profile picture is picked through
 * ImageUtil, uploaded to Storage at images/<phone> and read back from that path by its download
 * URL. Every asynchronous callback checks isDead first, so it does not touch the view after
 * onDestroyView.
 */
package com.garrevia.easy.quiz.fragments

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.garrevia.easy.quiz.R
import com.garrevia.easy.quiz.activities.DashboardActivity
import com.garrevia.easy.quiz.databinding.FragmentProfileBinding
import com.garrevia.easy.quiz.model.Home
import com.garrevia.easy.quiz.model.PlayedGames
import com.garrevia.easy.quiz.model.User
import com.garrevia.easy.quiz.util.BindingAdapter
import com.garrevia.easy.quiz.util.ImageUtil
import com.garrevia.easy.quiz.util.REQ_PERSONAL_PIC
import com.garrevia.easy.quiz.util.Utils
import com.garrevia.easy.quiz.util.gone
import com.garrevia.easy.quiz.util.visible
import java.util.Calendar
import java.util.Locale

/**
 * The fragment is its own listener for the three buttons, for ImageUtil's picked-image callback
 * through getBrowsedImage, and for pull-to-refresh through onRefresh.
 */
class MyProfileFragment : BaseFragment(), View.OnClickListener, ImageUtil.BrowsedImage,
    SwipeRefreshLayout.OnRefreshListener {


    /**
     * Root reference set in initData; loadData, saveData and the account-creation steps all build
     * their paths from it, so initData must run first.
     */
    private lateinit var mDatabase: DatabaseReference
    /**
     * Set by each loadData result: true when no Users record exists for this phone number.
     * saveData reads it to decide whether to chain createAccount().
     */
    private var createAccount: Boolean = false
    /**
     * These hold today's date from the last showDatePicker call and are used only as the picker's
     * starting date.
     */
    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0

    private lateinit var binding: FragmentProfileBinding
    private var storage: FirebaseStorage? = null
    private var storageReference: StorageReference? = null
    /**
     * A non-cancelable blocking dialog shown only during the Home and PlayedQuiz writes, alongside
     * the base class progress indicator.
     */
    lateinit var progressDialog: ProgressDialog

    /**
     * Set to false in onCreateView and to true in onDestroyView. Callbacks that arrive after the
     * view is gone return early, because requireView() throws when there is no view.
     */
    var isDead = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The same instance can build a new view after onDestroyView, so the flag is reset here.
        isDead = false
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initData must come before loadData because mDatabase is lateinit. setListener and loadAd
        // need the view, which exists once onCreateView has returned.
        initData()
        loadAd()
        loadData(true)
        setListener()
    }

    private fun initData() {
        mDatabase = FirebaseDatabase.getInstance().reference
        storage = FirebaseStorage.getInstance()
        storageReference = storage!!.reference
        progressDialog = ProgressDialog(context)
        progressDialog.setCancelable(false)
        progressDialog.setMessage("Creating your account...")
    }

    private fun loadAd() {
        var adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.ad_view_1).loadAd(adRequest)

        adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.ad_view_2).loadAd(adRequest)

        adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.ad_view_3).loadAd(adRequest)
    }

    private fun loadData(showProgress: Boolean) {
        if (showProgress)
            showProgress()
        // Both !! operators throw if no user is signed in or the user has no phone number.
        mDatabase.child("Users").child(FirebaseAuth.getInstance().currentUser!!.phoneNumber!!)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    if (isDead) {
                        return
                    }
                    dismissProgress()
                    // The spinner is cleared on failure too; otherwise a pull-to-refresh would
                    // keep spinning.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing=false

                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    if (isDead) {
                        return
                    }
                    dismissProgress()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing=false
                    var isExists = true
                    var data:User?
                    if (snapshot.getValue(User::class.java) == null) {
                        createAccount = true
                        isExists = false
                        data = User()
                        data.phone = FirebaseAuth.getInstance().currentUser!!.phoneNumber!!
                    } else {
                        createAccount = false
                        data = snapshot.getValue(User::class.java)
                    }
                    setData(isExists, data)
                    // The picture is fetched after every load, whether the profile is new or
                    // existing.
                    loadProfilePic()
                }
            })
    }

    private fun loadProfilePic() {
        val storageReference: StorageReference =
            storageReference!!.child("images/" + FirebaseAuth.getInstance().currentUser!!.phoneNumber)

        // When no image exists at the path, the task fails and task.result throws. The exception
        // is caught and printed, and the image view keeps what it had.
        storageReference.downloadUrl.addOnCompleteListener(OnCompleteListener { task ->
            try {
                BindingAdapter.imageUrl(binding.ivProfilePic,task.result.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }

        })
    }

    private fun setListener() {
        binding.btnEdit.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
        binding.ivUpdateProfilePic.setOnClickListener(this)
       requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
    }

    /**
     * An existing profile opens read-only with the Edit button. A new one opens editable with the
     * Save button.
     */
    private fun setData(isExists: Boolean, user: User?) {
        binding.user =user
        if (isExists)
            enableRead()
        else
            enableEdit()
    }

    private fun enableEdit() {
        binding.etName.isFocusable = true
        binding.etName.isFocusableInTouchMode = true
        // The date picker is reachable only in edit mode; enableRead swaps the click listener for
        // a no-op.
        binding.etDob.setOnClickListener { showDatePicker() }
        visible(binding.btnSave)
        gone(binding.btnEdit)
    }

    private fun enableRead() {
        binding.etName.isFocusable = false
        binding.etName.isFocusableInTouchMode = false
        binding.etDob.setOnClickListener { }
        visible(binding.btnEdit)
        gone(binding.btnSave)
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.btnSave)
            saveData()
        else if (v.id == R.id.btnEdit)
            enableEdit()
        else if (v.id == R.id.ivUpdateProfilePic)
            showDialog()
    }

    private fun showDialog() {

        // The item index arrives as `which`: 0 is Gallery, 1 is Camera, 2 is Close.
        val options = arrayOf<CharSequence>("Gallery", "Camera", "Close")
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Select from")
        builder.setItems(options) { dialog, which ->
            when (which) {
                // Gallery is gated on WRITE_EXTERNAL_STORAGE. If it is missing, the permission is
                // requested with code 100 and the dialog stays open. The answer comes to
                // onRequestPermissionsResult.
                0 -> if (ContextCompat.checkSelfPermission(
                        context!!,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    openGallery()
                    dialog.dismiss()
                } else {
                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100)
                }
                1 -> if (ContextCompat.checkSelfPermission(
                        context!!,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The request type must match the check in getBrowsedImage, or the picked image
                    // is ignored.
                    ImageUtil.showOption(this, REQ_PERSONAL_PIC, true)
                    dialog.dismiss()
                } else {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.CAMERA
                        ), 101
                    )
                }
                2 -> dialog.dismiss()
                else -> dialog.dismiss()
            }
        }
        builder.show()
    }

    private fun openGallery() {
        // Passes false here, while the camera paths pass true; both use REQ_PERSONAL_PIC so
        // getBrowsedImage accepts the result.
        ImageUtil.showOption(this,REQ_PERSONAL_PIC,false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Codes 100 (gallery) and 101 (camera) come from showDialog. A denial, an interrupted
        // request (empty results) or any other code shows the alert.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 100) {
            openGallery()
        } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 101) {
            ImageUtil.showOption(this,REQ_PERSONAL_PIC,true)

        } else {
            val builder = AlertDialog.Builder(context)
            builder.setTitle("Alert!")
            builder.setMessage("To use this feature you need to allow permission")
            builder.setPositiveButton("Ok") { dialog, p1 -> dialog.dismiss() }
            builder.create().show()
        }
    }

    private fun showDatePicker() {
        /**
         * Calendar instance to get year,month and date
         */
        val c = Calendar.getInstance()
        mYear = c.get(Calendar.YEAR)
        // Calendar months are zero-based, which matches what DatePickerDialog expects.
        mMonth = c.get(Calendar.MONTH)
        mDay = c.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            context!!,
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                // Display Selected date in textbox
                binding.etDob.setText(
                    "" + String.format(Locale.ENGLISH, "%02d", dayOfMonth) + "/" + String.format(
                        Locale.ENGLISH,"%02d",
                        (monthOfYear + 1)
                    ) + "/" + year
                )

            }, mYear, mMonth, mDay
        )

        // Capping at the current time keeps a future date of birth from being picked.
        datePickerDialog.datePicker.maxDate = c.timeInMillis
        datePickerDialog.show()
    }

    private fun saveData() {
        showProgress()
        // Writes the whole object bound to the layout over the Users/<phone> node. A completion
        // listener is used, so read mode comes back whether the write succeeded or not.
        mDatabase.child("Users").child(FirebaseAuth.getInstance().currentUser!!.phoneNumber!!)
            .setValue(binding.user)
            .addOnCompleteListener { it ->
                if (isDead) {
                    return@addOnCompleteListener
                }
                dismissProgress()
                enableRead()
                // Only a profile that did not exist at the last load goes on to create the extra
                // records.
                if (createAccount)
                    createAccount()
            }
    }

    /**
     * Step one of the new-account chain: Home, then PlayedQuiz, then the success dialog. Each step
     * starts only inside the previous step's completion listener.
     */
    private fun createAccount() {
        showProgress()
        progressDialog.show()
        // A default Home object is stored; its fields come from the model class.
        val data = Home()
        mDatabase.child("Home").child(FirebaseAuth.getInstance().currentUser!!.phoneNumber!!)
            .setValue(data)
            .addOnCompleteListener { it ->
                if (isDead) {
                    return@addOnCompleteListener
                }
                progressDialog.dismiss()
                dismissProgress()
                createPlayedGameAccount()
            }
    }


    private fun createPlayedGameAccount() {
        showProgress()
        progressDialog.show()
        val data = PlayedGames()
        // A new player starts with zero games played and zero points.
        data.played = 0
        data.points = 0
        mDatabase.child("PlayedQuiz").child(FirebaseAuth.getInstance().currentUser!!.phoneNumber!!)
            .child(Utils.getPlainDate())
            .setValue(data)
            .addOnCompleteListener { it ->
                if (isDead) {
                    return@addOnCompleteListener
                }
                progressDialog.dismiss()
                dismissProgress()
                val builder = AlertDialog.Builder(context)
                builder.setCancelable(false)
                builder.setTitle("Great!")
                builder.setMessage("Profile created successfully")
                // Ok switches the bottom navigation to the home tab. The cast throws
                // ClassCastException if the host is not DashboardActivity.
                builder.setNegativeButton("Ok") { _, _ ->
                    (activity as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation).selectedItemId =
                        R.id.navigation_home

                }
                val dialog = builder.create()
                dialog.show()
            }
    }


    override fun onResume() {
        super.onResume()
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).title =
            "My Profile"
        // Each ad is resumed here and paused in onPause, keeping the pair balanced across the
        // lifecycle.
        if (requireView().findViewById<AdView>(R.id.ad_view_1) != null)
            requireView().findViewById<AdView>(R.id.ad_view_1).resume()
        if (requireView().findViewById<AdView>(R.id.ad_view_2) != null)
            requireView().findViewById<AdView>(R.id.ad_view_2).resume()
        if (requireView().findViewById<AdView>(R.id.ad_view_3) != null)
            requireView().findViewById<AdView>(R.id.ad_view_3).resume()
    }


    override fun onPause() {
        super.onPause()
        if (requireView().findViewById<AdView>(R.id.ad_view_1) != null)
            requireView().findViewById<AdView>(R.id.ad_view_1).pause()
        if (requireView().findViewById<AdView>(R.id.ad_view_2) != null)
            requireView().findViewById<AdView>(R.id.ad_view_2).pause()
        if (requireView().findViewById<AdView>(R.id.ad_view_3) != null)
            requireView().findViewById<AdView>(R.id.ad_view_3).pause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with RESULT_OK go to ImageUtil, which then calls back getBrowsedImage with
        // the chosen URI.
        if (resultCode == Activity.RESULT_OK) {
            ImageUtil.handleResult(requestCode, data, this)
        }
    }

    override fun getBrowsedImage(uri: Uri?, requestType: String?) {
        // Any other request type is ignored, so the image is neither shown nor uploaded.
        if (requestType == REQ_PERSONAL_PIC) {
            // The local preview appears at once, before the upload completes.
            binding.ivProfilePic.setImageURI(uri)
            uploadImage(uri)
        }
    }

    private fun uploadImage(filePath: Uri?) {

        visible(binding.progressBar)
        binding.progressBar.progress = 0
        // This is the same path loadProfilePic reads, so each upload replaces the previous
        // picture.
        val ref = storageReference!!.child("images/" + FirebaseAuth.getInstance().currentUser!!.phoneNumber)
        // The !! throws when the URI is null.
        ref.putFile(filePath!!)
            .addOnSuccessListener { it ->
                if (isDead) {
                    return@addOnSuccessListener
                }
                gone(binding.progressBar)

            }
            .addOnFailureListener {
                if (isDead) {
                    return@addOnFailureListener
                }
                gone(binding.progressBar)
            }
            .addOnProgressListener { taskSnapshot ->
                if (isDead) {
                    return@addOnProgressListener
                }
                visible(binding.progressBar)
                val progress =
                    100.0 * taskSnapshot.bytesTransferred / taskSnapshot.totalByteCount
                binding.progressBar.progress = progress.toInt()
            }
    }

    override fun onRefresh() {
        // false skips the progress indicator, because the swipe spinner already shows the reload.
        loadData(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The flag is set before the ads are destroyed, so any callback arriving later returns
        // early.
        isDead = true
        // The view still exists here; by onDestroy it is gone.
        if (view?.findViewById<AdView>(R.id.ad_view_1) != null)
            view?.findViewById<AdView>(R.id.ad_view_1)?.destroy()
        if (view?.findViewById<AdView>(R.id.ad_view_2) != null)
            view?.findViewById<AdView>(R.id.ad_view_2)?.destroy()
        if (view?.findViewById<AdView>(R.id.ad_view_3) != null)
            view?.findViewById<AdView>(R.id.ad_view_3)?.destroy()
    }

}
