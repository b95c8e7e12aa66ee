/*
 * Hosts the account screens under a toolbar with an up button, chooses the first fragment from an
 * int extra, and shows or hides a progress bar when asked.
 */
package com.garrevia.easy.quiz.activities

import android.os.Bundle
import android.view.MenuItem

import com.garrevia.easy.quiz.R
import com.garrevia.easy.quiz.fragments.PaymentDetailsFragment
import com.garrevia.easy.quiz.fragments.PlayedGamesFragment
import com.garrevia.easy.quiz.util.gone
import com.garrevia.easy.quiz.util.visible

import kotlinx.android.synthetic.main.activity_my_account.*

/**
 * Extra "goto" 1 shows the payment details, 2 the played games.
 */
class MyAccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_account)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Any other value, including a missing extra (which reads as 0), adds no fragment, so only
        // the toolbar is shown.
        when (intent.getIntExtra("goto", 0)) {
            1 -> replaceFragment(PaymentDetailsFragment())
            2 -> replaceFragment(PlayedGamesFragment())
        }
    }

    override fun showProgress() {
        // The progress bar is shown together with show(), and dismissProgress pairs gone with
        // dismiss() in the same way.
        visible(progressBar)
        show()
    }

    override fun dismissProgress() {
        gone(progressBar)
        dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The !! throws if the item is null.
        when (item!!.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        // Every item other than home is passed to the superclass.
        return super.onOptionsItemSelected(item)
    }
}
