// Stand-in for Firebase Authentication, a Google sign-in service that can't be reached here. The
// app only implements its auth state listener.
package com.google.firebase.auth;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}
