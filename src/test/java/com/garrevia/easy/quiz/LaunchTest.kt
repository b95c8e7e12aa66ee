/*
 * Launches whichever activity the manifest names as its launcher and checks the country spinner on
 * its first screen. Native graphics mode makes the window drawing produce real pixels for the PNG.
 */
package com.garrevia.easy.quiz

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Spinner
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start command: the launcher activity, started as a device would, with a screenshot left in target/. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest {
    @Test
    fun launcherShowsTheSignInForm() {
        TestSupport.reset()
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The class is resolved at run time from the launch intent, so the test follows whatever
        // activity is made the launcher.
        val type = Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java)
        val activity = TestSupport.launch(type, intent)
        TestSupport.idle()

        val countries = activity.findViewById<Spinner>(R.id.spCountry)
        // The spinner must open on index 87, which needs the list to extend past it.
        assertTrue(countries.adapter.count > 88)
        assertEquals(87, countries.selectedItemPosition)

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the test run's working directory. The target directory must
        // already exist, since opening the stream does not create it.
        File("target/launch.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
