// Stand-in for the Firebase Realtime Database's reference (not served here): setValue replaces the
// node with the object's fields (null removes it); a single-value listener gets the node on the main
// thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Firebase throws on a child path with characters such as . # $ [ or ], but this stub joins
     * any string without checking it.
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    private String[] segments() {
        return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    /**
     * This stub writes at once and returns nothing, unlike Firebase, whose setValue is
     * asynchronous and returns a Task.
     */
    public void setValue(Object value) {
        String[] segments = segments();
        JsonObject parent = database.root;
        for (int i = 0; i < segments.length - 1; i++) {
            JsonElement next = parent.get(segments[i]);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                parent.add(segments[i], next);
            }
            parent = next.getAsJsonObject();
        }
        JsonElement tree = new Gson().toJsonTree(value);
        if (tree.isJsonNull()) {
            parent.remove(segments[segments.length - 1]);
        } else {
            parent.add(segments[segments.length - 1], tree);
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement node = database.root;
        for (String segment : segments()) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(segment) : null;
        }
        DataSnapshot snapshot = new DataSnapshot(node == null ? null : node.deepCopy());
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
