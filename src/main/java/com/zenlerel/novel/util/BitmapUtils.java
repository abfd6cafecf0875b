/*
 * Decodes an image file downsampled by a power of two, then re-encodes it as JPEG into the app
 * cache folder. getimage reads only the bounds first, picks the sample size from them, then
 * decodes again with that size. save lowers the JPEG quality in steps of 10 until the bytes fit
 * the limit, then writes them to a file named by the current time. AppContextHolder must be
 * initialised before save runs, since it supplies the cache folder.
 */
package com.zenlerel.novel.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /** Decodes the image scaled down to fit about 480 x 800 pixels. */
    public static Bitmap getimage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        decode(path, options);
        int sample = 1;
        // Doubles the sample until both sides fit, e.g. 2000 x 3000 gives 1000 then 500 (still >
        // 480), so sample 8 decodes to 250 x 375.
        while (options.outWidth / sample > 480 || options.outHeight / sample > 800) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(path, options);
    }

    // decodeStream over our own stream: decodeFile closes its stream through libcore, which fails under Robolectric on JDK 17
    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // A missing or unreadable file yields null, which getimage passes on.
            return null;
        }
    }

    /**
     * Writes a scaled-down JPEG copy of an image into the cache folder and returns its path.
     */
    public static String compressImage(String path) {
        // With no size limit the loop in save never runs, so the copy is always at quality 90.
        return save(path, Long.MAX_VALUE);
    }

    /** The copy is at most 100 KB where the quality can go low enough. */
    public static String compressImageTo100(String path) {
        return save(path, 100 * 1024);
    }

    private static String save(String path, long maxBytes) {
        Bitmap bitmap = getimage(path);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Quality steps 90, 80, … down to 10; at 10 the loop stops even if the bytes are still
        // over maxBytes.
        while (bytes.size() > maxBytes && quality > 10) {
            bytes.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = new File(AppContextHolder.getInstance().getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            // On a write failure the original path is returned, so the caller gets the unscaled
            // image instead.
            return path;
        }
        return file.getAbsolutePath();
    }
}
