/*
 * Holds a user's name, phone and dob; toString prints all three.
 */
package com.garrevia.easy.quiz.model

class User {
    var name    : String = ""
    var phone   : String = ""
    var dob     : String = ""

    override fun toString(): String {
        return "User(dob='$dob', name='$name', phone='$phone')"
    }
}
