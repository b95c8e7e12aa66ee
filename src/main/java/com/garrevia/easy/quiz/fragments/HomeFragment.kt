/*
 * Shows the signed-in user's home screen from two live Firebase Realtime Database listeners.
 * onActivityCreated gets the database root, then loadData watches Home/<phone number>; each Home
 * value is bound to the layout and stored in Singleton, and it triggers checkQuiz. checkQuiz then
 * watches PlayedQuiz/<phone number>/<today>, and its result decides whether the quiz button is
 * shown. The dead flag and the stored refs and listeners keep late callbacks from touching a
 * destroyed view, and keep each path to one listener. Three banner ads follow the fragment's
 * resume, pause and destroy calls.
 */
package com.garrevia.easy.quiz.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.garrevia.easy.quiz.R
import com.garrevia.easy.quiz.activities.DashboardActivity
import com.garrevia.easy.quiz.activities.MyAccountActivity
import com.garrevia.easy.quiz.activities.QuizActivity
import com.garrevia.easy.quiz.databinding.FragmentHomeBinding
import com.garrevia.easy.quiz.model.Home
import com.garrevia.easy.quiz.model.PlayedGames
import com.garrevia.easy.quiz.util.Settings
import com.garrevia.easy.quiz.util.Singleton
import com.garrevia.easy.quiz.util.Utils
import com.garrevia.easy.quiz.util.gone
import com.garrevia.easy.quiz.util.visible
import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: FragmentHomeBinding
    private lateinit var mDatabase: DatabaseReference
    private lateinit var home: Home
    // Starts as the date at construction and is refreshed in getDate on every Home update.
    private var todayDate = Utils.getPlainDate()
    // Set once the view is destroyed so late callbacks are ignored.
    private var dead: Boolean = false
    // The live Home and PlayedQuiz listeners, each removed before it is replaced and when the view
    // goes.
    private var homeRef: DatabaseReference? = null
    private var homeListener: ValueEventListener? = null
    private var quizRef: DatabaseReference? = null
    private var quizListener: ValueEventListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fragment kept on the back stack can get a new view after onDestroyView, so the flag is
        // cleared here.
        dead = false
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initData must run first, because loadData reads the lateinit mDatabase that it sets.
        initData()
        loadData(true)
        loadAd()
    }

    private fun initData() {
        val database = FirebaseDatabase.getInstance()
        mDatabase = database.reference
        swipeRefresh.setOnRefreshListener(this)
    }

    private fun setListener() {
        tvQuiz.setOnClickListener {
        }
        // Both buttons open MyAccountActivity and differ only by the goto extra: 1 here, 2 below.
        binding.myAccount.setOnClickListener {
            val intent = Intent(context, MyAccountActivity::class.java)
            intent.putExtra("goto", 1)
            startActivity(intent)
        }
        binding.playedGames.setOnClickListener {
            val intent = Intent(context, MyAccountActivity::class.java)
            intent.putExtra("goto", 2)
            startActivity(intent)
        }
    }

    private fun loadAd() {
        var adRequest = AdRequest.Builder().build()
        ad_view_1.loadAd(adRequest)
        adRequest = AdRequest.Builder().build()
        ad_view_2.loadAd(adRequest)
        adRequest = AdRequest.Builder().build()
        ad_view_3.loadAd(adRequest)
    }

    // showProgress is false on swipe refresh, where the swipe indicator already shows. Removing
    // the old listener before attaching the new one leaves at most one Home listener, however
    // often the user refreshes.
    private fun loadData(showProgress: Boolean) {
        if (showProgress) showProgress()
        homeListener?.let { homeRef!!.removeEventListener(it) }
        homeRef = mDatabase.child("Home")
            .child(FirebaseAuth.getInstance().currentUser!!.phoneNumber!!)
        // A value listener fires once with the current data and again on every change, so the
        // screen follows edits made elsewhere.
        homeListener = homeRef!!.addValueEventListener(object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    if (dead) return
                    dismissProgress()
                    swipeRefresh?.isRefreshing = false
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    if (dead) return
                    dismissProgress()
                    swipeRefresh?.isRefreshing = false
                    // With no Home node, the host's bottom navigation is switched to the profile
                    // item. This cast requires the fragment to live in DashboardActivity.
                    if (snapshot.getValue(Home::class.java) == null) {
                        val view = (activity as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation)
                        view.selectedItemId = R.id.navigation_profile
                    } else {
                        home = snapshot.getValue(Home::class.java)!!
                        Singleton.home = home
                        binding.home = home
                        // This runs on every Home update, and each call replaces the click
                        // listeners set by the previous one.
                        setListener()
                        getDate()
                    }
                }
            })
    }

    // The date is read again here, so a session left open past midnight checks the new day's node.
    private fun getDate() {
        todayDate = Utils.getPlainDate()
        Settings(context).setDate(todayDate)
        checkQuiz(todayDate)
    }

    // This is re-entered on every Home update. The previous PlayedQuiz listener is removed, so a
    // changed date does not leave the old day's listener attached.
    private fun checkQuiz(date: String) {
        showProgress()
        quizListener?.let { quizRef!!.removeEventListener(it) }
        quizRef = mDatabase.child("PlayedQuiz")
            .child(FirebaseAuth.getInstance().currentUser!!.phoneNumber!!)
            .child(date)
        quizListener = quizRef!!.addValueEventListener(object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    if (dead) return
                    dismissProgress()
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    if (dead) return
                    dismissProgress()
                    // A missing node or a played count of 0 or less shows the quiz; for example, a
                    // count of 3 hides it.
                    if (snapshot.value == null) {
                        showQuiz(true)
                    } else {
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

    // An exception from the view calls is printed and swallowed, which leaves the button as it
    // was.
    private fun showQuiz(show: Boolean) {
        try {
            if (show) {
                tvQuiz.visible()
                animate()
                tvQuiz.setOnClickListener {
                    val intent = Intent(
                        context,
                        QuizActivity::class.java
                    )
                    startActivity(intent)
                }
            } else {
                tvQuiz.gone()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun animate() {
        val blink = AnimationUtils.loadAnimation(context, R.anim.blink)
        tvQuiz.startAnimation(blink)
        // Handler() binds to the calling thread's looper, here the main thread. The blink is
        // cleared after 2000 ms unless the view has been destroyed by then.
        Handler().postDelayed({
            if (dead) return@postDelayed
            tvQuiz.clearAnimation()
        }, 2000)
    }

    override fun onResume() {
        super.onResume()
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.app_name)
        // The safe calls skip an ad view that the synthetic lookup cannot find.
        ad_view_1?.resume()
        ad_view_2?.resume()
        ad_view_3?.resume()
    }

    override fun onPause() {
        super.onPause()
        ad_view_1?.pause()
        ad_view_2?.pause()
        ad_view_3?.pause()
    }

    // The swipe indicator is turned off in loadData's callbacks, whether the read succeeds or is
    // cancelled.
    override fun onRefresh() {
        loadData(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dead = true
        // Removing both listeners stops Firebase from calling back into this fragment, and the
        // dead flag covers any callback already queued.
        homeListener?.let { homeRef!!.removeEventListener(it) }
        quizListener?.let { quizRef!!.removeEventListener(it) }
        ad_view_1?.destroy()
        ad_view_2?.destroy()
        ad_view_3?.destroy()
    }
}
