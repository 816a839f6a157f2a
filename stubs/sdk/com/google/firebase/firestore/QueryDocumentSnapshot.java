/* Stand-in for Cloud Firestore's QueryDocumentSnapshot: one document's fields. */
package com.google.firebase.firestore;

import org.json.JSONObject;

/**
 * getString stringifies non-strings here; Firestore throws.
 */
public class QueryDocumentSnapshot {
    private final JSONObject fields;

    QueryDocumentSnapshot(JSONObject fields) {
        this.fields = fields;
    }

    public String getString(String field) {
        return fields.has(field) && !fields.isNull(field) ? fields.optString(field) : null;
    }
}
