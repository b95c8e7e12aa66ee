/*
 * Shows the about_us layout as a borderless, full-width dialog with four banner ads, and keeps
 * those ads in step with the fragment lifecycle. onCreateView inflates the layout and clears the
 * window background, and onStart sizes the window and sends the ad requests. onResume and onPause
 * resume and pause every banner, and onDestroyView destroys them. Every ad call finds the banners
 * through the fragment's root view, so each one depends on onCreateView having returned it.
 */
package com.garrevia.easy.quiz.util

import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.garrevia.easy.quiz.R
import kotlinx.android.synthetic.main.about_us.view.*

class AboutUs : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.about_us, container, false)
        if (dialog.window != null) {
            // With a transparent background only the inflated layout shows, without the default
            // dialog frame around it.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null && dialog.window != null) {
            // The width spans the screen and the height follows the content, applied on each start
            // once the dialog exists.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // This runs on every onStart, so each time the dialog starts again it sends four new ad
        // requests.
        loadAd()
    }

    private fun loadAd() {
        // Each banner gets its own newly built request.
        val adRequest = AdRequest.Builder().build()
        view!!.ad_view_1.loadAd(adRequest)

        val adRequest2 = AdRequest.Builder().build()
        view!!.ad_view_2.loadAd(adRequest2)

        val adRequest3 = AdRequest.Builder().build()
        view!!.ad_view_3.loadAd(adRequest3)

        val adRequest4 = AdRequest.Builder().build()
        view!!.ad_view_4.loadAd(adRequest4)
    }

    // This mirrors onPause below and restarts each banner after it was paused.
    override fun onResume() {
        super.onResume()
        if (view!!.ad_view_1 != null) {
            view!!.ad_view_1.resume()
        }
        if (view!!.ad_view_2 != null) {
            view!!.ad_view_2.resume()
        }
        if (view!!.ad_view_3 != null) {
            view!!.ad_view_3.resume()
        }
        if (view!!.ad_view_4 != null) {
            view!!.ad_view_4.resume()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view still exists here; by onDestroy it is gone.
        if (view?.ad_view_1 != null) {
            view!!.ad_view_1.destroy()
        }
        if (view?.ad_view_2 != null) {
            view!!.ad_view_2.destroy()
        }
        if (view?.ad_view_3 != null) {
            view!!.ad_view_3.destroy()
        }
        if (view?.ad_view_4 != null) {
            view!!.ad_view_4.destroy()
        }
    }

    override fun onPause() {
        super.onPause()
        if (view!!.ad_view_1 != null) {
            view!!.ad_view_1.pause()
        }
        if (view!!.ad_view_2 != null) {
            view!!.ad_view_2.pause()
        }
        if (view!!.ad_view_3 != null) {
            view!!.ad_view_3.pause()
        }
        if (view!!.ad_view_4 != null) {
            view!!.ad_view_4.pause()
        }
    }
}
