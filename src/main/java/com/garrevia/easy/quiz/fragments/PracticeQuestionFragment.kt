/*
 * Shows one practice question taken by position from the hosting PracticeActivity, scores the
 * option the user taps, and after a fixed delay asks the activity to move to the next question.
 * onCreateView inflates the binding and clears isDead. onActivityCreated then creates the Handler
 * and loads the question and ads. A right pick turns green and flashes through the Blink thread; a
 * wrong pick turns red and the matching option turns green. Blink and the delayed callback share
 * isDead and the handler, and onDestroy sets isDead and removes the pending callback.
 */
package com.garrevia.easy.quiz.fragments

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.garrevia.easy.quiz.R
import com.garrevia.easy.quiz.activities.PracticeActivity
import com.garrevia.easy.quiz.databinding.FragmentNewQuestionBinding
import com.garrevia.easy.quiz.model.Results
import com.garrevia.easy.quiz.util.gone

class PracticeQuestionFragment : BaseFragment(), View.OnClickListener {

    private lateinit var question: Results
    /**
     * Builds a new fragment and does not use the receiver's state, so getFragment(3) returns a
     * fragment whose pos reads 3.
     */
    fun getFragment(pos: Int): PracticeQuestionFragment {
        val f = PracticeQuestionFragment()
        // Kept in the arguments, so a fragment that the system recreates shows the same question.
        f.arguments = Bundle().apply { putInt("pos", pos) }
        return f
    }

    /**
     * Falls back to 0 when the fragment has no arguments, such as one built with the bare
     * constructor.
     */
    val pos: Int
        get() = arguments?.getInt("pos") ?: 0
    private lateinit var handler: Handler
    lateinit var binding: FragmentNewQuestionBinding

    /**
     * Starts true, becomes false once the view is inflated, and becomes true again in onDestroy.
     * Blink reads it on the UI thread before it touches a button.
     */
    private var isDead = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the fragment manager adds the returned root to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_question, container, false)
        isDead = false
        return binding.root

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the delayed advance runs on the UI thread.
        handler = Handler()

        // The handler must exist before the user can click, because checkAnswer posts to it. The
        // view must exist before loadAd, which dereferences it.
        initData()
        setListener()
        loadData()
        loadAd()
    }

    private fun initData() {
        gone(binding.donutProgress)
    }

    private fun loadData() {
        val act = activity as PracticeActivity
        // shuffle runs before the question is bound, so the layout binds to the question's state
        // after the shuffle.
        question = act.getQuestion(pos)
        question.shuffle()
        binding.question = question
        // The two-argument fromHtml exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvQuestion.text =
                Html.fromHtml(question.question, Html.FROM_HTML_MODE_COMPACT)
        } else {
            binding.tvQuestion.text = Html.fromHtml(question.question)
        }
        // Sets the binding's view variable to this fragment; onClick clears it again on the first
        // pick.
        enableButton(true)
    }

    private fun enableButton(bool: Boolean) {
        if (bool) {
            binding.view = this
        } else {
            binding.view = null
        }
    }

    override fun onClick(view: View?) {
        // The view variable is cleared before the answer is scored, and it is not set again for
        // this question.
        enableButton(false)
        // Ids other than the four option buttons only clear the variable and score nothing.
        if (view!!.id == R.id.btnA) {
            checkAnswer(question, question.a, binding.btnA)
        } else if (view.id == R.id.btnB) {
            checkAnswer(question, question.b, binding.btnB)
        } else if (view.id == R.id.btnC) {
            checkAnswer(question, question.c, binding.btnC)
        } else if (view.id == R.id.btnD) {
            checkAnswer(question, question.d, binding.btnD)
        }
    }

    private fun checkAnswer(question: Results, answer: String, appCompatButton: AppCompatButton) {
        // Compares plain strings. If correct_answer is "Paris" and option b is "Paris", a tap on
        // btnB goes to correctAns.
        val ca = question.correct_answer
        // Only the option whose text equals correct_answer counts as right.
        if (answer == ca) {
            correctAns(appCompatButton)
        } else {
            incorrectAns(appCompatButton)

            // highlight the right option as well
            if (question.a == question.correct_answer) {
                correctAns( binding.btnA)
            } else if (question.b == question.correct_answer) {
                correctAns( binding.btnB)
            }
            else if (question.c == question.correct_answer) {
                correctAns( binding.btnC)
            }
            else if (question.d == question.correct_answer) {
                correctAns( binding.btnD)
            }
        }
        // Runs after both right and wrong picks. Blink's ten 300 ms steps also take about 3000 ms,
        // so the flashing ends around the time of the advance.
        handler.postDelayed({
            val act = activity as PracticeActivity
            act.gotoNextQuestion()
        }, 3000)

    }

    private fun loadAd() {
        val adRequest1 = AdRequest.Builder().build()
        // onActivityCreated runs after onCreateView, so view is set when this is called.
        view!!.findViewById<AdView>(R.id.ad_view_1).loadAd(adRequest1)
        val adRequest2 = AdRequest.Builder().build()
        view!!.findViewById<AdView>(R.id.ad_view_2).loadAd(adRequest2)
        val adRequest3 = AdRequest.Builder().build()
        view!!.findViewById<AdView>(R.id.ad_view_3).loadAd(adRequest3)

    }

    override fun onResume() {
        super.onResume()
        // Passes the fragment's resume and pause on to the three ad views.
        view!!.findViewById<AdView>(R.id.ad_view_1)?.resume()
        view!!.findViewById<AdView>(R.id.ad_view_2)?.resume()
        view!!.findViewById<AdView>(R.id.ad_view_3)?.resume()
    }

    override fun onPause() {
        super.onPause()
        view!!.findViewById<AdView>(R.id.ad_view_1)?.pause()
        view!!.findViewById<AdView>(R.id.ad_view_2)?.pause()
        view!!.findViewById<AdView>(R.id.ad_view_3)?.pause()
    }

    /**
     * SRC_ATOP tints the existing background drawable in place. Blink then starts flashing the
     * same button.
     */
    private fun correctAns(appCompatButton: AppCompatButton) {
        appCompatButton.background.setColorFilter(
            ContextCompat.getColor(
                context!!,
                android.R.color.holo_green_dark
            ), PorterDuff.Mode.SRC_ATOP
        )
        Blink(appCompatButton, context!!).start()
    }


    /**
     * A wrong pick gets a red tint and white text, with no flashing.
     */
    private fun incorrectAns(appCompatButton: AppCompatButton) {
        appCompatButton.background.setColorFilter(
            ContextCompat.getColor(
                context!!,
                android.R.color.holo_red_dark
            ), PorterDuff.Mode.SRC_ATOP
        )
        appCompatButton.setTextColor(
            ContextCompat.getColor(
                activity!!.applicationContext,
                android.R.color.white
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        isDead = true
        // The null token removes every pending callback, so gotoNextQuestion is not called after
        // the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    // The ad views go with the view, which is already gone by onDestroy.
    override fun onDestroyView() {
        super.onDestroyView()
        // Safe calls here skip any ad view that is missing.
        view?.findViewById<AdView>(R.id.ad_view_1)?.destroy()
        view?.findViewById<AdView>(R.id.ad_view_2)?.destroy()
        view?.findViewById<AdView>(R.id.ad_view_3)?.destroy()
    }

    private fun setListener() {

    }

    /**
     * Worker thread that flashes a button ten times, 300 ms apart. It posts each step to the UI
     * thread because views may only be changed there.
     */
    inner class Blink(val appCompatButton: AppCompatButton, val context: Context) : Thread() {

        override fun run() {
            super.run()
            for (i in 1..10) {
                // If the fragment is detached, activity is null, so that step is skipped while the
                // loop keeps sleeping.
                activity?.runOnUiThread {

                    if (isDead) {
                        return@runOnUiThread
                    }
                    // Odd i gives a white background with black text, and even i gives green with
                    // white. Since i ends at 10, the button finishes green.
                    if (i % 2 == 0) {
                        appCompatButton.background.setColorFilter(
                            ContextCompat.getColor(
                                context,
                                android.R.color.holo_green_dark
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                        appCompatButton.setTextColor(
                            ContextCompat.getColor(
                                context,
                                android.R.color.white
                            )
                        )
                    } else {
                        appCompatButton.background.setColorFilter(
                            ContextCompat.getColor(
                                context,
                                android.R.color.white
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                        appCompatButton.setTextColor(
                            ContextCompat.getColor(
                                context,
                                android.R.color.black
                            )
                        )
                    }

                }
                // Sleeps on the worker thread, so the UI thread stays free between steps.
                sleep(300)
            }

        }


    }
}
