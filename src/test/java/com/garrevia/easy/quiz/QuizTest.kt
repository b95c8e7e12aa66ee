/*
 * Plays the daily quiz in QuizActivity. Before each test a user is signed in, two rules and a Home
 * record are seeded, and Settings.date is set to today. open waits for the rules list. Accepting
 * writes today's PlayedQuiz record with played 1 and starts ten questions; each answer moves on
 * after one second of looper time, ending at a Result page that stores the points and adds them to
 * Home. Other tests cover a missing Home record, sharing a screenshot, leaving while loading or
 * mid-question, a timeout in the background, an already played day and rejecting the rules.
 */
package com.garrevia.easy.quiz

import android.Manifest
import android.os.Environment
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.garrevia.easy.quiz.TestSupport.PHONE
import com.garrevia.easy.quiz.activities.QuizActivity
import com.garrevia.easy.quiz.model.Home
import com.garrevia.easy.quiz.model.PlayedGames
import com.garrevia.easy.quiz.quiz.DisclaimerFragment
import com.garrevia.easy.quiz.util.Settings
import com.garrevia.easy.quiz.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class QuizTest {
    private val today = Utils.getPlainDate()
    private lateinit var quiz: QuizActivity

    @Before
    fun start() {
        TestSupport.reset()
        TestSupport.signIn()
        Settings(RuntimeEnvironment.getApplication()).date = today
        TestSupport.put("Rules/1", "Answer ten questions")
        TestSupport.put("Rules/2", "One quiz a day")
        // Nonzero starting totals make the additions visible: 100+70, 5+7 and 1+1 are expected
        // after the quiz.
        TestSupport.put("Home/$PHONE", Home().apply { earnings = 100; correctAnswer = 5; gamePlayed = 1 })
    }

    private fun open() {
        quiz = TestSupport.launch(QuizActivity::class.java)
        // The rules arrive asynchronously and the list may not exist yet, hence the null-safe
        // calls.
        TestSupport.waitFor("the rules") { quiz.findViewById<ListView>(R.id.list)?.adapter?.count == 2 }
    }

    private fun title() = quiz.findViewById<Toolbar>(R.id.toolbar).title.toString()
    private fun button(id: Int) = quiz.findViewById<Button>(id)
    /**
     * Questions and answers are HTML-encoded, so they are decoded before being compared with the
     * text on screen.
     */
    private fun shown(html: String) = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString()

    @Test
    fun tenQuestionsThenTheResultIsStoredAndAddedToHome() {
        open()
        assertEquals("Answer ten questions", quiz.findViewById<ListView>(R.id.list).adapter.getItem(0))
        button(R.id.btnAccept).performClick()
        TestSupport.idle()
        assertEquals("Question 1 of 10", title())
        // Accepting records the day as played before any answer is given.
        assertEquals(1L, (TestSupport.read("PlayedQuiz/$PHONE/$today") as Map<*, *>)["played"])

        for (i in 1..10) {
            val question = quiz.getQuestion(i - 1)
            assertEquals(shown(question.question), quiz.findViewById<TextView>(R.id.tvQuestion).text.toString())
            val answers = listOf(R.id.btnA, R.id.btnB, R.id.btnC, R.id.btnD).map { button(it) }
            // single also checks that exactly one button shows the correct answer.
            val right = answers.single { it.text.toString() == shown(question.correct_answer) }
            // seven right answers, three wrong ones
            (if (i <= 7) right else answers.first { it != right }).performClick()
            // One second of looper time lets the next question appear.
            TestSupport.later(1)
            if (i < 10) assertEquals("Question ${i + 1} of 10", title())
        }

        assertEquals("Result", title())
        // Seven right answers at 10 points each give the 70 reported.
        assertTrue(quiz.findViewById<TextView>(R.id.tv_msg).text.contains("You answered 7 question correctly and won 70."))
        val played = TestSupport.read("PlayedQuiz/$PHONE/$today") as Map<*, *>
        assertEquals(70L, played["points"])
        assertEquals(1L, played["played"])
        val home = TestSupport.read("Home/$PHONE") as Map<*, *>
        assertEquals(listOf(170L, 12L, 2L), listOf(home["earnings"], home["correctAnswer"], home["gamePlayed"]))
    }

    /**
     * Always clicks A, because only reaching the Result page matters here, not the score.
     */
    private fun playToTheResult() {
        open()
        button(R.id.btnAccept).performClick()
        TestSupport.idle()
        repeat(10) {
            button(R.id.btnA).performClick()
            TestSupport.later(1)
        }
        assertEquals("Result", title())
    }

    @Test
    fun withoutAHomeRecordTheResultDoesNotStayBehindItsProgressDialog() {
        // Removes the Home record; reaching the result must still dismiss the progress dialog.
        TestSupport.put("Home/$PHONE", null)
        playToTheResult()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun shareSavesTheScreenshotUnderTheFormattedDate() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        playToTheResult()
        quiz.findViewById<View>(R.id.ivShare).performClick()
        val names = Environment.getExternalStorageDirectory().list()!!.toList()
        // The name must look like date_time.jpg; on failure the message lists the files found.
        assertTrue(names.toString(), names.any { it.matches(Regex("\\d{4}-\\d\\d-\\d\\d_\\d\\d:\\d\\d:\\d\\d\\.jpg")) })
    }

    @Test
    fun leavingWhileTheRulesLoadIsQuiet() {
        // Built by hand rather than through launch, so the callback is registered before setup;
        // the test passes if the pending reads arriving after destruction raise nothing.
        val controller = Robolectric.buildActivity(QuizActivity::class.java)
        TestSupport.leaveOnceShown(controller, DisclaimerFragment::class.java)
        controller.setup()
        TestSupport.waitFor("leaving") { controller.get().isDestroyed }
        TestSupport.idle()
    }

    @Test
    fun aQuestionThatRunsOutWhileTheAppIsAwayMovesOn() {
        open()
        button(R.id.btnAccept).performClick()
        TestSupport.idle()
        TestSupport.away(quiz)
        // Sixty-one seconds with the screen stopped is enough for the first question to run out,
        // and the quiz must still advance.
        TestSupport.later(61)
        assertEquals("Question 2 of 10", title())
    }

    @Test
    fun leavingDuringAQuestionStopsItsCountdown() {
        open()
        button(R.id.btnAccept).performClick()
        TestSupport.idle()
        TestSupport.close(quiz)
        // Passes if advancing the clock after destruction raises nothing from the countdown.
        TestSupport.later(61)
    }

    @Test
    fun acceptOnADayAlreadyPlayedRefusesAndCloses() {
        TestSupport.put("PlayedQuiz/$PHONE/$today", PlayedGames().apply { played = 1; points = 30 })
        open()
        button(R.id.btnAccept).performClick()
        TestSupport.idle()

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Quiz already played, Please wait for next quiz!", org.robolectric.Shadows.shadowOf(dialog).message)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        assertTrue(quiz.isFinishing)
        // The earlier 30 points stay, so a refused accept leaves today's record untouched.
        assertEquals(30L, (TestSupport.read("PlayedQuiz/$PHONE/$today") as Map<*, *>)["points"])
    }

    @Test
    fun rejectCloses() {
        open()
        button(R.id.btnReject).performClick()
        assertTrue(quiz.isFinishing)
    }
}
