/*
 * Signs a user in with a phone number through Firebase phone authentication, or goes straight to
 * the dashboard when a Firebase user is already signed in. The send button joins the chosen
 * country's dial code with the typed number and starts verification. The code-sent callback stores
 * the verification id in mVerificationId, and the verify button later pairs it with the typed
 * code. Both this manual path and automatic verification end in signInWithPhoneAuthCredential,
 * which opens DashboardActivity on success. One non-cancelable progress dialog covers sending and
 * verifying, and the two banner ads follow the activity lifecycle and hide while the keyboard is
 * open.
 */
package com.garrevia.easy.quiz.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.garrevia.easy.quiz.R
import com.garrevia.easy.quiz.util.gone
import com.garrevia.easy.quiz.util.visible
import com.garrevia.easy.quiz.util.KeyboardUtils
import com.garrevia.easy.quiz.util.NotificationUtils
import com.garrevia.easy.quiz.util.Utils

import kotlinx.android.synthetic.main.activity_main.*

import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity() {

    /**
     * Set only in onCodeSent, so it stays null until a code has been sent. An auto-retrieval
     * timeout keeps it, so a typed code can still be checked afterwards.
     */
    private var mVerificationId: String? = null
    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        progressDialog = ProgressDialog(this)
        // Because the dialog is not cancelable, it closes only through dismissProgress, which the
        // verification callbacks or the sign-in result call.
        progressDialog.setCancelable(false)
        NotificationUtils.clearNotifications(this)
        // Runs after the dialog is created, since the click handlers it installs can show it.
        setListener()
        loadAd()
    }

    private fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        findViewById<AdView>(R.id.ad_view_1).loadAd(adRequest)
        val adRequest2 = AdRequest.Builder().build()
        findViewById<AdView>(R.id.ad_view_2).loadAd(adRequest2)
    }

    override fun onStart() {
        super.onStart()
        // This is checked on every start, so a signed-in user never sees the form. gotoDashboard
        // also finishes this activity, so Back does not return here.
        val mAuth = FirebaseAuth.getInstance()
        if (mAuth.currentUser != null)
            gotoDashboard()
    }

    private fun setListener() {
        val countryList = Utils.getCountries()
        val countryNames = mutableListOf<String>()

        for (c in countryList)
            countryNames.add(c.name + " (" + c.dial_code + ")")

        // Spinner entries are built in countryList order, so a spinner position can index
        // countryList directly, as the send handler does.
        spCountry.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, countryNames)
        spCountry.setSelection(87)
        btnSendOtp.setOnClickListener {
            hideKeyboard(etOtp)
            val country = countryList[spCountry.selectedItemPosition]
            val code = country.dial_code
            sendOTP(code)
        }
        btnVerifyOtp.setOnClickListener {
            val code = etOtp.text.toString()
            if (TextUtils.isEmpty(code))
                etOtp.error = getString(R.string.err_otp)
            else {
                // The empty check comes before the connectivity check, so an empty field shows its
                // error even when offline.
                if (!isNetworkAvailable) {
                    val msg = getString(R.string.msg_internet)
                    showMsg(msg)
                    return@setOnClickListener
                }
                // Pairs the id stored by onCodeSent with the typed code, so this step relies on a
                // code having been sent first.
                val credential = PhoneAuthProvider.getCredential(mVerificationId!!, code)
                signInWithPhoneAuthCredential(credential)
            }
        }

        // While the soft keyboard is shown, both banners are gone to give the form room. They come
        // back when the keyboard closes.
        KeyboardUtils.addKeyboardToggleListener(this) {
            if (it) {
                gone(ad_view_1)
                gone(ad_view_2)
            } else {
                visible(ad_view_1)
                visible(ad_view_2)
            }
        }
    }

    private fun sendOTP(code: String) {
        val phone = etPhone.text.toString()
        if (TextUtils.isEmpty(phone))
            etPhone.error = getString(R.string.cannot_be_empty)
        else {
            val msg = getString(R.string.sending_otp)
            showProgress(msg)
            // The dial code and number are joined with no separator; if dial_code is "+1" and the
            // field holds "5550100", the number sent is "+15550100". Verification waits 60
            // seconds, and its callbacks are tied to this activity.
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                    code + phone, 60, TimeUnit.SECONDS, this,
                    object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                        override fun onCodeSent(verificationId: String,
                                                token: PhoneAuthProvider.ForceResendingToken) {
                            super.onCodeSent(verificationId, token)
                            // The id is kept for the verify button. Expanding the sheet reveals
                            // code entry, and making the send button unclickable stops a second
                            // request.
                            mVerificationId = verificationId
                            val sheetBehavior = BottomSheetBehavior.from(layout_otp_reader)
                            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                            sheetBehavior.peekHeight = 20
                            dismissProgress()
                            btnSendOtp.isClickable = false
                        }

                        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                            // Runs when verification finishes without the user typing the code.
                            // The code is shown in the field, and sign-in starts without pressing
                            // verify.
                            etOtp.setText(credential.smsCode)
                            signInWithPhoneAuthCredential(credential)
                        }

                        override fun onVerificationFailed(e: FirebaseException) {
                            // The error is shown on the phone field. The send button stays usable,
                            // since only onCodeSent disables it.
                            etPhone.error = e.localizedMessage
                            dismissProgress()
                        }

                        override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
                            super.onCodeAutoRetrievalTimeOut(verificationId)
                            // Only closes the dialog; mVerificationId is kept, so a code typed by
                            // hand can still be verified.
                            dismissProgress()
                        }
                    }
            )
        }
    }

    override fun showProgress() {

    }

    /**
     * Shared end point of the verify button and of automatic verification. The completion listener
     * is bound to this activity, so it is dropped if the activity stops before the result arrives.
     */
    private fun signInWithPhoneAuthCredential(credential: AuthCredential?) {
        Log.e("Main Activity", credential.toString())
        val msg = getString(R.string.verifying_otp)
        showProgress(msg)
        val mAuth = FirebaseAuth.getInstance()
        // Every result closes the dialog. A failure shows its message on the phone field.
        mAuth.signInWithCredential(credential!!)
                .addOnCompleteListener(this) { task ->
                    dismissProgress()
                    if (task.isSuccessful) {
                        // Sign in success, update UI with the signed-in user's information
                        gotoDashboard()
                    } else {
                        // Sign in failed, display a message and update the UI
                        if (task.exception is FirebaseAuthInvalidCredentialsException) {
                            // The verification code entered was invalid

                            etPhone.error = getString(R.string.err_phone_number)
                        } else {
                            etPhone.error = task.exception?.localizedMessage
                        }
                    }
                }
    }

    private fun gotoDashboard() {
        // Finishing removes the login screen from the back stack.
        startActivity(Intent(this, DashboardActivity::class.java))
        finish()
    }

    private fun hideKeyboard(et: EditText) {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(et.windowToken, 0)
    }

    private fun showProgress(msg: String) {
        progressDialog.setMessage(msg)
        progressDialog.show()
    }

    override fun dismissProgress() {
        progressDialog.dismiss()
    }

    /**
     * Each lifecycle step is passed on to both banners. The safe calls skip a banner whose view is
     * not found.
     */
    override fun onResume() {
        super.onResume()
        findViewById<AdView>(R.id.ad_view_1)?.resume()
        findViewById<AdView>(R.id.ad_view_2)?.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<AdView>(R.id.ad_view_1)?.destroy()
        findViewById<AdView>(R.id.ad_view_2)?.destroy()
    }

    override fun onPause() {
        super.onPause()
        findViewById<AdView>(R.id.ad_view_1)?.pause()
        findViewById<AdView>(R.id.ad_view_2)?.pause()
    }


}
