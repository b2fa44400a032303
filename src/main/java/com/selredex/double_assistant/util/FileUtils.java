/*
 * Deletes a directory tree, depth-first.
 */
package com.selredex.double_assistant.util;

import java.io.File;

public class FileUtils {
    public static void deleteDir(File dir) {
        // listFiles returns null for a plain file or an unreadable directory, which stops the
        // recursion there.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        dir.delete();
    }
}
