package com.garrevia.easy.quiz.model

/**
 * The Open Trivia DB answer, as Gson reads it.
 */
class Master {
    var results: List<Results> = ArrayList()
}
