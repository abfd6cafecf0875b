/*
 * Robolectric tests that drive the app's wallet, recharge, payment, bill, comment, message,
 * reading-history, feedback, cache, web-page and web-bridge screens against the TestServer, each
 * starting from a fresh user made by TestServer.newUser or from a blanked login key. Server state
 * is seeded through the BookApi built in setUp, whose calls run synchronously with blockingFirst
 * or blockingGet. Activities are started with start, and the app's navigation is followed by
 * draining the started-intent queue with next and follow. Every click goes through click, which
 * idles the main looper first, and navigating taps go through tap, which also calls
 * TestServer.openGuard. Asynchronous results are polled with TestServer.waitFor, list contents are
 * read with rows, and tearDown turns the three payment switches back off.
 */
package com.zenlerel.novel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenlerel.novel.R;
import com.zenlerel.novel.TestServer;
import com.zenlerel.novel.bean.BeanLogin;
import com.zenlerel.novel.http.BookApi;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.model.database.BookDatabase;
import com.zenlerel.novel.ui.activity.ActivityMain;
import com.zenlerel.novel.ui.activity.ActivitySetting;
import com.zenlerel.novel.ui.activity.ActivityShowWeb;
import com.zenlerel.novel.ui.activity.book.ActivityBookInfo;
import com.zenlerel.novel.ui.activity.book.ActivityBookReply;
import com.zenlerel.novel.ui.activity.user.ActivityFeedBack;
import com.zenlerel.novel.ui.activity.user.ActivityLogin;
import com.zenlerel.novel.ui.activity.user.ActivityMyBill;
import com.zenlerel.novel.ui.activity.user.ActivityMyDis;
import com.zenlerel.novel.ui.activity.user.ActivityMyMessage;
import com.zenlerel.novel.ui.activity.user.ActivityMyWallet;
import com.zenlerel.novel.ui.activity.user.ActivityPayMethod;
import com.zenlerel.novel.ui.activity.user.ActivityReadHistory;
import com.zenlerel.novel.ui.activity.user.ActivityRecharge;
import com.zenlerel.novel.ui.dialog.DialogBase;
import com.zenlerel.novel.ui.dialog.DialogPayOrder;
import com.zenlerel.novel.ui.dialog.DialogShareManager;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.wxapi.WXPayEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** J63–J72: wallet, recharge, bills, my comments, messages, history, feedback, cache, web pages and the web bridge. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Built in setUp and shared by the tests to seed server state and to read the server-side
     * balance in money.
     */
    private BookApi api;

    @Before
    public void setUp() {
        // TestServer.get runs before createService, so whatever it sets up is in place when the
        // service is built; its return value is not kept.
        TestServer.get();
        api = RxUtils.getsInstance().createService();
        // Runs once per test, before any click or tap helper is used.
        TestServer.enableClicks();
    }

    @After
    public void tearDown() {
        // The j64 tests turn these switches on, so they are reset after every test to keep a paid
        // or installed state from reaching the next one.
        PayTask.setPaidForTest(false);
        WXAPIFactory.setInstalledForTest(false);
        WXAPIFactory.setPaidForTest(false);
    }

    @Test
    public void j63_walletShowsBalanceAndOpensBillsOnSpendingTab() {
        TestServer.newUser();
        // The sign call is what gives the new user the balance that the My tab is later expected
        // to cache as 10.
        api.sign("").blockingFirst();
        ActivityMain main = start(ActivityMain.class, null);
        click(main.findViewById(R.id.rb_my));
        // The My tab loads user info asynchronously, so the test polls until the balance is stored
        // in shared preferences instead of reading a view at once.
        assertTrue(TestServer.waitFor(() -> "10".equals(SharedPrefUtils.get(AppConstants.USER_MONEY, ""))));
        tap(main, R.id.rl_wallet);
        ActivityMyWallet wallet = follow(ActivityMyWallet.class);
        assertEquals("10", text(wallet, R.id.tv_my_money));
        tap(wallet, R.id.tv_my_record);
        ActivityMyBill bill = follow(ActivityMyBill.class);
        // Item 1 of the bill pager is the spending tab; the record button must open the bills
        // there, while a bill screen started with no position extra shows page 0.
        assertEquals(1, ((ViewPager) bill.findViewById(R.id.vp_my_dis)).getCurrentItem());
        // tap opens the guard again, because a second navigating tap inside the fast-click window
        // would otherwise be dropped.
        tap(wallet, R.id.tv_recharge);
        follow(ActivityRecharge.class);
    }

    @Test
    public void j64_firstRechargeDoublesAndAlipayCreditsOnlyWhenPaid() {
        TestServer.newUser();
        ActivityRecharge recharge = start(ActivityRecharge.class, null);
        // The start-time line becoming visible is how the test knows the recharge data has arrived
        // for this logged-in user; the logged-out test expects it gone.
        assertTrue(TestServer.waitFor(() -> recharge.findViewById(R.id.tv_start_time).getVisibility() == View.VISIBLE));
        assertTrue(text(recharge, R.id.tv_coin1).contains("+"));
        // The first tier is expected to cost 5 and give 1000 coins, twice the 500 that the bill
        // test shows for a later recharge of 5.
        tap(recharge, R.id.al_one);
        ActivityPayMethod pay = follow(ActivityPayMethod.class);
        assertTrue(text(pay, R.id.tv_money).contains("5"));
        assertTrue(text(pay, R.id.tv_read_counts).contains("1000"));
        // With PayTask not paid, an order is created but never settled, so the failure toast
        // appears and the server balance stays 0.
        click(pay.findViewById(R.id.al_ali_pay_click));
        assertTrue(waitToast(pay.getString(R.string.payment_failed)));
        assertEquals("0", money());

        PayTask.setPaidForTest(true);
        // The unpaid order's id is kept so newOrder can tell when the second click has created a
        // fresh order.
        String unpaid = TestServer.get().lastOrderId();
        click(pay.findViewById(R.id.al_ali_pay_click));
        String order = newOrder(unpaid);
        // The server credits the order only when notified; the app's pay result waits for this,
        // which is why the new order id is read before the success toast is awaited.
        assertTrue(TestServer.get().notifyPaid(order));
        assertTrue(waitToast(pay.getString(R.string.payment_success)));
        assertEquals("1000", SharedPrefUtils.get(AppConstants.USER_MONEY, ""));
        assertTrue(pay.isFinishing());
        // A second notification for the same order returns false and the balance stays 1000, so an
        // order is credited once.
        assertFalse(TestServer.get().notifyPaid(order));
        assertEquals("1000", money());
    }

    @Test
    public void j64_wechatPayNeedsTheClientAndCreditsOnlyWhenPaid() {
        TestServer.newUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPayMethod.class)
                .putExtra("recharge_money", "10").putExtra("recharge_coins", "2000");
        ActivityPayMethod pay = start(ActivityPayMethod.class, intent);
        click(pay.findViewById(R.id.al_wechat_pay_click));
        // No waitFor here: the missing-client toast is asserted straight after the click, so it is
        // shown synchronously.
        assertEquals(pay.getString(R.string.wechat_clint_not_valid), ShadowToast.getTextOfLatestToast());

        WXAPIFactory.setInstalledForTest(true);
        click(pay.findViewById(R.id.al_wechat_pay_click));
        // Once the client is reported installed, the pay activity finishes on its own and the
        // result arrives through WXPayEntryActivity, started from the intent the app queued.
        assertTrue(TestServer.waitFor(pay::isFinishing));
        start(WXPayEntryActivity.class, next(WXPayEntryActivity.class));
        // The failure toast text is read through the first pay activity's strings; the activity
        // only supplies the resource.
        assertTrue(waitToast(pay.getString(R.string.payment_failed)));
        assertEquals("0", money());

        WXAPIFactory.setPaidForTest(true);
        // A new pay activity is needed because the first one finished; the same intent pays 10 for
        // 2000 coins, and 2000 is what the balance becomes.
        ActivityPayMethod pay2 = start(ActivityPayMethod.class, intent);
        click(pay2.findViewById(R.id.al_wechat_pay_click));
        assertTrue(TestServer.waitFor(pay2::isFinishing));
        // Here the order is notified before the entry activity is started, so the entry activity
        // sees it already paid.
        assertTrue(TestServer.get().notifyPaid(TestServer.get().lastOrderId()));
        start(WXPayEntryActivity.class, next(WXPayEntryActivity.class));
        assertTrue(waitToast(pay.getString(R.string.payment_success)));
        assertEquals("2000", SharedPrefUtils.get(AppConstants.USER_MONEY, ""));
        assertEquals("2000", money());
    }

    @Test
    public void j64_loggedOutRechargeFallsBackToBonusTiersAndPayOrderPassesTheAmount() {
        // An empty login key makes the app act as logged out.
        SharedPrefUtils.put(AppConstants.USER_KEY, "");
        ActivityRecharge recharge = start(ActivityRecharge.class, null);
        // The test waits only for some toast to appear, then checks the fallback layout: no
        // start-time line, first badge hidden, third badge shown.
        assertTrue(TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(View.GONE, recharge.findViewById(R.id.tv_start_time).getVisibility());
        assertEquals(View.GONE, recharge.findViewById(R.id.iv1).getVisibility());
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.iv3).getVisibility());

        // The third argument, 30, is the amount; the sure button must pass it on with 3000 coins,
        // 100 per unit, matching 500 coins for a later recharge of 5.
        DialogPayOrder dialog = new DialogPayOrder(recharge, "1", "30");
        dialog.show();
        TestServer.openGuard();
        click(dialog.findViewById(R.id.tv_sure));
        Intent intent = next(ActivityPayMethod.class);
        assertEquals("30", intent.getStringExtra("recharge_money"));
        assertEquals("3000", intent.getStringExtra("recharge_coins"));
    }

    @Test
    public void j65_billsListRechargesAndSpendingPaged() {
        TestServer.newUser();
        api.sign("").blockingFirst();
        // A reward of 10 on book 1 is the only spending, so the spending tab must show one row
        // with -10.
        api.bookReward("1", "10", "").blockingFirst();
        // Ten paid recharges of 5: the first, as a first recharge, credits 1000 and the other nine
        // credit 500 each.
        for (int i = 0; i < 10; i++) {
            api.aliPay("5", "").blockingFirst();
            TestServer.get().notifyPaid(TestServer.get().lastOrderId());
        }
        // The position extra 1 opens the bill screen on the spending tab.
        ActivityMyBill bill = start(ActivityMyBill.class, new Intent().putExtra("position", 1));
        ViewPager pager = bill.findViewById(R.id.vp_my_dis);
        RecyclerView consume = list(pager, 1);
        assertTrue(TestServer.waitFor(() -> rows(consume).size() == 1));
        assertTrue(rows(consume).get(0).contains("-10点"));
        pager.setCurrentItem(0);
        RecyclerView recharge = list(pager, 0);
        // Eleven rows means all ten recharges and the sign-in reward have loaded, newest first.
        assertTrue(TestServer.waitFor(() -> rows(recharge).size() == 11));
        // Row 0 is a later 500 recharge, row 9 is the first recharge with its doubled 1000, and
        // row 10 is the oldest entry, the sign-in reward.
        assertTrue(rows(recharge).get(0).contains("500点"));
        assertTrue(rows(recharge).get(9).contains("1000点"));
        assertTrue(rows(recharge).get(10).contains("签到奖励"));
    }

    @Test
    public void j66_myCommentsAndRepliesOpenTheComment() {
        TestServer.newUser();
        api.addCircleComment("1", "这本书真好看", "").blockingFirst();
        // myDis page 1 of size 10 returns the new comment first; its id links the reply and is
        // what a row click must pass on.
        String id = api.myDis("1", "10").blockingFirst().getData().get(0).getId();
        api.addCommentReply(id, "0", "我也同意", "").blockingFirst();
        ActivityMyDis dis = start(ActivityMyDis.class, null);
        ViewPager pager = dis.findViewById(R.id.vp_my_dis);
        RecyclerView mine = list(pager, 0);
        assertTrue(TestServer.waitFor(() -> rows(mine).size() == 1));
        assertTrue(rows(mine).get(0).contains("这本书真好看"));
        // The row is expected to carry the book-circle label along with the comment text.
        assertTrue(rows(mine).get(0).contains("的书圈"));
        TestServer.openGuard();
        click(mine.getChildAt(0));
        // Clicking a comment row opens ActivityBookReply with that comment's id under comment_id.
        assertEquals(id, next(ActivityBookReply.class).getStringExtra("comment_id"));
        pager.setCurrentItem(1);
        RecyclerView replies = list(pager, 1);
        assertTrue(TestServer.waitFor(() -> rows(replies).size() == 1));
        assertTrue(rows(replies).get(0).contains("我也同意"));
        // A reply row shows both the reply and the comment it answers.
        assertTrue(rows(replies).get(0).contains("这本书真好看"));
    }

    @Test
    public void j67_messagesListDeleteAndClear() {
        // me is kept because a second newUser follows; the reply comes from that second user, and
        // me's id and token are then written back so the message screen opens as me.
        BeanLogin.DataBean me = TestServer.newUser();
        api.addCircleComment("1", "等更新", "").blockingFirst();
        String id = api.myDis("1", "10").blockingFirst().getData().get(0).getId();
        TestServer.newUser();
        api.addCommentReply(id, "0", "同等", "").blockingFirst();
        SharedPrefUtils.put(AppConstants.USER_ID, me.getUser_id());
        SharedPrefUtils.put(AppConstants.USER_KEY, me.getLogin_token());

        ActivityMyMessage msg = start(ActivityMyMessage.class, null);
        ViewPager pager = msg.findViewById(R.id.vp_my_dis);
        RecyclerView system = list(pager, 0);
        // Two system messages are expected for a new user; the first one is checked by its welcome
        // text.
        assertTrue(TestServer.waitFor(() -> rows(system).size() == 2));
        assertTrue(rows(system).get(0).contains("欢迎来到小说阅读"));
        click(system.getChildAt(0).findViewById(R.id.tv_delete));
        // Deleting is synchronous: the row count drops straight after the click with no waiting.
        assertEquals(1, rows(system).size());
        // The delete reaches the local BookDatabase, whose first remaining system message is the
        // second one.
        assertEquals("新书上架", BookDatabase.getInstance().getSystemMsgs(me.getUser_id()).get(0).getTitle());
        TestServer.openGuard();
        click(system.getChildAt(0).findViewById(R.id.al_content));
        // Tapping a remaining message opens ActivityShowWeb with the message's page URL.
        assertTrue(next(ActivityShowWeb.class).getStringExtra("url").contains("subject.html"));

        // A fresh activity reads from the database, so seeing one message there shows the delete
        // was stored.
        ActivityMyMessage again = start(ActivityMyMessage.class, null);
        RecyclerView system2 = list(again.findViewById(R.id.vp_my_dis), 0);
        assertTrue(TestServer.waitFor(() -> rows(system2).size() == 1));
        // Back on the first activity's pager, page 1 holds interaction messages, where the second
        // user's reply appears.
        pager.setCurrentItem(1);
        RecyclerView hudong = list(pager, 1);
        assertTrue(TestServer.waitFor(() -> rows(hudong).size() == 1));
        assertTrue(rows(hudong).get(0).contains("回复了你"));
        // The clear button acts on the current page: with messages it asks for confirmation in a
        // DialogBase, and with none it only shows a toast.
        click(msg.findViewById(R.id.tv_clear_all));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof DialogBase);
        click(confirm.findViewById(R.id.tv_exit_sure));
        // Confirming empties both the list and the user's interaction rows in BookDatabase.
        assertEquals(0, rows(hudong).size());
        assertTrue(BookDatabase.getInstance().getHuDongs(me.getUser_id()).isEmpty());
        click(msg.findViewById(R.id.tv_clear_all));
        assertEquals("暂无互动消息", ShadowToast.getTextOfLatestToast());
        // Switching back to page 0 makes the same button clear system messages instead.
        pager.setCurrentItem(0);
        click(msg.findViewById(R.id.tv_clear_all));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_sure));
        assertTrue(BookDatabase.getInstance().getSystemMsgs(me.getUser_id()).isEmpty());
        click(msg.findViewById(R.id.tv_clear_all));
        assertEquals("暂无系统消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j68_readingHistoryListsReadBooks() {
        TestServer.newUser();
        // The test relies on this chapter fetch for book 1 to put the book into the reading
        // history.
        api.getChapterInfoPackage("1", "1", "N").blockingGet();
        ActivityReadHistory history = start(ActivityReadHistory.class, null);
        RecyclerView rv = history.findViewById(R.id.recycler);
        assertTrue(TestServer.waitFor(() -> rows(rv).size() == 1));
        assertTrue(rows(rv).get(0).contains("星海剑歌"));
        assertTrue(rows(rv).get(0).contains("阅读时间："));
        TestServer.openGuard();
        click(rv.getChildAt(0));
        // Clicking a history row opens ActivityBookInfo with that book's id.
        assertEquals("1", next(ActivityBookInfo.class).getStringExtra("book_id"));
    }

    @Test
    public void j68_emptyListsShowTheEmptyView() {
        TestServer.newUser();
        ActivityReadHistory history = start(ActivityReadHistory.class, null);
        RecyclerView rv = history.findViewById(R.id.recycler);
        // An empty list still has one adapter item, the empty view, which rows skips because its
        // view type is not 0; one child shows that it was laid out.
        assertTrue(TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 1 && rows(rv).isEmpty() && rv.getChildCount() == 1));
        ActivityMyBill bill = start(ActivityMyBill.class, null);
        RecyclerView recharge = list(bill.findViewById(R.id.vp_my_dis), 0);
        // The bill screen with no position extra shows the same empty view on its recharge page.
        assertTrue(TestServer.waitFor(() -> recharge.getAdapter().getItemCount() == 1 && rows(recharge).isEmpty()));
    }

    @Test
    public void j69_feedbackIsSentAndAnEmptyOneRefused() {
        TestServer.newUser();
        ActivitySetting setting = start(ActivitySetting.class, null);
        tap(setting, R.id.tv_feedback);
        ActivityFeedBack feed = follow(ActivityFeedBack.class);
        // An empty box gets a toast and the activity stays open.
        click(feed.findViewById(R.id.tv_feed_back));
        assertTrue(waitToast("内容不能为空"));
        assertFalse(feed.isFinishing());
        ((EditText) feed.findViewById(R.id.et_feed_back)).setText(" 希望多更新 ");
        // Text padded with spaces is accepted, and the activity finishes after the success toast.
        click(feed.findViewById(R.id.tv_feed_back));
        assertTrue(waitToast(feed.getString(R.string.feed_back_success)));
        assertTrue(feed.isFinishing());
    }

    @Test
    public void j70_clearCacheEmptiesTheCacheDir() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // 4096 bytes in the cache dir should read as 4.0KB, that is 4096 / 1024, when the settings
        // screen measures it.
        try (FileOutputStream out = new FileOutputStream(new File(cache, "page.bin"))) {
            out.write(new byte[4096]);
        }
        ActivitySetting setting = start(ActivitySetting.class, null);
        assertEquals("4.0KB", text(setting, R.id.tv_cache_size));
        click(setting.findViewById(R.id.fl_clear_cache));
        // Clearing goes through the confirm dialog's sure button; afterwards the size reads 0B and
        // the file is gone.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_sure));
        assertEquals("0B", text(setting, R.id.tv_cache_size));
        assertFalse(new File(cache, "page.bin").exists());
    }

    @Test
    public void j71_aboutUsAgreementAndPrivacyPages() throws Exception {
        BeanLogin.DataBean me = TestServer.newUser();
        ActivitySetting setting = start(ActivitySetting.class, null);
        tap(setting, R.id.tv_about_us);
        Intent intent = next(ActivityShowWeb.class);
        String url = intent.getStringExtra("url");
        ActivityShowWeb web = start(ActivityShowWeb.class, intent);
        // The loaded URL is the intent's URL with the access token, user id and login token
        // appended as query parameters, the last two taken from the new user.
        String loaded = shadowOf(webView(web)).getLastLoadedUrl();
        assertTrue(loaded.startsWith(url + "?_access_token="));
        assertTrue(loaded.contains("&_user_id=" + me.getUser_id() + "&_token=" + me.getLogin_token()));
        // The server's page for that URL is checked for the about-us title, and the privacy page
        // is fetched directly by its path.
        assertTrue(url, TestServer.page(url).contains("关于我们"));
        assertTrue(TestServer.page("http://app.novel.example/view/yinsi.html").contains("隐私政策"));
    }

    @Test
    public void j72_webBridgeFetchesSignsOpensSharesAndCloses() {
        TestServer.newUser();
        ActivityShowWeb web = start(ActivityShowWeb.class, new Intent().putExtra("url", "http://app.reader.example/view/activity.html"));
        ShadowWebView view = shadowOf(webView(web));
        // The object registered as wx is the activity itself, so its bridge methods can be called
        // directly, as a page script would call them.
        ActivityShowWeb wx = (ActivityShowWeb) view.getJavascriptInterface("wx");
        // getBridgeData takes JSON with an API path, a login flag, a callback name and params; the
        // answer comes back as evaluated script of the form appCallBack(data, callback).
        wx.getBridgeData("{\"url\":\"pay/payActivity\",\"login\":\"Y\",\"callBack\":\"onGift\",\"params\":{}}");
        assertTrue(TestServer.waitFor(() -> view.getLastEvaluatedJavascript() != null));
        String js = view.getLastEvaluatedJavascript();
        // For pay/payActivity, the script starts with appCallBack({, holds gold_gift F for this
        // new user and ends with the callback name onGift.
        assertTrue(js, js.startsWith("appCallBack({") && js.contains("\"gold_gift\":\"F\"") && js.endsWith(",\"onGift\")"));
        // A login N request for book 7 is answered with that book's data, checked by its title.
        wx.getBridgeData("{\"url\":\"comment/bookInfo.html\",\"login\":\"N\",\"callBack\":\"onBook\",\"params\":{\"bookId\":\"7\"}}");
        assertTrue(TestServer.waitFor(() -> view.getLastEvaluatedJavascript().contains("\"title\":\"春风不渡\"")));
        // actionFromJs signs the user in: success toast and a server balance of 10, the same as a
        // direct sign call.
        wx.actionFromJs();
        assertTrue(waitToast(web.getString(R.string.sign_success)));
        assertEquals("10", money());
        wx.answerStart("{\"url\":\"view/activity.html\",\"login\":\"Y\"}");
        // answerStart with login Y loads the page path on the app's https base with the token
        // query appended.
        assertTrue(view.getLastLoadedUrl().startsWith("https://app.novel.example/view/activity.html?_access_token="));
        // A link on the app's own host is loaded in the WebView, while a link to another host is
        // handed to a started activity whose data is the link.
        view.getWebViewClient().shouldOverrideUrlLoading(webView(web), link("http://app.novel.example/view/rule.html"));
        view.getWebViewClient().shouldOverrideUrlLoading(webView(web), link("http://shop.example/item.html"));
        assertEquals("http://app.novel.example/view/rule.html", view.getLastLoadedUrl());
        assertEquals("http://shop.example/item.html", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // jumpBook navigates, so the guard is opened first.
        TestServer.openGuard();
        wx.jumpBook("{\"bookId\":\"2\"}");
        assertEquals("2", next(ActivityBookInfo.class).getStringExtra("book_id"));
        // pageShare with a null image still opens the share dialog, found by its fragment tag.
        wx.pageShare("{\"title\":\"活动\",\"image\":null,\"desc\":\"d\",\"url\":\"u\",\"login\":\"Y\"}");
        assertTrue(TestServer.waitFor(() -> web.getSupportFragmentManager().findFragmentByTag("dialog_share") instanceof DialogShareManager));
        wx.closeWebView();
        assertTrue(web.isFinishing());
    }

    @Test
    public void j72_bridgeAsksLoggedOutUsersToSignInAndOpensTheShareButton() {
        SharedPrefUtils.put(AppConstants.USER_KEY, "");
        ActivityShowWeb web = start(ActivityShowWeb.class, new Intent().putExtra("url", "http://app.reader.example/view/activity.html"));
        ActivityShowWeb wx = (ActivityShowWeb) shadowOf(webView(web)).getJavascriptInterface("wx");
        TestServer.openGuard();
        // With no login key, a login Y request starts ActivityLogin.
        wx.answerStart("{\"url\":\"view/activity.html\",\"login\":\"Y\"}");
        next(ActivityLogin.class);
        // The top-right share button stays hidden until appBridgeShare reports status open.
        assertEquals(View.GONE, web.findViewById(R.id.top_right_text).getVisibility());
        wx.appBridgeShare("{\"status\":\"open\",\"params\":{\"title\":\"t\",\"image\":null,\"desc\":null,\"url\":\"u\"}}");
        assertEquals(View.VISIBLE, web.findViewById(R.id.top_right_text).getVisibility());
        // The back button finishes the web activity.
        click(web.findViewById(R.id.al_back));
        assertTrue(web.isFinishing());
    }

    // ---- helpers

    private static WebResourceRequest link(String url) {
        // A fixed top-level GET request with a user gesture and no headers; only getUrl varies, so
        // shouldOverrideUrlLoading decides from the link alone.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }

    private String money() {
        // Reads the balance from the server, not from preferences, so tests can tell a credited
        // order from a value cached by the app.
        return api.getUserInfo("").blockingFirst().getData().getRead_money();
    }

    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        // A null intent becomes an empty one; setClass targets c either way, so callers may pass
        // an intent from next, a bare one or none.
        Intent i = intent == null ? new Intent() : intent;
        // Robolectric's setup takes the activity through create, start and resume before it is
        // returned.
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /** The next started activity of this class (others started before it are skipped). */
    private static Intent next(Class<? extends Activity> c) {
        Intent i;
        do {
            // Each call pops one intent off the application's started-activity queue, so intents
            // for other classes are consumed and lost; an empty queue fails with the class name.
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("not started: " + c.getSimpleName(), i);
        } while (!c.getName().equals(i.getComponent().getClassName()));
        return i;
    }

    private static <T extends Activity> T follow(Class<T> c) {
        // Starts the activity from the intent the app queued, so the extras the app set reach it.
        return start(c, next(c));
    }

    /** Navigation drops a tap within 500 ms of the last one (IntentNavigator.isFastClick). */
    private static void tap(Activity a, int id) {
        // Opening the guard first keeps the fast-click check from dropping this tap.
        TestServer.openGuard();
        click(a.findViewById(id));
    }

    /** ButterKnife takes the next click only after its main-looper post has run. */
    private static void click(View v) {
        // Idling runs every task due on the main looper, so earlier posted work is applied before
        // performClick.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** The order the app has just asked for, before its answer reaches the main looper (the pay result must wait for the notification). */
    private static String newOrder(String before) {
        // Polls up to 500 times, 20 ms apart, about 10 seconds, while lastOrderId still equals the
        // old id; if no new order appears, the old id is returned anyway.
        for (int i = 0; i < 500 && Objects.equals(before, TestServer.get().lastOrderId()); i++) {
            TestServer.sleep(20);
        }
        return TestServer.get().lastOrderId();
    }

    private static boolean waitToast(String text) {
        // Only the latest toast counts, so a matching toast followed by another one is a miss.
        return TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity a, int id) {
        // Casts to TextView; a view of another type throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static WebView webView(ActivityShowWeb web) {
        // Takes the first child of fl_web_container as the WebView.
        return (WebView) ((ViewGroup) web.findViewById(R.id.fl_web_container)).getChildAt(0);
    }

    private static RecyclerView list(ViewPager pager, int page) {
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        // Waits until the page's fragment has created its view before looking up its recycler.
        assertTrue(TestServer.waitFor(() -> f.getView() != null));
        return f.getView().findViewById(R.id.recycler);
    }

    /** The texts of each data row (not the empty, header or load-more rows), laid out tall enough to show all. */
    private static List<String> rows(RecyclerView rv) {
        // Without an item animator, removed rows go away at once instead of staying as
        // disappearing children, so counts right after a delete are exact.
        rv.setItemAnimator(null);
        // An exact 1080 by 20000 measure and layout makes the RecyclerView bind children for every
        // row the tests expect, such as the eleven recharge rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(i));
            // Only view type 0 counts, so a list showing just its empty view yields an empty
            // result.
            if (h.getItemViewType() == 0) {
                rows.add(texts(h.itemView));
            }
        }
        return rows;
    }

    private static String texts(View v) {
        // Each TextView adds its text and a bar in depth-first order, so a contains check can
        // match any label in the row; other leaf views add nothing.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
