// Stand-in for the Firebase Realtime Database client (its server can't be had here): a failed
// read. The in-memory store never fails, so nothing here makes one.
package com.google.firebase.database;

public class DatabaseError {
    public Exception toException() {
        return new Exception("The read failed");
    }
}
