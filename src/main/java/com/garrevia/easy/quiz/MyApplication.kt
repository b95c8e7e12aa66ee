/*
 * Keeps a process-wide reference to the running application and one lazily created Volley request
 * queue in the companion object, so code without a Context can reach both.
 */
package com.garrevia.easy.quiz

import androidx.multidex.MultiDexApplication

import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

class MyApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        private var app: MyApplication? = null
        private var mRequestQueue: RequestQueue? = null
        // Address of the trivia API; a run or test points it at a local server.
        var triviaUrl = "https://opentdb.com/api.php"
        val instance: MyApplication?
            get() = app
        val requestQueue: RequestQueue
            get() {
                // The queue is built on first access from the application context, so onCreate
                // must have set app beforehand or the !! throws.
                if (mRequestQueue == null) {
                    mRequestQueue = Volley.newRequestQueue(app!!.applicationContext)
                }
                return mRequestQueue!!
            }
    }
}
