/*
 * Shared request-code constants, plus View helpers that show a view or remove it from layout.
 */
package com.garrevia.easy.quiz.util

import android.view.View

const val REQ_PERSONAL_PIC = "3"

const val CAMERA_REQUEST = 1

const val GALLERY_REQUEST = 2

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}
