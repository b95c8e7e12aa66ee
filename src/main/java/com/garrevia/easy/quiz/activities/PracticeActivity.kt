/*
 * Runs a practice quiz by fetching 50 easy multiple-choice questions as JSON through the shared
 * Volley queue. It then pages through them in a pager whose last page is a finish screen. The raw
 * response is kept in response, and getQuestion returns one parsed question by position.
 * gotoNextQuestion advances the pager and saves the reached position in Settings, and setQuestion
 * restores that position once questions load. An interstitial ad is loaded on create and shown
 * after Back if it is ready.
 */
package com.garrevia.easy.quiz.activities

import android.os.Bundle
import android.view.MenuItem

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.garrevia.easy.quiz.MyApplication
import com.garrevia.easy.quiz.NonSwipeableViewPager
import com.garrevia.easy.quiz.R
import com.garrevia.easy.quiz.fragments.PracticeFinishFragment
import com.garrevia.easy.quiz.fragments.PracticeQuestionFragment
import com.garrevia.easy.quiz.model.Master
import com.garrevia.easy.quiz.model.Results
import com.garrevia.easy.quiz.util.gone
import com.garrevia.easy.quiz.util.visible
import com.garrevia.easy.quiz.util.Settings

import kotlinx.android.synthetic.main.activity_practice.*

import org.json.JSONObject

class PracticeActivity : BaseActivity() {

    private lateinit var mDatabase: DatabaseReference
    /**
     * Assigned only in the success listener and read by getQuestion, so it must not be read before
     * a load has succeeded.
     */
    lateinit var response: JSONObject
    /**
     * Holds 50 question pages plus one finish page: positions 0 to 49 are questions and position
     * 50 is the finish page, matching amount=50 in the request URL.
     */
    var size: Int = 51
    private var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practice)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_back_home)
        mDatabase = FirebaseDatabase.getInstance().reference
        loadQuestions()
        loadAd()
    }

    private fun loadQuestions() {
        showProgress()
        val url = MyApplication.triviaUrl + "?amount=50&difficulty=easy&type=multiple"
        val request = JsonObjectRequest(Request.Method.GET, url, null, Response.Listener<JSONObject> { response ->
            dismissProgress()
            try {
                // The response is stored before setQuestion builds the adapter, so no question
                // page exists before getQuestion has data. Any exception while building is only
                // printed.
                this@PracticeActivity.response = response
                setQuestion()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener {
            // On error only the progress is hidden; no adapter is set, so the pager stays empty.
            dismissProgress()
        })
        MyApplication.requestQueue.add(request)
    }

    private fun setQuestion() {
        viewpager.adapter = QuestionPagerAdapter(supportFragmentManager)
        // Resumes at the position saved by gotoNextQuestion.
        viewpager.setCurrentItem(Settings(this).position, true)
    }

    fun getQuestion(pos: Int): Results {
        val gson = Gson()
        // The stored JSON is parsed again on every call. pos must be below the number of results,
        // or the indexing throws.
        val master = gson.fromJson(response.toString(), Master::class.java)
        return master.results[pos]
    }

    private fun loadAd() {
        interstitialAd = InterstitialAd(this)
        interstitialAd!!.adUnitId = getString(R.string.interstitial_1)
        val adRequest = AdRequest.Builder().build()
        interstitialAd!!.loadAd(adRequest)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title is restored whenever the activity returns to the
        // foreground.
        toolbar.title = "Practice Questions"
    }

    override fun showProgress() {
        visible(progressBar)
        show()
    }

    override fun dismissProgress() {
        gone(progressBar)
        dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when (item!!.itemId) {
            // The toolbar's up button finishes the activity directly, without the interstitial
            // that Back shows.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // interstitialAd is created in onCreate. It is shown only if already loaded, after the
        // default Back handling has run.
        if (interstitialAd!!.isLoaded)
            interstitialAd!!.show()
    }

    fun gotoNextQuestion() {
        // With size 51: from page 48, position 49 is saved and the pager moves to 49. From page
        // 49, nothing is saved and it moves to finish page 50. At page 50 the call does nothing.
        if (viewpager.currentItem < size - 1) {
            // Saved before the move: the finish page, built one page ahead, resets it afterwards.
            if (viewpager.currentItem + 1 < size - 1)
                Settings(this).position = viewpager.currentItem + 1
            viewpager.setCurrentItem(viewpager.currentItem + 1, true)
        }
    }

    private inner class QuestionPagerAdapter(fm: FragmentManager) :
            FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // Every position below size - 1 gets a question fragment, and only the final position
            // gets the finish page.
            return if (position < size - 1)
                PracticeQuestionFragment().getFragment(position)
            else
                PracticeFinishFragment()
        }

        override fun getCount(): Int {
            return size
        }

    }

}
