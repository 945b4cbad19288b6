// Stand-in for Firebase Storage (not served here): every bucket is a local folder, set by the
// system property "firebase.storage.dir" (default "stubs/storage", relative to the working
// directory).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    public static final String DIR_PROPERTY = "firebase.storage.dir";

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage();
    }

    // "gs://bucket/" names the bucket; all buckets map to the same local folder.
    public StorageReference getReferenceFromUrl(String url) {
        return new StorageReference(new File(System.getProperty(DIR_PROPERTY, "stubs/storage")));
    }
}
