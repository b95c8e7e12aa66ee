package com.garrevia.easy.quiz.model

/**
 * One question of the Open Trivia DB answer. a to d are filled by shuffle().
 */
class Results {
    var question          : String = ""
    var correct_answer    : String = ""
    var incorrect_answers : List<String> = ArrayList()
    var a                 : String = ""
    var b                 : String = ""
    var c                 : String = ""
    var d                 : String = ""

    /**
     * Puts the right answer and the three wrong ones into a to d in random order.
     */
    fun shuffle() {
        val answers = ArrayList(incorrect_answers)
        answers.add(correct_answer)
        answers.shuffle()
        a = answers[0]
        b = answers[1]
        c = answers[2]
        d = answers[3]
    }
}
