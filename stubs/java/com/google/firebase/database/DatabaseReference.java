// Stand-in for firebase-database's DatabaseReference (not served): reads and writes a path of the in-process tree.
package com.google.firebase.database;

import java.util.Map;

public class DatabaseReference {
    private static long lastPushTime;
    private static int pushCounter;
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String childPath) {
        String joined = path.isEmpty() ? childPath : path + "/" + childPath;
        return new DatabaseReference(database, joined.replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    /** A new child whose key sorts after earlier pushed keys (time first, then a counter). */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            long now = System.currentTimeMillis();
            pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
            lastPushTime = now;
            return child(String.format("-%013d%04d", now, pushCounter));
        }
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public void setValue(Object value) {
        synchronized (database.root) {
            DataTree.put(database.root, path, DataTree.toTree(value));
        }
    }

    /** Each key may itself be a path below this reference. */
    public void updateChildren(Map<String, Object> children) {
        for (Map.Entry<String, Object> entry : children.entrySet()) {
            child(entry.getKey()).setValue(entry.getValue());
        }
    }

    public void removeValue() {
        setValue(null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value;
        synchronized (database.root) {
            value = DataTree.toTree(DataTree.get(database.root, path));
        }
        listener.onDataChange(new DataSnapshot(getKey(), value));
    }
}
