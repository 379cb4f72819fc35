/*
 * Stand-in for Firebase Auth, which no registry here serves: only the member the app calls.
 * The app signs in through its own preferences, so there is no Firebase session to end.
 */
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }
}
