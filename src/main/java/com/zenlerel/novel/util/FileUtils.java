/*
 * Recursive file helpers: deleting a folder's contents, totalling a folder's size and formatting
 * it in binary units, and reading a file as UTF-8 text.
 */
package com.zenlerel.novel.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

public class FileUtils {
    /** Deletes everything under path, and path itself when deleteThisPath is set. */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // listFiles is null for a plain file or a folder that cannot be listed, so recursion stops
        // there and only the delete below applies.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are always deleted, since a folder must be empty before its own delete
                // can succeed.
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /** Size of the folder, e.g. "0B", "12.5KB", "3.1MB". */
    public static String getCacheSize(File file) throws Exception {
        double size = getFolderSize(file);
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Divides by 1024 up to GB at most, e.g. 3,250,000 bytes gives 3173.8 KB, then 3.1 MB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Bytes print as a whole number; larger units print with one decimal in the US locale, so
        // the separator is always a dot.
        return i == 0 ? (long) size + "B" : String.format(Locale.US, "%.1f%s", size, units[i]);
    }

    private static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // A file, or a folder that cannot be listed, counts by its length.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** The file's text, or "" when it cannot be read. */
    public static String getFileContent(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
