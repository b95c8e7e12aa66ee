/*
 * Shows the quiz rules and two banner ads, then lets the user accept or reject before the quiz. On
 * creation the ads load, the database reference is set and the Rules node is read; the buttons are
 * wired only when that read succeeds. Accept reads the user's PlayedQuiz entry, keyed by phone
 * number and the date from Settings. With no entry, or a played value of zero or less, it writes a
 * played mark and moves the host QuizActivity to tab 1; otherwise it reports the quiz as already
 * played.
 */
package com.garrevia.easy.quiz.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.widget.Toolbar

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.garrevia.easy.quiz.R
import com.garrevia.easy.quiz.activities.QuizActivity
import com.garrevia.easy.quiz.fragments.BaseFragment
import com.garrevia.easy.quiz.model.PlayedGames
import com.garrevia.easy.quiz.util.Settings
import kotlinx.android.synthetic.main.fragment_desclaimer.*

class DisclaimerFragment : BaseFragment() {
    // Rule texts from the Rules node, in child order, shown through the list adapter.
    private var rules = ArrayList<String?>()
    private var isAdClosed: Boolean = false
    private var goToNext: Boolean = false
    private lateinit var mDatabase: DatabaseReference

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_desclaimer, container, false)
    }

    // Order matters: initData sets the lateinit mDatabase that loadData reads, so swapping them
    // throws UninitializedPropertyAccessException.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadAd()
        initData()
        loadData()
    }

    private fun loadAd() {
        MobileAds.initialize(context, getString(R.string.reward_1))

        val adRequest = AdRequest.Builder().build()
        ad_view_1.loadAd(adRequest)

        val adRequest2 = AdRequest.Builder().build()
        ad_view_2.loadAd(adRequest2)
    }

    override fun onResume() {
        super.onResume()
        val activity = activity as QuizActivity
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.rules_and_de)

        ad_view_1?.resume()
        ad_view_2?.resume()

        if (isAdClosed && goToNext) {
            activity.nextTab(1)
        }

    }

    private fun initData() {
        mDatabase = FirebaseDatabase.getInstance().reference
    }

    // Called only after the rules have loaded, so the buttons do nothing until then; Reject closes
    // the whole host activity.
    private fun setListener() {
        btnReject.setOnClickListener {
            activity!!.finish()
        }

        btnAccept.setOnClickListener {
            // only let the user play if today's quiz hasn't been played yet
            checkQuiz()
        }
    }

    // Reads PlayedQuiz/<phone>/<Settings date> once. The !! on currentUser and phoneNumber throws
    // if no one is signed in or the account has no phone number.
    private fun checkQuiz() {
        val activity = activity as QuizActivity
        activity.showProgress()
        mDatabase.child("PlayedQuiz").child(FirebaseAuth.getInstance().currentUser!!.phoneNumber!!)
            .child(Settings(context).date)
            .addListenerForSingleValueEvent(object : ValueEventListener {

                // On cancel the quiz is neither shown nor refused; the spinner goes and the error
                // shows.
                override fun onCancelled(error: DatabaseError) {
                    // If the fragment has been detached by the time the callback runs, activity is
                    // null and the result is dropped.
                    val activity = this@DisclaimerFragment.activity as QuizActivity? ?: return
                    activity.dismissProgress()
                    activity.showMsg(error.message)
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    val activity = this@DisclaimerFragment.activity as QuizActivity? ?: return
                    activity.dismissProgress()
                    // No node for this date means the user has not played, so the quiz is allowed.
                    if (snapshot.value == null) {
                        showQuiz(true)
                    } else {
                        // Example: played = 0 allows the quiz; played = 1, as setQuizAttended
                        // writes it, refuses it.
                        val playedGames = snapshot.getValue(PlayedGames::class.java)!!
                        if (playedGames.played <= 0) {
                            showQuiz(true)
                        } else {
                            showQuiz(false)
                        }
                    }
                }
            })
    }

    // Starts the write that marks the quiz attended, then switches to tab 1 without waiting for
    // that write to finish.
    private fun showQuiz(show: Boolean) {
        if (show) {
            setQuizAttended()
            (activity as QuizActivity).nextTab(1)
        } else {
            (activity as QuizActivity).quizAlreadyPlayed()
        }
    }

    // Writes points 0 and played 1 to the same PlayedQuiz path that checkQuiz reads, replacing any
    // node already there, so a later check on this date refuses the quiz.
    private fun setQuizAttended() {
        showProgress()
        val playedGames = PlayedGames()
        playedGames.points = 0
        playedGames.played = 1
        // Taken now: the tab has moved on and this fragment is detached when the write completes.
        val settings = Settings(context)

        mDatabase.child("PlayedQuiz").child(FirebaseAuth.getInstance().currentUser!!.phoneNumber!!)
            .child(settings.date).setValue(playedGames)
            .addOnCompleteListener {
                // Runs whether the write succeeded or failed; the spinner goes and the Settings
                // notification is hidden either way.
                dismissProgress()
                settings.hideNotification()
            }
    }

    // Reads the Rules node once; on cancel only the spinner is removed, so the list stays empty
    // and the buttons stay unwired.
    private fun loadData() {
        val activity = activity as QuizActivity
        activity.showProgress()
        mDatabase.child("Rules").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                val activity = this@DisclaimerFragment.activity as QuizActivity? ?: return
                activity.dismissProgress()
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                val activity = this@DisclaimerFragment.activity as QuizActivity? ?: return
                activity.dismissProgress()
                // Clearing first keeps a repeated load from appending the rules twice.
                rules.clear()
                for (snap in snapshot.children) {
                    // Each child value is cast to String?; a child holding a non-string value
                    // throws ClassCastException.
                    rules.add(snap.value as String?)
                }

                val adapter = ArrayAdapter<String?>(
                    context!!, android.R.layout.simple_list_item_1, rules
                )
                list.adapter = adapter
                // Wiring the buttons here, after the rules are shown, is what keeps Accept and
                // Reject inactive until the read succeeds.
                setListener()
            }
        })
    }

    // The view still exists here; by onDestroy it is gone.
    override fun onDestroyView() {
        super.onDestroyView()
        // The banner ads are destroyed along with the view they live in.
        ad_view_1?.destroy()
        ad_view_2?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing the banners here pairs with the resume calls in onResume.
        ad_view_1?.pause()
        ad_view_2?.pause()
    }
}
