package com.garrevia.easy.quiz.util

import android.app.Activity
import android.graphics.Rect
import android.view.View

object KeyboardUtils {

    /**
     * Calls the listener with true when the soft keyboard opens and false when it closes, only on a
     * change. The keyboard counts as open while it hides more than 15% of the root view's height.
     */
    fun addKeyboardToggleListener(activity: Activity, listener: (Boolean) -> Unit) {
        val contentView = activity.findViewById<View>(android.R.id.content)
        var keyboardVisible = false
        contentView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            contentView.getWindowVisibleDisplayFrame(r)
            val rootHeight = contentView.rootView.height
            val visible = rootHeight - r.height() > rootHeight * 0.15
            if (visible != keyboardVisible) {
                keyboardVisible = visible
                listener(visible)
            }
        }
    }
}
