/*
 * Covers phone sign-in on MainActivity. The test types a ten-digit number, sends a code and reads
 * it back with TestSupport.sentCode for the same number with +91 in front, then verifies it. A
 * correct code sets FirebaseAuth's current user and moves to DashboardActivity. A wrong code,
 * empty fields or a lost network leave nobody signed in and show field errors or an alert. The
 * last test checks that a signed-in user goes straight to the dashboard and that logout clears
 * both the user and Settings.position.
 */
package com.garrevia.easy.quiz

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.widget.Button
import android.widget.EditText
import com.garrevia.easy.quiz.activities.DashboardActivity
import com.garrevia.easy.quiz.activities.MainActivity
import com.garrevia.easy.quiz.util.Settings
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        TestSupport.reset()
        activity = TestSupport.launch(MainActivity::class.java)
    }

    private fun text(id: Int, value: String) = activity.findViewById<EditText>(id).setText(value)
    /**
     * Idles after each click because sign-in completes in a task posted to the main looper.
     */
    private fun click(id: Int) { activity.findViewById<Button>(id).performClick(); TestSupport.idle() }
    /**
     * Null when the field has no error.
     */
    private fun error(id: Int) = activity.findViewById<EditText>(id).error?.toString()

    @Test
    fun signsInWithTheSentCodeAndLandsOnTheDashboard() {
        text(R.id.etPhone, "9876543210")
        click(R.id.btnSendOtp)
        text(R.id.etOtp, TestSupport.sentCode("+919876543210"))
        click(R.id.btnVerifyOtp)

        assertEquals("+919876543210", FirebaseAuth.getInstance().currentUser!!.phoneNumber)
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongCodeShowsTheErrorAndSignsNobodyIn() {
        text(R.id.etPhone, "9876543210")
        click(R.id.btnSendOtp)
        val code = TestSupport.sentCode("+919876543210")
        // Uses a six-digit code that always differs from the one sent.
        text(R.id.etOtp, if (code == "000000") "111111" else "000000")
        click(R.id.btnVerifyOtp)

        // A rejected code is reported on the phone field, not the code field.
        assertEquals(activity.getString(R.string.err_phone_number), error(R.id.etPhone))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun emptyFieldsAndNoNetworkShowTheirErrors() {
        // With nothing entered, each button flags its own empty field.
        click(R.id.btnSendOtp)
        assertEquals(activity.getString(R.string.cannot_be_empty), error(R.id.etPhone))

        click(R.id.btnVerifyOtp)
        assertEquals(activity.getString(R.string.err_otp), error(R.id.etOtp))

        text(R.id.etPhone, "9876543210")
        click(R.id.btnSendOtp)
        text(R.id.etOtp, TestSupport.sentCode("+919876543210"))
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device look offline, so verifying shows the internet
        // message and signs nobody in.
        shadowOf(cm).setActiveNetworkInfo(null)
        click(R.id.btnVerifyOtp)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(activity.getString(R.string.msg_internet), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun signedInUserGoesStraightToTheDashboardAndLogoutComesBack() {
        // Signing in before launch makes MainActivity forward at once; next builds the dashboard
        // it started.
        TestSupport.signIn()
        val again = TestSupport.launch(MainActivity::class.java)
        val dashboard = TestSupport.next(again, DashboardActivity::class.java)
        // A nonzero saved page shows that logout resets it to 0.
        Settings(dashboard).position = 7

        // Logout asks for confirmation first; only the positive button signs out.
        shadowOf(dashboard).clickMenuItem(R.id.menuLogout)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()

        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(0, Settings(dashboard).position)
        assertEquals(MainActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        assertTrue(dashboard.isFinishing)
    }
}
