/*
 * Shows one button that opens PracticeActivity, together with seven banner ads. onCreateView
 * inflates the binding, and onActivityCreated wires the button and loads the banners. onResume,
 * onPause and onDestroyView then resume, pause and destroy the same seven banners. onResume also
 * sets the host toolbar's title, so the fragment must be hosted by DashboardActivity.
 */
package com.garrevia.easy.quiz.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.garrevia.easy.quiz.R
import com.garrevia.easy.quiz.activities.DashboardActivity
import com.garrevia.easy.quiz.activities.PracticeActivity
import com.garrevia.easy.quiz.databinding.FragmentQuizGamesBinding

/**
 * Holds no state beyond the binding; every lifecycle method looks the ad views up again by id.
 */
class PracticeDashboardFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and used by setListener for the practice button.
     */
    private lateinit var binding: FragmentQuizGamesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates fragment_quiz_games, which must contain btnPractice and ad_view_1 to ad_view_7.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz_games, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so both the binding and requireView are ready here.
        setListener()
        loadAd()
    }

    private fun loadAd() {
        var adRequest = AdRequest.Builder().build()
        // Each banner gets its own request. ad_view_1 to ad_view_7 must all be in
        // fragment_quiz_games, or loadAd is called on null and throws. Adding a banner means
        // updating loadAd, onPause, onResume and onDestroyView together.
        requireView().findViewById<AdView>(R.id.ad_view_1).loadAd(adRequest)
        // A new request per banner; the rest of the method repeats this pair for each remaining
        // view up to ad_view_7.
        adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.ad_view_2).loadAd(adRequest)
        adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.ad_view_3).loadAd(adRequest)
        adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.ad_view_4).loadAd(adRequest)
        adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.ad_view_5).loadAd(adRequest)
        adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.ad_view_6).loadAd(adRequest)
        adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.ad_view_7).loadAd(adRequest)
    }

    private fun setListener() {
        // Starts PracticeActivity on top of the current activity, which is not finished, so going
        // back returns here.
        binding.btnPractice.setOnClickListener {
            startActivity(Intent(context, PracticeActivity::class.java))
        }
    }

    /**
     * Destroys the seven banners when the view goes away; each lookup is null-safe, so a missing
     * view is skipped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The view still exists here; by onDestroy it is gone.
        if (view?.findViewById<AdView>(R.id.ad_view_1) != null) {
            view?.findViewById<AdView>(R.id.ad_view_1)?.destroy()
        }
        if (view?.findViewById<AdView>(R.id.ad_view_2) != null) {
            view?.findViewById<AdView>(R.id.ad_view_2)?.destroy()
        }
        if (view?.findViewById<AdView>(R.id.ad_view_3) != null) {
            view?.findViewById<AdView>(R.id.ad_view_3)?.destroy()
        }
        if (view?.findViewById<AdView>(R.id.ad_view_4) != null) {
            view?.findViewById<AdView>(R.id.ad_view_4)?.destroy()
        }
        if (view?.findViewById<AdView>(R.id.ad_view_5) != null) {
            view?.findViewById<AdView>(R.id.ad_view_5)?.destroy()
        }
        if (view?.findViewById<AdView>(R.id.ad_view_6) != null) {
            view?.findViewById<AdView>(R.id.ad_view_6)?.destroy()
        }
        if (view?.findViewById<AdView>(R.id.ad_view_7) != null) {
            view?.findViewById<AdView>(R.id.ad_view_7)?.destroy()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses each banner while the fragment is not in the foreground; onResume undoes this.
        if (requireView().findViewById<AdView>(R.id.ad_view_1) != null) {
            requireView().findViewById<AdView>(R.id.ad_view_1).pause()
        }
        if (requireView().findViewById<AdView>(R.id.ad_view_2) != null) {
            requireView().findViewById<AdView>(R.id.ad_view_2).pause()
        }
        if (requireView().findViewById<AdView>(R.id.ad_view_3) != null) {
            requireView().findViewById<AdView>(R.id.ad_view_3).pause()
        }
        if (requireView().findViewById<AdView>(R.id.ad_view_4) != null) {
            requireView().findViewById<AdView>(R.id.ad_view_4).pause()
        }
        if (requireView().findViewById<AdView>(R.id.ad_view_5) != null) {
            requireView().findViewById<AdView>(R.id.ad_view_5).pause()
        }
        if (requireView().findViewById<AdView>(R.id.ad_view_6) != null) {
            requireView().findViewById<AdView>(R.id.ad_view_6).pause()
        }
        if (requireView().findViewById<AdView>(R.id.ad_view_7) != null) {
            requireView().findViewById<AdView>(R.id.ad_view_7).pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // The !! and the cast throw if the fragment has no host or the host is not
        // DashboardActivity. The title is set on every resume, after super.onResume.
        val toolbar = (activity!! as DashboardActivity).findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.practice)
        // Resumes the banners paused in onPause; the null checks skip any view missing from the
        // layout.
        if (requireView().findViewById<AdView>(R.id.ad_view_1) != null) {
            requireView().findViewById<AdView>(R.id.ad_view_1).resume()
        }
        if (requireView().findViewById<AdView>(R.id.ad_view_2) != null) {
            requireView().findViewById<AdView>(R.id.ad_view_2).resume()
        }
        if (requireView().findViewById<AdView>(R.id.ad_view_3) != null) {
            requireView().findViewById<AdView>(R.id.ad_view_3).resume()
        }
        if (requireView().findViewById<AdView>(R.id.ad_view_4) != null) {
            requireView().findViewById<AdView>(R.id.ad_view_4).resume()
        }
        if (requireView().findViewById<AdView>(R.id.ad_view_5) != null) {
            requireView().findViewById<AdView>(R.id.ad_view_5).resume()
        }
        if (requireView().findViewById<AdView>(R.id.ad_view_6) != null) {
            requireView().findViewById<AdView>(R.id.ad_view_6).resume()
        }
        if (requireView().findViewById<AdView>(R.id.ad_view_7) != null) {
            requireView().findViewById<AdView>(R.id.ad_view_7).resume()
        }
    }
}
