// Stand-in for the Firebase Realtime Database client (its server can't be had here): one
// in-memory store for the process, keyed by path, holding each value as JSON.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    final Map<String, String> store = new HashMap<String, String>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
