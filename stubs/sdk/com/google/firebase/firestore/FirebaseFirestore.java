/* Stand-in for Cloud Firestore's FirebaseFirestore, a small working replacement of the remote store: its
 * collections are read from the JSON file that the system property "firestore.data" names, an
 * object of collection names, each an array of documents. With no such file the store is empty. */
package com.google.firebase.firestore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseFirestore {
    public static FirebaseFirestore getInstance() {
        return new FirebaseFirestore();
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    JSONArray documents(String collectionPath) throws IOException, JSONException {
        String path = System.getProperty("firestore.data");
        if (path == null || !Files.exists(Paths.get(path))) {
            return new JSONArray();
        }
        JSONObject store = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        JSONArray documents = store.optJSONArray(collectionPath);
        return documents == null ? new JSONArray() : documents;
    }
}
