/*
 * Robolectric tests of the dashboard for a signed-in user: the About and Help menu items, the
 * practice button on the second tab, and the confirmation dialog shown on back. Each test starts
 * after TestSupport.reset and signIn, with an empty Home stored under the test phone's Home path.
 */
package com.garrevia.easy.quiz

import android.content.DialogInterface
import android.widget.Button
import com.garrevia.easy.quiz.TestSupport.PHONE
import com.garrevia.easy.quiz.activities.DashboardActivity
import com.garrevia.easy.quiz.activities.PracticeActivity
import com.garrevia.easy.quiz.fragments.HowToUseFragment
import com.garrevia.easy.quiz.model.Home
import com.garrevia.easy.quiz.util.AboutUs
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private lateinit var dashboard: DashboardActivity

    @Before
    fun start() {
        TestSupport.reset()
        TestSupport.signIn()
        TestSupport.put("Home/$PHONE", Home())
        dashboard = TestSupport.launch(DashboardActivity::class.java)
        TestSupport.idle()
    }

    @Test
    fun aboutUsAndHowToUseOpenTheirDialogs() {
        shadowOf(dashboard).clickMenuItem(R.id.menuAboutUs)
        TestSupport.idle()
        // AboutUs is found through the framework fragment manager and HowToUseFragment through the
        // support one. A lookup in the other manager would return null and make the cast fail.
        assertTrue((dashboard.fragmentManager.findFragmentByTag("AboutUs") as AboutUs).dialog.isShowing)

        shadowOf(dashboard).clickMenuItem(R.id.menuHelp)
        TestSupport.idle()
        assertTrue((dashboard.supportFragmentManager.findFragmentByTag("HowToUseFragment") as HowToUseFragment).dialog!!.isShowing)
    }

    @Test
    fun practiceTabOpensPractice() {
        // The practice button is looked up only after this tab is selected and the main thread has
        // idled.
        dashboard.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_dashboard
        TestSupport.idle()
        dashboard.findViewById<Button>(R.id.btnPractice).performClick()
        // Robolectric records the started intent without launching it, so checking its class name
        // confirms where the click leads.
        assertEquals(PracticeActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }

    @Test
    fun backAsksBeforeExiting() {
        dashboard.onBackPressed()
        // The negative button must leave the activity running. The same flow then repeats with the
        // positive button, which must finish it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TestSupport.idle()
        assertFalse(dashboard.isFinishing)

        dashboard.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        assertTrue(dashboard.isFinishing)
    }
}
