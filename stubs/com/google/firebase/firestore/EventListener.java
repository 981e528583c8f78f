// Stand-in for Cloud Firestore's snapshot listener interface; Firestore can't be reached here.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
