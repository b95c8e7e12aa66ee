/*
 * Shows one quiz question with four answer buttons, a 61-second countdown on a donut progress
 * view, three banner ads and one rewarded video ad. onActivityCreated loads the ads, reads the
 * question from QuizActivity, then starts the timer, in that order. An answer click and the
 * timer's finish both end in playAd, which shows the rewarded ad on every third position when it
 * has loaded and otherwise asks QuizActivity for the next tab. Closing the rewarded ad also moves
 * to the next tab. The timer and handler are shared between these paths and are cleared in
 * onDestroyView.
 */
package com.garrevia.easy.quiz.quiz

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.github.lzyzsd.circleprogress.DonutProgress
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.garrevia.easy.quiz.R
import com.garrevia.easy.quiz.activities.QuizActivity
import com.garrevia.easy.quiz.databinding.FragmentNewQuestionBinding
import com.garrevia.easy.quiz.fragments.BaseFragment
import com.garrevia.easy.quiz.model.Results

class NewQuestionFragment : BaseFragment(), View.OnClickListener {

    private var position: Int = 0
    private lateinit var question: Results
    private lateinit var timer: CountDownTimer
    private var mRewardedVideoAd: RewardedVideoAd? = null
    private val handler = Handler()
    lateinit var binding: FragmentNewQuestionBinding

    /**
     * Returns a new fragment carrying pos and leaves the receiver unchanged, so callers must use
     * the returned instance; position is 1-based.
     */
    fun setPosition(pos: Int): NewQuestionFragment {
        val fragment = NewQuestionFragment()
        fragment.position = pos
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_question, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the view!! lookups in loadAd find the inflated layout.
        loadAd()
        setQuestionToView()
        startCounter()
    }

    private fun loadAd() {
        var rewardAdId = getString(R.string.reward_1)
        when (position) {
            1 -> rewardAdId = getString(R.string.reward_1)
            2 -> rewardAdId = getString(R.string.reward_1)
            3 -> rewardAdId = getString(R.string.reward_1)
        }
        MobileAds.initialize(context, rewardAdId)
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context)
        mRewardedVideoAd!!.loadAd(rewardAdId, AdRequest.Builder().build())

        mRewardedVideoAd!!.rewardedVideoAdListener = object : RewardedVideoAdListener {
            override fun onRewardedVideoAdLoaded() {

            }

            override fun onRewardedVideoAdOpened() {

            }

            override fun onRewardedVideoStarted() {

            }

            // Closing the ad, whether watched or not, advances to the following position.
            override fun onRewardedVideoAdClosed() {
                (activity as QuizActivity).nextTab(position + 1)
            }

            override fun onRewarded(rewardItem: RewardItem) {

            }

            override fun onRewardedVideoAdLeftApplication() {

            }

            override fun onRewardedVideoAdFailedToLoad(i: Int) {

            }

            override fun onRewardedVideoCompleted() {

            }
        }

        var adRequest = AdRequest.Builder().build()
        view!!.findViewById<AdView>(R.id.ad_view_1).loadAd(adRequest)

        adRequest = AdRequest.Builder().build()
        view!!.findViewById<AdView>(R.id.ad_view_2).loadAd(adRequest)

        adRequest = AdRequest.Builder().build()
        view!!.findViewById<AdView>(R.id.ad_view_3).loadAd(adRequest)
    }

    override fun onResume() {
        super.onResume()
        // Forwards the fragment's lifecycle to each banner so they resume with it; onPause does
        // the same for pausing.
        if (view!!.findViewById<AdView>(R.id.ad_view_1) != null) view!!.findViewById<AdView>(R.id.ad_view_1).resume()
        if (view!!.findViewById<AdView>(R.id.ad_view_2) != null) view!!.findViewById<AdView>(R.id.ad_view_2).resume()
        if (view!!.findViewById<AdView>(R.id.ad_view_3) != null) view!!.findViewById<AdView>(R.id.ad_view_3).resume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nothing may move the quiz on once the question is gone.
        timer.cancel()
        // Passing null removes every pending post, including the delayed playAd from onClick.
        handler.removeCallbacksAndMessages(null)
        // The view still exists here; by onDestroy it is gone.
        if (view?.findViewById<AdView>(R.id.ad_view_1) != null) view!!.findViewById<AdView>(R.id.ad_view_1).destroy()
        if (view?.findViewById<AdView>(R.id.ad_view_2) != null) view!!.findViewById<AdView>(R.id.ad_view_2).destroy()
        if (view?.findViewById<AdView>(R.id.ad_view_3) != null) view!!.findViewById<AdView>(R.id.ad_view_3).destroy()
    }

    override fun onPause() {
        super.onPause()
        if (view!!.findViewById<AdView>(R.id.ad_view_1) != null) view!!.findViewById<AdView>(R.id.ad_view_1).pause()
        if (view!!.findViewById<AdView>(R.id.ad_view_2) != null) view!!.findViewById<AdView>(R.id.ad_view_2).pause()
        if (view!!.findViewById<AdView>(R.id.ad_view_3) != null) view!!.findViewById<AdView>(R.id.ad_view_3).pause()
    }

    override fun onClick(v: View?) {
        // Stops the countdown first so onFinish cannot also call playAd and advance a second time.
        timer.cancel()
        if (v!!.id == R.id.btnA) {
            (activity as QuizActivity).addQuestion(question, question.a)
            changeBg(binding.btnA)
        } else if (v.id == R.id.btnB) {
            (activity as QuizActivity).addQuestion(question, question.b)
            changeBg(binding.btnB)
        } else if (v.id == R.id.btnC) {
            (activity as QuizActivity).addQuestion(question, question.c)
            changeBg(binding.btnC)
        } else if (v.id == R.id.btnD) {
            (activity as QuizActivity).addQuestion(question, question.d)
            changeBg(binding.btnD)
        }
        // Clears the binding's view variable, which startCounter set to this fragment.
        enableButton(false)
        // The one-second delay leaves the highlighted answer on screen before moving on.
        handler.postDelayed({ playAd() }, 1000)
    }

    private fun setQuestionToView() {
        // Position 1 reads question index 0, position 2 index 1, and so on.
        question = (activity as QuizActivity).getQuestion(position - 1)
        // The shuffle runs before binding, so the layout shows the question as it stands after the
        // call.
        question.shuffle()
        binding.question = question
    }

    private fun startCounter() {
        enableButton(true)
        binding.view = this
        // Counts down 61 seconds in 1-second ticks, and the donut shows whole seconds left.
        timer = object : CountDownTimer(61 * 1000L, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors, e.g. 59400 ms gives 59.
                val secondsLeft = millisUntilFinished / 1000
                // Any exception from the lookup or cast is printed rather than thrown, so a failed
                // tick does not crash the fragment.
                try {
                    (view!!.findViewById<DonutProgress>(R.id.donut_progress)).setProgress(
                        secondsLeft.toInt()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFinish() {
                // A timeout takes the same route as an answer but records nothing through
                // addQuestion.
                playAd()
            }
        }.start()
    }

    private fun enableButton(b: Boolean) {
        if (b) {
            binding.view = this
        } else {
            binding.view = null
        }
    }

    private fun playAd() {
        // Positions 3, 6 and 9 show the ad if it has loaded; every other position, or an ad not
        // yet loaded, advances directly.
        if (mRewardedVideoAd!!.isLoaded && position % 3 == 0)
            mRewardedVideoAd!!.show()
        else
            (activity as QuizActivity).nextTab(position + 1)
    }

    private fun changeBg(btn: AppCompatButton) {
        // Apply the colour filter, using the primary color
        val bgDrawable = btn.background
        // SRC_ATOP tints only the drawable's opaque pixels with the primary colour, marking the
        // chosen button.
        bgDrawable.setColorFilter(
            ContextCompat.getColor(
                context!!,
                R.color.colorPrimary
            ), PorterDuff.Mode.SRC_ATOP
        )
    }
}
