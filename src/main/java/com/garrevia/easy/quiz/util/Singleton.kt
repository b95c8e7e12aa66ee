/*
 * Holds one process-wide Home, and reading home before it is assigned throws.
 */
package com.garrevia.easy.quiz.util

import com.garrevia.easy.quiz.model.Home

object Singleton {
    lateinit var home: Home
}
