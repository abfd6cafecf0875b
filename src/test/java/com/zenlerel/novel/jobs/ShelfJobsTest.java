/*
 * Exercises the shelf tab of ActivityMain under Robolectric with native graphics. Books are
 * written straight into BookDatabase, the main activity is built, and the FragmentBookShelf found
 * among its fragments is driven through taps on its own views. Tests then check that fragment's
 * views, the database, toasts and the intents the taps start; a tap meant to open a screen passes
 * TestServer.openGuard first. Daily sign-in goes through ActivityShowWeb and its script bridge.
 * The scan screen is fed QR pictures through the Gallery provider, which serves a generated file
 * path as the answer to a gallery pick.
 */
package com.zenlerel.novel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenlerel.novel.R;
import com.zenlerel.novel.TestServer;
import com.zenlerel.novel.bean.BeanShelfDefault;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.model.bean.CollBookBean;
import com.zenlerel.novel.model.database.BookDatabase;
import com.zenlerel.novel.ui.activity.ActivityMain;
import com.zenlerel.novel.ui.activity.ActivityShowWeb;
import com.zenlerel.novel.ui.activity.book.ActivityBookInfo;
import com.zenlerel.novel.ui.activity.book.ActivityBookScan;
import com.zenlerel.novel.ui.activity.user.ActivityLogin;
import com.zenlerel.novel.ui.book.ActivityReadBook;
import com.zenlerel.novel.ui.fragment.main.FragmentBookShelf;
import com.zenlerel.novel.util.ReadSettings;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Shelf tab jobs J11–J17 through the real screens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShelfJobsTest {
    /**
     * Set by openShelf; the helpers below need it to have run, or shelf is null.
     */
    private ActivityMain main;
    private FragmentBookShelf shelf;

    @Before
    public void setUp() {
        TestServer.get();
    }

    /** Puts books on the device shelf: id, then its last-read time in seconds, pairwise. */
    private static void shelve(String... idAndRead) {
        // Arguments come in pairs, so an odd count throws at idAndRead[i + 1]; each book is titled
        // "book" plus its id, which j14 expects as the share title.
        List<CollBookBean> books = new ArrayList<>();
        for (int i = 0; i < idAndRead.length; i += 2) {
            CollBookBean b = new CollBookBean();
            b.setId(idAndRead[i]);
            b.setTitle("book" + idAndRead[i]);
            b.setLastRead(idAndRead[i + 1]);
            books.add(b);
        }
        BookDatabase.getInstance().saveCollBooks(books);
    }

    private void openShelf() {
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Scans the attached fragments for the shelf; if none is found, shelf keeps its old value,
        // and view() fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentBookShelf) {
                shelf = (FragmentBookShelf) f;
            }
        }
        // The shelf counts as loaded once its wait_layout is gone, so every test starts after a
        // finished first load.
        assertTrue(TestServer.waitFor(() -> view(R.id.wait_layout).getVisibility() == View.GONE));
    }

    private View view(int id) {
        return shelf.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private View cell(int position) {
        // Idles first so pending adapter updates are bound before the lookup; a position without a
        // holder throws a NullPointerException here.
        idle();
        RecyclerView rv = (RecyclerView) view(R.id.rv_bookshelf);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View v) {
        v.performClick();
        // Unlike the click helper in CommentJobsTest, this one idles after the click, so the
        // click's effects are visible on the next line.
        idle();
    }

    /** Screens open through a guard that drops a navigation within 500 ms of the last one or of its loading. */
    private static void clickToOpen(View v) {
        TestServer.openGuard();
        click(v);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent started(Activity from, Class<?> to) {
        Intent i;
        // Intents are drained in order until one targets class to. The intents skipped are
        // consumed, and null means none matched.
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(to.getName())) {
                return i;
            }
        }
        return null;
    }

    private static int bookCount() {
        return BookDatabase.getInstance().getCollBooks().size();
    }

    @Test
    public void j11_shelfMarksBooksWithNewChapters() throws Exception {
        // Book 1, last read at time 0, must be marked as having new chapters; book 2's read time
        // of 99999999999 lies far ahead, so it is not marked.
        shelve("1", "0", "2", "99999999999");
        openShelf();
        // Two books give three items: the extra last cell, when tapped, moves the main pager to
        // page 1.
        assertEquals(3, ((RecyclerView) view(R.id.rv_bookshelf)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(0).findViewById(R.id.iv_book_updata).getVisibility());
        assertEquals(View.GONE, cell(1).findViewById(R.id.iv_book_updata).getVisibility());
        assertTrue(BookDatabase.getInstance().getCollBook("1").isUpdate());
        assertFalse(BookDatabase.getInstance().getCollBook("2").isUpdate());

        clickToOpen(cell(0));
        // The reader receives the tapped book as a parcelable extra.
        Intent read = started(main, ActivityReadBook.class);
        assertEquals("1", ((CollBookBean) read.getParcelableExtra("extra_coll_book")).getId());
        click(cell(2));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager_main)).getCurrentItem());
    }

    @Test
    public void j11_unreadableReadTimeStillHidesTheWait() {
        // A null read time is stored as is; the shelf must still finish loading and must leave the
        // book unmarked.
        shelve("1", null);
        openShelf();
        assertFalse(BookDatabase.getInstance().getCollBook("1").isUpdate());
    }

    @Test
    public void j12_dailyRecommendedBookOpensItsInfo() throws Exception {
        openShelf();
        assertTrue(TestServer.waitFor(() -> view(R.id.rl_item_book_one).getVisibility() == View.VISIBLE));
        String id = null;
        // The daily pick shown on screen is matched by title against the server's list for the
        // reader's chosen sex, which supplies its id and author nickname.
        for (BeanShelfDefault.DataBean b : RxUtils.getsInstance().createService()
                .getShelfTop(ReadSettings.getInstance().getBookTypeSex()).blockingFirst().getData()) {
            if (b.getTitle().equals(text(R.id.tv_book_name))) {
                id = b.getId();
                assertEquals(b.getNickname(), text(R.id.tv_booker_name));
            }
        }
        assertNotNull(id);
        // The card and its cover both open the same book's info screen.
        clickToOpen(view(R.id.rl_item_book_one));
        assertEquals(id, started(main, ActivityBookInfo.class).getStringExtra("book_id"));
        clickToOpen(view(R.id.iv_book_pic));
        assertEquals(id, started(main, ActivityBookInfo.class).getStringExtra("book_id"));
    }

    @Test
    public void j13_removeBooksInSelectMode() {
        shelve("1", "0", "2", "0", "3", "0");
        openShelf();
        // A long press enters select mode: the top action bar appears, and the main tab bar hides.
        cell(0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, view(R.id.al_top).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rg_tab_bar).getVisibility());
        // Deleting with nothing selected only shows a toast; all three books stay.
        click(view(R.id.tv_delete));
        assertEquals("请选择要移除的书籍", toast());
        assertEquals(3, bookCount());

        // The select-all control toggles between selecting and clearing, switching its label each
        // time.
        click(view(R.id.tv_check_all));
        assertEquals("取消全选", text(R.id.tv_check_all));
        click(view(R.id.tv_check_all));
        assertEquals("全选", text(R.id.tv_check_all));
        click(cell(1).findViewById(R.id.cb_book_check));
        // Deleting the checked second book removes it from the database. The adapter still counts
        // three items, the two books left plus the extra cell, and select mode ends.
        click(view(R.id.tv_delete));
        assertEquals("删除成功", toast());
        assertNull(BookDatabase.getInstance().getCollBook("2"));
        assertEquals(2, bookCount());
        assertEquals(3, ((RecyclerView) view(R.id.rv_bookshelf)).getAdapter().getItemCount());
        assertEquals(View.GONE, view(R.id.al_top).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg_tab_bar).getVisibility());
    }

    @Test
    public void j13_selectAllDeletesAllAndCancelOrBackLeaves() {
        shelve("1", "0", "2", "0");
        openShelf();
        cell(0).performLongClick();
        idle();
        // Cancel leaves select mode; so does Back, which must not finish the activity.
        click(view(R.id.tv_cancle_all));
        assertEquals(View.GONE, view(R.id.al_bottom).getVisibility());
        cell(0).performLongClick();
        idle();
        main.onBackPressed();
        idle();
        assertEquals(View.GONE, view(R.id.al_bottom).getVisibility());
        assertFalse(main.isFinishing());
        assertEquals(2, bookCount());

        cell(1).performLongClick();
        idle();
        // Select all followed by delete empties the shelf.
        click(view(R.id.tv_check_all));
        click(view(R.id.tv_delete));
        assertEquals(0, bookCount());
    }

    @Test
    public void j14_shareOneBookFromTheShelf() throws Exception {
        shelve("1", "0", "2", "0");
        openShelf();
        cell(0).performLongClick();
        idle();
        // Sharing needs exactly one selected book: both none and two draw a toast.
        click(view(R.id.tv_share));
        assertEquals("请选中要分享的书籍", toast());
        click(view(R.id.tv_check_all));
        click(view(R.id.tv_share));
        assertEquals("每次只能分享一本书籍哦", toast());
        click(view(R.id.tv_check_all));
        click(cell(1).findViewById(R.id.cb_book_check));
        click(view(R.id.tv_share));

        // The share dialog is found by its tag, and its arguments hold the URL and the title.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog_share");
        Uri url = Uri.parse(dialog.getArguments().getString("share_url"));
        assertEquals("2", url.getQueryParameter("bookId"));
        assertEquals("0", url.getQueryParameter("userId"));
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("20" + url.getQueryParameter("time") + "shareBook----").getBytes());
        // %032x formats the MD5 as 32 hex digits and keeps the leading zeros that BigInteger would
        // otherwise drop.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), url.getQueryParameter("sign"));
        assertEquals("book2", dialog.getArguments().getString("share_title"));
        // Tapping tv_ssk_wechat ends in the failure toast here.
        click(dialog.getDialog().findViewById(R.id.tv_ssk_wechat));
        assertEquals("分享失败", toast());
    }

    private ActivityShowWeb signPage() throws Exception {
        clickToOpen(view(R.id.tv_sigin));
        Intent web = started(main, ActivityShowWeb.class);
        // The sign link must carry this exact address, double slash included, before the page is
        // built from the intent.
        assertEquals("http://app.reader.example//wap/view/sign_v2.html", web.getStringExtra("url"));
        return Robolectric.buildActivity(ActivityShowWeb.class, web).setup().get();
    }

    /** What the sign page's script calls: window.wx.actionFromJs(). */
    private static void signFromPage(ActivityShowWeb page) throws Exception {
        // The WebView is the container's first child. Its "wx" interface object is taken from the
        // shadow and invoked by reflection, since the test holds it only as an Object.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.fl_web_container)).getChildAt(0);
        Object bridge = shadowOf(web).getJavascriptInterface("wx");
        bridge.getClass().getMethod("actionFromJs").invoke(bridge);
    }

    @Test
    public void j15_dailySignInThroughTheSignPage() throws Exception {
        openShelf();
        // Logged out, the sign link starts ActivityLogin.
        clickToOpen(view(R.id.tv_sigin));
        assertNotNull(started(main, ActivityLogin.class));

        String userId = TestServer.newUser().getUser_id();
        ActivityShowWeb page = signPage();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.fl_web_container)).getChildAt(0);
        // The loaded address carries the access token and the user id as query parameters, and the
        // page served for it offers the sign button.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("sign_v2.html?_access_token="));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&_user_id=" + userId + "&"));
        assertTrue(TestServer.page(shadowOf(web).getLastLoadedUrl()).contains("立即签到"));
        signFromPage(page);
        assertTrue(TestServer.waitFor(() -> "签到成功".equals(toast())));

        // A freshly opened shelf then shows one signed day this month.
        openShelf();
        assertTrue(TestServer.waitFor(() -> text(R.id.tv_sign_day).equals("本月已签到 1 天")));
    }

    @Test
    public void j15_secondSignInTheSameDayIsRefused() throws Exception {
        TestServer.newUser();
        openShelf();
        ActivityShowWeb page = signPage();
        signFromPage(page);
        assertTrue(TestServer.waitFor(() -> "签到成功".equals(toast())));
        // A second call on the same day gets the refusal toast.
        signFromPage(page);
        assertTrue(TestServer.waitFor(() -> "今日已签到".equals(toast())));
    }

    @Test
    public void j16_headlineAdvertOpensItsPage() throws Exception {
        openShelf();
        // The headline advert view appears only once its data arrives, hence the wait.
        assertTrue(TestServer.waitFor(() -> view(R.id.iv_answer).getVisibility() == View.VISIBLE));
        clickToOpen(view(R.id.iv_answer));
        assertEquals("http://app.reader.example/view/activity.html?os=ANDROID",
                started(main, ActivityShowWeb.class).getStringExtra("url"));
    }

    /** The gallery's answer to a pick: one row holding the picked file's path. */
    public static class Gallery extends ContentProvider {
        /**
         * Shared by every query and set by scanPicture before each pick.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor takes the projection as its columns, and addRow needs one value per
            // column, so any projection other than a single column throws.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as PNG, matching the files that picture writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A picture file holding a QR code of text, or a blank picture when text is null. */
    private static String picture(String text) throws Exception {
        // The picture is 300 by 300 pixels and white, so a null text leaves a blank image with
        // nothing to decode.
        Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        if (text != null) {
            // The QR matrix is encoded at the bitmap's size, so each matrix cell maps to exactly
            // one pixel.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    bmp.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        // Written to the app cache as a full-quality PNG; Gallery returns this path, not a URI.
        File f = File.createTempFile("code", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream os = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f.getPath();
    }

    /** Opens the scan screen and picks (taking a moment, as a user does) a gallery picture holding text. */
    private static ActivityBookScan scanPicture(String text) throws Exception {
        Gallery.path = picture(text);
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        // Storage permissions are granted up front so the screen can read the picked file without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityBookScan scan = Robolectric.buildActivity(ActivityBookScan.class).setup().get();
        // top_right_text starts the gallery pick, which expects a result.
        click(scan.findViewById(R.id.top_right_text));
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The guard is opened before delivering the result because a readable code starts the next
        // screen from it.
        TestServer.openGuard();
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        return scan;
    }

    @Test
    public void j17_scanACodeToOpenABook() throws Exception {
        // Camera permission is granted beforehand, so the add button goes straight to the scan
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openShelf();
        clickToOpen(view(R.id.iv_book_add));
        // The scan screen's intent arrives asynchronously, so it is polled for.
        assertTrue(TestServer.waitFor(() -> started(main, ActivityBookScan.class) != null));

        ActivityBookScan scan = scanPicture("id=9001&platform=qq&type=bookDetail");
        Intent[] info = new Intent[1];
        assertTrue(TestServer.waitFor(() -> (info[0] = started(scan, ActivityBookInfo.class)) != null));
        // The info screen receives book_id 1 for this code, and the scan screen finishes.
        assertEquals("1", info[0].getStringExtra("book_id"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void j17_scanRefusesWhatItCannotUse() throws Exception {
        openShelf();
        // Binding BridgeService to a real instance lets the permission request reach
        // BridgeActivity, which the test then builds and answers.
        IBinder bridge = Robolectric.buildService(BridgeService.class).create().get().onBind(new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, BridgeService.class), bridge);
        clickToOpen(view(R.id.iv_book_add));
        Intent[] ask = new Intent[1];
        assertTrue(TestServer.waitFor(() -> (ask[0] = started(main, BridgeActivity.class)) != null));
        Activity dialog = Robolectric.buildActivity(BridgeActivity.class, ask[0]).setup().get();
        // The camera request is denied with the request code that BridgeActivity asked with.
        dialog.onRequestPermissionsResult(shadowOf(dialog).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // The denial shows a toast and opens no scan screen.
        assertTrue(TestServer.waitFor(() -> "扫一扫需要打开相机权限".equals(toast())));
        assertNull(started(main, ActivityBookScan.class));

        // A blank picture cannot be read, and the toast appears at once.
        scanPicture(null);
        assertEquals("无法识别该二维码", toast());
        // A code holding a plain web address starts no info screen.
        ActivityBookScan other = scanPicture("https://example.com/?id=1");
        assertNull(started(other, ActivityBookInfo.class));
        // A well-formed code for an unknown id draws the not-found toast.
        scanPicture("id=424242&platform=qq&type=bookDetail");
        assertTrue(TestServer.waitFor(() -> "未找到该书".equals(toast())));
    }
}
