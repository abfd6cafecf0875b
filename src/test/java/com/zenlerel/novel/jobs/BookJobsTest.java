/*
 * Robolectric tests that drive the book screens (details, contents, reader, buying, auto-buy,
 * reading settings, listening and night mode) through their real views while every request goes to
 * TestServer. Each test builds its screens with open, startReader or Robolectric directly, clicks
 * views, then uses await to poll until the server's answer has reached the UI or the database.
 * Navigation is checked by taking the intents that the shadow activities record, and those intents
 * are then launched as the next screen. State shared across steps and tests includes the
 * ReadSettings singleton, SharedPrefUtils, BookDatabase, TestServer's user and offline flag, and
 * AppCompat's default night mode, which tearDown puts back.
 */
package com.zenlerel.novel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlerel.novel.R;
import com.zenlerel.novel.TestServer;
import com.zenlerel.novel.http.BookApi;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.model.bean.CollBookBean;
import com.zenlerel.novel.model.database.BookDatabase;
import com.zenlerel.novel.ui.activity.ActivityMain;
import com.zenlerel.novel.ui.activity.ActivitySetting;
import com.zenlerel.novel.ui.activity.book.ActivityAutoBuyLists;
import com.zenlerel.novel.ui.activity.book.ActivityBookChapter;
import com.zenlerel.novel.ui.activity.book.ActivityBookInfo;
import com.zenlerel.novel.ui.activity.book.ActivityReadFonts;
import com.zenlerel.novel.ui.activity.book.ActivityReadJianju;
import com.zenlerel.novel.ui.activity.book.ActivityReadSetting;
import com.zenlerel.novel.ui.activity.user.ActivityLogin;
import com.zenlerel.novel.ui.activity.user.ActivityRecharge;
import com.zenlerel.novel.ui.book.ActivityReadBook;
import com.zenlerel.novel.ui.dialog.DialogBookChapterBuy;
import com.zenlerel.novel.ui.dialog.DialogBookRecharge;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.ReadSettings;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.widght.page.ReadPageController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Book details, contents, reader, buying and reading settings: jobs J30–J41 against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookJobsTest {

    @Before
    public void setUp() {
        // Fetches the shared test server before each test so it exists before any screen sends its
        // first request.
        TestServer.get();
    }

    @After
    public void tearDown() {
        // j41 switches the app-wide night mode and j37 takes the server offline; resetting both
        // here stops a failed test from leaking either state into later tests in the same sandbox.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        TestServer.offline(false);
    }

    // ---- helpers

    private static void idle() {
        // The main looper is paused in Robolectric, so this runs every task already queued (posted
        // click work, delivered results) without moving the clock; only idleFor in j39 advances
        // time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        v.performClick();
        // Draining after each click means assertions see the handler's direct effects, but not
        // answers still in flight from the server, which is why await is used for those.
        idle();
    }

    /** Clicks a view that navigates: IntentNavigator drops a second navigation within 500 ms. */
    private static void go(View v) {
        TestServer.openGuard();
        click(v);
    }

    private static void await(BooleanSupplier done) {
        // waitFor returns whether the condition came true in time, so a wait that times out fails
        // here instead of at some later, less clear assertion.
        assertTrue(TestServer.waitFor(done));
    }

    private static void awaitToast(String text) {
        // Only the latest toast is compared, so a toast that a later one replaces before the poll
        // runs is never matched.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity a, int id) {
        // Casts to TextView, so the id must name a TextView or subclass present in the activity,
        // or this throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent i) throws Exception {
        // Loads the class named by the intent's explicit component, so an intent captured from a
        // started or for-result record can be launched as that real screen; setup() carries it
        // through create, start and resume. An intent without a component throws here.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    private static Intent started(Activity a) {
        // Each call removes the next recorded start from the shadow's queue, so two checks in one
        // test need two separate starts.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    private static void assertLogin(Activity from) {
        // Compares class names rather than Class objects because the recorded intent carries only
        // the component name.
        assertEquals(ActivityLogin.class.getName(), started(from).getComponent().getClassName());
    }

    private static View row(RecyclerView rv, int i) {
        // A detached RecyclerView binds no rows until measured and laid out; the fixed 480 by 2000
        // size is tall enough for the few rows these lists hold.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        // Returns null for a position that was not laid out, so asking for a row beyond the list
        // throws NullPointerException rather than failing an assertion.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Data rows of a list (not its empty view, header or footer). */
    private static int size(RecyclerView rv) {
        RecyclerView.Adapter<?> ad = rv.getAdapter();
        int n = 0;
        for (int i = 0; ad != null && i < ad.getItemCount(); i++) {
            // BaseQuickAdapter gives its header, footer and empty views types at or above
            // HEADER_VIEW, so only lower types count; a list showing just its empty view therefore
            // has size 0, which the deletion checks rely on.
            if (ad.getItemViewType(i) < BaseQuickAdapter.HEADER_VIEW) n++;
        }
        return n;
    }

    private static String rowText(RecyclerView rv, int i, int id) {
        return ((TextView) row(rv, i).findViewById(id)).getText().toString();
    }

    private static BookApi api() {
        // Builds a service from the RxUtils singleton so a test can read or seed server state
        // directly; blockingFirst on its calls makes them synchronous.
        return RxUtils.getsInstance().createService();
    }

    /** A new account with 1000 coins from a 5-yuan order the test marks paid; balance kept as ActivityPayMethod does. */
    private static void richUser() {
        TestServer.newUser();
        // Places a 5-yuan order for the new user, which the next line marks paid on the server
        // using the order id the server recorded last.
        api().aliPay("5", "").blockingFirst();
        assertTrue(TestServer.get().notifyPaid(TestServer.get().lastOrderId()));
        // The balance shown in the buy dialogs is read from this preference, so it is written by
        // hand; j35 expects it to drop from 1000 to 940 after a 60-coin chapter.
        SharedPrefUtils.put(AppConstants.USER_MONEY, "1000");
    }

    private static ActivityBookInfo bookInfo(String id) throws Exception {
        ActivityBookInfo a = open(new Intent(RuntimeEnvironment.getApplication(), ActivityBookInfo.class).putExtra("book_id", id));
        // The name field fills only once the details request has answered, so a non-empty name
        // means the page is loaded; the unknown-book test uses open directly because the name
        // never fills there.
        await(() -> !text(a, R.id.tv_book_name).isEmpty());
        return a;
    }

    /** The reader as a contents row opens it (gotoBookReadWithResult's extras), for a book on the shelf. */
    private static ActivityReadBook startReader(String id, String title, String position) {
        // Only id and title are set on the bean; the reader fetches the chapter list itself.
        CollBookBean book = new CollBookBean();
        book.setId(id);
        book.setTitle(title);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityReadBook.class)
                .putExtra("extra_coll_book", book).putExtra("extra_is_collected", true)
                .putExtra("book_name", title).putExtra("position", position);
        // Returns as soon as setup finishes, before any chapter is laid out, so callers that need
        // pages go through reader or awaitPages.
        return Robolectric.buildActivity(ActivityReadBook.class, i).setup().get();
    }

    private static ActivityReadBook reader(String id, String title, String position) {
        ActivityReadBook a = startReader(id, title, position);
        awaitPages(a);
        return a;
    }

    private static Dialog awaitBuyDialog() {
        // Opening a paid chapter without having bought it shows the buy dialog once the chapter's
        // answer arrives, so the wait is on the dialog's type.
        await(() -> ShadowDialog.getLatestDialog() instanceof DialogBookChapterBuy);
        return ShadowDialog.getLatestDialog();
    }

    private static SeekBar progress(Activity a) {
        return a.findViewById(R.id.read_sb_chapter_progress);
    }

    /** The chapter on screen is laid out in pages (the seek bar keeps the last chapter's span until then). */
    private static void awaitPages(ActivityReadBook a) {
        // Reads the reader's private pageController field by reflection, so renaming that field
        // breaks every reader test.
        ReadPageController pages = ReflectionHelpers.getField(a, "pageController");
        await(() -> pages.getPageCount() > 0);
    }

    private static void tap(View page, float fraction) {
        long t = SystemClock.uptimeMillis();
        // x is a fraction of the page width at mid-height: 0.9 turns to the next page, 0.1 back,
        // and 0.5 hits the middle, which in j39 opens the auto-page dialog. A page not yet laid
        // out has width 0, so every tap would land at x 0.
        float x = page.getWidth() * fraction, y = page.getHeight() / 2f;
        // Down and up share one timestamp, so the page view sees a tap with no drag or long press.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    // ---- jobs

    @Test
    public void j30_viewBookDetails() throws Exception {
        ActivityBookInfo a = bookInfo("1");
        // Book "1" comes from the test server's data, so these strings must match what it serves.
        assertEquals("星海剑歌", text(a, R.id.tv_book_name));
        assertEquals("最新章节：第4章：海上来客", text(a, R.id.tv_new_chapter));
        assertTrue(text(a, R.id.tv_dis_num).matches("有\\d+条留言"));
        assertTrue(size(a.findViewById(R.id.lv_book_discuss)) > 0);
        await(() -> size(a.findViewById(R.id.recycler_like)) > 0);
        TextView intro = a.findViewById(R.id.tv_book_intro);
        // The intro can arrive later than the name, so it gets its own wait.
        await(() -> intro.getText().toString().startsWith("内容简介：边陲渔村"));
        click(a.findViewById(R.id.tv_expand_status));
        assertEquals("收起", text(a, R.id.tv_expand_status));
        // Expanding lifts the line cap to Integer.MAX_VALUE; collapsing returns it to 3.
        assertEquals(Integer.MAX_VALUE, intro.getMaxLines());
        click(a.findViewById(R.id.tv_expand_status));
        assertEquals("展开", text(a, R.id.tv_expand_status));
        assertEquals(3, intro.getMaxLines());
    }

    @Test
    public void j30_unknownBookShowsErrorAndRefusesActions() throws Exception {
        // Book "999" does not exist on the server, so bookInfo's name wait would time out; the
        // error toast is the load signal instead.
        ActivityBookInfo a = open(new Intent(RuntimeEnvironment.getApplication(), ActivityBookInfo.class).putExtra("book_id", "999"));
        awaitToast("书籍不存在");
        click(a.findViewById(R.id.tv_start_read));
        assertEquals("获取书籍信息失败", ShadowToast.getTextOfLatestToast());
        // With no book loaded, the start button only shows a toast and starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void j31_addBookToShelf() throws Exception {
        ActivityBookInfo a = bookInfo("1");
        assertEquals("加入书架", text(a, R.id.tv_buy_online));
        // The same row first adds to the shelf and its label becomes batch buy; the second press,
        // with no user logged in, goes to the login screen.
        click(a.findViewById(R.id.rl_discount));
        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());
        assertEquals("批量购买", text(a, R.id.tv_buy_online));
        await(() -> BookDatabase.getInstance().getCollBook("1") != null);
        go(a.findViewById(R.id.rl_discount));
        assertLogin(a);
        // A fresh details screen reads the shelf from the database, so both labels show the
        // collected state.
        ActivityBookInfo again = bookInfo("1");
        assertEquals("继续阅读", text(again, R.id.tv_start_read));
        assertEquals("批量购买", text(again, R.id.tv_buy_online));
    }

    @Test
    public void j32_browseContents() throws Exception {
        ActivityBookInfo info = bookInfo("1");
        go(info.findViewById(R.id.tv_new_chapter));
        ShadowActivity.IntentForResult toContents = shadowOf(info).getNextStartedActivityForResult();
        // Both the contents and the reader are opened for a result with request code 1.
        assertEquals(1, toContents.requestCode);
        ActivityBookChapter a = open(toContents.intent);
        RecyclerView rv = a.findViewById(R.id.lr_chapter_info);
        await(() -> size(rv) == 4);
        assertEquals("共4章", text(a, R.id.base_tv_title));
        assertEquals("第1章  少年出山", rowText(rv, 0, R.id.tv_chapter_name));
        click(a.findViewById(R.id.tv_menu));
        assertEquals("正序", text(a, R.id.tv_menu));
        // Reversing the order relabels the menu to the forward choice, and the first row becomes
        // chapter 4.
        await(() -> size(rv) == 4 && rowText(rv, 0, R.id.tv_chapter_name).startsWith("第4章"));
        // In the reversed list [4, 3, 2, 1], row 3 is chapter 1, so the reader is asked for
        // position "0" and opens chapter index 0.
        go(row(rv, 3));
        ShadowActivity.IntentForResult toReader = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, toReader.requestCode);
        assertEquals("0", toReader.intent.getStringExtra("position"));
        ActivityReadBook reader = open(toReader.intent);
        awaitPages(reader);
        assertEquals(0, reader.getChapterPos());
    }

    @Test
    public void j33_readFromBookInfoAndComeBackCollected() throws Exception {
        ActivityBookInfo info = bookInfo("1");
        go(info.findViewById(R.id.tv_start_read));
        ShadowActivity.IntentForResult toReader = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(1, toReader.requestCode);
        ActivityReadBook a = open(toReader.intent);
        awaitPages(a);
        View page = a.findViewById(R.id.read_pv_page);
        // From page 0 a right tap moves the seek bar to page 1 and a left tap back to 0.
        tap(page, 0.9f);
        assertEquals(1, progress(a).getProgress());
        tap(page, 0.1f);
        assertEquals(0, progress(a).getProgress());
        click(a.findViewById(R.id.read_tv_next_chapter));
        assertEquals(1, a.getChapterPos());
        // The book opened from details is not on the shelf yet, so going back asks whether to add
        // it rather than finishing at once.
        a.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否将本书加入书架？", text(ask, R.id.tv_dialog_title));
        click(ask.findViewById(R.id.tv_exit_sure));
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        // The result intent flags the book as collected, and the shelf row is written in the
        // background, hence the wait below.
        assertTrue(result.getBooleanExtra(AppConstants.RESULT_IS_COLLECTED, false));
        await(() -> BookDatabase.getInstance().getCollBook("1") != null);
        // Feeding the result back into details is what flips its buttons to continue reading and
        // batch buy.
        shadowOf(info).receiveResult(toReader.intent, Activity.RESULT_OK, result);
        assertEquals("继续阅读", text(info, R.id.tv_start_read));
        assertEquals("批量购买", text(info, R.id.tv_buy_online));
    }

    @Test
    public void j34_bookmarks() {
        // Bookmarks need a logged-in user; the j32_j34_j37 test covers the logged-out case.
        TestServer.newUser();
        ActivityReadBook a = reader("1", "星海剑歌", "0");
        tap(a.findViewById(R.id.read_pv_page), 0.9f);
        click(a.findViewById(R.id.read_tv_remark));
        awaitToast("添加书签成功");
        // A second press on the same page is refused with a toast instead of adding a duplicate.
        click(a.findViewById(R.id.read_tv_remark));
        awaitToast("该页已添加书签");
        click(a.findViewById(R.id.read_tv_next_chapter));
        awaitPages(a);
        click(a.findViewById(R.id.read_tv_category));
        ((ViewPager) a.findViewById(R.id.vp_read)).setCurrentItem(1);
        RecyclerView rv = a.findViewById(R.id.recycler_book_remark);
        await(() -> size(rv) == 1);
        // The bookmark was made in chapter 1 even though the reader has since moved to chapter 2.
        assertEquals("少年出山", rowText(rv, 0, R.id.tv_chapter_name));
        click(row(rv, 0).findViewById(R.id.rl_remark));
        // Tapping the bookmark goes back to chapter index 0, page 1, where it was added.
        await(() -> a.getChapterPos() == 0 && progress(a).getProgress() == 1);
        click(row(rv, 0).findViewById(R.id.tv_delete));
        awaitToast("刪除书签成功");
        assertEquals(0, size(rv));
        // Checks the server as well as the list, so the delete must have reached it.
        assertTrue(api().readGetRemarke("1").blockingFirst().getData().isEmpty());
    }

    @Test
    public void j34_deleteTwoBookmarksBeforeTheFirstReply() {
        TestServer.newUser();
        // Seeds two bookmarks on the server before the reader opens, so the list loads with two
        // rows.
        api().readAddRemarke("1", "1", "0", "").blockingFirst();
        api().readAddRemarke("1", "2", "0", "").blockingFirst();
        ActivityReadBook a = reader("1", "星海剑歌", "0");
        click(a.findViewById(R.id.read_tv_category));
        ((ViewPager) a.findViewById(R.id.vp_read)).setCurrentItem(1);
        RecyclerView rv = a.findViewById(R.id.recycler_book_remark);
        await(() -> size(rv) == 2);
        // The second row's button is taken before any click, because a deletion may rebind or
        // remove rows.
        View second = row(rv, 1).findViewById(R.id.tv_delete);
        row(rv, 0).findViewById(R.id.tv_delete).performClick();
        // Both clicks happen without draining the looper, so the second delete is sent before the
        // first reply arrives; both rows must still go.
        second.performClick();
        await(() -> size(rv) == 0);
        assertTrue(api().readGetRemarke("1").blockingFirst().getData().isEmpty());
    }

    @Test
    public void j35_buyPaidChapterWhileReading() {
        richUser();
        ActivityReadBook a = startReader("1", "星海剑歌", "2");
        Dialog buy = awaitBuyDialog();
        // The chapter price arrives after the dialog opens, so the wait is on the price text.
        await(() -> text(buy, R.id.tv_pay_money).equals("60阅读币"));
        assertEquals("余额：1000阅读币", text(buy, R.id.tv_my_money));
        // With enough coins this button buys the chapter instead of opening recharge.
        click(buy.findViewById(R.id.tv_recharge));
        // the bought chapter's answer brings the balance; its preview was laid out before
        await(() -> "940".equals(SharedPrefUtils.get(AppConstants.USER_MONEY, "")));
        // The dialog closes after the purchase, and the reader stays on chapter index 2.
        assertFalse(buy.isShowing());
        assertEquals(2, a.getChapterPos());
    }

    @Test
    public void j35_j36_lowBalanceOffersRecharge() {
        TestServer.newUser();
        ActivityReadBook a = startReader("1", "星海剑歌", "2");
        Dialog buy = awaitBuyDialog();
        // With no coins the button reads recharge and the shortage tip shows.
        await(() -> text(buy, R.id.tv_recharge).equals("充值"));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.tv_tips).getVisibility());
        go(buy.findViewById(R.id.tv_recharge));
        // started consumes this start, so the check after the batch dialog sees only the second
        // one.
        assertEquals(ActivityRecharge.class.getName(), started(a).getComponent().getClassName());
        click(buy.findViewById(R.id.al_buy_more));
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more instanceof DialogBookRecharge);
        // The batch dialog starts from the first unbought chapter, the same chapter 3 the reader
        // is on.
        await(() -> text(more, R.id.tv_start_chapter).equals("起始章节：第3章 星陨之夜"));
        ((EditText) more.findViewById(R.id.et_count)).setText("1");
        // Even one chapter is more than an empty balance, so the batch button also offers
        // recharge.
        await(() -> text(more, R.id.tv_recharge).equals("充值"));
        go(more.findViewById(R.id.tv_recharge));
        assertEquals(ActivityRecharge.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void j36_buyManyChaptersFromBookInfo() throws Exception {
        richUser();
        ActivityBookInfo a = bookInfo("1");
        // The first press only shelves the book; batch buying opens on the second press once the
        // shelf row exists.
        click(a.findViewById(R.id.rl_discount));
        await(() -> BookDatabase.getInstance().getCollBook("1") != null);
        click(a.findViewById(R.id.rl_discount));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof DialogBookRecharge);
        await(() -> text(d, R.id.tv_start_chapter).equals("起始章节：第3章 星陨之夜"));
        click(d.findViewById(R.id.tv_recharge));
        // Buying with the count field still empty is refused with a toast before any request is
        // sent.
        assertEquals("最少购买1章", ShadowToast.getTextOfLatestToast());
        click(d.findViewById(R.id.rl_one));
        // The all-remaining choice fills the count with the chapters left to buy, chapters 3 and
        // 4, so 2.
        awaitToast("后续可购买章节总数为2");
        EditText count = d.findViewById(R.id.et_count);
        assertEquals("2", count.getText().toString());
        await(() -> text(d, R.id.tv_original_money).equals("120阅读币"));
        // For 2 chapters at 60 the original price is 120 and the pay line shows 108.
        assertEquals("108阅读币", text(d, R.id.tv_pay_money));
        click(d.findViewById(R.id.tv_recharge));
        awaitToast("购买成功");
        assertFalse(d.isShowing());
        // A null buy start means the server has no chapter left to sell for this book.
        assertNull(api().getBuyStart("1", "0").blockingFirst().getData());
        click(a.findViewById(R.id.rl_discount));
        awaitToast("本书不需购买");
        // Once everything is bought, the row only shows a toast and opens no dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j37_autoBuyOnAndOff() throws Exception {
        TestServer.newUser();
        ActivityReadBook reader = reader("1", "星海剑歌", "0");
        click(reader.findViewById(R.id.read_tv_setting));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.read_setting_tv_more));
        ShadowActivity.IntentForResult toSetting = shadowOf(reader).getNextStartedActivityForResult();
        // Going offline before this settings screen opens makes its auto-buy status request fail.
        TestServer.offline(true);
        ActivityReadSetting s = open(toSetting.intent);
        // For a logged-in user the per-book auto-buy row shows even though its status could not be
        // loaded.
        assertEquals(View.VISIBLE, s.findViewById(R.id.al_auto_buy_next).getVisibility());
        // the book's auto-buy status could not be had: the first check still sends "Y"
        awaitToast("网络异常，请稍后重试");
        TestServer.offline(false);
        // The server is back online before the toggle is clicked, so the change reaches it.
        click(s.findViewById(R.id.cb_autobuy));
        await(() -> "Y".equals(api().getBookAutoBuyStatus("1").blockingFirst().getData().getStatus()));

        // The global settings path shows the same book in the auto-buy list.
        ActivitySetting settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        go(settings.findViewById(R.id.tv_read_setting));
        ActivityReadSetting global = open(started(settings));
        go(global.findViewById(R.id.tv_auto_buy_next));
        ActivityAutoBuyLists list = open(started(global));
        RecyclerView rv = list.findViewById(R.id.recycler);
        await(() -> size(rv) == 1);
        assertEquals("星海剑歌", rowText(rv, 0, R.id.tv_book_name));
        CompoundButton toggle = row(rv, 0).findViewById(R.id.cb_autobuy);
        assertTrue(toggle.isChecked());
        // Unchecking in the list turns auto-buy off on the server.
        click(toggle);
        awaitToast("取消自动购买");
        assertEquals("N", api().getBookAutoBuyStatus("1").blockingFirst().getData().getStatus());
    }

    /** A paid contents row, a bookmark and auto-buy (one book or the list) each ask a logged-out reader to log in. */
    @Test
    public void j32_j34_j37_readingActionsNeedLogin() throws Exception {
        ActivityBookChapter c = open(new Intent(RuntimeEnvironment.getApplication(), ActivityBookChapter.class)
                .putExtra("book_id", "1").putExtra("extra_coll_book", new CollBookBean()));
        RecyclerView rv = c.findViewById(R.id.lr_chapter_info);
        await(() -> size(rv) == 4);
        // Row 2 is chapter 3, a VIP chapter, so a logged-out tap shows a toast and goes to login
        // instead of the reader.
        go(row(rv, 2));
        assertEquals("VIP章节请先登录", ShadowToast.getTextOfLatestToast());
        assertLogin(c);
        ActivityReadBook a = reader("1", "星海剑歌", "0");
        go(a.findViewById(R.id.read_tv_remark));
        assertLogin(a);
        ActivityReadSetting s = open(new Intent(RuntimeEnvironment.getApplication(), ActivityReadSetting.class)
                .putExtra("book_id", "1").putExtra("intent_from", 0));
        // With intent_from 0 and a book id the screen is in per-book mode, and the auto-buy row is
        // hidden while nobody is logged in.
        assertEquals(View.GONE, s.findViewById(R.id.al_auto_buy_next).getVisibility());
        CompoundButton toggle = s.findViewById(R.id.cb_autobuy);
        go(toggle);
        // The toggle is turned back off when the login screen is started instead.
        assertFalse(toggle.isChecked());
        assertLogin(s);
        ActivityReadSetting global = open(new Intent(RuntimeEnvironment.getApplication(), ActivityReadSetting.class)
                .putExtra("intent_from", 1));
        go(global.findViewById(R.id.tv_auto_buy_next));
        assertLogin(global);
    }

    @Test
    public void j38_readSettingDialog() {
        ActivityReadBook a = reader("1", "星海剑歌", "0");
        ReadSettings rs = ReadSettings.getInstance();
        click(a.findViewById(R.id.read_tv_setting));
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.read_setting_tv_font_plus));
        // One font-plus press sets the size to 42, and the default-size label shows the number.
        assertEquals(42, rs.getTextSize());
        assertEquals("42", text(d, R.id.read_setting_cb_font_default));
        // Row 2 of the background list selects theme 2.
        click(row(d.findViewById(R.id.read_setting_rv_bg), 2).findViewById(R.id.read_bg_view));
        assertEquals(2, rs.getReadBgTheme());
        click(d.findViewById(R.id.tv_read_setting_cover));
        assertEquals(1, rs.getPageMode());
        click(d.findViewById(R.id.rb_font_big));
        // The large spacing button sets the line spacing value to 15.
        assertEquals(15, rs.getJianJu());
        click(d.findViewById(R.id.read_setting_iv_brightness_minus));
        assertFalse(rs.isBrightnessAuto());
        // A brightness-minus press turns off automatic brightness and sets 119, which the window
        // applies as 119 / 255 ≈ 0.467, within the 0.01 tolerance.
        assertEquals(119, rs.getBrightness());
        assertEquals(119 / 255f, a.getWindow().getAttributes().screenBrightness, 0.01f);
        // Ten font-minus presses leave the size at 24.
        for (int i = 0; i < 10; i++) click(d.findViewById(R.id.read_setting_tv_font_minus));
        assertEquals(24, rs.getTextSize());
    }

    @Test
    public void j38_readingSettingsScreens() throws Exception {
        ActivitySetting settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        go(settings.findViewById(R.id.tv_read_setting));
        ActivityReadSetting s = open(started(settings));
        click(s.findViewById(R.id.cb_keep_light));
        click(s.findViewById(R.id.cb_keep_volume));
        // Keep-light is saved in preferences; the reader opened below reads it.
        assertEquals(true, SharedPrefUtils.get(AppConstants.KEEP_LIGHT, false));
        click(s.findViewById(R.id.tv_read_mode));
        // The bottom choice of the page-mode dialog sets mode 3.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_bottom));
        assertEquals(3, ReadSettings.getInstance().getPageMode());
        go(s.findViewById(R.id.tv_font));
        ActivityReadFonts fonts = open(started(s));
        click(fonts.findViewById(R.id.al2));
        // Picking the second font shows only its check mark and stores that font's asset path.
        assertEquals(View.VISIBLE, fonts.findViewById(R.id.cb2).getVisibility());
        assertEquals(View.GONE, fonts.findViewById(R.id.cb4).getVisibility());
        assertEquals("font/hanyi.TTF", ReadSettings.getInstance().getTypeFaceString());
        go(s.findViewById(R.id.tv_jianju));
        ActivityReadJianju jianju = open(started(s));
        // The bigger spacing option on this screen sets the spacing value to 12.
        click(jianju.findViewById(R.id.rb_text_bigger));
        assertEquals(12, ReadSettings.getInstance().getJianJu());

        ActivityReadBook a = reader("1", "星海剑歌", "0");
        // Because keep-light was saved above, the reader sets FLAG_KEEP_SCREEN_ON on its window.
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // With volume-key paging on, volume down is consumed (onKeyDown returns true) and turns to
        // page 1.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(1, progress(a).getProgress());
    }

    @Test
    public void j39_autoPageTurning() {
        ActivityReadBook a = reader("1", "星海剑歌", "0");
        click(a.findViewById(R.id.read_tv_auto_page));
        // idleFor advances the paused clock, so 11 seconds of auto paging turns exactly one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(1, progress(a).getProgress());
        tap(a.findViewById(R.id.read_pv_page), 0.5f);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The add button raises the speed from the value it had to 6 and saves it in ReadSettings.
        click(d.findViewById(R.id.tv_auto_add));
        assertEquals("6", text(d, R.id.tv_auto_middle));
        assertEquals(6, ReadSettings.getInstance().getReadAutoSpeed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // At speed 6, another 10 seconds turns exactly one more page, to page 2.
        assertEquals(2, progress(a).getProgress());
        click(d.findViewById(R.id.tv_read_auto_close));
        assertFalse(d.isShowing());
        // After closing, 30 more seconds turn no page, so the auto-page timer must be stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, progress(a).getProgress());
    }

    @Test
    public void j40_listenWithTextToSpeech() {
        ActivityReadBook a = reader("3", "机械黎明", "0");
        click(a.findViewById(R.id.iv_read_tts));
        Dialog d = ShadowDialog.getLatestDialog();
        // Robolectric's shadow keeps the last TextToSpeech built; init is completed by hand
        // because the shadow does not call the listener itself.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // the last chapter's text may come after the reader has stepped into it: wait until its page is spoken
        await(() -> a.getChapterPos() == 3 && tts.getSpokenTextList().stream().anyMatch(s -> s.startsWith("黎明")));
        List<String> spoken = tts.getSpokenTextList();
        // Speaking starts from the first page of chapter index 0 and continues into later
        // chapters.
        assertTrue(spoken.get(0).startsWith("修路工"));
        assertTrue(spoken.stream().anyMatch(s -> s.startsWith("种子")));
        assertTrue(spoken.stream().anyMatch(s -> s.startsWith("黎明")));
        // No empty utterance is ever queued, even across chapter changes.
        assertFalse(spoken.contains(""));
        click(d.findViewById(R.id.tv_sound_male));
        assertEquals("1", ReadSettings.getInstance().getReadTtsSoundType());
        SeekBar speed = d.findViewById(R.id.seekbar_read_speed);
        speed.setProgress(7);
        // setProgress does not call onStopTrackingTouch, so the test calls it to make the dialog
        // save the speed.
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        assertEquals(7, ReadSettings.getInstance().getReadTtsSoundSpeed());
        click(d.findViewById(R.id.al_tts_close_read));
        // Closing listening mode stops speech and dismisses the dialog.
        assertTrue(tts.isStopped());
        assertFalse(d.isShowing());
    }

    @Test
    public void j41_nightMode() throws Exception {
        // the night switch recreates every live activity: forget those that earlier tests in this sandbox left
        Field live = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        live.setAccessible(true);
        ((Collection<?>) live.get(null)).clear();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        click(main.findViewById(R.id.rb_my));
        // The night switch on the profile tab sets the app flag and AppCompat's default mode
        // together; tearDown resets the default mode.
        click(main.findViewById(R.id.toggle_night));
        assertTrue(AppConstants.isNightModel());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        ActivityReadBook a = reader("1", "星海剑歌", "0");
        CompoundButton night = a.findViewById(R.id.read_tv_night_mode);
        // A reader opened after the switch shows night mode already on, and its own switch can
        // turn it off.
        assertTrue(night.isChecked());
        click(night);
        assertFalse(night.isChecked());
    }
}
