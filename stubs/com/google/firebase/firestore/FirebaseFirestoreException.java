// Stand-in for Cloud Firestore's error type; Firestore can't be reached here.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * Takes only a message, unlike Firestore's exception, which also needs an error code.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
