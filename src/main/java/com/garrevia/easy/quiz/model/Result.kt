/*
 * Holds a quiz round's counts and winnings; getShowWinAMount formats amountWon through Utils.
 */
package com.garrevia.easy.quiz.model

import com.garrevia.easy.quiz.util.Utils

class Result {
    var correctAns      : Int = 0
    var answeredQuestion: Int = 0
    var amountWon       : Int = 0

    fun getShowWinAMount(): String {
        return Utils.getFormattedNumber(amountWon)
    }
}
