/*
 * Maps a book id and chapter title to a text file under cache/book/<bookId>, tells whether that
 * file exists, and writes chapter text to it as UTF-8.
 */
package com.zenlerel.novel.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Chapter text cached as files, one folder per book and one file per chapter title.
 */
public class BookCacheUtils {
    public static File getBookFile(String bookId, String chapterTitle) {
        File dir = new File(AppContextHolder.getInstance().getCacheDir(), "book" + File.separator + bookId);
        // Slashes become underscores so a title cannot add folder levels, e.g. "1/2" is stored as
        // "1_2.txt".
        return new File(dir, chapterTitle.replace('/', '_') + ".txt");
    }

    public static boolean isChapterCached(String bookId, String chapterTitle) {
        return getBookFile(bookId, chapterTitle).exists();
    }

    /** A failed write leaves the chapter uncached. */
    public static void saveChapter(String bookId, String chapterTitle, String content) {
        File file = getBookFile(bookId, chapterTitle);
        // Creates the book folder on the first save; without it the output stream could not be
        // opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Removes a partly written file so isChapterCached does not report the chapter as
            // present.
            file.delete();
        }
    }
}
