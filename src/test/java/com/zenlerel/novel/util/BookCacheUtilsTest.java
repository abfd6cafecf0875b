/*
 * Saves one chapter's text to the cache. It is then found only under the same book id and chapter
 * title, and the file holds the text unchanged.
 */
package com.zenlerel.novel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Cached chapters are marked in the table of contents (J32, J33). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookCacheUtilsTest {

    @Test
    public void textIsKeptPerBookAndChapter() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        BookCacheUtils.saveChapter("1", "第1章 开始", "正文");
        assertTrue(BookCacheUtils.isChapterCached("1", "第1章 开始"));
        // A different book id with the same title is not cached.
        assertFalse(BookCacheUtils.isChapterCached("2", "第1章 开始"));
        // The same book with another title is not cached either.
        assertFalse(BookCacheUtils.isChapterCached("1", "第2章"));
        // getBookFile resolves the file from book id and title, and reading it gives back the
        // saved text exactly.
        assertEquals("正文", FileUtils.getFileContent(BookCacheUtils.getBookFile("1", "第1章 开始")));
    }
}
