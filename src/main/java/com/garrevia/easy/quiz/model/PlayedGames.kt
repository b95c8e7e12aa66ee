package com.garrevia.easy.quiz.model

/**
 * Firebase getValue builds this class, which relies on the defaults' no-argument constructor.
 */
class PlayedGames {
    var points  : Long  = 0
    var played  : Long = 0  //0 and 1, user can only play once game per day
}
