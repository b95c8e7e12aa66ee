/*
 * Drives MyAccountActivity through both entry points, chosen by the goto extra, against data
 * stored with TestSupport.put under paths keyed by the test phone. Each test signs in and sets
 * Singleton.home with earnings of 12500, then open launches the activity and idles. Views are read
 * back through view and items, and stored values through TestSupport.read.
 */
package com.garrevia.easy.quiz

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.SeekBar
import com.garrevia.easy.quiz.TestSupport.PHONE
import com.garrevia.easy.quiz.activities.MyAccountActivity
import com.garrevia.easy.quiz.fragments.PlayedGamesFragment
import com.garrevia.easy.quiz.model.Home
import com.garrevia.easy.quiz.model.Payment
import com.garrevia.easy.quiz.model.PlayedGames
import com.garrevia.easy.quiz.util.Singleton
import com.garrevia.easy.quiz.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** My account: payment details (goto 1) and played games (goto 2). */
@RunWith(RobolectricTestRunner::class)
class MyAccountTest {
    private lateinit var account: MyAccountActivity

    @Before
    fun start() {
        TestSupport.reset()
        TestSupport.signIn()
        Singleton.home = Home().apply { earnings = 12500 }
    }

    private fun open(goto: Int) {
        val app = RuntimeEnvironment.getApplication()
        account = TestSupport.launch(MyAccountActivity::class.java, Intent(app, MyAccountActivity::class.java).putExtra("goto", goto))
        TestSupport.idle()
    }

    private fun <T : View> view(id: Int): T = account.findViewById(id)
    /**
     * items collects every adapter entry in order, so a list is compared whole, including its
     * length.
     */
    private fun items(id: Int) = view<ListView>(id).adapter.let { a -> (0 until a.count).map { a.getItem(it) } }

    @Test
    fun paymentOffersTheLoginNumberSavesTenDigitsAndRefusesNine() {
        open(1)
        // No PAYTM entry is stored here, so the field is expected to start with the login number.
        assertEquals("9876543210", view<EditText>(R.id.etPhone).text.toString())
        // With the earnings of 12500 set in start, the threshold bar must start at 2500.
        assertEquals(2500, view<SeekBar>(R.id.seekThreshold).progress)
        assertEquals(View.VISIBLE, view<View>(R.id.tvEmpty).visibility)

        // Nine digits must be refused with a toast and leave nothing stored. Ten digits in the
        // next step must be stored and confirmed by a dialog.
        view<EditText>(R.id.etPhone).setText("912345678")
        view<Button>(R.id.btnSave).performClick()
        TestSupport.idle()
        assertEquals("Please enter valid Paytm Number", ShadowToast.getTextOfLatestToast())
        assertNull(TestSupport.read("PAYTM/$PHONE"))

        view<EditText>(R.id.etPhone).setText("9123456780")
        view<Button>(R.id.btnSave).performClick()
        TestSupport.idle()
        assertEquals("9123456780", TestSupport.read("PAYTM/$PHONE"))
        assertEquals("Paytm number updated successfully.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun leavingBeforeTheSaveOrTheListArrivesIsQuiet() {
        open(1)
        // Saving the prefilled number and closing at once checks that the write still lands after
        // the activity has gone.
        view<Button>(R.id.btnSave).performClick()
        TestSupport.close(account)
        TestSupport.idle()
        assertEquals("9876543210", TestSupport.read("PAYTM/$PHONE"))

        TestSupport.put("PlayedQuiz/$PHONE/20261201", PlayedGames().apply { played = 1; points = 70 })
        val app = RuntimeEnvironment.getApplication()
        // The activity is created but not started, so TestSupport.leaveOnceShown is set up for
        // PlayedGamesFragment before start shows it.
        val controller = Robolectric.buildActivity(MyAccountActivity::class.java, Intent(app, MyAccountActivity::class.java).putExtra("goto", 2)).create()
        TestSupport.leaveOnceShown(controller, PlayedGamesFragment::class.java)
        controller.start()
        TestSupport.idle()
        assertTrue(controller.get().isDestroyed)
    }

    @Test
    fun paymentShowsTheStoredNumberAndTheHistory() {
        val first = Payment().apply { amount = 500; transactionId = "T1"; mobile = "9000000001"; date = "01 Dec 2026" }
        val second = Payment().apply { amount = 1500; transactionId = "T2"; mobile = "9000000001"; date = "08 Dec 2026" }
        TestSupport.put("PAYTM/$PHONE", "9000000001")
        TestSupport.put("Payment/$PHONE/p1", first)
        TestSupport.put("Payment/$PHONE/p2", second)
        open(1)

        assertEquals("9000000001", view<EditText>(R.id.etPhone).text.toString())
        // History rows must equal Utils.getTransaction of each payment, in the order first, then
        // second.
        assertEquals(listOf(Utils.getTransaction(first), Utils.getTransaction(second)), items(R.id.recyclerView))
        assertEquals(View.GONE, view<View>(R.id.tvEmpty).visibility)
    }

    @Test
    fun playedGamesListsEachPlayedDayOrTheEmptyText() {
        open(2)
        assertEquals(View.VISIBLE, view<View>(R.id.tvEmpty).visibility)

        // The day with played set to 0 is left out, so exactly one row is expected, numbered from
        // 1 and showing its key as a formatted date.
        TestSupport.put("PlayedQuiz/$PHONE/20261201", PlayedGames().apply { played = 1; points = 70 })
        TestSupport.put("PlayedQuiz/$PHONE/20261202", PlayedGames().apply { played = 0; points = 0 })
        // The activity is opened again so that it reads the newly stored days.
        open(2)
        assertEquals(listOf("1. 01 Dec 2026\t Amount won 70"), items(R.id.listview))
    }
}
