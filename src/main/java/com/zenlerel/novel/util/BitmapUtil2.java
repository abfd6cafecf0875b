package com.zenlerel.novel.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a scaled-down JPEG copy of an image into the cache folder and returns its path.
 */
public class BitmapUtil2 {
    public static String compressImage(String path) {
        return save(path, Long.MAX_VALUE);
    }

    /** The copy is at most 100 KB where the quality can go low enough. */
    public static String compressImageTo100(String path) {
        return save(path, 100 * 1024);
    }

    private static String save(String path, long maxBytes) {
        Bitmap bitmap = BitmapUtils.getimage(path);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > maxBytes && quality > 10) {
            bytes.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = new File(AppContextHolder.getInstance().getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            return path;
        }
        return file.getAbsolutePath();
    }
}
