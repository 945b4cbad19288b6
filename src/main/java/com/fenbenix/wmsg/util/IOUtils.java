package com.fenbenix.wmsg.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {
    /**
     * Copies the file at fromPath to toPath, replacing any file already there.
     */
    public static void copyFile(String fromPath, String toPath) throws IOException {
        try (InputStream is = new FileInputStream(fromPath);
             OutputStream os = new FileOutputStream(toPath)) {
            StreamUtils.copy(is, os);
        }
    }
}
