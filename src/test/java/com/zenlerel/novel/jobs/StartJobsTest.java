/*
 * Robolectric tests that drive the app's start-up path: application set-up, push-notification
 * routing, file sharing through the providers, the launcher's permission check and routing, the
 * boot image screen, the first-run reading choice, the main screen's tabs, back handling and
 * start-up dialogs, and the settings upgrade check. Each test builds real activities with
 * Robolectric.buildActivity and then reads where they went from the shadow application's queue of
 * started intents. getNextStartedActivity pops that queue, so an intent a test leaves unread is
 * what the next read returns. Waits on network-backed screens go through TestServer.waitFor, and
 * TestServer.openGuard is called before each tap that must pass the tap guard.
 */
package com.zenlerel.novel.jobs;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.tencent.bugly.beta.Beta;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;
import com.zenlerel.novel.MyApplication;
import com.zenlerel.novel.R;
import com.zenlerel.novel.TestServer;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.model.bean.CollBookBean;
import com.zenlerel.novel.model.database.BookDatabase;
import com.zenlerel.novel.ui.activity.ActivityChooseSex;
import com.zenlerel.novel.ui.activity.ActivityMain;
import com.zenlerel.novel.ui.activity.ActivitySetting;
import com.zenlerel.novel.ui.activity.ActivitySplash;
import com.zenlerel.novel.ui.activity.ActivityWelcome;
import com.zenlerel.novel.ui.activity.book.ActivityBookInfo;
import com.zenlerel.novel.ui.activity.book.ActivityBookReply;
import com.zenlerel.novel.ui.dialog.DialogAgreementTip;
import com.zenlerel.novel.ui.dialog.DialogNewAdvert;
import com.zenlerel.novel.ui.dialog.DialogShowPermissions;
import com.zenlerel.novel.util.AppContextHolder;
import com.zenlerel.novel.util.CrashHandler;
import com.zenlerel.novel.util.LogUtils;
import com.zenlerel.novel.util.PreferenceUtils;
import com.zenlerel.novel.util.ReadSettings;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J01–J10: start-up, launcher, boot screen, reading preference, main screen and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Action the push receiver handles. push() and the no-extra case in j02 send it only to the
     * app's own package, so only the app's receivers see it.
     */
    private static final String PUSH_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private Application app;

    @Before
    public void setUp() {
        // Called before the application is read and before any screen is built, so that every
        // request made during the test has a server to answer it.
        TestServer.get();
        app = RuntimeEnvironment.getApplication();
        TestServer.enableClicks();
    }

    @After
    public void tearDown() {
        // Runs whatever the test left posted on the main looper, so those callbacks don't fire
        // during the next test.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void j01_appStartUp() {
        // The application stores itself in both context holders and installs the crash handler as
        // the default for uncaught exceptions. The Beta lines check the upgrade checker's
        // settings: automatic check, a 1000 ms delay, main as the screen that may show the
        // upgrade, and the app's own dialog layout.
        assertSame(app, MyApplication.getContext());
        assertSame(app, AppContextHolder.getInstance());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertFalse(LogUtils.isDebug);
        assertTrue(Beta.autoCheckUpgrade);
        assertEquals(1000, Beta.initDelay);
        assertTrue(Beta.canShowUpgradeActs.contains(ActivityMain.class));
        assertEquals(R.layout.dialog_bugly_updata, Beta.upgradeDialogLayoutId);
        // from the stored choice (none yet: day); a switch would recreate the activities of earlier tests
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void j02_pushNotificationOpensBook() {
        // The extra is a JSON object keyed by type. A book type with bookId 3 must start book
        // info. The info screen is then built from that same intent to show that the id carries
        // through to a loaded title.
        app.sendBroadcast(push("{\"type\":\"book\",\"bookId\":\"3\"}"));
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityBookInfo.class.getName(), intent.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(ActivityBookInfo.class, intent).setup().get();
        // shows() searches the whole decor view for a visible TextView whose text equals the
        // expected title exactly.
        assertTrue(TestServer.waitFor(() -> shows(info.getWindow().getDecorView(), "机械黎明")));
    }

    @Test
    public void j02_pushTargetsAndBadExtras() {
        // A notice type with commentId 7 opens the reply screen with comment_id "7" and
        // intent_from 1. getIntExtra defaults to 0 here, so a missing flag would fail the check.
        app.sendBroadcast(push("{\"type\":\"notice\",\"commentId\":\"7\"}"));
        shadowOf(getMainLooper()).idle();
        Intent reply = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityBookReply.class.getName(), reply.getComponent().getClassName());
        assertEquals("7", reply.getStringExtra("comment_id"));
        assertEquals(1, reply.getIntExtra("intent_from", 0));
        // The url type, a body that is not JSON and a broadcast with no extra at all must each
        // start nothing: after one idle, the queue is still empty.
        app.sendBroadcast(push("{\"type\":\"url\",\"url\":\"http://app.reader.example/\"}"));
        app.sendBroadcast(push("not json"));
        app.sendBroadcast(new Intent(PUSH_OPENED).setPackage(app.getPackageName()));
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void j03_fileProvidersShareFiles() throws Exception {
        // Each authority must cover its own file location: the cache dir for the first and
        // Download on external storage for the second. served() joins name and size, and 5 is the
        // byte count of "photo" as share() writes it.
        assertEquals("crop.jpg 5", served(share("com.zenlerel.novel.file7provider", new File(app.getCacheDir(), "crop.jpg"))));
        assertEquals("upgrade.apk 5", served(share("com.zenlerel.novel.fileProvider", new File(Environment.getExternalStorageDirectory(), "Download/upgrade.apk"))));
    }

    @Test
    public void j04_storagePermissionGrantedRoutesOn() {
        // Granting before the splash is built lets its permission check pass at once. With no
        // reading choice stored yet, it routes to the choice screen and finishes itself.
        grant();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals(ActivityChooseSex.class.getName(), route(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void j04_storagePermissionDeniedShowsDialogUntilGranted() {
        // Registers a created BridgeService as the answer to the permission library's bind
        // request, so its bindService reaches a real binder inside the test.
        Intent bind = new Intent(app.getPackageName() + ".andpermission.bridge").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BridgeService.class),
                Robolectric.buildService(BridgeService.class, bind).create().get().onBind(bind));
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // A one-cell array lets the lambda store the intent that made the condition true, so the
        // caller gets that intent and not a second, empty read.
        Intent[] ask = new Intent[1];
        assertTrue(TestServer.waitFor(() -> (ask[0] = shadowOf(app).getNextStartedActivity()) != null));
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, ask[0]).setup().get();
        // Denies the read permission through the bridge; -1 is PackageManager.PERMISSION_DENIED.
        // The splash answers by opening the permissions dialog.
        bridge.onRequestPermissionsResult(1, new String[]{READ_EXTERNAL_STORAGE}, new int[]{-1});
        assertTrue(TestServer.waitFor(() -> shown(DialogShowPermissions.class) != null));
        DialogShowPermissions dialog = shown(DialogShowPermissions.class);
        // Only the storage line shows, and the dialog is not cancelable, so back or an outside tap
        // can't dismiss it.
        assertTrue(dialog.findViewById(R.id.tv_permission_storge).isShown());
        assertFalse(dialog.findViewById(R.id.tv_permission_phone).isShown());
        assertFalse(shadowOf(dialog).isCancelable());
        // Confirming closes the dialog and starts a screen for result. The test grants first and
        // then feeds back RESULT_CANCELED. Routing still goes on, so the splash rechecks the
        // permission and does not go by the result code.
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        grant();
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(ActivityChooseSex.class.getName(), route(splash));
    }

    @Test
    public void j05_bootScreenShowsImageThenMovesOn() {
        grant();
        // With permission granted and MALE stored, the first launch goes straight to main. route()
        // also waits for the boot image that the second launch needs.
        ReadSettings.getInstance().setBookTypeSex("MALE");
        ActivitySplash first = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals(ActivityMain.class.getName(), route(first));
        // This splash finds the boot image that the first launch saved, so it routes to the
        // welcome screen instead of main.
        ActivitySplash second = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Intent intent = next(second);
        assertEquals(ActivityWelcome.class.getName(), intent.getComponent().getClassName());
        ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class, intent).setup().get();
        // The skip label counts down in whole seconds. It may read 3 or 2, because a tick can
        // already have run by the time setup returns.
        assertTrue(((TextView) welcome.findViewById(R.id.tv_skip)).getText().toString().matches("跳过 [23]s"));
        TestServer.openGuard();
        // Advancing the clock 3 seconds lets the countdown run out. The screen then starts main by
        // itself and finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(ActivityMain.class.getName(), next(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // a tap on the image opens the book its link names (bookId=3, more parameters after it) while its time window is open
        ActivityWelcome again = Robolectric.buildActivity(ActivityWelcome.class, intent).setup().get();
        TestServer.openGuard();
        again.findViewById(R.id.iv_welcome).performClick();
        Intent book = next(again);
        assertEquals(ActivityBookInfo.class.getName(), book.getComponent().getClassName());
        assertEquals("3", book.getStringExtra("book_id"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void j06_choosePreferenceLoadsDefaultShelf() {
        ActivityChooseSex choose = Robolectric.buildActivity(ActivityChooseSex.class).setup().get();
        // Female is preselected, so the test clicks male to change the choice that gets stored.
        assertTrue(((Checkable) choose.findViewById(R.id.rb_sex_female)).isChecked());
        choose.findViewById(R.id.rb_sex_male).performClick();
        shadowOf(getMainLooper()).idle(); // ButterKnife takes the next click once its post has run
        TestServer.openGuard();
        // Starting to read stores the choice and fills the local shelf with the server's default
        // list for that channel.
        choose.findViewById(R.id.ar_start_read).performClick();
        assertEquals(ActivityMain.class.getName(), next(choose).getComponent().getClassName());
        assertEquals("MALE", ReadSettings.getInstance().getBookTypeSex());
        // The expected list is fetched from the same service with blockingFirst. The shelf must
        // hold the same ids in the same order.
        List<CollBookBean> expected = RxUtils.getsInstance().createService().getShelfDefault("MALE").blockingFirst().getData();
        List<CollBookBean> shelf = BookDatabase.getInstance().getCollBooks();
        assertFalse(shelf.isEmpty());
        assertEquals(ids(expected), ids(shelf));
        // The first shelf entry has a last-read value of "0" after the default-shelf load.
        assertEquals("0", shelf.get(0).getLastRead());
    }

    @Test
    public void j07_mainTabsAndDoubleBackToLeave() {
        // Marks the agreement as read so its tip dialog doesn't open over the tabs.
        PreferenceUtils.getInstance().putBoolean("has_read_agreement_tip", true);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager_main);
        // The link goes both ways: a tab click moves the pager to page 1, and moving the pager to
        // page 3 checks the last tab.
        main.findViewById(R.id.rb_book_store).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertTrue(((Checkable) main.findViewById(R.id.rb_my)).isChecked());
        // The first back press only shows the toast and leaves main open. The second press
        // straight after finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void j07_broughtToFrontFinishesAtOnce() {
        // A main screen started with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes during its own setup.
        Intent front = new Intent(app, ActivityMain.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        assertTrue(Robolectric.buildActivity(ActivityMain.class, front).setup().get().isFinishing());
    }

    @Test
    public void j08_agreementTipUntilAccepted() throws Exception {
        // No agreement flag is stored, so the tip dialog is already showing once setup returns.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        DialogAgreementTip tip = shown(DialogAgreementTip.class);
        assertFalse(shadowOf(tip).isCancelable());
        TextView content = tip.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The tip text holds two clickable spans. The first opens the user agreement and the
        // second the privacy page, each as a web screen with a url extra.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        TestServer.openGuard();
        links[0].onClick(content);
        String agreement = shadowOf(main).getNextStartedActivity().getStringExtra("url");
        // The agreement url is checked by fetching its page from TestServer and finding the
        // heading, not by matching the url itself.
        assertTrue(agreement, TestServer.page(agreement).contains("用户协议"));
        TestServer.openGuard();
        links[1].onClick(content);
        assertEquals("http://app.novel.example/view/yinsi.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        // Cancel only hides the tip and stores nothing, so the next main shows it again.
        tip.findViewById(R.id.tv_exit_cancle).performClick();
        assertFalse(tip.isShowing());
        Robolectric.buildActivity(ActivityMain.class).setup();
        DialogAgreementTip again = shown(DialogAgreementTip.class);
        assertNotNull(again);
        // Accepting stores the flag, so the third main shows no tip.
        again.findViewById(R.id.tv_exit_sure).performClick();
        assertFalse(again.isShowing());
        Robolectric.buildActivity(ActivityMain.class).setup();
        assertNull(shown(DialogAgreementTip.class));
    }

    @Test
    public void j09_startUpAdvert() {
        PreferenceUtils.getInstance().putBoolean("has_read_agreement_tip", true);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The advert dialog opens only after main's request answers, and its image loads after
        // that, so the test needs two separate waits.
        assertTrue(TestServer.waitFor(() -> shown(DialogNewAdvert.class) != null));
        DialogNewAdvert advert = shown(DialogNewAdvert.class);
        ImageView image = advert.findViewById(R.id.iv_img);
        assertTrue(TestServer.waitFor(() -> image.getDrawable() != null));
        TestServer.openGuard();
        image.performClick();
        assertEquals("http://app.reader.example/view/activity.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        // Idling after the image tap lets the close button take the next click.
        shadowOf(getMainLooper()).idle();
        advert.findViewById(R.id.iv_cancle).performClick();
        assertFalse(advert.isShowing());
    }

    @Test
    public void j10_upgradeCheckFindsNone() {
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        // The version label shows the app's version name. The upgrade check then finds nothing, so
        // the click opens no new dialog and starts no screen.
        assertEquals("V1.0", ((TextView) setting.findViewById(R.id.tv_version_name)).getText().toString());
        // Kept so the test can show that the latest dialog is still the same one after the click.
        Dialog before = ShadowDialog.getLatestDialog();
        setting.findViewById(R.id.fl_check_update).performClick();
        shadowOf(getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    private Intent push(String extra) {
        // Puts the given string, JSON or not, under the push extra key on a broadcast sent only to
        // this package.
        return new Intent(PUSH_OPENED).setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra);
    }

    private void grant() {
        // Grants both storage permissions on the shadow application, so checks for either one
        // pass.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    private Uri share(String authority, File file) throws Exception {
        // Creates missing parent folders and writes five bytes. FileProvider.getUriForFile throws
        // IllegalArgumentException when no path configured for the authority covers the file, and
        // that exception fails the test.
        file.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(file)) {
            w.write("photo");
        }
        return FileProvider.getUriForFile(app, authority, file);
    }

    /** The name and size the provider gives for the shared file. */
    private String served(Uri uri) {
        // A null projection makes FileProvider return its default columns, display name and size.
        // moveToFirst fails the test when the provider returns no row.
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            return c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)) + " " + c.getLong(c.getColumnIndex(OpenableColumns.SIZE));
        }
    }

    /** Where the launcher went; on the way it stores the boot image for the next start (J05). */
    private static String route(ActivitySplash splash) {
        String to = next(splash).getComponent().getClassName();
        // Waits until the boot image is stored, so a splash built next, as in j05, routes to the
        // welcome screen.
        assertTrue(TestServer.waitFor(() -> BookDatabase.getInstance().getWelcomeImg() != null));
        return to;
    }

    /** The next activity the screen starts, once its requests have answered. */
    private static Intent next(Activity activity) {
        Intent[] started = new Intent[1];
        // The waitFor result is not checked here. If nothing starts, null is returned and the
        // caller fails on getComponent().
        TestServer.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Returns the last showing dialog of the given type in the shown list, or null when none is
     * showing. Later matches overwrite earlier ones.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = type.cast(d);
            }
        }
        return found;
    }

    /**
     * Depth-first search for a shown TextView whose full text equals the string. A partial match
     * doesn't count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> ids(List<CollBookBean> books) {
        // Reduces books to their ids in list order, so two lists compare by id order alone.
        return books.stream().map(CollBookBean::getId).collect(Collectors.toList());
    }
}
