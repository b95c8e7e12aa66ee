// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException (a malformed number or a wrong code).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
