/*
 * Exercises the dashboard's Home and Profile tabs for the user signed in as PHONE, seeding and
 * checking data through TestSupport.put and read on the Users, Home and PlayedQuiz paths. Each
 * test launches DashboardActivity and, where needed, switches the bottom navigation to the profile
 * item. Views are looked up only inside the frame container, so hits come from the fragment being
 * shown. Covered are first-time profile creation, the read-only and edit states, a gallery picture
 * being shown, uploaded under images/PHONE and shown again, the refused-permission alert, and the
 * home totals with the quiz button that disappears once today's PlayedQuiz record exists.
 */
package com.garrevia.easy.quiz

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import com.google.firebase.storage.FirebaseStorage
import org.junit.Assert.assertArrayEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.garrevia.easy.quiz.TestSupport.PHONE
import com.garrevia.easy.quiz.activities.DashboardActivity
import com.garrevia.easy.quiz.activities.MyAccountActivity
import com.garrevia.easy.quiz.activities.QuizActivity
import com.garrevia.easy.quiz.fragments.HomeFragment
import com.garrevia.easy.quiz.model.Home
import com.garrevia.easy.quiz.model.PlayedGames
import com.garrevia.easy.quiz.model.User
import com.garrevia.easy.quiz.util.Utils
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The Home and Profile tabs of the dashboard. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Today's date from Utils.getPlainDate, used as the last segment of the PlayedQuiz paths the
     * tests write and read.
     */
    private val today = Utils.getPlainDate()
    private lateinit var dashboard: DashboardActivity

    @Before
    fun start() {
        TestSupport.reset()
        TestSupport.signIn()
    }

    private fun open() {
        dashboard = TestSupport.launch(DashboardActivity::class.java)
        TestSupport.idle()
    }

    /**
     * Searches only under the frame, so an id such as etPhone that might also exist elsewhere in
     * the activity isn't picked up; the cast to T is unchecked and fails only where the result is
     * used.
     */
    private fun <T : View> view(id: Int): T = dashboard.findViewById<View>(R.id.frame).findViewById(id)
    private fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE
    /**
     * Collects the text of every TextView under a view, depth first; EditText and Button count as
     * TextViews, and any other leaf adds nothing. For the seeded home this yields strings such as
     * "12,500", "42" and "7".
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Seeds a complete profile and home totals, so the Profile tab opens in its existing-user
     * state.
     */
    private fun existingUser() {
        TestSupport.put("Users/$PHONE", User().apply { name = "Asha"; phone = PHONE; dob = "15/05/1990" })
        TestSupport.put("Home/$PHONE", Home().apply { earnings = 12500; correctAnswer = 42; gamePlayed = 7 })
    }

    @Test
    fun newUserFillsTheFormAndSavingCreatesTheRecordsThenGoesHome() {
        open()
        // For a new user the phone is filled from the signed-in number, the name is editable, and
        // only Save is offered.
        assertEquals(PHONE, view<EditText>(R.id.etPhone).text.toString())
        assertTrue(view<EditText>(R.id.etName).isFocusable)
        assertTrue(shown(R.id.btnSave))
        assertFalse(shown(R.id.btnEdit))

        view<EditText>(R.id.etName).setText("Asha")
        view<EditText>(R.id.etDob).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so (1990, 4, 15) is 15 May and is shown as
        // "15/05/1990".
        picker.updateDate(1990, 4, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        assertEquals("15/05/1990", view<EditText>(R.id.etDob).text.toString())
        view<Button>(R.id.btnSave).performClick()
        TestSupport.idle()

        // Saving creates three records; numbers come back from the database as Long, so the
        // expected maps use 0L, and today's played record starts empty.
        assertEquals(mapOf("name" to "Asha", "phone" to PHONE, "dob" to "15/05/1990"), TestSupport.read("Users/$PHONE"))
        assertEquals(mapOf("earnings" to 0L, "correctAnswer" to 0L, "gamePlayed" to 0L), TestSupport.read("Home/$PHONE"))
        assertEquals(mapOf("played" to 0L, "points" to 0L), TestSupport.read("PlayedQuiz/$PHONE/$today"))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Profile created successfully", shadowOf(dialog).message)
        // Dismissing the success dialog with its negative button is what moves the frame to
        // HomeFragment.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TestSupport.idle()
        assertTrue(dashboard.supportFragmentManager.findFragmentById(R.id.frame) is HomeFragment)
    }

    @Test
    fun existingProfileOpensReadOnlyAndEditMakesItEditable() {
        existingUser()
        openProfile()

        assertEquals("Asha", view<EditText>(R.id.etName).text.toString())
        // An existing profile opens read-only, with the fields not focusable and Save hidden,
        // until Edit is clicked.
        assertFalse(view<EditText>(R.id.etName).isFocusable)
        assertFalse(shown(R.id.btnSave))
        view<Button>(R.id.btnEdit).performClick()
        assertTrue(view<EditText>(R.id.etName).isFocusable)
        assertTrue(shown(R.id.btnSave))
    }

    /**
     * Setting selectedItemId fires the navigation listener as a tap would; idle then lets the
     * fragment transaction and its reads finish.
     */
    private fun openProfile() {
        open()
        dashboard.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_profile
        TestSupport.idle()
    }

    private fun pickFromGallery() {
        view<View>(R.id.ivUpdateProfilePic).performClick()
        // Chooses the first item of the picture chooser, which these tests treat as the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        TestSupport.idle()
    }

    /**
     * Width and height of the bitmap shown, compared with the 7 by 5 image written below.
     */
    private fun picture() = (view<ImageView>(R.id.ivProfilePic).drawable as BitmapDrawable).bitmap.let { it.width to it.height }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // ImageView decodes the picked file only with real graphics
    fun aPictureFromTheGalleryIsShownStoredAndShownAgain() {
        existingUser()
        // With the permission granted beforehand, the pick goes straight to the gallery intent;
        // the refused-permission test leaves it ungranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        openProfile()
        pickFromGallery()

        val request = shadowOf(dashboard).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        val file = File.createTempFile("picture", ".png")
        file.outputStream().use { Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Hands the file's Uri back as though the gallery had returned it.
        shadowOf(dashboard).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        TestSupport.idle()
        assertEquals(7 to 5, picture())

        var stored: Uri? = null
        // The download URL is read as a local file path here, so comparing bytes shows the stored
        // file matches the picked one.
        FirebaseStorage.getInstance().reference.child("images/$PHONE").downloadUrl.addOnSuccessListener { stored = it }
        TestSupport.idle()
        assertArrayEquals(file.readBytes(), File(stored!!.path!!).readBytes())

        // A fresh dashboard shows the same 7 by 5 picture, so it comes from storage rather than
        // from the earlier screen.
        openProfile()
        assertEquals(7 to 5, picture())
    }

    @Test
    fun refusedPermissionShowsTheAlert() {
        existingUser()
        openProfile()
        pickFromGallery()
        val profile = dashboard.supportFragmentManager.findFragmentById(R.id.frame)!!
        // Calls the fragment's permission callback directly with request code 100 and a denial, as
        // the system would after a refusal.
        profile.onRequestPermissionsResult(100, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))

        assertEquals("To use this feature you need to allow permission", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // After the alert, a new permission request is started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(dashboard).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun homeShowsTheTotalsAndTheQuizButtonWhileTodayIsUnplayed() {
        existingUser()
        open()
        val home = dashboard.findViewById<View>(R.id.frame)
        // Earnings of 12500 appear with grouping as "12,500".
        assertTrue(texts(home).containsAll(listOf("12,500", "42", "7")))
        assertTrue(shown(R.id.tvQuiz))
        view<View>(R.id.tvQuiz).performClick()
        assertEquals(QuizActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        view<View>(R.id.playedGames).performClick()
        // getIntExtra falls back to 0, so a missing "goto" extra fails the check for 2.
        assertEquals(2, shadowOf(dashboard).nextStartedActivity.getIntExtra("goto", 0))

        // Writing today's record while the screen is open hides the quiz button without reopening,
        // so the home screen follows live changes.
        TestSupport.put("PlayedQuiz/$PHONE/$today", PlayedGames().apply { played = 1; points = 20 })
        assertFalse(shown(R.id.tvQuiz))
    }
}
