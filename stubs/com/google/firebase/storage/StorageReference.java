// Stand-in for Firebase Storage (not served here): a reference is a file under the local storage
// folder (see FirebaseStorage).
package com.google.firebase.storage;

import java.io.File;

public class StorageReference {
    private final File mFile;

    StorageReference(File file) {
        mFile = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(mFile, path));
    }

    public FileDownloadTask getFile(File destination) {
        return new FileDownloadTask(mFile, destination);
    }
}
