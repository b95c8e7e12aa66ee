/*
 * Shared base for fragments. Each time a view is created, it logs an analytics SELECT_CONTENT
 * event named after the concrete class. It forwards progress show and hide calls to the host
 * activity, which must be a BaseActivity or the cast throws. onDestroyView hides the progress
 * indicator, so a fragment removed mid-load does not leave it showing.
 */
package com.garrevia.easy.quiz.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.garrevia.easy.quiz.activities.BaseActivity

open class BaseFragment : Fragment() {
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // TAG stays empty until the first onCreateView call.
        TAG = this.javaClass.simpleName
        // context!! throws if the fragment is not attached.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        logEvent(javaClass.kotlin.simpleName)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun showProgress() {
        if (activity != null)
            (activity as BaseActivity).showProgress()
    }

    fun dismissProgress() {
        if (activity != null)
            (activity as BaseActivity).dismissProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (activity != null)
            (activity as BaseActivity).dismissProgress()
    }

    private fun logEvent(pageName: String?) {
        val mParams = Bundle()
        mParams.putString(FirebaseAnalytics.Param.ITEM_NAME, pageName)
        // Relies on onCreateView having already set mFirebaseAnalytics; otherwise !! throws.
        mFirebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, mParams)
    }

    var TAG = ""
}
