/*
 * Runs a ten-question quiz. It fetches a trivia payload with Volley and keeps the raw JSON. It
 * then swaps fragments in the frame container: a disclaimer at position 0, questions at positions
 * 1 to 10, and a result screen after that. getQuestion parses the stored JSON on demand,
 * addQuestion keeps a running tally in points and correctAns, and getResult packages those totals.
 * Nothing may call nextTab with a question position or getQuestion before the request succeeds,
 * because response is lateinit until then.
 */
package com.garrevia.easy.quiz.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.garrevia.easy.quiz.MyApplication
import com.garrevia.easy.quiz.R
import com.garrevia.easy.quiz.model.Master
import com.garrevia.easy.quiz.model.Question
import com.garrevia.easy.quiz.model.Result
import com.garrevia.easy.quiz.model.Results
import com.garrevia.easy.quiz.quiz.DisclaimerFragment
import com.garrevia.easy.quiz.quiz.NewQuestionFragment
import com.garrevia.easy.quiz.quiz.ResultFragment
import com.garrevia.easy.quiz.util.gone
import com.garrevia.easy.quiz.util.visible
import kotlinx.android.synthetic.main.activity_quiz_activity.*
import org.json.JSONObject

class QuizActivity : BaseActivity() {
    /**
     * Assigned only in the success callback of loadQuestion, and reading it earlier throws. It is
     * kept as raw JSON and parsed again on each getQuestion call.
     */
    lateinit var response: JSONObject
    /**
     * Grows by 10 for each exact-match answer, so 7 correct answers give 70.
     */
    var points = 0
    var correctAns = 0

    /**
     * questionList is filled only by the Question overload of addQuestion, and newQuestionList
     * only by the Results overload.
     */
    var questionList = ArrayList<Question>()
    var newQuestionList = ArrayList<Results>()

    /**
     * Set once nextTab reaches a question position and never cleared in this class.
     */
    var quizStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_activity)
        initData()
    }

    private fun initData() {
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        loadQuestion()
    }

    private fun loadQuestion() {
        showProgress()
        // Asks for ten easy multiple-choice questions, which matches the ten question positions
        // handled in nextTab.
        val url = MyApplication.triviaUrl + "?amount=10&difficulty=easy&type=multiple"
        // On success the callback stores the response and shows the disclaimer. The error callback
        // only hides the progress indicator, so no screen is placed in the frame.
        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, url, null, { response ->
            dismissProgress()
            try {
                this.response = response
                nextTab(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) {
            dismissProgress()
        }
        MyApplication.requestQueue.add(jsonObjectRequest)
    }

    /**
     * pos indexes master.results directly from zero, and a value at or beyond its size throws.
     */
    fun getQuestion(pos: Int): Results {
        val gson = Gson()
        val master: Master = gson.fromJson(response.toString(), Master::class.java)
        return master.results[pos]
    }

    /**
     * pos chooses both the title and the fragment: 0 gives the disclaimer, 1 to 10 give a question
     * carrying that number, and any other value, such as 11, gives the result screen.
     */
    fun nextTab(pos: Int) {
        if (pos == 0) {
            toolbar.title = getString(R.string.rules_and_de)
        } else if (pos in 1..10) {
            quizStarted = true
            toolbar.title = "Question " + pos + " of 10"
            // Hides the Up arrow from the first question onward, so the toolbar can no longer
            // close the activity.
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        } else {
            toolbar.title = "Result"
        }
        val fragment: Fragment =
            when (pos) {
                0 -> {
                    DisclaimerFragment()
                }
                1 -> {
                    NewQuestionFragment().setPosition(1)
                }
                2 -> {
                    NewQuestionFragment().setPosition(2)
                }
                3 -> {
                    NewQuestionFragment().setPosition(3)
                }
                4 -> {
                    NewQuestionFragment().setPosition(4)
                }
                5 -> {
                    NewQuestionFragment().setPosition(5)
                }
                6 -> {
                    NewQuestionFragment().setPosition(6)
                }
                7 -> {
                    NewQuestionFragment().setPosition(7)
                }
                8 -> {
                    NewQuestionFragment().setPosition(8)
                }
                9 -> {
                    NewQuestionFragment().setPosition(9)
                }
                10 -> {
                    NewQuestionFragment().setPosition(10)
                }
                else -> {
                    ResultFragment()
                }
            }

        // replace keeps a single screen in the frame, and no back-stack entry is added.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            android.R.animator.fade_in,
            android.R.animator.fade_out
        )
        // A question can run out while the app is in the background, after the state is saved.
        fragmentTransaction.replace(R.id.frame, fragment).commitAllowingStateLoss()
    }

    override fun showProgress() {
        progressBar.visible()
        show()
    }

    override fun dismissProgress() {
        progressBar.gone()
        dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item makes item!! throw. After finish() runs, super is still called.
        when (item!!.itemId) {
            android.R.id.home -> {
                finish() //Close the activity
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only case-sensitive, exact text equality counts as correct. The question is recorded whether
     * or not the answer matches.
     */
    fun addQuestion(question: Question, answer: String, time: Int) {
        questionList.add(question)
        if (answer.contentEquals(question.answer)) {
            correctAns++
            points += 10
        }
    }

    /**
     * Exact text match, as in the other overload.
     */
    fun addQuestion(results: Results, answer: String) {
        newQuestionList.add(results)
        if (answer.contentEquals(results.correct_answer)) {
            correctAns++
            points += 10
        }
    }

    /**
     * answeredQuestion counts only calls to the Results overload, while points and correctAns
     * include calls to both overloads.
     */
    fun getResult(): Result {
        val result = Result()
        result.amountWon = points
        result.answeredQuestion = newQuestionList.size
        result.correctAns = correctAns
        return result
    }

    /**
     * Cannot be dismissed by tapping outside it, so pressing OK, which finishes the activity, is
     * the only way out.
     */
    fun quizTerminated() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("Alert!")
        alertDialog.setMessage("As you canceled ad, your today's test has been terminated, Better luck for next time! ")
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int -> finish() }
        alertDialog.create()
        alertDialog.show()
    }

    fun quizAlreadyPlayed() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("Alert!")
        alertDialog.setMessage("Quiz already played, Please wait for next quiz!")
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int -> finish() }
        alertDialog.create()
        alertDialog.show()
    }

    /**
     * Without a call to super, the system Back action never finishes the activity. The screen is
     * left through Up before the quiz starts or through a dialog's OK.
     */
    override fun onBackPressed() {
        // Back press is ignored while on this screen
    }
}
