/*
 * Wraps one SQLite file of seven tables and maps each table to a bean through small Row readers
 * that take columns by position, so every reader depends on the column order in its CREATE TABLE.
 * Every save inserts with CONFLICT_REPLACE inside one transaction, so saving an existing key
 * overwrites that row. Shelf saves can also run on the WRITER thread, and the methods that touch
 * coll_book first call awaitWrites so they see those saves. Message tables are filtered by user
 * id, and the boot image table has no key and is cleared before each save.
 */
package com.zenlerel.novel.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenlerel.novel.model.bean.BeanMessageToHuDong;
import com.zenlerel.novel.model.bean.BeanMessageToSystem;
import com.zenlerel.novel.model.bean.BeanShelfHead;
import com.zenlerel.novel.model.bean.BeanWelcome;
import com.zenlerel.novel.model.bean.BookRecordBean;
import com.zenlerel.novel.model.bean.CollBookBean;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.AppContextHolder;
import com.zenlerel.novel.widght.page.ChapterBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local store: shelf books, the shelf head, reading records, cached chapter lists, messages per
 * user and the boot image.
 */
public class BookDatabase extends SQLiteOpenHelper {

    // Async saves run in order on one thread; shelf reads and deletes wait for them first.
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "BookDatabase");
        // A daemon thread, so a pending save never holds back JVM exit.
        t.setDaemon(true);
        return t;
    });
    /**
     * Replaced by getInstance whenever the application context changes.
     */
    private static BookDatabase instance;
    /**
     * The application context this helper was opened with; getInstance compares it by reference.
     */
    private final Context context;

    /**
     * Maps the cursor's current row to one object; it must not move the cursor, or query would
     * skip rows.
     */
    private interface Row<T> {
        T read(Cursor c);
    }

    private BookDatabase(Context context) {
        // onCreate runs only when book.db is first created, so changes to the tables there do not
        // reach a file that already exists at version 1.
        super(context, "book.db", null, 1);
        this.context = context;
    }

    /**
     * Bound to the current application, so a new application (as in each test) opens its own store.
     */
    public static synchronized BookDatabase getInstance() {
        Context app = AppContextHolder.getInstance();
        // Compared by reference, so only a different application object creates a new helper;
        // otherwise the same instance is returned.
        if (instance == null || instance.context != app) {
            instance = new BookDatabase(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The readers below rely on this column order: readCollBook takes index 0 as id through
        // index 10 as is_update.
        db.execSQL("CREATE TABLE coll_book (id TEXT PRIMARY KEY, title TEXT, front_cover TEXT, introduction TEXT,"
                + " nickname TEXT, last_chapter TEXT, char_num TEXT, last_update_time TEXT, is_free INTEGER,"
                + " last_read TEXT, is_update INTEGER)");
        db.execSQL("CREATE TABLE shelf_head (id TEXT PRIMARY KEY, book_id TEXT, title TEXT, nickname TEXT,"
                + " front_cover TEXT, last_read TEXT, last_chapter TEXT, char_num TEXT, introduction TEXT)");
        db.execSQL("CREATE TABLE book_record (book_id TEXT PRIMARY KEY, chapter INTEGER, page_pos INTEGER)");
        // Keyed on book and chapter number together, so the same chapter_num in two books makes
        // two rows, and saving a chapter again replaces it.
        db.execSQL("CREATE TABLE book_chapter (book_id TEXT, chapter_num TEXT, title TEXT, is_vip TEXT,"
                + " PRIMARY KEY (book_id, chapter_num))");
        db.execSQL("CREATE TABLE msg_hudong (id TEXT PRIMARY KEY, user_id TEXT, title TEXT, content TEXT,"
                + " add_time TEXT, comment_id TEXT)");
        db.execSQL("CREATE TABLE msg_system (id TEXT PRIMARY KEY, user_id TEXT, title TEXT, content TEXT,"
                + " addtime TEXT, important TEXT, url TEXT)");
        // Has no primary key, so saveWelcomeImg deletes every row first to keep a single row.
        db.execSQL("CREATE TABLE welcome (pic TEXT, link TEXT, start_time TEXT, end_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Selects all columns with a null projection, so Row readers index columns by their position
     * in the table; try-with-resources closes the cursor even when a reader throws.
     */
    private <T> List<T> query(String table, String selection, String[] args, String orderBy, Row<T> row) {
        List<T> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(table, null, selection, args, null, null, orderBy)) {
            while (c.moveToNext()) {
                list.add(row.read(c));
            }
        }
        return list;
    }

    /**
     * If anything in the loop throws, setTransactionSuccessful is skipped and endTransaction rolls
     * back the whole batch; an empty list commits nothing.
     */
    private void replace(String table, List<ContentValues> rows) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues v : rows) {
                // CONFLICT_REPLACE deletes any row with the same key and inserts the new one, so
                // every column takes the new values, including nulls.
                db.insertWithOnConflict(table, null, v, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void delete(String table, String where, String arg) {
        // Deletes every row matching where with its one bound argument; matching no row is not an
        // error.
        getWritableDatabase().delete(table, where, new String[]{arg});
    }

    /**
     * Queues an empty task and waits for it; the single thread runs tasks in order, so every save
     * queued before this call has finished by the time it returns.
     */
    private void awaitWrites() {
        try {
            WRITER.submit(() -> { }).get();
        } catch (Exception ignored) {
        }
    }

    // ---- shelf ----

    public List<CollBookBean> getCollBooks() {
        awaitWrites();
        // Ordered by rowid; because a replace deletes and reinserts the row, a book saved again
        // moves to the end of the list.
        return query("coll_book", null, null, "rowid", BookDatabase::readCollBook);
    }

    public CollBookBean getCollBook(String bookId) {
        // Returns null for an unknown id; the primary key allows at most one row.
        awaitWrites();
        List<CollBookBean> books = query("coll_book", "id = ?", new String[]{bookId}, null, BookDatabase::readCollBook);
        return books.isEmpty() ? null : books.get(0);
    }

    /**
     * Indexes follow the column order of coll_book; is_update is stored as 1 or 0, and any
     * non-zero value reads as true.
     */
    private static CollBookBean readCollBook(Cursor c) {
        CollBookBean b = new CollBookBean();
        b.setId(c.getString(0));
        b.setTitle(c.getString(1));
        b.setFront_cover(c.getString(2));
        b.setIntroduction(c.getString(3));
        b.setNickname(c.getString(4));
        b.setLastChapter(c.getString(5));
        b.setChar_num(c.getString(6));
        b.setLast_update_time(c.getString(7));
        b.setIsFree(c.getInt(8));
        b.setLastRead(c.getString(9));
        b.setUpdate(c.getInt(10) != 0);
        return b;
    }

    /**
     * Runs on the caller's thread, outside the WRITER queue, so it is not ordered against
     * asynchronous saves.
     */
    public void saveCollBooks(List<CollBookBean> books) {
        List<ContentValues> rows = new ArrayList<>();
        for (CollBookBean b : books) {
            ContentValues v = new ContentValues();
            v.put("id", b.getId());
            v.put("title", b.getTitle());
            v.put("front_cover", b.getFront_cover());
            v.put("introduction", b.getIntroduction());
            v.put("nickname", b.getNickname());
            v.put("last_chapter", b.getLastChapter());
            v.put("char_num", b.getChar_num());
            v.put("last_update_time", b.getLast_update_time());
            v.put("is_free", b.getIsFree());
            v.put("last_read", b.getLastRead());
            v.put("is_update", b.isUpdate() ? 1 : 0);
            rows.add(v);
        }
        replace("coll_book", rows);
    }

    public void saveCollBooksWithAsync(List<CollBookBean> books) {
        // Returns at once; the list is read later on WRITER, so any change made to the list or its
        // beans before then is what gets saved.
        WRITER.execute(() -> saveCollBooks(books));
    }

    public void saveCollBookWithAsync(CollBookBean book) {
        saveCollBooksWithAsync(Collections.singletonList(book));
    }

    public void deleteCollBook(CollBookBean book) {
        deleteBook(book.getId());
    }

    /**
     * Drops the shelf book together with its cached chapters and its reading record.
     */
    public void deleteBook(String bookId) {
        // Waits for queued shelf saves first, so a pending save cannot bring the book back after
        // the delete.
        awaitWrites();
        delete("coll_book", "id = ?", bookId);
        deleteBookChapter(bookId);
        deleteBookRecord(bookId);
    }

    public void saveBookShelfHead(BeanShelfHead head) {
        ContentValues v = new ContentValues();
        v.put("id", head.getId());
        v.put("book_id", head.getBookId());
        v.put("title", head.getTitle());
        v.put("nickname", head.getNickname());
        v.put("front_cover", head.getFront_cover());
        v.put("last_read", head.getLastRead());
        v.put("last_chapter", head.getLastChapter());
        v.put("char_num", head.getChar_num());
        v.put("introduction", head.getIntroduction());
        replace("shelf_head", Collections.singletonList(v));
    }

    // ---- reading records and chapters ----

    public BookRecordBean getBookRecord(String bookId) {
        // Returns null when the book has no record; the columns book_id, chapter and page_pos are
        // read by position.
        List<BookRecordBean> records = query("book_record", "book_id = ?", new String[]{bookId}, null,
                c -> new BookRecordBean(c.getString(0), c.getInt(1), c.getInt(2)));
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * Holds one row per book, so each save replaces the previous position.
     */
    public void saveBookRecord(BookRecordBean record) {
        ContentValues v = new ContentValues();
        v.put("book_id", record.getBookId());
        v.put("chapter", record.getChapter());
        v.put("page_pos", record.getPagePos());
        replace("book_record", Collections.singletonList(v));
    }

    public void deleteBookRecord(String bookId) {
        delete("book_record", "book_id = ?", bookId);
    }

    public List<ChapterBean> getBookChapters(String bookId) {
        // chapter_num is text, so it is cast for numeric order: "10" then comes after "9" instead
        // of after "1".
        return query("book_chapter", "book_id = ?", new String[]{bookId}, "CAST(chapter_num AS INTEGER)",
                c -> new ChapterBean(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
    }

    /**
     * Replaces rows by (book_id, chapter_num); chapters missing from a newer list stay in the
     * table until deleteBookChapter runs.
     */
    public void saveBookChapters(List<ChapterBean> chapters) {
        List<ContentValues> rows = new ArrayList<>();
        for (ChapterBean b : chapters) {
            ContentValues v = new ContentValues();
            v.put("book_id", b.getBookId());
            v.put("chapter_num", b.getChapter_num());
            v.put("title", b.getTitle());
            v.put("is_vip", b.getIsVip());
            rows.add(v);
        }
        replace("book_chapter", rows);
    }

    public void deleteBookChapter(String bookId) {
        delete("book_chapter", "book_id = ?", bookId);
    }

    // ---- messages, kept per user ----

    public List<BeanMessageToHuDong> getHuDongs(String userId) {
        // Returns only the given user's messages in insertion order; a message saved again moves
        // to the end, because replace reinserts it.
        return query("msg_hudong", "user_id = ?", new String[]{userId}, "rowid",
                c -> new BeanMessageToHuDong(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5)));
    }

    public void saveHuDongs(List<BeanMessageToHuDong> messages) {
        List<ContentValues> rows = new ArrayList<>();
        for (BeanMessageToHuDong m : messages) {
            ContentValues v = new ContentValues();
            v.put("id", m.getId());
            v.put("user_id", m.getUserId());
            v.put("title", m.getTitle());
            v.put("content", m.getContent());
            v.put("add_time", m.getAdd_time());
            v.put("comment_id", m.getCommentId());
            rows.add(v);
        }
        replace("msg_hudong", rows);
    }

    /**
     * Deletes by message id, whichever user the message belongs to.
     */
    public void deleteHuDong(String id) {
        delete("msg_hudong", "id = ?", id);
    }

    /**
     * Clears the current user's interaction messages.
     */
    public void deleteHuDongs() {
        // Reads the user id from AppConstants at the moment of the call.
        delete("msg_hudong", "user_id = ?", AppConstants.getUserId());
    }

    public List<BeanMessageToSystem> getSystemMsgs(String userId) {
        return query("msg_system", "user_id = ?", new String[]{userId}, "rowid",
                c -> new BeanMessageToSystem(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6)));
    }

    public void saveSystemMsgs(List<BeanMessageToSystem> messages) {
        List<ContentValues> rows = new ArrayList<>();
        for (BeanMessageToSystem m : messages) {
            ContentValues v = new ContentValues();
            v.put("id", m.getId());
            v.put("user_id", m.getUserId());
            v.put("title", m.getTitle());
            v.put("content", m.getContent());
            v.put("addtime", m.getAddtime());
            v.put("important", m.getImportant());
            v.put("url", m.getUrl());
            rows.add(v);
        }
        replace("msg_system", rows);
    }

    public void deleteSystemMsg(String id) {
        delete("msg_system", "id = ?", id);
    }

    /**
     * Clears the current user's system messages.
     */
    public void deleteSystemMsgs() {
        delete("msg_system", "user_id = ?", AppConstants.getUserId());
    }

    // ---- boot image ----

    /**
     * The stored boot image, or null when none is stored.
     */
    public BeanWelcome getWelcomeImg() {
        // No ordering is given, but saveWelcomeImg leaves at most one row.
        List<BeanWelcome> list = query("welcome", null, null, null,
                c -> new BeanWelcome(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Replaces the stored boot image; null clears it.
     */
    public void saveWelcomeImg(BeanWelcome welcome) {
        // Clears the table first, because it has no key for replace to match on.
        getWritableDatabase().delete("welcome", null, null);
        if (welcome != null) {
            ContentValues v = new ContentValues();
            v.put("pic", welcome.getPic());
            v.put("link", welcome.getLink());
            v.put("start_time", welcome.getStart_time());
            v.put("end_time", welcome.getEnd_time());
            replace("welcome", Collections.singletonList(v));
        }
    }
}
