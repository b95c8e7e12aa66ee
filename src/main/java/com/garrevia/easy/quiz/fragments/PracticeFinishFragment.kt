/*
 * Displays fragment_practice_finish and writes 0 to the position setting. It wires the exit icon
 * to the activity's back handling and runs four banner ads through load, resume, pause and destroy
 * in step with the fragment's lifecycle. There is no binding; every view is found by id on the
 * inflated root.
 */
package com.garrevia.easy.quiz.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.garrevia.easy.quiz.R
import com.garrevia.easy.quiz.util.Settings

class PracticeFinishFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Plain inflation without data binding, so later code reaches views through
        // requireView().findViewById.
        return inflater.inflate(R.layout.fragment_practice_finish, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so requireView returns the inflated layout.
        loadAd()
        // Written on every onActivityCreated, including when the fragment is recreated.
        Settings(context).position = 0
        requireView().findViewById<ImageView>(R.id.ivExit).setOnClickListener {
            // Hands off to the activity's back handling, the same path the system back button
            // takes; the !! throws if the fragment has no activity.
            activity!!.onBackPressed()

        }

    }

    private fun loadAd() {
        // Each banner gets its own request; adView1 to adView4 must exist in the layout because
        // these lookups are unchecked.
        var adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.adView1).loadAd(adRequest)
        adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.adView2).loadAd(adRequest)
        adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.adView3).loadAd(adRequest)
        adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.adView4).loadAd(adRequest)
    }

    override fun onResume() {
        super.onResume()
        // Covers the same four views as loadAd. Keep loadAd, onResume, onPause and onDestroyView in
        // step.
        if (requireView().findViewById<AdView>(R.id.adView1) != null) {
            requireView().findViewById<AdView>(R.id.adView1).resume()
        }
        if (requireView().findViewById<AdView>(R.id.adView2) != null) {
            requireView().findViewById<AdView>(R.id.adView2).resume()

        }
        if (requireView().findViewById<AdView>(R.id.adView3) != null) {
            requireView().findViewById<AdView>(R.id.adView3).resume()

        }
        if (requireView().findViewById<AdView>(R.id.adView4) != null) {
            requireView().findViewById<AdView>(R.id.adView4).resume()

        }
    }

    /**
     * Destroys the four banners; the safe calls skip a view missing from the layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The view still exists here; by onDestroy it is gone.
        if (view?.findViewById<AdView>(R.id.adView1) != null) {
            view?.findViewById<AdView>(R.id.adView1)?.destroy()

        }
        if (view?.findViewById<AdView>(R.id.adView2) != null) {
            view?.findViewById<AdView>(R.id.adView2)?.destroy()

        }
        if (view?.findViewById<AdView>(R.id.adView3) != null) {
            view?.findViewById<AdView>(R.id.adView3)?.destroy()

        }
        if (view?.findViewById<AdView>(R.id.adView4) != null) {
            view?.findViewById<AdView>(R.id.adView4)?.destroy()

        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the four banners; onResume resumes them when the fragment returns to the
        // foreground.
        if (requireView().findViewById<AdView>(R.id.adView1) != null) {
            requireView().findViewById<AdView>(R.id.adView1).pause()

        }
        if (requireView().findViewById<AdView>(R.id.adView2) != null) {
            requireView().findViewById<AdView>(R.id.adView2).pause()

        }
        if (requireView().findViewById<AdView>(R.id.adView3) != null) {
            requireView().findViewById<AdView>(R.id.adView3).pause()

        }
        if (requireView().findViewById<AdView>(R.id.adView4) != null) {
            requireView().findViewById<AdView>(R.id.adView4).pause()

        }
    }

}
