/*
 * Drives the practice screen under Robolectric. Each test opens PracticeActivity, waits until its
 * ViewPager has an adapter, and then clicks the answer buttons of the PracticeQuestionFragment
 * that matches the current page. Three things are checked: grading, by the clicked button's text
 * colour; paging, by the pager's currentItem after looper time is advanced; and resuming, by
 * Settings.position, which carries the page across launches. The tests cover normal paging and
 * resuming, exact-match grading, and the finish page after the last question.
 */
package com.garrevia.easy.quiz

import android.graphics.Color
import android.text.Html
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.garrevia.easy.quiz.activities.PracticeActivity
import com.garrevia.easy.quiz.fragments.PracticeQuestionFragment
import com.garrevia.easy.quiz.util.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONArray
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PracticeTest {
    /**
     * The test reads and writes the saved page through its own Settings object, and the assertions
     * rely on it seeing what the activity stores.
     */
    private val settings = Settings(RuntimeEnvironment.getApplication())

    @Before
    fun start() = TestSupport.reset()

    /**
     * The adapter appears only once the questions have loaded, so pages can't be looked up before
     * then; waitFor keeps running the main looper for up to 15 seconds.
     */
    private fun open(): PracticeActivity {
        val practice = TestSupport.launch(PracticeActivity::class.java)
        TestSupport.waitFor("the questions") { pager(practice).adapter != null }
        return practice
    }

    private fun pager(practice: PracticeActivity) = practice.findViewById<ViewPager>(R.id.viewpager)

    /**
     * Picks the attached fragment whose pos equals the shown page; single throws unless exactly
     * one fragment has that pos.
     */
    private fun page(practice: PracticeActivity) = practice.supportFragmentManager.fragments
        .filterIsInstance<PracticeQuestionFragment>().single { it.pos == pager(practice).currentItem }

    @Test
    fun anAnswerIsColouredThenTheNextQuestionFollowsAndALaterRunResumesThere() {
        val practice = open()
        assertEquals(0, pager(practice).currentItem)
        val binding = page(practice).binding
        // The correct answer is HTML-decoded because the buttons show decoded text, so a raw
        // comparison would miss entities.
        val right = Html.fromHtml(practice.getQuestion(0).correct_answer, Html.FROM_HTML_MODE_COMPACT).toString()
        val wrong = listOf(binding.btnA, binding.btnB, binding.btnC, binding.btnD).first { it.text.toString() != right }
        wrong.performClick()
        // A wrong pick turns white.
        assertEquals(Color.WHITE, wrong.currentTextColor)

        // Three seconds of looper time let the delayed move to the next question run.
        TestSupport.later(3)
        assertEquals(1, pager(practice).currentItem)
        assertEquals(1, settings.position)

        // A second launch, without a reset, opens on page 1, the position saved by the first run.
        assertEquals(1, pager(open()).currentItem)
    }

    @Test
    fun aWrongOptionThatContainsTheAnswerIsGradedWrong() {
        val practice = open()
        // The loaded question 3 is rewritten so that the wrong option "16" contains the right
        // answer "6"; marking it wrong shows that grading compares whole answers, not substrings.
        practice.response.getJSONArray("results").getJSONObject(3)
            .put("correct_answer", "6").put("incorrect_answers", JSONArray(listOf("16", "8", "12")))
        // The page is moved only after the edit, so it is shown with the edited options.
        pager(practice).currentItem = 3
        TestSupport.idle()
        val binding = page(practice).binding
        val sixteen = listOf(binding.btnA, binding.btnB, binding.btnC, binding.btnD).single { it.text.toString() == "16" }
        sixteen.performClick()
        assertEquals(Color.WHITE, sixteen.currentTextColor)
    }

    @Test
    fun theFinishPageFollowsTheLastQuestionAndItsExitResetsThePosition() {
        // Starting at 49, the last question, means one answer reaches the finish page at 50.
        settings.position = 49
        val practice = open()
        assertEquals(49, pager(practice).currentItem)
        // Option B is clicked whether it is right or wrong, because either one leads on.
        page(practice).binding.btnB.performClick()
        TestSupport.later(3)

        assertEquals(50, pager(practice).currentItem)
        practice.findViewById<ImageView>(R.id.ivExit).performClick()
        assertTrue(practice.isFinishing)
        // The exit clears the saved page back to 0, so the next run starts from the first
        // question.
        assertEquals(0, settings.position)
    }
}
