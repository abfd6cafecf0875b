/*
 * Runs one reading session around a ReadPageController, which asks this screen for chapter text
 * through requestChapter and reports chapter and page changes back. Text comes from the book's
 * cache files or else from the server, whose answer also says whether the chapter is bought; the
 * loading and locked sets track this per chapter index and drive the buy and recharge dialogs.
 * Timed page turning and text-to-speech both advance through the controller on the main-thread
 * handler, and both stop when the buy dialog opens. The drawer lists chapters in either order and
 * maps rows back to indexes. Pausing stores the position and, for shelf books, the time of
 * reading.
 */
package com.zenlerel.novel.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivity;
import com.zenlerel.novel.bean.BeanChapterContentNew;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.model.bean.BookRecordBean;
import com.zenlerel.novel.model.bean.CollBookBean;
import com.zenlerel.novel.model.database.BookDatabase;
import com.zenlerel.novel.ui.activity.book.ActivityBookCircle;
import com.zenlerel.novel.ui.activity.book.ActivityBookReward;
import com.zenlerel.novel.ui.activity.book.ActivityReadSetting;
import com.zenlerel.novel.ui.adapter.FragmentTitleAdapter;
import com.zenlerel.novel.ui.dialog.DialogBase;
import com.zenlerel.novel.ui.dialog.DialogBookChapterBuy;
import com.zenlerel.novel.ui.dialog.DialogBookRecharge;
import com.zenlerel.novel.ui.dialog.DialogReadAutoTuring;
import com.zenlerel.novel.ui.dialog.DialogReadSetting;
import com.zenlerel.novel.ui.dialog.DialogReadTts;
import com.zenlerel.novel.ui.dialog.DialogShareManager;
import com.zenlerel.novel.ui.fragment.book.FragmentBookChapters;
import com.zenlerel.novel.ui.fragment.book.FragmentBookReadRemarks;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.BookCacheUtils;
import com.zenlerel.novel.util.BrightnessUtil;
import com.zenlerel.novel.util.FileUtils;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.Md5Utils;
import com.zenlerel.novel.util.ReadSettings;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.util.TextDecoder;
import com.zenlerel.novel.util.ToastHelper;
import com.zenlerel.novel.widght.page.ChapterBean;
import com.zenlerel.novel.widght.page.PageView;
import com.zenlerel.novel.widght.page.ReadPageController;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The reading screen. Opens the book at the chapter index of the "position" extra (a String), or where
 * the reading record left off; loads the chapter list and the chapters (local cache first) and offers to
 * buy a paid chapter. On leaving it saves the reading record and returns the collected flag.
 */
public class ActivityReadBook extends BaseActivity implements ReadPageController.PageListener {
    /**
     * A cached chapter file containing this text is treated as a locked copy and fetched again
     * from the server.
     */
    private static final String LOCKED = "付费章节购买才可观看";
    /**
     * Request code for the full settings screen; its result makes the controller reapply the
     * settings.
     */
    private static final int REQUEST_SETTING = 2;

    /**
     * Not assigned anywhere in this class; they must be set before initViews, which uses them
     * directly.
     */
    DrawerLayout drawerRead;
    ViewPager vpRead;
    TabLayout slideTab;
    RadioButton tvOrderBy;
    TextView tvTotalChapters;
    ImageView ivBack;
    View mAblTopMenu;
    ImageView ivShare;
    PageView mPvPage;
    LinearLayout mLlBottomMenu;
    TextView mTvPreChapter;
    SeekBar mSbChapterProgress;
    TextView mTvNextChapter;
    TextView mTvCategory;
    RadioButton mTvNightMode;
    TextView mTvDis;
    TextView mTvSetting;
    TextView tvDisNum;
    ImageView ivReadTts;
    TextView tvBookName;

    /**
     * The book passed in by the caller; its id becomes bookId, and this object is what gets saved
     * to the shelf.
     */
    private CollBookBean collBook;
    /**
     * Whether the book is on the shelf: set from the extra, turned true when the user accepts the
     * collect dialog, and returned as the result.
     */
    private boolean isCollected;
    private String bookId;
    private String bookName;
    /**
     * Zero-based chapter index and page to open first, taken from the extra or the reading record;
     * both default to 0.
     */
    private int startChapter;
    private int startPage;
    private ReadPageController pageController;
    /**
     * Chapters in the order received; positions in this list are the chapter indexes the
     * controller uses.
     */
    private List<ChapterBean> chapters = new ArrayList<>();
    /**
     * A copy served to the contents list through getChapterLists and rebuilt from chapters each
     * time the drawer opens.
     */
    private List<ChapterBean> showChapters = new ArrayList<>();
    /**
     * The order of the contents list; setClickPos uses it to map a tapped row back to a chapter
     * index.
     */
    private boolean ascending = true;
    /**
     * Chapter indexes with a request in flight, so a second loadChapter for the same index returns
     * at once.
     */
    private final Set<Integer> loading = new HashSet<>();
    /**
     * Chapter indexes whose last answer did not say "Y" for is_buy; showing one of them brings up
     * the buy dialog.
     */
    private final Set<Integer> locked = new HashSet<>();
    /**
     * Sent with every chapter request; it stays "N" until the user's choice in the buy dialog
     * replaces it.
     */
    private String autoBuy = "N";
    private FragmentBookChapters chaptersFragment;
    private FragmentBookReadRemarks remarksFragment;
    private DialogBookChapterBuy buyDialog;
    private DialogBookRecharge rechargeDialog;
    private DialogReadAutoTuring autoDialog;
    private DialogReadTts ttsDialog;
    private TextToSpeech tts;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while timed page turning runs; scheduleAutoTurn posts the next turn only while this is
     * set.
     */
    private boolean autoTurning;
    /**
     * Set when speech was asked for before the chapter had any pages; onPageChange then starts
     * speaking.
     */
    private boolean ttsWaiting;
    /**
     * The chosen voice, read once from settings and updated from the speech dialog.
     */
    private String soundType = ReadSettings.getInstance().getReadTtsSoundType();
    private DialogBase collectDialog;
    private final Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_book;
    }

    @Override
    protected void initViews() {
        // Requires a CollBookBean under extra_coll_book, because its id is read right after.
        collBook = getIntent().getParcelableExtra("extra_coll_book");
        isCollected = getIntent().getBooleanExtra("extra_is_collected", false);
        bookName = getIntent().getStringExtra("book_name");
        bookId = collBook.getId();
        String position = getIntent().getStringExtra("position");
        BookRecordBean record = BookDatabase.getInstance().getBookRecord(bookId);
        // An explicit position wins over the record and opens that chapter at page 0; with
        // neither, reading starts at chapter 0, page 0.
        if (!TextUtils.isEmpty(position)) {
            // position must be a decimal chapter index; for example, "4" opens the fifth chapter.
            startChapter = Integer.parseInt(position);
        } else if (record != null) {
            startChapter = record.getChapter();
            startPage = record.getPagePos();
        }
        // KEEP_LIGHT must be stored as a Boolean, because the value is cast to one.
        if ((Boolean) SharedPrefUtils.get(AppConstants.KEEP_LIGHT, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (!ReadSettings.getInstance().isBrightnessAuto()) {
            BrightnessUtil.setBrightness(this, ReadSettings.getInstance().getBrightness());
        }
        tvBookName.setText(bookName);
        // The controller must exist before the drawer, the listeners and the loads below, since
        // all of them call into it.
        pageController = new ReadPageController(mPvPage);
        pageController.setPageListener(this);
        pageController.setNightMode(AppConstants.isNightModel());
        mTvNightMode.setChecked(AppConstants.isNightModel());
        initDrawer();
        initListeners();
        loadChapters();
        loadCommentCount();
    }

    private void initDrawer() {
        // While closed, the drawer is locked so a swipe cannot open it during reading; it is
        // unlocked only while open, so it can be swiped shut.
        drawerRead.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        chaptersFragment = new FragmentBookChapters();
        remarksFragment = new FragmentBookReadRemarks();
        List<Fragment> fragments = Arrays.asList(chaptersFragment, remarksFragment);
        vpRead.setAdapter(new FragmentTitleAdapter(getSupportFragmentManager(), fragments, Arrays.asList("目录", "书签")));
        slideTab.setupWithViewPager(vpRead);
        vpRead.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Refreshes the bookmarks each time their tab is shown.
                if (position == 1) remarksFragment.reFreshData();
            }
        });
        drawerRead.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                drawerRead.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // Each opening resets the list to ascending order, using a fresh copy of chapters.
                ascending = true;
                tvOrderBy.setChecked(false);
                showChapters = new ArrayList<>(chapters);
                chaptersFragment.initChapters(true);
                if (vpRead.getCurrentItem() == 1) remarksFragment.reFreshData();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerRead.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });
    }

    private void initListeners() {
        mPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
                    showMenus(false);
                } else if (autoTurning) {
                    showAutoDialog();
                } else {
                    return true;
                }
                return false;
            }

            @Override
            public void center() {
                showMenus(true);
            }
        });
        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The page jumps only when the thumb is released, to the progress value, which is
                // a page index within the chapter.
                pageController.skipToPage(seekBar.getProgress());
            }
        });
        View.OnClickListener click = this::onClick;
        // One handler serves all the menu buttons and dispatches on the view id in onClick.
        for (View v : Arrays.asList(ivBack, ivShare, ivReadTts, mTvPreChapter, mTvNextChapter, mTvCategory,
                mTvNightMode, mTvDis, mTvSetting, tvOrderBy, findViewById(R.id.read_tv_remark), findViewById(R.id.read_tv_reward),
                findViewById(R.id.read_tv_auto_page))) {
            v.setOnClickListener(click);
        }
    }

    private void onClick(View view) {
        // Read before the switch, because the previous and next chapter buttons step from it.
        int pos = pageController.getChapterPos();
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_read_share:
                shareBook();
                break;
            case R.id.iv_read_tts:
                showMenus(false);
                startTts();
                break;
            case R.id.read_tv_reward:
                // Reward needs a signed-in user; without one, the login screen opens instead.
                if (!AppConstants.isLogInCheck()) IntentNavigator.gotoLogin(this);
                else startActivity(new Intent(this, ActivityBookReward.class).putExtra("book_id", bookId).putExtra("position", 0));
                break;
            case R.id.read_tv_remark:
                addRemark();
                break;
            case R.id.read_tv_pre_chapter:
                // Index 0 is the first chapter and chapters.size() - 1 the last; for example, with
                // 10 chapters the next button is refused at index 9.
                if (pos > 0) pageController.openChapter(pos - 1, 0);
                else ToastHelper.showShort("已经是第一章了");
                break;
            case R.id.read_tv_next_chapter:
                if (pos < chapters.size() - 1) pageController.openChapter(pos + 1, 0);
                else ToastHelper.showShort("已经是最后一章了");
                break;
            case R.id.read_tv_category:
                showMenus(false);
                drawerRead.openDrawer(GravityCompat.START);
                break;
            case R.id.read_tv_night_mode:
                // Toggles night mode on the controller, then sets the button from the controller's
                // state.
                pageController.setNightMode(!pageController.isNightMode());
                mTvNightMode.setChecked(pageController.isNightMode());
                break;
            case R.id.read_tv_dis:
                IntentNavigator.gotoActivityWithString(this, ActivityBookCircle.class, "book_id", bookId);
                break;
            case R.id.read_tv_setting:
                showMenus(false);
                // The dialog's extra action opens the full settings screen for a result, which
                // onActivityResult handles.
                DialogReadSetting settingDialog = new DialogReadSetting(this, pageController,
                        () -> startActivityForResult(new Intent(this, ActivityReadSetting.class)
                                .putExtra("book_id", bookId).putExtra("intent_from", 0), REQUEST_SETTING));
                // The dialog can change night mode, so the button is synced again when the dialog
                // closes.
                settingDialog.setOnDismissListener(d -> mTvNightMode.setChecked(pageController.isNightMode()));
                settingDialog.show();
                break;
            case R.id.read_tv_auto_page:
                showMenus(false);
                // The flag is set first, because scheduleAutoTurn only posts while it is true.
                autoTurning = true;
                scheduleAutoTurn();
                break;
            case R.id.tv_order_by:
                // Each tap flips the order, swaps the button label and redraws the list fragment
                // in the new order.
                ascending = !ascending;
                tvOrderBy.setChecked(!ascending);
                tvOrderBy.setText(ascending ? "倒序" : "正序");
                chaptersFragment.reFreshData(ascending);
                break;
        }
    }

    private void showMenus(boolean show) {
        mAblTopMenu.setVisibility(show ? View.VISIBLE : View.GONE);
        mLlBottomMenu.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void loadChapters() {
        // The second argument is one more than the zero-based start index; for example, index 0
        // sends "1".
        addDisposable(RxUtils.getsInstance().createService().getBookChapters(bookId, String.valueOf(startChapter + 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dao -> {
                    // The data field is run through TextDecoder and parsed as JSON, and its
                    // chapter array becomes the list.
                    JsonObject json = JsonParser.parseString(TextDecoder.getText(dao.getData())).getAsJsonObject();
                    List<ChapterBean> list = gson.fromJson(json.get("chapter"), new TypeToken<List<ChapterBean>>() {
                    }.getType());
                    // Cached on success, so a later failure can fall back to the stored list.
                    BookDatabase.getInstance().saveBookChapters(list);
                    showChapterList(list);
                }, throwable -> {
                    // On failure the stored list for this book is used, and the error shows only
                    // when that list is empty.
                    List<ChapterBean> list = BookDatabase.getInstance().getBookChapters(bookId);
                    if (list.isEmpty()) {
                        ToastHelper.showException(throwable);
                    } else {
                        showChapterList(list);
                    }
                }));
    }

    private void showChapterList(List<ChapterBean> list) {
        // An empty list changes nothing, so the controller keeps its previous chapters.
        if (list.isEmpty()) return;
        chapters = list;
        showChapters = new ArrayList<>(list);
        tvTotalChapters.setText("共" + list.size() + "章");
        pageController.setChapters(list);
        // Clamps the start index to the last chapter: a record at index 12 in a 10-chapter list
        // opens index 9. startPage is passed on unchanged.
        pageController.openChapter(Math.min(startChapter, list.size() - 1), startPage);
    }

    private void loadCommentCount() {
        addDisposable(RxUtils.getsInstance().createService().getBookInfoHead(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(head -> tvDisNum.setText(head.getData().getComment_total()), throwable -> {
                }));
    }

    /**
     * Called by the controller when it needs a chapter's text. A cached file is used when it is
     * non-empty and does not contain the LOCKED text; otherwise the chapter is fetched with the
     * current auto-buy flag.
     */
    @Override
    public void requestChapter(int chapterPos) {
        ChapterBean chapter = chapters.get(chapterPos);
        // Cache files are keyed by book id and chapter title, so two chapters with the same title
        // share one file.
        if (BookCacheUtils.isChapterCached(bookId, chapter.getTitle())) {
            String text = FileUtils.getFileContent(BookCacheUtils.getBookFile(bookId, chapter.getTitle()));
            if (!text.isEmpty() && !text.contains(LOCKED)) {
                pageController.setChapterText(chapterPos, text);
                return;
            }
        }
        loadChapter(chapterPos, autoBuy);
    }

    /** buyAuto "Y" buys the chapter when it is paid for and the balance covers it. */
    private void loadChapter(int chapterPos, String buyAuto) {
        // Set.add returns false when the index is already loading, so duplicate requests are
        // dropped until an answer clears it.
        if (!loading.add(chapterPos)) return;
        ChapterBean chapter = chapters.get(chapterPos);
        Single<BeanChapterContentNew> request = RxUtils.getsInstance().createService()
                .getChapterInfoPackage(bookId, chapter.getChapter_num(), buyAuto);
        addDisposable(Single.wrap(RxUtils.toSimpleSingle(request)).subscribe(content -> {
            // Cleared first in both outcomes, so the chapter can be requested again.
            loading.remove(chapterPos);
            // As with the chapter list, data is decoded text holding JSON with the fields content,
            // balance and is_buy.
            JsonObject json = JsonParser.parseString(TextDecoder.getText(content.getData())).getAsJsonObject();
            String text = json.get("content").getAsString();
            if (AppConstants.isLogInCheck()) {
                // The balance is stored only for a signed-in user; the buy dialog later shows it
                // as the user's money.
                SharedPrefUtils.put(AppConstants.USER_MONEY, json.get("balance").getAsString());
            }
            // Saved whatever is_buy says; requestChapter fetches again any cached copy that
            // contains the LOCKED text.
            BookCacheUtils.saveChapter(bookId, chapter.getTitle(), text);
            // Any value other than "Y" marks the chapter as locked; for example, "N" adds it to
            // locked.
            if ("Y".equals(json.get("is_buy").getAsString())) {
                locked.remove(chapterPos);
            } else {
                locked.add(chapterPos);
            }
            pageController.setChapterText(chapterPos, text);
            // The buy dialog opens only for the chapter on screen; a locked chapter loaded early
            // waits for onChapterChange.
            if (locked.contains(chapterPos) && chapterPos == pageController.getChapterPos()) showBuyDialog();
        }, throwable -> {
            loading.remove(chapterPos);
            // Failures for other chapters stay silent, and loading was already cleared above, so a
            // later request can try again.
            if (chapterPos == pageController.getChapterPos()) ToastHelper.showException(throwable);
        }));
    }

    @Override
    public void onChapterChange(int chapterPos) {
        if (locked.contains(chapterPos)) showBuyDialog();
    }

    @Override
    public void onPageChange(int pagePos, int pageCount) {
        // The seek bar spans page indexes 0 to pageCount - 1, floored at 0: 5 pages give a max of
        // 4, and no pages give 0.
        mSbChapterProgress.setMax(Math.max(0, pageCount - 1));
        mSbChapterProgress.setProgress(pagePos);
        // Speech that was waiting for this chapter's layout starts here.
        if (ttsWaiting) speakPage();
    }

    private void showBuyDialog() {
        // At most one buy dialog is shown at a time.
        if (buyDialog != null && buyDialog.isShowing()) return;
        // Auto turning and speech stop, so they do not run on past the locked chapter.
        stopAutoTurn();
        if (ttsDialog != null && ttsDialog.isShowing()) ttsCallback.close();
        // The money shown is the stored balance, or "0" when none has been saved.
        buyDialog = new DialogBookChapterBuy(this, bookId, bookName,
                chapters.get(pageController.getChapterPos()).getChapter_num(), "read", buyListener, "0",
                (String) SharedPrefUtils.get(AppConstants.USER_MONEY, "0"));
        buyDialog.show();
    }

    private final DialogBookChapterBuy.BuyListener buyListener = new DialogBookChapterBuy.BuyListener() {
        @Override
        public void buyCurrentChapter(String isChecked) {
            buyDialog.dismiss();
            if (!AppConstants.isLogInCheck()) {
                IntentNavigator.gotoLogin(ActivityReadBook.this);
                return;
            }
            // The checkbox value becomes the auto-buy flag for later requests, while this chapter
            // is fetched with "Y" so it is bought now.
            autoBuy = isChecked;
            loadChapter(pageController.getChapterPos(), "Y");
        }

        @Override
        public void buyMore() {
            buyDialog.dismiss();
            if (!AppConstants.isLogInCheck()) {
                IntentNavigator.gotoLogin(ActivityReadBook.this);
                return;
            }
            // The recharge dialog reports a chapter count, which buyChapters sends along with the
            // current chapter number.
            rechargeDialog = new DialogBookRecharge(ActivityReadBook.this, bookId, bookName, count -> buyChapters(count),
                    chapters.get(pageController.getChapterPos()).getChapter_num());
            rechargeDialog.show();
        }

        @Override
        public void close() {
            buyDialog.dismiss();
        }
    };

    private void buyChapters(int count) {
        addDisposable(RxUtils.getsInstance().createService().buyBookChapters(bookId, String.valueOf(count),
                chapters.get(pageController.getChapterPos()).getChapter_num())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bought -> {
                    ToastHelper.showShort("购买成功");
                    rechargeDialog.dismiss();
                    // Iterates over a copy, since loadChapter can change locked; every locked
                    // chapter is reloaded so the purchase takes effect.
                    for (int pos : new ArrayList<>(locked)) {
                        loadChapter(pos, autoBuy);
                    }
                }, throwable -> {
                    // On failure the recharge dialog stays open.
                    rechargeDialog.showStatusContent();
                    ToastHelper.showException(throwable);
                }));
    }

    private void addRemark() {
        if (!AppConstants.isLogInCheck()) {
            IntentNavigator.gotoLogin(this);
            return;
        }
        // With no chapters loaded there is no position to mark.
        if (chapters.isEmpty()) return;
        ChapterBean chapter = chapters.get(pageController.getChapterPos());
        // Sends the chapter number and the page index; skipToRemark reverses this by turning
        // chapter number n into index n - 1.
        addDisposable(RxUtils.getsInstance().createService().readAddRemarke(bookId, chapter.getChapter_num(),
                String.valueOf(pageController.getPagePos()), chapter.getTitle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> ToastHelper.showShort("添加书签成功"), ToastHelper::showException));
    }

    private void shareBook() {
        // A guest shares as user "0".
        String userId = TextUtils.isEmpty(AppConstants.getUserId()) ? "0" : AppConstants.getUserId();
        String time = AppConstants.getTime();
        // The link carries an MD5 over the book id, user id and time plus a fixed suffix, so it
        // changes with each share.
        String sign = Md5Utils.toMD5(bookId + userId + time + "SHARE_SIGN_SALT");
        DialogShareManager manager = new DialogShareManager();
        Bundle bundle = new Bundle();
        bundle.putString("share_img_url", collBook.getFront_cover());
        bundle.putString("share_title", bookName);
        bundle.putString("share_url", "http://app.novel.example/view/bookShare.html?bookId=" + bookId
                + "&userId=" + userId + "&time=" + time + "&sign=" + sign);
        bundle.putString("share_content", collBook.getIntroduction());
        manager.setArguments(bundle);
        manager.show(getSupportFragmentManager(), "dialog_share");
    }

    private final Runnable autoTurn = () -> {
        // Turns again as long as nextPage returns true; once it returns false, auto turning stops
        // and its dialog closes.
        if (pageController.nextPage()) scheduleAutoTurn();
        else stopAutoTurn();
    };

    /** Speed 1..15: one page every 16 - speed seconds. */
    private void scheduleAutoTurn() {
        // Removes any pending turn first, so a change of speed restarts the wait instead of adding
        // a second timer.
        handler.removeCallbacks(autoTurn);
        if (autoTurning) {
            // For example, speed 10 waits 6000 ms and speed 15 waits 1000 ms.
            handler.postDelayed(autoTurn, (16 - ReadSettings.getInstance().getReadAutoSpeed()) * 1000L);
        }
    }

    private void stopAutoTurn() {
        autoTurning = false;
        handler.removeCallbacks(autoTurn);
        if (autoDialog != null) autoDialog.dismiss();
    }

    private void showAutoDialog() {
        autoDialog = new DialogReadAutoTuring(this, new DialogReadAutoTuring.AutoTuringListener() {
            @Override
            public void close() {
                stopAutoTurn();
            }

            @Override
            public void changeAutoSpeed(int autoSpeed) {
                // The wait restarts, using the speed read from ReadSettings rather than from the
                // argument.
                scheduleAutoTurn();
            }
        });
        autoDialog.show();
    }

    private void startTts() {
        if (tts == null) {
            // The engine speaks as soon as it has initialised, whatever the status; later calls
            // speak at once.
            tts = new TextToSpeech(this, status -> speakPage());
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    // Progress callbacks arrive off the main thread, so the next page is handled
                    // on the handler.
                    handler.post(() -> {
                        // Reads on page by page while the dialog stays open, and stops when
                        // nextPage returns false.
                        if (ttsDialog != null && ttsDialog.isShowing() && pageController.nextPage()) speakPage();
                    });
                }

                @Override
                public void onError(String utteranceId) {
                }
            });
        } else {
            speakPage();
        }
        ttsDialog = new DialogReadTts(this, ttsCallback);
        ttsDialog.show();
    }

    private final DialogReadTts.TtsCallback ttsCallback = new DialogReadTts.TtsCallback() {
        @Override
        public void changeSoundSpeed(int speed) {
            ReadSettings.getInstance().setReadTtsSoundSpeed(speed);
            // Restarts the current page, so the new rate applies at once.
            speakPage();
        }

        @Override
        public void changeSoundType(String type) {
            soundType = type;
            ReadSettings.getInstance().setReadTtsSoundType(type);
            speakPage();
        }

        @Override
        public void close() {
            // Clearing ttsWaiting keeps onPageChange from starting speech again.
            ttsWaiting = false;
            tts.stop();
            ttsDialog.dismiss();
        }
    };

    /**
     * Speed 0..9 maps to rate 0.5..2.75; the voices differ by pitch: female, male, uncle, child.
     * A page whose chapter text has not come yet is spoken once it is laid out.
     */
    private void speakPage() {
        ttsWaiting = pageController.getPageCount() == 0;
        if (ttsWaiting) return;
        // For example, speed 4 gives 0.5 + 4 × 0.25 = 1.5.
        tts.setSpeechRate(0.5f + ReadSettings.getInstance().getReadTtsSoundSpeed() * 0.25f);
        tts.setPitch("1".equals(soundType) ? 0.8f : "3".equals(soundType) ? 0.6f : "4".equals(soundType) ? 1.6f : 1.2f);
        // QUEUE_FLUSH drops whatever is still being spoken, so each call restarts from this page.
        tts.speak(pageController.getPageText(), TextToSpeech.QUEUE_FLUSH, null, "page");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys turn pages only when this setting is on; consuming the key leaves the volume
        // unchanged.
        if (ReadSettings.getInstance().isVolumeTurnPage()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                pageController.prevPage();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                pageController.nextPage();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTING) pageController.updataSetting();
    }

    /** Back from login or recharge: a paid chapter on screen is asked for again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (locked.contains(pageController.getChapterPos())) loadChapter(pageController.getChapterPos(), autoBuy);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing is saved before the chapters arrive, so an earlier record is not overwritten
        // with the start position.
        if (chapters.isEmpty()) return;
        // Written on every pause, not only on exit, and written synchronously, so the position is
        // stored before the screen can go away.
        BookDatabase.getInstance().saveBookRecord(new BookRecordBean(bookId, pageController.getChapterPos(),
                pageController.getPagePos()));
        if (isCollected) {
            // Only shelf books get lastRead updated and the update flag reset; the asynchronous
            // save keeps this database write off the main thread.
            collBook.setLastRead(AppConstants.getTime());
            collBook.setUpdate(false);
            BookDatabase.getInstance().saveCollBookWithAsync(collBook);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer, then the menus, and only after that leaves the screen.
        if (drawerRead.isDrawerOpen(GravityCompat.START)) {
            drawerRead.closeDrawer(GravityCompat.START);
        } else if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
            showMenus(false);
        } else if (isCollected) {
            finishWithResult();
        } else {
            // A book not on the shelf prompts to be added, and the dialog's dismiss listener
            // finishes the screen whichever way the dialog closes.
            collectDialog = new DialogBase(this, () -> {
                isCollected = true;
                // isCollected is set before dismiss, so finishWithResult reports true.
                BookDatabase.getInstance().saveCollBookWithAsync(collBook);
                ToastHelper.showShort(getString(R.string.book_add_shelf_success));
                collectDialog.dismiss();
            }, "是否将本书加入书架？");
            collectDialog.setOnDismissListener(d -> finishWithResult());
            collectDialog.show();
        }
    }

    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putExtra(AppConstants.RESULT_IS_COLLECTED, isCollected));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops pending auto turns and speech posts, so none of them run after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (tts != null) tts.shutdown();
        super.onDestroy();
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<ChapterBean> getChapterLists() {
        return showChapters;
    }

    public int getChapterPos() {
        return pageController.getChapterPos();
    }

    /** position: the tapped row of the contents list, in its current order. */
    public void setClickPos(int position) {
        drawerRead.closeDrawer(GravityCompat.START);
        // In descending order, row r maps to index size - 1 - r; for example, row 0 of 10 chapters
        // opens index 9.
        pageController.openChapter(ascending ? position : chapters.size() - 1 - position, 0);
    }

    public String getBookId() {
        return bookId;
    }

    public void skipToRemark(String chapterNum, String page) {
        drawerRead.closeDrawer(GravityCompat.START);
        // chapterNum and page must be decimal strings; chapter number n opens index n - 1.
        pageController.openChapter(Integer.parseInt(chapterNum) - 1, Integer.parseInt(page));
    }
}
