/*
 * Exercises the singleton BookDatabase under Robolectric by saving shelf books, chapters, reading
 * records and messages, then reading them back through its getters. setUp runs
 * AppContextHolder.init before getInstance, and every test uses the instance it returns. The book
 * helper sets every field from the id, so a field lost on save shows up as a mismatch.
 */
package com.zenlerel.novel.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenlerel.novel.model.bean.BeanMessageToHuDong;
import com.zenlerel.novel.model.bean.BeanMessageToSystem;
import com.zenlerel.novel.widght.page.ChapterBean;
import com.zenlerel.novel.model.bean.BookRecordBean;
import com.zenlerel.novel.model.bean.CollBookBean;
import com.zenlerel.novel.model.database.BookDatabase;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.AppContextHolder;
import com.zenlerel.novel.util.SharedPrefUtils;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The local store behind the shelf (J06, J11, J13, J31), the reading record (J36) and messages (J67). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookDatabaseTest {
    private BookDatabase db;

    @Before
    public void setUp() {
        // Runs before getInstance. Every test class here that touches stored data keeps this
        // order.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        db = BookDatabase.getInstance();
    }

    /**
     * Derives the text fields from the id: id 12 gives title t12 and a cover ending in /12. The
     * other fields are the same for every book.
     */
    private static CollBookBean book(String id) {
        CollBookBean b = new CollBookBean();
        b.setId(id);
        b.setTitle("t" + id);
        b.setFront_cover("http://c/" + id);
        b.setIntroduction("intro");
        b.setNickname("author");
        b.setLastChapter("88");
        b.setChar_num("120000");
        b.setLast_update_time("1700000000");
        b.setIsFree(1);
        b.setLastRead("1600000000");
        b.setUpdate(true);
        return b;
    }

    @Test
    public void savedBookReadsBackTheSame() {
        // Saves a single book so the lookup by id has exactly one match.
        db.saveCollBooks(Collections.singletonList(book("12")));
        CollBookBean b = db.getCollBook("12");
        // Nine string fields are compared as one list, so a single failure shows every field that
        // differs. The int and boolean fields are checked separately below.
        assertEquals(Arrays.asList("12", "t12", "http://c/12", "intro", "author", "88", "120000", "1700000000", "1600000000"),
                Arrays.asList(b.getId(), b.getTitle(), b.getFront_cover(), b.getIntroduction(), b.getNickname(),
                        b.getLastChapter(), b.getChar_num(), b.getLast_update_time(), b.getLastRead()));
        assertEquals(1, b.getIsFree());
        assertTrue(b.isUpdate());
        // Id 13 was never saved, so the lookup gives null.
        assertNull(db.getCollBook("13"));
    }

    @Test
    public void deletingShelfBookDropsItsChaptersAndRecord() {
        // Each of the two books gets one chapter and a record at chapter 4. The checks after the
        // delete can then tell that only book 1's rows went.
        db.saveCollBooks(Arrays.asList(book("1"), book("2")));
        for (String id : new String[]{"1", "2"}) {
            db.saveBookChapters(Collections.singletonList(new ChapterBean(id, "1", "c1", "0")));
            db.saveBookRecord(new BookRecordBean(id, 4, 2));
        }
        // Passes the bean read back by id, not the one built by the helper.
        db.deleteCollBook(db.getCollBook("1"));
        assertNull(db.getCollBook("1"));
        assertTrue(db.getBookChapters("1").isEmpty());
        assertNull(db.getBookRecord("1"));
        // Book 2 still has its one chapter and its record at chapter 4, so the delete was scoped
        // to one book.
        assertEquals(1, db.getBookChapters("2").size());
        assertEquals(4, db.getBookRecord("2").getChapter());
    }

    @Test
    public void messagesAreKeptPerUser() {
        // Makes user 7 current. The no-argument deletes later in this test act on this user.
        SharedPrefUtils.put(AppConstants.USER_ID, "7");
        // Each user's message carries its own user id, 7 or 8, in both the id string and the
        // second field.
        db.saveHuDongs(Arrays.asList(new BeanMessageToHuDong("7_1_100", "7", "a", "x", "100", "1"),
                new BeanMessageToHuDong("8_1_100", "8", "b", "y", "100", "1")));
        db.saveSystemMsgs(Arrays.asList(new BeanMessageToSystem("7_100", "7", "s", "x", "100", "0", ""),
                new BeanMessageToSystem("8_100", "8", "s", "y", "100", "0", "")));
        // Reading by user 7 gives only that user's message, titled a.
        assertEquals("a", db.getHuDongs("7").get(0).getTitle());
        assertEquals(1, db.getHuDongs("7").size());
        assertEquals("y", db.getSystemMsgs("8").get(0).getContent());
        // These remove user 7's rows only. User 8 still has one message of each kind afterwards.
        db.deleteHuDongs();
        db.deleteSystemMsgs();
        assertTrue(db.getHuDongs("7").isEmpty());
        assertEquals(1, db.getHuDongs("8").size());
        assertEquals(1, db.getSystemMsgs("8").size());
    }

    @Test
    public void asyncSavesLand() {
        // The async saves are read back at once, with no wait, and all three books must be there.
        db.saveCollBooksWithAsync(Arrays.asList(book("1"), book("2")));
        db.saveCollBookWithAsync(book("3"));
        assertEquals(3, db.getCollBooks().size());
    }
}
