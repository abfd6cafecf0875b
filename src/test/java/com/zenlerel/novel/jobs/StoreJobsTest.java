/*
 * Robolectric tests for the main screen's store and ranking tabs and the catalogue, topic,
 * category, search and message screens they lead to, checked against content from TestServer. A
 * typical test stores a reading choice and builds main through storePage. It waits for a channel
 * page's list, taps a view with click(), and checks the queued intent with assertBook or
 * assertWeb. When the next screen itself is under test, open() builds it from that intent. Lists
 * are read as text: rows() lays a RecyclerView out tall enough to bind every row, and texts()
 * joins the visible TextView texts, each followed by '|'. The search history, the store channel
 * and the base URL are static, so setUp and tearDown reset them.
 */
package com.zenlerel.novel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlerel.novel.R;
import com.zenlerel.novel.TestServer;
import com.zenlerel.novel.http.RxManager;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.activity.ActivityMain;
import com.zenlerel.novel.ui.activity.ActivityShowWeb;
import com.zenlerel.novel.ui.activity.book.ActivityBookClassify;
import com.zenlerel.novel.ui.activity.book.ActivityBookFinished;
import com.zenlerel.novel.ui.activity.book.ActivityBookInfo;
import com.zenlerel.novel.ui.activity.book.ActivityBookSpecial;
import com.zenlerel.novel.ui.activity.book.ActivityBookStoreClassify;
import com.zenlerel.novel.ui.activity.book.ActivityBookStoreRank;
import com.zenlerel.novel.ui.activity.book.ActivityMoreFreeLimit;
import com.zenlerel.novel.ui.activity.book.ActivityMoreHot;
import com.zenlerel.novel.ui.activity.book.ActivityMoreHotNew;
import com.zenlerel.novel.ui.activity.book.ActivityMoreHotSerialNew;
import com.zenlerel.novel.ui.activity.book.ActivityMoreNewBook;
import com.zenlerel.novel.ui.activity.book.ActivityMoreWellDone;
import com.zenlerel.novel.ui.activity.book.ActivitySearch;
import com.zenlerel.novel.ui.activity.user.ActivityMyMessage;
import com.zenlerel.novel.ui.dialog.DialogNewAdvert;
import com.zenlerel.novel.ui.fragment.user.FragmentMessageSystem;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.PreferenceUtils;
import com.zenlerel.novel.util.ReadSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J18–J29: the store tab, the ranking tab and the catalogue screens they open, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    private Application app;
    /**
     * Base URL as it stood at setup. tearDown restores it, because some tests point the app
     * elsewhere.
     */
    private String base;
    /**
     * The main screen built by storePage or by the error test. page(), fine() and several tests
     * read its store pager.
     */
    private FragmentActivity main;

    @Before
    public void setUp() {
        TestServer.get();
        base = RxManager.BASE_URL;
        app = RuntimeEnvironment.getApplication();
        // Without this flag the agreement tip would open over main in every test.
        PreferenceUtils.getInstance().putBoolean("has_read_agreement_tip", true);
        // The history list is static. Entries left by another test would break the exact history
        // checks in j29.
        AppConstants.SEARCH_HISTORY.clear();
        TestServer.enableClicks();
    }

    @After
    public void tearDown() {
        // Restores the setup URL and forces a fresh client, undoing any point() calls the test
        // made.
        point(base);
    }

    @Test
    public void j18_browseStoreHomeByChannel() {
        // With MALE stored, page 0 is the male channel, and the channel static follows the page on
        // screen.
        RecyclerView rv = storePage("MALE", 0);
        assertEquals("MALE", AppConstants.STORE_CHANNEL);
        String shown = rows(rv);
        for (String s : new String[]{"畅销精选", "主编强推", "火热连载", "红文力荐", "新书佳作", "影视热门", "猜你喜欢", "都市修罗医"}) {
            assertTrue(s, shown.contains(s));
        }
        // Only category icons with a click listener are counted. The male page has three and the
        // third channel's page has none.
        assertEquals(3, all(rv, R.id.iv_book_classify).size());
        // the like list fills up with other channels' books
        assertFalse(shown.substring(0, shown.indexOf("猜你喜欢")).contains("长安月下"));
        // A book row in the like list opens book info for id 2.
        assertBook(click(row(rv, R.id.rl_item_book_one, "都市修罗医")), "2");

        // Moving the pager changes the channel static: page 1 sets FEMALE and page 2 sets ICIYUAN.
        // The last page has no film section and no category icons.
        rv = page(1);
        assertEquals("FEMALE", AppConstants.STORE_CHANNEL);
        assertTrue(rows(rv).contains("长安月下"));
        rv = page(2);
        assertEquals("ICIYUAN", AppConstants.STORE_CHANNEL);
        shown = rows(rv);
        assertTrue(shown.contains("转生成为图书馆的管理员"));
        assertFalse(shown.contains("影视热门"));
        assertTrue(all(rv, R.id.iv_book_classify).isEmpty());
    }

    @Test
    public void j19_followBannerAndAdvertLinks() {
        RecyclerView rv = storePage("MALE", 0);
        // The banner's first child is its pager, and the pager's first page opens book 1.
        ViewGroup pager = (ViewGroup) ((ViewGroup) rv.findViewById(R.id.banner_store)).getChildAt(0);
        assertBook(click(pager.getChildAt(0)), "1");
        assertBook(click(all(rv, R.id.iv_book_img).get(0)), "4");
        assertWeb(click(all(rv, R.id.rl_item_book_two).get(1)), "http://app.reader.example/view/subject.html?id=2");
        assertWeb(click(row(rv, R.id.iv_book_week_hot, "机械黎明")), "http://app.reader.example/view/subject.html?id=2");
        // The start-up advert shows over main, and its image links to a web page.
        until(() -> ShadowDialog.getLatestDialog() instanceof DialogNewAdvert);
        assertWeb(click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_img)), "http://app.reader.example/view/activity.html");
        // An advert built with a book-page link opens book info. The id 5 is taken from the bookId
        // parameter even with other parameters around it.
        DialogNewAdvert advert = new DialogNewAdvert(main, "http://app.reader.example/view/book.html?userId=7&bookId=5&from=advert", "");
        advert.show();
        assertBook(click(advert.findViewById(R.id.iv_img)), "5");

        TestServer.newUser();
        FragmentActivity m = open(new Intent(app, ActivityMyMessage.class), ActivityMyMessage.class);
        // The system-message fragment is picked by type from the messages screen's fragments. One
        // of its rows links to a topic page.
        Fragment sys = m.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FragmentMessageSystem).findFirst().get();
        RecyclerView list = sys.getView().findViewById(R.id.recycler);
        until(() -> rows(list).contains("新书上架"));
        assertWeb(click(row(list, R.id.al_content, "新书上架")), "http://app.reader.example/view/subject.html?id=1");
    }

    @Test
    public void j20_sectionMoreLists() {
        RecyclerView rv = storePage("MALE", 0);
        // Each section's more link opens its own list screen. The serial list holds serial books
        // and leaves out the finished one.
        Activity a = open(click(row(rv, R.id.tv_more, "火热连载")), ActivityMoreHotSerialNew.class);
        String shown = listed(a);
        assertTrue(shown.contains("星海剑歌") && shown.contains("都市修罗医") && !shown.contains("机械黎明"));
        // Id 0 makes row() return the whole row, whose click opens the book.
        assertBook(click(row(a.findViewById(R.id.recycler), 0, "星海剑歌")), "1");
        assertTrue(listed(open(click(row(rv, R.id.tv_more, "红文力荐")), ActivityMoreHotNew.class)).contains("万古丹尊"));
        assertTrue(listed(open(click(row(rv, R.id.tv_more, "新书佳作")), ActivityMoreHot.class)).contains("深空回响"));
    }

    @Test
    public void j21_limitedTimeFreeBooks() {
        RecyclerView rv = storePage("MALE", 0);
        // Both the limit block and the god view open the same limited-free screen.
        assertNotNull(open(click(all(rv, R.id.al_limit).get(0)), ActivityMoreFreeLimit.class));
        Activity a = open(click(rv.findViewById(R.id.tv_book_god)), ActivityMoreFreeLimit.class);
        String shown = listed(a);
        // The joined text must show, in order: the section title, a month-and-day deadline, a
        // book, a price in reading coins, and then the new-books free section.
        assertTrue(shown, shown.matches(".*限时免费\\|\\d+月\\d+日截止\\|.*万古丹尊.*\\|\\d+阅读币\\|.*新书免费.*最新新书.*"));
        assertBook(click(row(a.findViewById(R.id.recycler), R.id.iv_book_pic, "万古丹尊")), "4");
    }

    @Test
    public void j22_finishedBooksZone() {
        RecyclerView rv = storePage("FEMALE", 0);
        // The female page's finished-books block opens the finished zone. The list is then checked
        // for a finished tag and a book, and the row opens book 7.
        Activity a = open(click(all(rv, R.id.al_book_well_done).get(0)), ActivityMoreWellDone.class);
        String shown = listed(a);
        assertTrue(shown, shown.contains("春风不渡") && shown.contains("[已完结]") && shown.contains("新书完本"));
        assertFalse(shown.contains("完本好书"));
        assertBook(click(a.findViewById(R.id.rl_well_done)), "7");
    }

    @Test
    public void j23_newBookRecommendations() {
        RecyclerView rv = storePage("ICIYUAN", 0);
        Activity a = open(click(all(rv, R.id.al_book_new_commend).get(0)), ActivityMoreNewBook.class);
        String shown = listed(a);
        // The first title must come before the second in the list text.
        assertTrue(shown, shown.indexOf("放学后的魔法少女") < shown.indexOf("转生成为图书馆的管理员"));
        assertBook(click(row(a.findViewById(R.id.recycler), 0, "放学后的魔法少女")), "14");
    }

    @Test
    public void j24_completedBooksPaged() {
        RecyclerView rv = storePage("MALE", 0);
        Activity a = open(click(rv.findViewById(R.id.tv_book_finish)), ActivityBookFinished.class);
        String shown = listed(a);
        // Title, then author, then a word count such as "12.5w+字" or "800字", with the end-of-list
        // footer last. One answer therefore holds the whole list, and the serial book is left out.
        assertTrue(shown, shown.matches(".*机械黎明\\|程远舟\\|.*\\|[\\d.]+(w\\+)?字\\|.*没有更多数据了\\|"));
        assertFalse(shown.contains("星海剑歌"));
        assertBook(click(row(a.findViewById(R.id.recycler), 0, "机械黎明")), "3");
    }

    @Test
    public void j25_topicsOfTheChannel() {
        RecyclerView rv = storePage("MALE", 0);
        Intent i = click(row(rv, R.id.iv_book_week_hot, "深空回响"));
        // The topic intent carries the channel of the page it came from. STORE_CHANNEL is set to
        // FEMALE before opening, yet male topics still show, so the screen uses the extra and not
        // the static.
        assertEquals("MALE", i.getStringExtra(AppConstants.BOOK_TYPE_KEY));
        AppConstants.STORE_CHANNEL = "FEMALE";
        Activity a = open(i, ActivityBookSpecial.class);
        String shown = listed(a);
        assertTrue(shown, shown.contains("少年热血，一路向前") && shown.contains("星辰大海的浪漫") && !shown.contains("治愈系小时光"));
        assertWeb(click(row(a.findViewById(R.id.recycler), 0, "星辰大海的浪漫")), "http://app.reader.example/view/subject.html?id=2");
    }

    @Test
    public void j26_categoriesByChannel() {
        RecyclerView rv = storePage("MALE", 0);
        Activity a = open(click(rv.findViewById(R.id.tv_book_classify)), ActivityBookStoreClassify.class);
        RecyclerView list = a.findViewById(R.id.recycler);
        until(() -> rows(list).contains("科幻"));
        assertTrue(rows(list).contains("玄幻"));
        ((ListView) a.findViewById(R.id.rv_left)).performItemClick(null, 1, 1);
        until(() -> rows(list).contains("古言"));
        assertFalse(rows(list).contains("玄幻"));
        Intent i = click(row(list, 0, "现言"));
        assertEquals(ActivityBookClassify.class.getName(), i.getComponent().getClassName());
        // The tapped category passes its id and title to the category screen.
        assertEquals("5", i.getStringExtra("book_classify_id"));
        assertEquals("现言", i.getStringExtra("book_classify_title"));
    }

    @Test
    public void j27_oneCategoryPaged() {
        Activity a = classify("3", "科幻");
        assertEquals("科幻", ((TextView) a.findViewById(R.id.base_tv_title)).getText().toString());
        String shown = rows(a.findViewById(R.id.lr_classify_info));
        // The titles must come in the given order and end with the footer. The listed tags must
        // all appear.
        assertTrue(shown, before(shown, "机械黎明", "深空回响", "没有更多数据了") && shown.contains("[已完结]")
                && shown.contains("[连载中]") && shown.contains("末世") && shown.contains("温情"));
        assertBook(click(row(a.findViewById(R.id.lr_classify_info), 0, "深空回响")), "5");
        // With null id and title, the screen shows the generic title and lists more books. Each
        // book row has one '[' status tag, so for example "a|[x]|b|[y]|" splits into 3 parts,
        // meaning 2 books; here 15 are expected.
        a = classify(null, null);
        assertEquals("分类", ((TextView) a.findViewById(R.id.base_tv_title)).getText().toString());
        assertEquals(15, rows(a.findViewById(R.id.lr_classify_info)).split("\\[").length - 1);
    }

    @Test
    public void j28_rankings() {
        RecyclerView rv = storePage("MALE", 0);
        Activity a = open(click(rv.findViewById(R.id.tv_book_rank)), ActivityBookStoreRank.class);
        // The rank screen opens on tab 0, whose first fragment lists the default ranking in order.
        assertEquals(0, ((ViewPager) a.findViewById(R.id.viewpager_book_rank)).getCurrentItem());
        RecyclerView list = rankPage(a.findViewById(R.id.viewpager_book_rank)).findViewById(R.id.recycler);
        until(() -> rows(list).contains("深空回响"));
        assertTrue(before(rows(list), "星海剑歌", "万古丹尊", "都市修罗医"));

        // Main's own rank tab shows the same ranking. Clicking the second left-list entry switches
        // to one with the reverse order.
        main.findViewById(R.id.rb_book_rank).performClick();
        View page = rankPage(main.findViewById(R.id.viewpager_book_rank));
        RecyclerView tab = page.findViewById(R.id.recycler);
        until(() -> rows(tab).contains("深空回响"));
        ((ListView) page.findViewById(R.id.rv_left)).performItemClick(null, 1, 1);
        until(() -> before(rows(tab), "都市修罗医", "万古丹尊", "星海剑歌"));
        assertBook(click(row(tab, 0, "都市修罗医")), "2");
    }

    @Test
    public void j29_searchWithSuggestionsHotWordsAndHistory() {
        storePage("MALE", 0);
        Activity a = open(click(main.findViewById(R.id.tv_search)), ActivitySearch.class);
        RecyclerView hot = a.findViewById(R.id.rl_search_hot);
        until(() -> rows(hot).length() > 0);
        EditText et = a.findViewById(R.id.et_top_search);
        ListView hints = a.findViewById(R.id.top_search_hint_list);
        // Typing fetches suggestions. Tapping the first one fills the box with its full title,
        // runs the search, and records the title in history.
        et.setText("星海");
        until(() -> hints.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, hints.getVisibility());
        hints.performItemClick(null, 0, 0);
        RecyclerView result = a.findViewById(R.id.lr_search_detail);
        until(() -> rows(result).contains("墨北辰"));
        assertEquals("星海剑歌", et.getText().toString());
        assertEquals(Arrays.asList("星海剑歌"), AppConstants.SEARCH_HISTORY);
        assertTrue(rows(a.findViewById(R.id.search_flow_history)).contains("星海剑歌"));
        assertBook(click(row(result, 0, "星海剑歌")), "1");

        // Lays the hot list out again so that child 1 is bound after the search changed the
        // screen.
        rows(hot);
        String word = ((TextView) hot.getChildAt(1).findViewById(R.id.tv_hot_text)).getText().toString();
        // Tapping a hot word searches it and puts it first in history.
        hot.getChildAt(1).performClick();
        assertEquals(word, et.getText().toString());
        assertEquals(word, AppConstants.SEARCH_HISTORY.get(0));
    }

    @Test
    public void j29_rules_emptyKeywordHistoryAndCancel() {
        Activity a = open(new Intent(app, ActivitySearch.class), ActivitySearch.class);
        EditText et = a.findViewById(R.id.et_top_search);
        RecyclerView result = a.findViewById(R.id.lr_search_detail);
        // An empty box only shows a toast. Blanks sent through the keyboard action hide the result
        // list and add no history.
        tap(a, R.id.top_search_tv_sure);
        assertEquals(app.getString(R.string.input_is_empty), ShadowToast.getTextOfLatestToast());
        et.setText("   ");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, result.getVisibility());
        assertTrue(AppConstants.SEARCH_HISTORY.isEmpty());
        et.setText("栗子");
        tap(a, R.id.top_search_tv_sure);
        until(() -> rows(result).contains("异世界食堂的厨娘"));

        // A repeated keyword moves to the front instead of adding a duplicate: the sequence 都市,
        // 栗子, 都市 leaves [都市, 栗子].
        for (String k : new String[]{"都市", "栗子", "都市"}) {
            et.setText(k);
            et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        until(() -> rows(result).contains("都市修罗医"));
        assertEquals(Arrays.asList("都市", "栗子"), AppConstants.SEARCH_HISTORY);
        ViewGroup flow = a.findViewById(R.id.search_flow_history);
        // Tapping the second chip searches it again and moves it to the front.
        flow.getChildAt(1).performClick();
        until(() -> rows(result).contains("异世界食堂的厨娘"));
        assertEquals(Arrays.asList("栗子", "都市"), AppConstants.SEARCH_HISTORY);

        // Clearing empties both the static list and the flow view.
        tap(a, R.id.tv_clear_history);
        assertTrue(AppConstants.SEARCH_HISTORY.isEmpty());
        assertEquals(0, flow.getChildCount());
        // The first cancel clears the text and keeps the screen open. The second, with the box
        // already empty, finishes it.
        tap(a, R.id.top_search_tv_cancle);
        assertEquals("", et.getText().toString());
        assertFalse(a.isFinishing());
        tap(a, R.id.top_search_tv_cancle);
        assertTrue(a.isFinishing());
    }

    @Test
    public void j27_rules_sortAndFilters() {
        Activity a = classify("3", "科幻");
        RecyclerView rv = a.findViewById(R.id.lr_classify_info);
        // al2 starts hidden, and each tap on iv_open toggles it.
        View more = a.findViewById(R.id.al2);
        assertEquals(View.GONE, more.getVisibility());
        tap(a, R.id.iv_open);
        assertEquals(View.VISIBLE, more.getVisibility());
        tap(a, R.id.iv_open);
        assertEquals(View.GONE, more.getVisibility());
        assertTrue(before(rows(rv), "机械黎明", "深空回响"));
        // Each filter tap reloads the list. filter() then checks either the order of the two books
        // or that only the first book is left.
        filter(a, R.id.tv_type_time, "深空回响", "机械黎明");
        filter(a, R.id.tv_type_free, "机械黎明", null);
        filter(a, R.id.tv_type_money, "深空回响", null);
        filter(a, R.id.tv_type_all, "深空回响", "机械黎明");
        filter(a, R.id.tv_type_end_read, "机械黎明", null);
        filter(a, R.id.tv_type_follow_read, "深空回响", null);
        filter(a, R.id.tv_type_all_read, "深空回响", "机械黎明");
        filter(a, R.id.tv_type_renqi, "机械黎明", "深空回响");
    }

    @Test
    public void errors_showErrorViewsToastsAndRetry() {
        // With the server offline, the store page shows the error text. After the URL is restored,
        // tapping the status view's last child retries the load.
        TestServer.offline(true);
        ReadSettings.getInstance().setBookTypeSex("MALE");
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.rb_book_store).performClick();
        String error = app.getString(R.string.widget_error);
        until(() -> main.findViewById(R.id.pager_book_store) != null && fine(0).getView() != null
                && texts(fine(0).getView()).contains(error));
        point(base);
        View status = fine(0).getView().findViewById(R.id.multiple_status_view);
        ((ViewGroup) status).getChildAt(((ViewGroup) status).getChildCount() - 1).performClick();
        until(() -> rows(fine(0).getView().findViewById(R.id.recycler_book_fine)).contains("猜你喜欢"));

        // The finished zone fails with a toast and the error view and gets no header. After the
        // retry it has data and exactly one header.
        TestServer.offline(true);
        ShadowToast.reset();
        Activity w = open(new Intent(app, ActivityMoreWellDone.class), ActivityMoreWellDone.class);
        until(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(w.findViewById(R.id.multiple_status_view)).contains(error));
        assertEquals(0, ((BaseQuickAdapter) ((RecyclerView) w.findViewById(R.id.recycler)).getAdapter()).getHeaderLayoutCount());
        point(base);
        status = w.findViewById(R.id.multiple_status_view);
        ((ViewGroup) status).getChildAt(((ViewGroup) status).getChildCount() - 1).performClick();
        assertTrue(listed(w).contains("[已完结]"));
        assertEquals(1, ((BaseQuickAdapter) ((RecyclerView) w.findViewById(R.id.recycler)).getAdapter()).getHeaderLayoutCount());

        // Suggestions loaded while online are dropped when a later keystroke's request fails.
        Activity s = open(new Intent(app, ActivitySearch.class), ActivitySearch.class);
        EditText et = s.findViewById(R.id.et_top_search);
        ListView hints = s.findViewById(R.id.top_search_hint_list);
        et.setText("星海");
        until(() -> hints.getAdapter().getCount() > 0);
        TestServer.offline(true);
        ShadowToast.reset();
        et.setText("星海剑");
        until(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // the list was told its rows are gone, so its next layout finds the count its adapter has
        assertEquals(0, hints.getCount());

        // A path the server doesn't serve gives the not-found toast and the empty view, not the
        // error view.
        point(base + "none/");
        ShadowToast.reset();
        Activity c = open(new Intent(app, ActivityBookStoreClassify.class), ActivityBookStoreClassify.class);
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("接口不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(c.findViewById(R.id.view_status)).contains(app.getString(R.string.widget_empty)));
    }

    // ---- helpers

    private RecyclerView storePage(String first, int page) {
        // The choice is stored before main is built, so page 0 is that channel. The test then
        // opens the store tab and waits for the pager's adapter.
        ReadSettings.getInstance().setBookTypeSex(first);
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.rb_book_store).performClick();
        until(() -> main.findViewById(R.id.pager_book_store) != null
                && ((ViewPager) main.findViewById(R.id.pager_book_store)).getAdapter() != null);
        return page(page);
    }

    private RecyclerView page(int page) {
        ((ViewPager) main.findViewById(R.id.pager_book_store)).setCurrentItem(page);
        // Waits for the like-list title as the sign that the page's data has arrived.
        until(() -> fine(page).getView() != null && rows(fine(page).getView().findViewById(R.id.recycler_book_fine)).contains("猜你喜欢"));
        return fine(page).getView().findViewById(R.id.recycler_book_fine);
    }

    private Fragment fine(int page) {
        // getView() is read on the result, so this relies on getItem handing back the fragment the
        // pager already shows.
        return ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.pager_book_store)).getAdapter()).getItem(page);
    }

    private View rankPage(ViewPager pager) {
        // Waits for the adapter and for its first fragment's view, since both come after the
        // screen's setup.
        until(() -> pager.getAdapter() != null && ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView() != null);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
    }

    private Activity classify(String id, String title) {
        // Null extras still add the keys; j27 checks what the screen shows for them. The wait for
        // the footer means every page has loaded.
        Intent i = new Intent(app, ActivityBookClassify.class).putExtra("book_classify_id", id).putExtra("book_classify_title", title);
        Activity a = open(i, ActivityBookClassify.class);
        until(() -> rows(a.findViewById(R.id.lr_classify_info)).contains("没有更多数据了"));
        return a;
    }

    private void filter(Activity a, int id, String first, String second) {
        tap(a, id);
        RecyclerView rv = a.findViewById(R.id.lr_classify_info);
        // With no second word, the list must contain the first and exactly one '['; a split length
        // of 2 means one book. Otherwise the first word must come before the second.
        until(() -> second == null ? rows(rv).contains(first) && rows(rv).split("\\[").length == 2 : before(rows(rv), first, second));
    }

    /** The visible texts of the screen's list, once its request answered. */
    private String listed(Activity a) {
        // the empty view stands until the first answer arrives
        until(() -> rows(a.findViewById(R.id.recycler)).length() > 0 && !rows(a.findViewById(R.id.recycler)).equals("暂无数据|"));
        return rows(a.findViewById(R.id.recycler));
    }

    private static boolean before(String s, String... words) {
        for (int i = 1; i < words.length; i++) {
            // Every word must be present, since a missing later word gives -1 and fails the
            // comparison. For example, "a|b|c" with a then c gives 0 ≤ 4, so it returns true.
            if (s.indexOf(words[i - 1]) < 0 || s.indexOf(words[i - 1]) > s.indexOf(words[i])) {
                return false;
            }
        }
        return true;
    }

    /** Lays the list out tall enough for every row, then joins its visible texts. */
    private static String rows(View v) {
        if (v instanceof RecyclerView) {
            // Fixed at 1080 by 40000 so the RecyclerView binds every row at once, not just one
            // screen's worth.
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 40000);
        }
        return texts(v);
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Views that are gone or invisible are skipped along with all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The views with the id that answer a tap. */
    private static List<View> all(View v, int id) {
        List<View> found = new ArrayList<>();
        // Lays lists out first so their rows exist. Only views with a click listener count as
        // found.
        if (v instanceof RecyclerView) {
            rows(v);
        }
        if (v.getId() == id && v.hasOnClickListeners()) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) v).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The view with the id (the row itself for 0) in the first list row showing the text. */
    private static View row(RecyclerView rv, int id, String text) {
        rows(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View r = rv.getChildAt(i);
            if (texts(r).contains(text) && (id == 0 || r.findViewById(id) != null)) {
                return id == 0 ? r : r.findViewById(id);
            }
        }
        // The failure message includes the list's whole text, so the rows that did load can be
        // seen.
        throw new AssertionError("no row with " + text + " in " + texts(rv));
    }

    /** Taps the view as a user does (past the 500 ms double-tap guard) and returns the activity it started. */
    private Intent click(View v) {
        // Drains intents queued by earlier actions, so the intent returned comes from this tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
        TestServer.openGuard();
        assertTrue(v.performClick());
        // Runs work the click posted, so a start it posts is queued before the read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return i;
    }

    /** Taps a view that starts nothing; the idle lets ButterKnife take the next tap. */
    private static void tap(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Intent i, Class<T> type) {
        // Checks the target before building, so a wrong route fails here with the class names.
        assertEquals(type.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void assertBook(Intent i, String id) {
        assertEquals(ActivityBookInfo.class.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getStringExtra("book_id"));
    }

    private static void assertWeb(Intent i, String url) {
        assertEquals(ActivityShowWeb.class.getName(), i.getComponent().getClassName());
        assertEquals(url, i.getStringExtra("url"));
    }

    private static void until(BooleanSupplier condition) {
        // Fails the test when the condition never holds within TestServer.waitFor.
        assertTrue(TestServer.waitFor(condition));
    }

    /** Points the app at another base URL: back at the server, or a path the server doesn't serve. */
    private static void point(String url) {
        RxManager.BASE_URL = url;
        // Clears the private static instance field, so RxUtils must create a new instance on its
        // next use.
        ReflectionHelpers.setStaticField(RxUtils.class, "sInstance", null);
    }
}
