package com.garrevia.easy.quiz.util

import android.view.View

/**
 * Plain forms of the extensions in ExtensionUtils.kt. They live in their own file because their JVM
 * signatures equal those of the extensions.
 */
fun visible(view: View) {
    view.visible()
}

fun gone(view: View) {
    view.gone()
}
