/*
 * Hosts the main screen: a toolbar, a bottom navigation bar that switches the shared frame between
 * home, practice and profile fragments, and an options menu for about, store page, help, logout
 * and sharing. An interstitial ad is requested on creation and shown, if already loaded, when
 * logout or exit is confirmed. Activity results are passed on to whichever fragment currently
 * fills the frame, and the back key asks for confirmation before leaving.
 */
package com.garrevia.easy.quiz.activities

import android.app.AlertDialog
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.widget.ProgressBar
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.garrevia.easy.quiz.R
import com.garrevia.easy.quiz.fragments.HomeFragment
import com.garrevia.easy.quiz.fragments.HowToUseFragment
import com.garrevia.easy.quiz.fragments.MyProfileFragment
import com.garrevia.easy.quiz.fragments.PracticeDashboardFragment
import com.garrevia.easy.quiz.util.AboutUs
import com.garrevia.easy.quiz.util.Settings
import com.garrevia.easy.quiz.util.gone
import com.garrevia.easy.quiz.util.visible

class DashboardActivity : BaseActivity() {
    private var interstitialAd: InterstitialAd? = null
    /**
     * Index of the tab whose fragment is shown: 0 home, 1 practice, 2 profile; it starts at 0
     * because onCreate places HomeFragment first.
     */
    private var pos: Int = 0
    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    // Each branch only rebuilds its fragment when a different tab was showing,
                    // e.g. pos 1 and tapping practice again skips the replace and falls through to
                    // false.
                    if (pos != 0) {
                        pos = 0
                        replaceFragment(HomeFragment())
                        return@OnNavigationItemSelectedListener true
                    }
                }
                R.id.navigation_dashboard -> {
                    if (pos != 1) {
                        pos = 1
                        replaceFragment(PracticeDashboardFragment())
                        return@OnNavigationItemSelectedListener true
                    }
                }
                R.id.navigation_profile -> {
                    if (pos != 2) {
                        pos = 2
                        replaceFragment(MyProfileFragment())
                        return@OnNavigationItemSelectedListener true
                    }
                }
            }
            // Reached for a reselected tab or an unrecognised id; false tells the navigation view
            // not to mark the item as newly selected.
            false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Placed before the listener is attached, matching the initial pos of 0.
        replaceFragment(HomeFragment())
        val bt: BottomNavigationView = findViewById(R.id.navigation)
        bt.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        // Loading starts here so the ad has time to arrive before logout or exit; both of those
        // paths check isLoaded and simply skip the ad if it is not ready.
        interstitialAd = InterstitialAd(this)
        interstitialAd!!.adUnitId = getString(R.string.interstitial_1)
        val adRequest = AdRequest.Builder().build()
        interstitialAd!!.loadAd(adRequest)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dashboard, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuAboutUs -> {
                val aboutUs =
                    AboutUs()
                aboutUs.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                aboutUs.show(fragmentManager, AboutUs::class.java.simpleName)
                return true
            }
            R.id.menuFbLike -> {
                // Builds the store listing address from this app's package name.
                openUriInBrowser("https://play.google.com/store/apps/details?id=" + packageName)
                return true
            }
            R.id.menuHelp -> {
                val howToUseFragment =
                    HowToUseFragment()
                howToUseFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                howToUseFragment.show(
                    supportFragmentManager,
                    HowToUseFragment::class.java.simpleName
                )
                return true
            }
            R.id.menuLogout -> {
                val builder =
                    AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.logout_ask))
                builder.setMessage(getString(R.string.msg_logout))
                // On confirm, the steps run in order: show the ad if loaded, sign out of Firebase,
                // clear the stored Settings, relaunch the launcher activity and finish this one.
                builder.setPositiveButton(getString(R.string.yes)) { dialog, which ->
                    dialog.dismiss()
                    if (interstitialAd!!.isLoaded())
                        interstitialAd!!.show()
                    FirebaseAuth.getInstance().signOut()
                    Settings(this).clear()
                    // Restart the app from its launcher activity
                    val launchIntent = baseContext.packageManager
                        .getLaunchIntentForPackage(baseContext.packageName)
                    // CLEAR_TOP removes activities above the launcher activity if it is still in
                    // the task; the !! throws if the package has no launch intent.
                    launchIntent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(launchIntent)
                    finish()
                }
                builder.setNegativeButton(getString(R.string.no)) { dialog, which -> }
                builder.create().show()
                return true
            }
            R.id.menuShare -> {
                val sharingIntent = Intent()
                sharingIntent.action = Intent.ACTION_SEND
                sharingIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Hey check out this amazing app at: https://play.google.com/store/apps/details?id=$packageName"
                )
                sharingIntent.type = "text/plain"
                // The share chooser is only started when some app can handle ACTION_SEND, which
                // avoids ActivityNotFoundException.
                if (sharingIntent.resolveActivity(packageManager) != null) {
                    startActivity(sharingIntent)
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun openUriInBrowser(uri: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(uri)
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding lets a fragment that started an activity through this host receive the
        // result.
        val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.frame)
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun showProgress() {
        findViewById<ProgressBar>(R.id.progressBar).visible()
        show()
    }

    override fun dismissProgress() {
        findViewById<ProgressBar>(R.id.progressBar).gone()
        dismiss()
    }

    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Exit?")
        builder.setMessage("Are you sure, You want to exit?")
        // The default back behaviour runs only after the user confirms, right after the ad is
        // shown if loaded; choosing no leaves the activity open.
        builder.setPositiveButton(getString(R.string.yes)) { dialog, _ ->
            dialog.dismiss()
            if (interstitialAd!!.isLoaded)
                interstitialAd!!.show()
            super.onBackPressed()
        }
        builder.setNegativeButton(getString(R.string.no)) { _, _ -> }
        builder.create().show()
    }
}
