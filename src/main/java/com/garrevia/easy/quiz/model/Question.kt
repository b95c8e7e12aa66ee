/*
 * Holds one quiz question with four option strings a to d, its answer text, an image URL and a
 * points value; toString lists every field.
 */
package com.garrevia.easy.quiz.model

class Question {
    var question   : String = ""
    var answer     : String = ""
    var a          : String = ""
    var b          : String = ""
    var c          : String = ""
    var d          : String = ""
    var imageUrl   : String = ""
    var points     : Int = 0

    override fun toString(): String {
        return "Question(question='$question', answer='$answer', a='$a', b='$b', c='$c', d='$d', imageUrl='$imageUrl', points=$points)"
    }

}
