package com.garrevia.easy.quiz

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.FirebaseException
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import opentdb.TriviaServer
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Shared steps of the screen tests: a clean database, a signed-in user, waiting for the main thread. */
object TestSupport {
    const val PHONE = "+919876543210"

    /** Runs what is due on the main thread, a few milliseconds on (data binding waits for the next frame). */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs the main looper until the condition holds (Volley answers arrive from its own threads). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle()
            Thread.sleep(10)
        }
    }

    private val started = mutableListOf<ActivityController<*>>()

    /** Builds and shows an activity; reset() destroys it, so its database listeners go quiet. */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { started.add(it) }.setup().get()

    /** The user leaves the screen: it pauses, stops and is destroyed. */
    fun close(activity: Activity) {
        started.single { it.get() === activity }.pause().stop().destroy()
    }

    /** The user switches to another app: the screen pauses and stops. */
    fun away(activity: Activity) {
        started.single { it.get() === activity }.pause().stop()
    }

    /** The user backs out as soon as a fragment of the given type has its view, before its first reads answer. */
    fun leaveOnceShown(controller: ActivityController<out FragmentActivity>, type: Class<out Fragment>) {
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                if (type.isInstance(f)) Handler(Looper.getMainLooper()).post { controller.pause().stop().destroy() }
            }
        }, false)
    }

    /** No screen left from an earlier test, signed out, empty database, trivia from the local server. */
    fun reset() {
        started.forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        FirebaseAuth.getInstance().signOut()
        FirebaseDatabase.getInstance().reference.setValue(null)
        MyApplication.triviaUrl = TriviaServer.start()
        idle()
    }

    /** The code the sign-in stand-in logged for this number. */
    fun sentCode(phone: String): String =
        ShadowLog.getLogsForTag("PhoneAuthProvider").last { it.msg.contains(phone) }.msg.takeLast(6)

    fun signIn(phone: String = PHONE) {
        var id: String? = null
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phone, 60, TimeUnit.SECONDS, null,
            object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
                    id = verificationId
                }
                override fun onVerificationCompleted(credential: PhoneAuthCredential) {}
                override fun onVerificationFailed(e: FirebaseException) {}
            })
        idle()
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(id!!, sentCode(phone)))
        idle()
    }

    fun put(path: String, value: Any?) {
        FirebaseDatabase.getInstance().reference.child(path).setValue(value)
        idle()
    }

    fun read(path: String): Any? {
        var value: Any? = null
        FirebaseDatabase.getInstance().reference.child(path)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
                override fun onCancelled(error: DatabaseError) {}
            })
        idle()
        return value
    }

    /** The activity that the given one started last, built and shown. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
        check(intent.component!!.className == type.name) { "started ${intent.component}" }
        return launch(type, intent)
    }
}
