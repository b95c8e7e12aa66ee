/*
 * Plain holder for a payment's amount, transaction id, mobile and date.
 */
package com.garrevia.easy.quiz.model

class Payment {
    var amount: Long = 0
    var transactionId: String = ""
    var mobile: String = ""
    var date: String = ""
}
