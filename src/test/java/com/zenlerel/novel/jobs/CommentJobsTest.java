/*
 * Drives the book comment board, the reply screen, recommendation-ticket voting and coin tipping
 * through real activities under Robolectric. Each test checks both what the screens show and what
 * the server reports afterwards through BookApi calls. Helpers seed data directly through the API
 * as the user TestServer.newUser last logged in. They open screens from the intents a tap starts,
 * force RecyclerViews through a very tall layout so any row can be read, and poll with
 * TestServer.waitFor until asynchronous answers reach the screen. Taps that start a screen are
 * preceded by TestServer.openGuard. Clicks idle the main looper first so consecutive taps are not
 * swallowed.
 */
package com.zenlerel.novel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenlerel.novel.R;
import com.zenlerel.novel.TestServer;
import com.zenlerel.novel.bean.BeanLogin;
import com.zenlerel.novel.http.BookApi;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.model.bean.CollBookBean;
import com.zenlerel.novel.ui.activity.book.ActivityBookCircle;
import com.zenlerel.novel.ui.activity.book.ActivityBookInfo;
import com.zenlerel.novel.ui.activity.book.ActivityBookReply;
import com.zenlerel.novel.ui.activity.book.ActivityBookReward;
import com.zenlerel.novel.ui.activity.user.ActivityLogin;
import com.zenlerel.novel.ui.activity.user.ActivityMyDis;
import com.zenlerel.novel.ui.activity.user.ActivityRecharge;
import com.zenlerel.novel.ui.adapter.FragmentListAdapter;
import com.zenlerel.novel.ui.adapter.FragmentTitleAdapter;
import com.zenlerel.novel.ui.book.ActivityReadBook;
import com.zenlerel.novel.ui.dialog.DialogBookRecommend;
import com.zenlerel.novel.ui.dialog.DialogBookReply;
import com.zenlerel.novel.ui.dialog.DialogBookReward;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.SharedPrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J42–J50: the comment board, replies, recommendation tickets and tips, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    /** Runs what the clicks posted (ButterKnife re-enables its clicks from the main looper). */
    @After
    public void tearDown() {
        // Idling first lets clicks still queued on the main looper finish before connectivity is
        // restored.
        shadowOf(Looper.getMainLooper()).idle();
        // Restoring connectivity here keeps the next test online when a test ends offline, as
        // j43_postComment does.
        TestServer.offline(false);
    }

    /**
     * The service is rebuilt from RxUtils on every call; its requests go out as the currently
     * logged-in user, which is why tests call newUser before seeding.
     */
    private static BookApi api() {
        return RxUtils.getsInstance().createService();
    }

    /** Posts a comment as the logged-in user and returns its id. */
    private static String post(String bookId, String text) {
        // blockingFirst waits for the post to complete, so the read on the next line already
        // includes it.
        api().addCircleComment(bookId, text, "").blockingFirst();
        // Page 0 sorted by id descending puts the newest comment first, so row 0 is the one just
        // posted as long as nothing else was posted to that book in between.
        return api().getBookComments(bookId, "0", "id", "DESC").blockingFirst().getData().getItems().get(0).getId();
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        // setup() drives the activity through creation to a resumed, visible state, so it has
        // already sent its first requests when returned.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> c, String key, String value) {
        return open(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra(key, value));
    }

    /** The activity the click started, which must be of class c. */
    private static Intent started(Activity a, Class<?> c) {
        // Takes the next queued intent; if the tap started nothing this is null, and the next line
        // fails with a NullPointerException rather than an assertion message.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    private static RecyclerView rows(Activity a, int id) {
        // Every read lays the list out again, because adapter changes only become view holders
        // after a layout pass.
        return lay(a.findViewById(id));
    }

    private static RecyclerView lay(RecyclerView rv) {
        // The size is exactly 480 by 20000 pixels; the great height gives rows far down the list,
        // such as row 15 in j42, their own view holders, which a screen-sized layout would leave
        // unbound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        return rv;
    }

    private static View cell(RecyclerView rv, int pos, int id) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        // An id of 0 means the whole row. A row without a holder yields null, which text passes on
        // so the waiting helpers keep polling.
        return h == null ? null : id == 0 ? h.itemView : h.itemView.findViewById(id);
    }

    /** The texts shown in v. */
    private static String texts(View v) {
        // A TextView ends the recursion; any other leaf, such as an image, contributes an empty
        // string.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        // Children are joined in order with no separator, so a row showing "a" and then "b" reads
        // as "ab".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Texts of view id (0: the whole row) in row pos of the list, laid out anew; null without that row. */
    private static String text(Activity a, int list, int pos, int id) {
        View v = cell(rows(a, list), pos, id);
        return v == null ? null : texts(v);
    }

    private static void waitText(Activity a, int list, int pos, int id, String want) {
        // Polls until the row shows the wanted text, then asserts again so that a timeout still
        // fails with the expected and actual values.
        TestServer.waitFor(() -> want.equals(text(a, list, pos, id)));
        assertEquals(want, text(a, list, pos, id));
    }

    private static void waitToast(String want) {
        // ShadowToast keeps the latest toast for the whole test, so an earlier toast with the same
        // text would satisfy this check at once.
        TestServer.waitFor(() -> want.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(want, ShadowToast.getTextOfLatestToast());
    }

    private static void waitShown(TextView v, String want) {
        TestServer.waitFor(() -> want.equals(v.getText().toString()));
        assertEquals(want, v.getText().toString());
    }

    private static ActivityBookCircle board(String bookId, String firstRow) {
        ActivityBookCircle a = open(ActivityBookCircle.class, "book_id", bookId);
        // Row 0 showing firstRow means the first page of the list has arrived.
        waitText(a, R.id.lr_book_discuss, 0, R.id.tv_dis_content, firstRow);
        // its header (the book) answers apart from the list, and the board's taps need it
        assertTrue(TestServer.waitFor(() -> ((TextView) a.findViewById(R.id.tv_book_name)).length() > 0));
        return a;
    }

    /** Taps the first comment's reply count on the board and opens the reply screen it starts. */
    private static ActivityBookReply replies(ActivityBookCircle a) {
        // The guard is opened immediately before the tap because this tap is meant to start a
        // screen.
        TestServer.openGuard();
        // tv_dis is the reply-count cell of row 0; tapping it, not the row as a whole, is what
        // starts ActivityBookReply.
        click(cell(rows(a, R.id.lr_book_discuss), 0, R.id.tv_dis));
        // The started intent is replayed into a real ActivityBookReply, so the reply screen gets
        // exactly the extras the board sent.
        return open(ActivityBookReply.class, started(a, ActivityBookReply.class));
    }

    /** Clicks v once the clicks before it have settled (ButterKnife takes one click per main-looper turn). */
    private static void click(View v) {
        // Without this idle, a second click in a row would arrive while the previous click still
        // blocks clicks, and it would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /**
     * The board and the reply screen share the et_dis and tv_send_dis ids, so this one helper
     * sends on both.
     */
    private static void send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_dis)).setText(text);
        click(a.findViewById(R.id.tv_send_dis));
    }

    private static void confirm() {
        // The newest dialog must be an AlertDialog, or the cast fails; its positive button is the
        // confirming one.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Options are chosen by position, with the position passed as the item id too and no row view,
     * so the app's item listener sees only the index.
     */
    private static void pick(View grid, int option) {
        ((GridView) grid).performItemClick(null, option, option);
    }

    /** Buys coins (the pay stand-in's paid notice) and keeps the balance as the Me tab does. */
    private static String recharge() {
        api().aliPay("5", "").blockingFirst();
        // The order created by the call above is marked paid at once, so the balance read next
        // already includes the purchase.
        TestServer.get().notifyPaid(TestServer.get().lastOrderId());
        String money = api().getUserInfo("").blockingFirst().getData().getRead_money();
        // Both j50 tests check that this preference drops by the tip afterwards, so it must start
        // out equal to the server's balance.
        SharedPrefUtils.put(AppConstants.USER_MONEY, money);
        return money;
    }

    /** Taps the reader's 打赏 and opens the support screen it starts. */
    private static ActivityBookReward support() {
        // A bare CollBookBean with only an id and a title is handed to the reader as a parcelable
        // extra.
        CollBookBean book = new CollBookBean();
        book.setId("1");
        book.setTitle("星海剑歌");
        ActivityReadBook reader = open(ActivityReadBook.class, new Intent(RuntimeEnvironment.getApplication(), ActivityReadBook.class)
                .putExtra("extra_coll_book", book).putExtra("extra_is_collected", false)
                .putExtra("book_name", "星海剑歌").putExtra("position", "1"));
        click(reader.findViewById(R.id.read_tv_reward));
        return open(ActivityBookReward.class, started(reader, ActivityBookReward.class));
    }

    private static View tab(ActivityBookReward a, int i) {
        ViewPager pager = a.findViewById(R.id.viewpager_reward);
        // Switching the pager and idling lets the chosen page's fragment create its view; the view
        // is then read from the adapter's fragment for index i.
        pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentTitleAdapter) pager.getAdapter()).getItem(i).getView();
    }

    @Test
    public void j42_readCommentBoard() {
        // Seeds 16 comments on book 13: c1, liked once, then c2 to c16 in order. Newest-first
        // order therefore starts at c16, and the hot order starts at c1.
        TestServer.newUser();
        String first = post("13", "c1");
        api().addOrDelCommentZan("comment/addApprove.html", first).blockingFirst();
        for (int i = 2; i <= 16; i++) {
            api().addCircleComment("13", "c" + i, "").blockingFirst();
        }
        ActivityBookInfo info = open(ActivityBookInfo.class, "book_id", "13");
        TestServer.openGuard();
        // The info screen's all-comments link is the way in, so the board is built from the intent
        // this tap starts.
        click(info.findViewById(R.id.tv_get_all_dis));
        ActivityBookCircle a = open(ActivityBookCircle.class, started(info, ActivityBookCircle.class));
        waitShown(a.findViewById(R.id.tv_dis_num), "16人评论过此书");
        int list = R.id.lr_book_discuss;
        waitText(a, list, 0, R.id.tv_dis_content, "c16");
        // rb_hot orders by likes, so c1, the only liked comment, moves to row 0 with a like count
        // of 1.
        click(a.findViewById(R.id.rb_hot));
        waitText(a, list, 0, R.id.tv_dis_content, "c1");
        assertEquals("1", text(a, list, 0, R.id.tv_zan_num));
        // 15 a page: the 16th row comes from the next page once the list is scrolled to its end
        waitText(a, list, 15, R.id.tv_dis_content, "c2");
        // rb_time restores newest first across both pages, so c1 is now the last of the 16 rows,
        // at position 15.
        click(a.findViewById(R.id.rb_time));
        waitText(a, list, 0, R.id.tv_dis_content, "c16");
        waitText(a, list, 15, R.id.tv_dis_content, "c1");
    }

    /** The board's header (the book) failed: the list still pages on, and a reply tap opens nothing. */
    @Test
    public void j42_boardWithoutItsHeader() {
        TestServer.newUser();
        // Sixteen comments mean a second page exists here too.
        for (int i = 1; i <= 16; i++) {
            api().addCircleComment("3", "d" + i, "").blockingFirst();
        }
        // Being offline while the board opens makes its first requests fail, the header's
        // included, and the generic network toast appears.
        TestServer.offline(true);
        ActivityBookCircle a = open(ActivityBookCircle.class, "book_id", "3");
        waitToast("网络异常，请稍后重试");
        TestServer.offline(false);
        // Back online, the hot tab reloads the list; with no likes the rows run newest first, from
        // d16 at row 0 to d1 at row 15.
        click(a.findViewById(R.id.rb_hot));
        int list = R.id.lr_book_discuss;
        waitText(a, list, 0, R.id.tv_dis_content, "d16");
        waitText(a, list, 15, R.id.tv_dis_content, "d1");
        TestServer.openGuard();
        // With the header still missing, the reply-count tap starts no activity even though the
        // guard is open.
        click(cell(rows(a, list), 0, R.id.tv_dis));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void j42_emptyBoardAndUnknownBook() {
        // Nothing is posted to book 15 in this test, so row 0 is the placeholder row, read as a
        // whole with id 0.
        ActivityBookCircle a = open(ActivityBookCircle.class, "book_id", "15");
        waitText(a, R.id.lr_book_discuss, 0, 0, "暂无评论，快来抢沙发吧");
        // The unknown book 999 is answered with the server's message, shown as a toast.
        open(ActivityBookCircle.class, "book_id", "999");
        waitToast("书籍不存在");
    }

    @Test
    public void j43_postComment() {
        TestServer.newUser();
        ActivityBookCircle a = open(ActivityBookCircle.class, "book_id", "9");
        // The surrounding spaces are trimmed before posting: both the row and the server hold the
        // text without them.
        send(a, "  写得真好  ");
        waitText(a, R.id.lr_book_discuss, 0, R.id.tv_dis_content, "写得真好");
        // A successful post empties the input field.
        assertEquals("", ((EditText) a.findViewById(R.id.et_dis)).getText().toString());
        assertEquals("写得真好", api().getBookComments("9", "0", "id", "DESC").blockingFirst().getData().getItems().get(0).getContent());
        TestServer.offline(true);
        send(a, "断网再发");
        waitToast("网络异常，请稍后重试");
        // A failed send still hides the wait_layout progress view, so the screen is not left
        // blocked.
        assertEquals(View.GONE, a.findViewById(R.id.wait_layout).getVisibility());
    }

    @Test
    public void j43_j44_blankOrLoggedOut() {
        TestServer.newUser();
        post("7", "在吗");
        // Blanking USER_KEY logs the app out, while the comment posted earlier stays on the
        // server.
        SharedPrefUtils.put(AppConstants.USER_KEY, "");
        ActivityBookCircle a = board("7", "在吗");
        TestServer.openGuard();
        send(a, "来了");
        // Sending while logged out starts ActivityLogin instead of posting.
        started(a, ActivityLogin.class);
        TestServer.openGuard();
        // The like heart on row 0 also demands a login.
        click(cell(rows(a, R.id.lr_book_discuss), 0, R.id.iv_zan));
        started(a, ActivityLogin.class);
        // Logging in again makes the next send reach the content check instead of the login check.
        // Whitespace alone is refused with a toast, and the toast is read without waiting.
        TestServer.newUser();
        send(a, "   ");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Only the first comment exists: neither the logged-out send nor the blank one reached the
        // server.
        assertEquals(1, api().getBookComments("7", "0", "id", "DESC").blockingFirst().getData().getItems().size());
    }

    @Test
    public void j44_likeAndUnlike() {
        TestServer.newUser();
        String id = post("8", "点个赞吧");
        // The comment belongs to the first user and is liked by a second, so the heart here
        // toggles another user's comment.
        TestServer.newUser();
        ActivityBookCircle a = board("8", "点个赞吧");
        int list = R.id.lr_book_discuss;
        click(cell(rows(a, list), 0, R.id.iv_zan));
        waitToast("点赞成功");
        assertEquals("1", text(a, list, 0, R.id.tv_zan_num));
        // After the like, the server lists the comment as approved ("Y") for the liking user.
        assertEquals("Y", api().getBookComments("8", "0", "id", "DESC").blockingFirst().getData().getItems().get(0).getApproved());
        click(cell(rows(a, list), 0, R.id.iv_zan));
        waitToast("取消点赞");
        assertEquals("0", text(a, list, 0, R.id.tv_zan_num));
        // a like the server already has is refused, and the app shows the reason
        api().addOrDelCommentZan("comment/addApprove.html", id).blockingFirst();
        // The screen still shows the comment as unliked, so this tap tries to like it again and
        // draws the server's refusal.
        click(cell(rows(a, list), 0, R.id.iv_zan));
        waitToast("已经点过赞了");
    }

    @Test
    public void j45_deleteOwnComment() {
        TestServer.newUser();
        post("10", "别人的评论");
        TestServer.newUser();
        // The second user, still logged in, owns the newest comment, which is row 0.
        post("10", "我的评论");
        ActivityBookCircle a = board("10", "我的评论");
        RecyclerView rv = rows(a, R.id.lr_book_discuss);
        // Long-pressing another user's comment opens no dialog at all.
        cell(rv, 1, 0).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());
        // Long-pressing one's own comment asks for confirmation; after it, the other user's
        // comment moves up to row 0, and the server keeps only that one.
        cell(rv, 0, 0).performLongClick();
        confirm();
        waitText(a, R.id.lr_book_discuss, 0, R.id.tv_dis_content, "别人的评论");
        assertEquals(1, api().getBookComments("10", "0", "id", "DESC").blockingFirst().getData().getItems().size());
    }

    @Test
    public void j46_readRepliesFromBoard() {
        BeanLogin.DataBean author = TestServer.newUser();
        String id = post("11", "楼主的话");
        BeanLogin.DataBean other = TestServer.newUser();
        // A parent of "0" makes this a reply to the comment itself; the third user below replies
        // to this reply by its id.
        api().addCommentReply(id, "0", "沙发", "").blockingFirst();
        TestServer.newUser();
        // At this point the descending reply list holds only 沙发, so index 0 is its id.
        String replyId = api().getCircleComments(id, "0", "DESC").blockingFirst().getData().get(0).getId();
        api().addCommentReply(id, replyId, "板凳", "").blockingFirst();
        ActivityBookReply r = replies(board("11", "楼主的话"));
        // The header shows the comment's author and text.
        assertEquals(author.getUsername(), ((TextView) r.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("楼主的话", ((TextView) r.findViewById(R.id.tv_reply_content)).getText().toString());
        // Replies are listed newest first: the reply to a reply is row 0, prefixed with the
        // replied-to user's name, and the plain reply is row 1.
        waitText(r, R.id.lv_book_discuss, 1, R.id.tv_dis_content, "沙发");
        assertEquals("回复 " + other.getUsername() + "：板凳", text(r, R.id.lv_book_discuss, 0, R.id.tv_dis_content));
    }

    @Test
    public void j46_readRepliesFromMyComments() {
        TestServer.newUser();
        post("4", "我评的丹尊");
        // ActivityMyDis lists the logged-in user's own comments on the first page of its pager.
        ActivityMyDis my = Robolectric.buildActivity(ActivityMyDis.class).setup().get();
        ViewPager pager = my.findViewById(R.id.vp_my_dis);
        View page = ((FragmentListAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView rv = page.findViewById(R.id.recycler);
        // The page's RecyclerView is laid out again on each poll because its rows arrive later.
        assertTrue(TestServer.waitFor(() -> cell(lay(rv), 0, R.id.tv_dis_content) != null));
        TestServer.openGuard();
        click(cell(lay(rv), 0, 0));
        ActivityBookReply r = open(ActivityBookReply.class, started(my, ActivityBookReply.class));
        waitShown(r.findViewById(R.id.tv_reply_content), "我评的丹尊");
        // The reply screen opened from the user's own list also shows the name of the book.
        assertEquals("万古丹尊", ((TextView) r.findViewById(R.id.tv_book_name)).getText().toString());
        waitText(r, R.id.lv_book_discuss, 0, 0, "暂无回复");
        // a comment that is gone closes the screen with the server's reason
        ActivityBookReply gone = open(ActivityBookReply.class, new Intent(RuntimeEnvironment.getApplication(), ActivityBookReply.class)
                .putExtra("comment_id", "0").putExtra("intent_from", 1));
        waitToast("评论不存在");
        // After the toast the screen finishes itself.
        assertTrue(gone.isFinishing());
    }

    @Test
    public void j47_replyToCommentAndToReply() {
        TestServer.newUser();
        String id = post("12", "求更新");
        BeanLogin.DataBean other = TestServer.newUser();
        api().addCommentReply(id, "0", "同求", "").blockingFirst();
        TestServer.newUser();
        ActivityBookCircle a = board("12", "求更新");
        ActivityBookReply r = replies(a);
        int list = R.id.lv_book_discuss;
        // Before this user sends anything, the other user's reply is the only row.
        waitText(r, list, 0, R.id.tv_dis_content, "同求");
        send(r, "加一");
        // The reply just sent goes to the top of the list.
        waitText(r, list, 0, R.id.tv_dis_content, "加一");
        // Row 1 is now the other user's reply; tapping a row opens DialogBookReply addressed to
        // that reply's author.
        click(cell(rows(r, list), 1, 0));
        DialogBookReply d = (DialogBookReply) ShadowDialog.getLatestDialog();
        assertEquals("回复：" + other.getUsername(), ((TextView) d.findViewById(R.id.tv_reply_name)).getText().toString());
        ((EditText) d.findViewById(R.id.et_dis)).setText("顶");
        click(d.findViewById(R.id.tv_sure));
        // Sending through the dialog adds a reply to that reply, shown with the "回复 name：" prefix,
        // and closes the dialog.
        waitText(r, list, 0, R.id.tv_dis_content, "回复 " + other.getUsername() + "：顶");
        assertFalse(d.isShowing());
        // There are now three replies: 同求, 加一 and 顶.
        assertEquals(3, api().getCircleComments(id, "0", "DESC").blockingFirst().getData().size());
        // the board shows the new reply count it gets back
        assertEquals(1, shadowOf(r).getResultCode());
        // The result intent carries the new count as a string. Delivered to the board with result
        // code 1, the code the reply screen set, it updates the count in row 0.
        Intent back = shadowOf(r).getResultIntent();
        assertEquals("3", back.getStringExtra(AppConstants.DIS_NUM));
        shadowOf(a).receiveResult(new Intent(a, ActivityBookReply.class), 1, back);
        assertEquals("3", text(a, R.id.lr_book_discuss, 0, R.id.tv_dis_num));
    }

    @Test
    public void j47_emptyOrLoggedOut() {
        TestServer.newUser();
        String id = post("12", "空回复");
        // The first user replies to their own comment, and a second user then opens it, so tapping
        // row 0 opens the reply dialog.
        api().addCommentReply(id, "0", "自己顶", "").blockingFirst();
        TestServer.newUser();
        ActivityBookReply r = replies(board("12", "空回复"));
        waitText(r, R.id.lv_book_discuss, 0, R.id.tv_dis_content, "自己顶");
        // Empty input draws different toasts in the main field and in the dialog; both are read at
        // once, without waiting.
        send(r, "");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        click(cell(rows(r, R.id.lv_book_discuss), 0, 0));
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.tv_sure));
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        // The dialog is dismissed by hand before logging out.
        d.dismiss();
        SharedPrefUtils.put(AppConstants.USER_KEY, "");
        TestServer.openGuard();
        // Logged out, both sending and tapping a reply start ActivityLogin.
        send(r, "hi");
        started(r, ActivityLogin.class);
        TestServer.openGuard();
        click(cell(rows(r, R.id.lv_book_discuss), 0, 0));
        started(r, ActivityLogin.class);
        // Only the reply seeded at the start exists on the server.
        assertEquals(1, api().getCircleComments(id, "0", "DESC").blockingFirst().getData().size());
    }

    @Test
    public void j48_deleteOwnReply() {
        TestServer.newUser();
        String id = post("14", "等回复");
        TestServer.newUser();
        // The replier is still logged in when the screen opens, so tapping that reply asks to
        // delete it through a confirm dialog.
        api().addCommentReply(id, "0", "我说错了", "").blockingFirst();
        ActivityBookReply r = replies(board("14", "等回复"));
        waitText(r, R.id.lv_book_discuss, 0, R.id.tv_dis_content, "我说错了");
        click(cell(rows(r, R.id.lv_book_discuss), 0, 0));
        confirm();
        waitText(r, R.id.lv_book_discuss, 0, 0, "暂无回复");
        // After the deletion, the result already reports "0" replies back to the board.
        assertEquals("0", shadowOf(r).getResultIntent().getStringExtra(AppConstants.DIS_NUM));
        assertEquals(0, api().getCircleComments(id, "0", "DESC").blockingFirst().getData().size());
    }

    @Test
    public void j49_giveRecommendTickets() {
        // The server's count before voting, kept for comparison afterwards.
        int before = Integer.parseInt(api().getBookInfoHead("5").blockingFirst().getData().getRecommend_num());
        ActivityBookInfo info = open(ActivityBookInfo.class, "book_id", "5");
        TestServer.openGuard();
        // Logged out, the recommend button starts ActivityLogin; after newUser, the same button
        // opens the voting dialog.
        click(info.findViewById(R.id.iv_recommend));
        started(info, ActivityLogin.class);
        TestServer.newUser();
        click(info.findViewById(R.id.iv_recommend));
        DialogBookRecommend d = (DialogBookRecommend) ShadowDialog.getLatestDialog();
        // A new user's dialog shows a balance of 3 tickets once it has loaded.
        waitShown(d.findViewById(R.id.tv_my_money), "(剩余3票)");
        // Option 3 spends all 3 tickets: the book's count rises by 3, and the balance falls to 0.
        pick(d.findViewById(R.id.gridview_reward), 3);
        click(d.findViewById(R.id.tv_reward));
        waitToast("投票成功");
        assertFalse(d.isShowing());
        assertEquals(before + 3, Integer.parseInt(api().getBookInfoHead("5").blockingFirst().getData().getRecommend_num()));
        // the count went to its own preference: the user is still logged in, with none left
        assertEquals("0", api().userTickets("").blockingFirst().getData().getNum());
        click(info.findViewById(R.id.iv_recommend));
        Dialog again = ShadowDialog.getLatestDialog();
        // Reopening the dialog shows the empty balance.
        waitShown(again.findViewById(R.id.tv_my_money), "(剩余0票)");
        // With no tickets left, options 0 and 3 are refused with different toasts; each toast is
        // read right after the tap.
        pick(again.findViewById(R.id.gridview_reward), 0);
        click(again.findViewById(R.id.tv_reward));
        assertEquals("推荐票不足", ShadowToast.getTextOfLatestToast());
        pick(again.findViewById(R.id.gridview_reward), 3);
        click(again.findViewById(R.id.tv_reward));
        assertEquals("推荐票不能为0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j50_tipCoins() {
        TestServer.newUser();
        String money = recharge();
        ActivityBookInfo info = open(ActivityBookInfo.class, "book_id", "5");
        click(info.findViewById(R.id.iv_reward));
        DialogBookReward d = (DialogBookReward) ShadowDialog.getLatestDialog();
        TextView button = d.findViewById(R.id.tv_reward);
        // Option 5 turns the button into a recharge button and shows the tips view; tapping it
        // starts ActivityRecharge instead of tipping.
        pick(d.findViewById(R.id.gridview_reward), 5);
        assertEquals("充值", button.getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_tips).getVisibility());
        TestServer.openGuard();
        click(button);
        started(info, ActivityRecharge.class);
        // Option 0 switches the label back to tipping. Its tap spends 100 coins, so a balance of
        // 500 would become "400" both in the preference and on the server.
        pick(d.findViewById(R.id.gridview_reward), 0);
        assertEquals("打赏", button.getText().toString());
        click(button);
        waitToast("投票成功");
        String left = String.valueOf(Integer.parseInt(money) - 100);
        assertEquals(left, SharedPrefUtils.get(AppConstants.USER_MONEY, ""));
        assertEquals(left, api().getUserInfo("").blockingFirst().getData().getRead_money());
        assertFalse(d.isShowing());
    }

    @Test
    public void j49_ticketsOnSupportScreen() {
        TestServer.newUser();
        ActivityBookReward a = support();
        View page = tab(a, 0);
        // A new user's ticket tab shows a balance of 3.
        waitShown(page.findViewById(R.id.tv_pay_money), "3 票");
        EditText count = page.findViewById(R.id.et_count);
        // A minus tap leaves the count at 1.
        click(page.findViewById(R.id.tv_del));
        assertEquals("1", count.getText().toString());
        // Typing 4, above the balance of 3, is refused with a toast.
        count.setText("4");
        click(page.findViewById(R.id.tv_reward));
        assertEquals("推荐票不足", ShadowToast.getTextOfLatestToast());
        // Starting from 2, two plus taps end at 3, not 4: the count stays within the balance.
        count.setText("2");
        click(page.findViewById(R.id.tv_add));
        click(page.findViewById(R.id.tv_add));
        assertEquals("3", count.getText().toString());
        // Voting all 3 tickets closes the screen and empties the balance.
        click(page.findViewById(R.id.tv_reward));
        waitToast("投票成功");
        assertTrue(a.isFinishing());
        assertEquals("0", api().userTickets("").blockingFirst().getData().getNum());
    }

    @Test
    public void j50_tipOnSupportScreen() {
        TestServer.newUser();
        String money = recharge();
        ActivityBookReward a = support();
        // Page 1 is the coin tab; here option 0 labels the button 投月票 instead of the dialog's 打赏.
        View page = tab(a, 1);
        TextView button = page.findViewById(R.id.tv_reward);
        pick(page.findViewById(R.id.gridview_reward), 5);
        assertEquals("充值", button.getText().toString());
        pick(page.findViewById(R.id.gridview_reward), 0);
        assertEquals("投月票", button.getText().toString());
        click(button);
        waitToast("投票成功");
        // The tip lowers USER_MONEY by 100 and closes the screen.
        assertEquals(String.valueOf(Integer.parseInt(money) - 100), SharedPrefUtils.get(AppConstants.USER_MONEY, ""));
        assertTrue(a.isFinishing());
    }
}
