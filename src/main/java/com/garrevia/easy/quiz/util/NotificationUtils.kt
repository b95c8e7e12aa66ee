/*
 * Gives Java callers, such as Settings.hideNotification, one static call that clears every
 * notification this app has posted.
 */
package com.garrevia.easy.quiz.util

import android.app.NotificationManager
import android.content.Context

object NotificationUtils {

    /**
     * Cancels every notification this app has posted.
     */
    @JvmStatic
    fun clearNotifications(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }
}
