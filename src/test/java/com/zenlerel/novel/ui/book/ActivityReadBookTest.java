/*
 * Starts the reading activity for book 1 and checks where it opens and that a paid chapter brings
 * up the buy dialog. open builds the intent with the book bean, the collected flag, the name and
 * the position as a string. It runs the activity through setup. waitFor then runs main-looper work
 * until the asynchronous loading has reached the state the test checks.
 */
package com.zenlerel.novel.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenlerel.novel.TestServer;
import com.zenlerel.novel.model.bean.CollBookBean;
import com.zenlerel.novel.ui.dialog.DialogBookChapterBuy;
import com.zenlerel.novel.util.BookCacheUtils;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J33 read a book from a chapter, J35 a paid chapter asks to be bought (book 1: chapters 3 and 4 are paid). */
@RunWith(RobolectricTestRunner.class)
public class ActivityReadBookTest {

    private ActivityReadBook open(String position) {
        TestServer.get();
        CollBookBean book = new CollBookBean();
        book.setId("1");
        book.setTitle("星海剑歌");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityReadBook.class)
                .putExtra("extra_coll_book", book)
                .putExtra("extra_is_collected", false)
                .putExtra("book_name", "星海剑歌")
                .putExtra("position", position);
        return Robolectric.buildActivity(ActivityReadBook.class, intent).setup().get();
    }

    /**
     * Polls at most 100 times, idling the main looper and sleeping 50 ms each round, so it gives
     * up after about 5 seconds. The last assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void opensAtTheChapterGiven() throws Exception {
        ActivityReadBook activity = open("1");
        // Waits until a chapter of book 1 is in the cache. The activity must then hold four
        // chapters and sit at index 1, matching the position extra "1".
        waitFor(() -> BookCacheUtils.isChapterCached("1", "断剑开口"));
        assertEquals(4, activity.getChapterLists().size());
        assertEquals(1, activity.getChapterPos());
    }

    @Test
    public void paidChapterAsksToBeBought() throws Exception {
        // Position 2, counted from zero, is the third chapter, one of the two paid ones.
        open("2");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogBookChapterBuy);
    }
}
