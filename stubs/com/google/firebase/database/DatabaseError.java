// Stand-in for the Firebase Realtime Database's error (not served here): this in-process tree has
// no rules, so no read is cancelled and nothing creates one.
package com.google.firebase.database;

public class DatabaseError {
    private String message;

    public String getMessage() {
        return message;
    }
}
