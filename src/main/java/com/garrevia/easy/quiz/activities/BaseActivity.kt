/*
 * Shared base for the app's screens: on creation it logs a Firebase select-content event named
 * after the concrete activity class. It also offers helpers to swap the fragment shown in the
 * R.id.frame container, check connectivity and show a one-button alert. Subclasses supply their
 * own progress indicator through showProgress and dismissProgress.
 */
package com.garrevia.easy.quiz.activities

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.analytics.FirebaseAnalytics
import com.garrevia.easy.quiz.R
import com.garrevia.easy.quiz.fragments.BaseFragment

abstract class BaseActivity : AppCompatActivity() {
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // this::class resolves to the subclass, so each screen logs under its own name; it must
        // follow the assignment above, since logEvent dereferences mFirebaseAnalytics with !!.
        logEvent(this::class.simpleName)
    }

    fun replaceFragment(fragment: BaseFragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            android.R.animator.fade_in,
            android.R.animator.fade_out
        )
        // The fragment's simple class name becomes its tag, and replace removes whatever fragment
        // was in the container; nothing is added to the back stack.
        fragmentTransaction
            .replace(R.id.frame, fragment, fragment.javaClass.simpleName)
            .commit()
    }

    private fun logEvent(pageName: String?) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, pageName)
        mFirebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    protected val isNetworkAvailable: Boolean
        get() {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // A null activeNetworkInfo means there is no default network, which yields false.
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
        }

    fun show() {}
    fun dismiss() {}

    abstract fun showProgress()
    abstract fun dismissProgress()

    fun showMsg(str: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Alert!")
        builder.setMessage(str)
        builder.setNegativeButton(getString(R.string.ok)) { _, _ -> }
        builder.create().show()
    }
}
