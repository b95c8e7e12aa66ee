/*
 * Loads the signed-in user's played-quiz records once from Firebase Realtime Database. Each record
 * becomes a numbered line with its date and points won; if there is nothing to list, an
 * empty-state text is shown instead. onActivityCreated takes the database root, starts four banner
 * ads and calls loadData. loadData's one-shot listener replaces map with the snapshot and calls
 * setData, which turns map into strings for an ArrayAdapter. The banners are resumed, paused and
 * destroyed with the fragment, and onResume sets the host toolbar's title, which requires a
 * MyAccountActivity host.
 */
package com.garrevia.easy.quiz.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.garrevia.easy.quiz.R
import com.garrevia.easy.quiz.activities.BaseActivity
import com.garrevia.easy.quiz.activities.MyAccountActivity
import com.garrevia.easy.quiz.databinding.FragmentPlayedGamesBinding
import com.garrevia.easy.quiz.util.Utils
import com.garrevia.easy.quiz.util.visible

class PlayedGamesFragment : BaseFragment() {

    /**
     * Set in onCreateView; the database callbacks touch it only after checking that the view still
     * exists.
     */
    private lateinit var binding: FragmentPlayedGamesBinding
    /**
     * Root reference, assigned in onActivityCreated before loadData reads from it.
     */
    private lateinit var mDatabase: DatabaseReference
    /**
     * Maps each record key to its fields. setData reads the inner "played" and "points" values as
     * Long and passes each key to Utils.getPlayedGamesDate. Each snapshot replaces the whole map.
     */
    private var map = hashMapOf<String, HashMap<String, Long>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_played_games, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val database = FirebaseDatabase.getInstance()
        mDatabase = database.reference
        // Both steps run after onCreateView, so requireView in loadAd finds the inflated layout.
        loadAd()
        loadData()

    }

    private fun loadAd() {
        // Each of adView1 to adView4 gets a fresh request, and all four must be in
        // fragment_played_games because these lookups have no null check.
        var adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.adView1).loadAd(adRequest)
        adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.adView2).loadAd(adRequest)
        adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.adView3).loadAd(adRequest)
        adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.adView4).loadAd(adRequest)
    }

    private fun loadData() {
        // Each of the two callbacks below dismisses this progress.
        showProgress()
        // Reads PlayedQuiz/<phone number> once, with no later updates. The !! calls require a
        // signed-in user with a phone number before any request is made.
        mDatabase.child("PlayedQuiz")
            .child(FirebaseAuth.getInstance().currentUser!!.phoneNumber!!).addListenerForSingleValueEvent(
                object : ValueEventListener {
                    override fun onCancelled(error: DatabaseError) {
                        // On cancel the spinner is hidden and the error is shown.
                        dismissProgress()
                        if (view != null) (activity as BaseActivity).showMsg(error.message)
                    }

                    override fun onDataChange(snapshot: DataSnapshot) {
                        dismissProgress()
                        // The user may have left before the data arrived.
                        if (view == null) return
                        // A null value means no node exists at that path, so the empty text is
                        // shown and the list adapter stays unset.
                        if (snapshot.value != null) {
                            // The node must be a map of maps for this cast to hold.
                            map = snapshot.value as HashMap<String, HashMap<String, Long>>
                            setData()

                        } else {
                            binding.tvEmpty.visible()
                        }
                    }

                })
    }

    private fun setData() {
        // HashMap key order is unspecified, so lines are numbered in that order, not by date.
        val set = map.keys
        val list = ArrayList<String>()
        for (key in set) {
            // Entries whose "played" count is exactly 0 are skipped
            if (map[key]!!["played"] == null || map[key]!!["played"] != 0L) {
                // Numbering uses the current list size, so skipped records leave no gaps: with
                // keys A, B, C where B has played 0, the lines read "1." for A and "2." for C.
                // Points are read as Long and narrowed to Int before formatting.
                list.add(
                    (list.size + 1).toString() + ". " + Utils.getPlayedGamesDate(key) + "\t Amount won " +
                            Utils.getFormattedNumber(map[key]!!["points"]!!.toInt())
                )
            }

        }

        // Also reached when the node exists but every record was skipped.
        if (list.isEmpty()) {
            binding.tvEmpty.visible()
        } else {
            binding.listview.adapter = ArrayAdapter(context!!, R.layout.played_game_list_item, list)
        }
    }

    override fun onResume() {
        // Set on every resume, before super.onResume. The cast throws if the host is not
        // MyAccountActivity.
        val toolbar = (activity as MyAccountActivity).findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.played_games)

        super.onResume()
        // Resumes each banner that loadAd started; the null checks skip any view missing from the
        // layout.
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
        // Pauses the same four banners while the fragment is not in the foreground.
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
