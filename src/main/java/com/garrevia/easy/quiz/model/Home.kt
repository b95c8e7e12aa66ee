/*
 * Holds correct-answer, earnings and games-played counts; earnings are formatted for display by
 * Utils.
 */
package com.garrevia.easy.quiz.model

import com.garrevia.easy.quiz.util.Utils

class Home {
    var correctAnswer: Int = 0
    var earnings    : Int = 0
    var gamePlayed  : Int = 0

    fun getDisplayAmount(): String {
        return Utils.getFormattedNumber(earnings)
    }
}
