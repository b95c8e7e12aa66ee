package com.garrevia.easy.quiz.model

/**
 * One entry of the sign-in screen's country list; dial_code carries the leading "+".
 */
class Country(val name: String, val dial_code: String)
