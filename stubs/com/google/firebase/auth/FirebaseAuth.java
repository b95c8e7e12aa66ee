// Stand-in for Firebase Auth's FirebaseAuth: a sign-in state kept in this process. Signing in takes the
// code that PhoneAuthProvider sent for the verification id; the task completes on the main thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithCredential(final AuthCredential credential) {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String number = credential instanceof PhoneAuthCredential
                        ? PhoneAuthProvider.redeem((PhoneAuthCredential) credential) : null;
                if (number == null) {
                    source.setException(new FirebaseAuthInvalidCredentialsException(
                            "The sms verification code used to create the phone auth credential is invalid."));
                    return;
                }
                currentUser = new FirebaseUser(number);
                source.setResult(new AuthResult() {
                });
            }
        });
        return source.getTask();
    }
}
