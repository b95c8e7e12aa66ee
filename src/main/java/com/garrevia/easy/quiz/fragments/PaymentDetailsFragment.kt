/*
 * Shows a payment screen with three cards: earnings progress toward a threshold, a Paytm number
 * saved under PAYTM/<login phone> in Firebase Realtime Database, and a list of past payments read
 * from Payment/<login phone>. onActivityCreated drives the setup in a fixed order: ads, then the
 * database reference, then each card. Both reads are one-shot listeners keyed by the signed-in
 * user's phone number. The dead flag lets the history and save callbacks skip view work once the
 * view is gone. Three banner ads follow the fragment's resume, pause and destroy steps.
 */
package com.garrevia.easy.quiz.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.google.android.gms.ads.AdRequest
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.garrevia.easy.quiz.R
import com.garrevia.easy.quiz.activities.BaseActivity
import com.garrevia.easy.quiz.activities.MyAccountActivity
import com.garrevia.easy.quiz.databinding.FragmentPaymentDetailsBinding
import com.garrevia.easy.quiz.model.Payment
import com.garrevia.easy.quiz.util.Singleton
import com.garrevia.easy.quiz.util.Utils
import com.garrevia.easy.quiz.util.gone
import com.garrevia.easy.quiz.util.visible
import kotlinx.android.synthetic.main.fragment_payment_details.*

class PaymentDetailsFragment : BaseFragment() {

    // Root reference set by init; cards two and three and the save button build their paths from
    // it.
    private lateinit var mDatabase: DatabaseReference
    private lateinit var binding: FragmentPaymentDetailsBinding
    private var dead: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        dead = false
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_details, container, false)
        return binding.root
    }


    // init must run before loadCardTwo and loadCardThree, because reading the lateinit mDatabase
    // earlier throws UninitializedPropertyAccessException.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadAd()
        init()
        loadCardOne()
        loadCardTwo()
        loadCardThree()
    }

    private fun init() {
        mDatabase = FirebaseDatabase.getInstance().reference
    }

    private fun loadCardOne() {
        // Binds the shared Singleton.home to the layout variable before the seek bar is set from
        // the same object.
        binding.home = Singleton.home
        // Earnings under 10000 are shown as they are; otherwise 10000 is subtracted once, so 12500
        // shows 2500 and 25000 shows 15000.
        if (Singleton.home.earnings < 10000) {
            binding.seekThreshold.progress = Singleton.home.earnings
        } else {
            binding.seekThreshold.progress = Singleton.home.earnings - 10000
        }

        // the threshold bar is display-only, so swallow all touches
        binding.seekThreshold.setOnTouchListener { _, _ -> true }
    }


    // The save button gets its click handler only inside onDataChange, so it has no handler until
    // the read returns, and none if the read is cancelled.
    private fun loadCardTwo() {
        showProgress()
        mDatabase.child("PAYTM")
                .child(FirebaseAuth.getInstance().currentUser!!.phoneNumber!!)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        dismissProgress()
                        setListener()
                        if (dataSnapshot.value != null) {
                            //paytm number exists
                            val phone = dataSnapshot.value as String
                            setNumberToField(phone)
                        } else {
                            //no paytm number saved, fall back to the login number
                            setNumberToField(FirebaseAuth.getInstance().currentUser!!.phoneNumber!!)
                        }
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                        dismissProgress()
                    }
                })
    }

    // Keeps only the last 10 characters, so "+911234567890" (13 characters) becomes substring(3,
    // 13), "1234567890"; values of 10 characters or fewer are shown unchanged.
    private fun setNumberToField(phone: String) {
        if (phone.length > 10) {
            binding.etPhone.setText(phone.substring(phone.length - 10, phone.length))
        } else {
            binding.etPhone.setText(phone)
        }

        // Moving the cursor to the end lets the user edit from the end of the loaded number.
        if (binding.etPhone.text.isNotEmpty()) {
            //now set cursor at end
            binding.etPhone.setSelection(binding.etPhone.text.length)
        }
    }

    private fun setListener() {
        binding.btnSave.setOnClickListener {
            // The field is read at click time, so edits made after loading are what gets saved.
            val mobile = binding.etPhone.text.toString()

            // Only a value that is exactly 10 characters after trimming is saved, without the
            // spaces; anything else shows the toast.
            if (mobile.trim().length == 10) {
                //Add mobile
                showProgress()
                // Overwrites any earlier value at the same key; the key is always the login phone,
                // not the entered number.
                mDatabase.child("PAYTM")
                        .child(FirebaseAuth.getInstance().currentUser!!.phoneNumber!!)
                        .setValue(mobile.trim()).addOnCompleteListener {
                            // The screen may be gone by the time the write completes.
                            if (dead) return@addOnCompleteListener
                            dismissProgress()
                            if (it.isSuccessful)
                                (activity as BaseActivity).showMsg("Paytm number updated successfully.")
                            else
                                (activity as BaseActivity).showMsg("Paytm number not updated: " + it.exception?.localizedMessage)
                        }
            } else {
                Toast.makeText(context, "Please enter valid Paytm Number", Toast.LENGTH_LONG).show()
            }
        }
    }


    private fun loadCardThree() {
        // Filled inside the callback and handed to the adapter only when it is not empty.
        val payments = ArrayList<String>()

        // Loading state: list hidden, empty text and spinner shown until the read returns.
        gone(recyclerView)
        visible(tvEmpty)
        visible(progressbar)

        mDatabase.child("Payment")
                .child(FirebaseAuth.getInstance().currentUser!!.phoneNumber!!)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        if (dead) return
                        gone(progressbar)

                        // Each child is mapped to a Payment and formatted into one line by
                        // Utils.getTransaction; the !! throws if a child maps to null.
                        for (child in dataSnapshot.children) {
                            payments.add(Utils.getTransaction(child.getValue(Payment::class.java)!!))
                        }

                        if (payments.isEmpty()) {
                            visible(tvEmpty)
                            gone(recyclerView)
                        } else {
                            gone(tvEmpty)
                            visible(recyclerView)

                            //init our list
                            val adapter = ArrayAdapter<String>(context!!, android.R.layout.simple_list_item_1, payments)
                            recyclerView.adapter = adapter
                        }
                    }

                    // Only the spinner is hidden, so the empty text set before the read stays
                    // visible.
                    override fun onCancelled(databaseError: DatabaseError) {
                        if (dead) return
                        gone(progressbar)
                    }
                })
    }

    private fun loadAd() {
        // A separate request is built for each of the three ad views.
        var adRequest = AdRequest.Builder().build()
        adView1.loadAd(adRequest)

        adRequest = AdRequest.Builder().build()
        adView2.loadAd(adRequest)

        adRequest = AdRequest.Builder().build()
        adView3.loadAd(adRequest)
    }

    override fun onResume() {
        (activity as MyAccountActivity).findViewById<Toolbar>(R.id.toolbar).title = "Payment"
        super.onResume()

        // The synthetic lookups return null when the view is not present, so each ad view is
        // checked before use.
        if (adView1 != null) {
            adView1.resume()
        }
        if (adView2 != null) {
            adView2.resume()
        }
        if (adView3 != null) {
            adView3.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (adView1 != null) {
            adView1.pause()
        }
        if (adView2 != null) {
            adView2.pause()
        }
        if (adView3 != null) {
            adView3.pause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This marks the view as gone for the pending payment-history and save callbacks;
        // onCreateView clears it again.
        dead = true
        // Destroying the ads here matches the pause and resume calls on the same three views.
        if (adView1 != null) {
            adView1.destroy()
        }
        if (adView2 != null) {
            adView2.destroy()
        }
        if (adView3 != null) {
            adView3.destroy()
        }
    }
}
