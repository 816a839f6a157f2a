/* Stand-in for Cloud Firestore's CollectionReference: get() reads the collection from the store's file. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Unlike Firestore's class, this one does not extend Query, so it offers no filtering or ordering.
 */
public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /**
     * Reads the file synchronously on every call and returns an already completed task, or a
     * failed one on a read or JSON error. Firestore's own get() completes later, from cache or
     * server.
     */
    public Task<QuerySnapshot> get() {
        try {
            JSONArray documents = firestore.documents(path);
            List<QueryDocumentSnapshot> snapshots = new ArrayList<>();
            for (int i = 0; i < documents.length(); i++) {
                snapshots.add(new QueryDocumentSnapshot(documents.getJSONObject(i)));
            }
            return Tasks.forResult(new QuerySnapshot(snapshots));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
