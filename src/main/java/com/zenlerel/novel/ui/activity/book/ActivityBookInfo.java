/*
 * Shows a book's detail page and lets the user read it, shelve it, share it and act on its
 * comments. initViews starts two Rx service calls, for book info and for the guess-you-like list.
 * Each runs on the io scheduler and delivers its result on the main thread, where it refills the
 * lists the adapters wrap and fills the header, the intro, the comment carousel and the
 * recommendation grid. The dataLoaded flag gates the read, shelf and share actions until book info
 * has arrived. Shelf state comes from the local BookDatabase: collBook is either loaded from it or
 * built from the response, and isCollected tracks whether it is saved. Each request first disposes
 * the previous call of its kind and is then registered with addDisposable.
 */
package com.zenlerel.novel.ui.activity.book;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivity;
import com.zenlerel.novel.bean.BeanBase;
import com.zenlerel.novel.bean.BeanBookInfo;
import com.zenlerel.novel.bean.BeanBookLike;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.model.bean.CollBookBean;
import com.zenlerel.novel.model.database.BookDatabase;
import com.zenlerel.novel.ui.activity.ActivityMain;
import com.zenlerel.novel.ui.adapter.AdapterComment;
import com.zenlerel.novel.ui.adapter.AdapterGuessLike;
import com.zenlerel.novel.ui.dialog.DialogBookRecharge;
import com.zenlerel.novel.ui.dialog.DialogBookRecommend;
import com.zenlerel.novel.ui.dialog.DialogBookReward;
import com.zenlerel.novel.ui.dialog.DialogShareManager;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.DateUtil;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.LogUtils;
import com.zenlerel.novel.util.Md5Utils;
import com.zenlerel.novel.util.TextFormatUtils;
import com.zenlerel.novel.util.ToastHelper;
import com.zenlerel.novel.widght.MultipleStatusView;
import com.zenlerel.novel.widght.ObservableScrollView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ActivityBookInfo extends BaseActivity {

    @BindView(R.id.iv_book_pic)
    ImageView ivBookPic;
    @BindView(R.id.tv_booker_name)
    TextView tvBookerName;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.tv_book_type)
    TextView tvBookType;
    @BindView(R.id.tv_book_num)
    TextView tvBookNum;
    @BindView(R.id.tv_funs_num)
    TextView tvFunsNum;
    @BindView(R.id.tv_new_chapter)
    TextView tvNewChapter;
    @BindView(R.id.tv_book_intro)
    TextView tvBookContent;
    @BindView(R.id.tv_new_updata_time)
    TextView tvNewUpdataTime;
    @BindView(R.id.tv_dis_num)
    TextView tvDisNum;
    @BindView(R.id.lv_book_discuss)
    RecyclerView lvBookDiscuss;
    @BindView(R.id.recycler_like)
    RecyclerView recyclerLike;
    @BindView(R.id.nested_book)
    ObservableScrollView mScrollView;
    @BindView(R.id.tv_book_status)
    TextView tvBookStatus;
    @BindView(R.id.tv_buy_online)
    TextView tvBuyOnline;
    @BindView(R.id.rl_book_top)
    View rlBookTop;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.rl_discount)
    View viewDisCount;
    @BindView(R.id.rl_book_head)
    View rlBookHead;
    @BindView(R.id.top_text)
    TextView tvTitle;
    @BindView(R.id.al_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_change_grid)
    TextView tvChangeGrid;
    @BindView(R.id.tv_expand_status)
    TextView tvExpandStatus;
    @BindView(R.id.tv_start_read)
    TextView tvStartRead;
    @BindView(R.id.tv_discount)
    View tvDisCount;
    @BindView(R.id.tv_get_all_dis)
    TextView tvGetAllDis;
    @BindView(R.id.tv_shuquan)
    TextView tvShuquan;
    @BindView(R.id.al_shuquan)
    View alShuquan;
    @BindView(R.id.al_top)
    View alTop;

    /**
     * Arrow icons for the intro toggle: closeIcon goes with the collapsed three-line state and
     * openIcon with the expanded one; both are loaded in initViews before any callback can use
     * them.
     */
    private Drawable closeIcon;
    private Drawable openIcon;
    /**
     * Read once from the "book_id" intent extra; every request, dialog and navigation on this page
     * uses it.
     */
    private String bookId;
    /**
     * Set by showBookInfo and shown in the title bar once the page has scrolled past half the fade
     * threshold.
     */
    private String bookTitle;
    private DialogBookRecommend recommendDialog;
    private DialogBookReward rewardDialog;
    private DialogBookRecharge rechargeDialog;
    /**
     * Each Disposable holds the latest call of its kind; disposing it before a new call starts
     * keeps a repeat tap or a retry from letting two responses update the same list.
     */
    private Disposable bookInfoCall;
    private Disposable likeCall;
    private Disposable zanCall;
    private Disposable deleteCall;
    /**
     * Endpoint path chosen on each approval tap in toggleCommentZan, either the add or the cancel
     * path.
     */
    private String apiPath;
    String shareUrl;

    private CollBookBean collBook;
    private AdapterGuessLike guessLikeAdapter;
    private AdapterComment commentAdapter;
    /**
     * The whole response from the last successful loadBookInfo; gotoReply, the recharge branch of
     * handleEvent and shareBook read its data.
     */
    private BeanBookInfo bookInfo;
    /**
     * Both lists are handed to their adapters, so they are cleared and refilled in place rather
     * than replaced, and the adapters keep pointing at the same list objects.
     */
    private List<BeanBookLike.DataBean> likeList = new ArrayList<>();
    private List<BeanBookInfo.DataBean.CommentBean> comments = new ArrayList<>();
    /**
     * Title bar opacity from 0 to 255, derived from scroll position; in day mode
     * updateTitleBarAlpha overwrites it with its inverse.
     */
    private int titleAlpha;
    /**
     * Scroll distance in pixels over which the bar fades in; it stays 0 until the first layout
     * pass sets it to 300, and the scroll listener is attached only at that point.
     */
    private int scrollThreshold;
    /**
     * True when the book is on the local shelf; it is set in showBookInfo from BookDatabase, by
     * adding the book in handleEvent, and from the result handled in onActivityResult.
     */
    private boolean isCollected = false;
    private boolean introExpanded = false;
    /**
     * Taken from the NEED_CREATE_MAIN intent extra; when true, backing out starts ActivityMain
     * first.
     */
    private boolean returnToMain = false;
    private View emptyView;
    /**
     * Gate for the read, shelf and share actions; true only after book info has arrived, and set
     * false again if a later load fails.
     */
    private boolean dataLoaded = false;
    /**
     * Splits the vertical scroll offset into three bands: at or above the top, inside the fade
     * distance, and past it.
     */
    private ObservableScrollView.OnObservableScrollViewListener scrollListener = new ObservableScrollView.OnObservableScrollViewListener() {
        @Override
        public void onObservableScrollViewListener(int poX, int poY, int oldX, int oldY) {
            // At the top only the background and alpha are reset; the text and icon tints keep the
            // colors from the last in-between scroll event.
            if (poY <= 0) {
                rlBookTop.setBackgroundColor(ContextCompat.getColor(
                        ActivityBookInfo.this,
                        R.color.transparent));
                titleAlpha = 0;
            } else if (poY > 0 && poY < scrollThreshold) {
                // Example with threshold 300: y=150 gives scale 0.5 and alpha 127, and y=200 gives
                // about 0.667 and alpha 170, since the int cast truncates.
                float scale = poY / (float) scrollThreshold;
                titleAlpha = (int) (scale * 255);
                updateTitleBarAlpha();
                // The first half of the fade shows the generic page title and the second half the
                // book title: with threshold 300, y=150 still shows the page title and y=151 shows
                // bookTitle.
                if (poY <= (scrollThreshold / 2)) {
                    tvTitle.setText(getResources().getString(R.string.book_info));
                } else {
                    tvTitle.setText(bookTitle);
                }

            } else {
                // Past the threshold the bar is solid white; updateTitleBarAlpha isn't called
                // here, so the tints stay as the last in-between event left them.
                titleAlpha = 255;
                rlBookTop.setBackgroundColor(ContextCompat.getColor(
                        ActivityBookInfo.this, R.color.white));
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_info;
    }

    @Override
    protected void initViews() {
        initStatusBar(0);
        // The loading layout stays up until loadBookInfo calls showContent on success or showError
        // on failure; the retry button reloads both the info and the like list.
        mStatusView.showLoading(R.layout.load_book_info);
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBookInfo();
                loadLikeList();
            }
        });
        tvTitle.setText(getResources().getString(R.string.book_info));
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setFocusable(true);
        ivShare.setFocusableInTouchMode(true);
        ivShare.requestFocus();
        // With nested scrolling off, vertical drags over the comment list are handled by the outer
        // ObservableScrollView.
        lvBookDiscuss.setNestedScrollingEnabled(false);

        bookId = getIntent().getStringExtra("book_id");
        returnToMain = getIntent().getBooleanExtra(AppConstants.NEED_CREATE_MAIN, false);
        LogUtils.i("bookId===" + bookId);
        closeIcon = getResources().getDrawable(R.mipmap.iv_close);
        openIcon = getResources().getDrawable(R.mipmap.iv_open);
        // Both requests start before initGuessLike creates the adapter; their results are
        // delivered through the main-thread scheduler after initViews returns, by which time
        // guessLikeAdapter exists.
        loadBookInfo();
        loadLikeList();
        initGuessLike();
        // Runs once after the first layout; the listener removes itself first so later layout
        // passes don't repeat it.
        rlBookTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rlBookTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollThreshold = 300;
                mScrollView.setOnObservableScrollViewListener(scrollListener);
            }
        });
    }

    /**
     * In night mode the bar fades toward gray 128, while the text and icons brighten from black
     * toward white as alpha rises.
     */
    private void updateTitleBarAlpha() {
        if (AppConstants.isNightModel()) {
            rlBookTop.setBackgroundColor(Color.argb(titleAlpha, 128, 128, 128));
            tvTitle.setTextColor(Color.argb(255, titleAlpha, titleAlpha, titleAlpha));
            ivBack.setColorFilter(Color.argb(255, titleAlpha, titleAlpha, titleAlpha));
            ivShare.setColorFilter(Color.argb(255, titleAlpha, titleAlpha, titleAlpha));
        } else {
            rlBookTop.setBackgroundColor(Color.argb(titleAlpha, 255, 255, 255));
            // Example: titleAlpha 170 makes the background white at alpha 170 and turns text and
            // icons gray 85, so they darken as the bar turns white. Writing the inverse back into
            // the field has no lasting effect, because the listener recomputes titleAlpha on every
            // scroll event.
            titleAlpha = 255 - titleAlpha;
            tvTitle.setTextColor(Color.argb(255, titleAlpha, titleAlpha, titleAlpha));
            ivBack.setColorFilter(Color.argb(255, titleAlpha, titleAlpha, titleAlpha));
            ivShare.setColorFilter(Color.argb(255, titleAlpha, titleAlpha, titleAlpha));
        }
    }

    private void initStatusBar(int code) {
        // A transparent status bar with dark icons lets the top header show behind the system bar.
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }


    /**
     * Runs every time showBookInfo runs, so after a retry a new adapter and empty view replace the
     * old ones while still wrapping the same comments list.
     */
    private void initCommentList() {
        emptyView = getLayoutInflater().inflate(R.layout.view_empty_discuss, (ViewGroup) lvBookDiscuss.getParent(), false);
        commentAdapter = new AdapterComment(R.layout.item_book_dis, ActivityBookInfo.this, comments);
        commentAdapter.setEmptyView(emptyView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A horizontal list with PagerSnapHelper makes the comments a swipeable carousel that
        // settles on one item per swipe.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        lvBookDiscuss.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(lvBookDiscuss);
        lvBookDiscuss.setAdapter(commentAdapter);
        // A zero change duration makes notifyItemChanged after an approval redraw the row at once,
        // with no cross-fade.
        lvBookDiscuss.getItemAnimator().setChangeDuration(0);
        // Row callbacks pass adapter positions that index directly into comments.
        commentAdapter.setClickIntent(new AdapterComment.CommentClickListener() {
            @Override
            public void click(int position) {
                gotoReply(position);
            }

            @Override
            public void zanDis(int position) {
                toggleCommentZan(position);
            }

            @Override
            public void delDis(int position) {
                deleteComment(position);
            }
        });
    }

    private void toggleCommentZan(final int position) {
        // "N" means the current user hasn't approved, so the add endpoint is used; any other value
        // counts as approved and selects the cancel endpoint.
        if (comments.get(position).getApproved().equals("N")) {
            apiPath = "comment/addApprove.html";
        } else {
            apiPath = "comment/cancelApprove.html";
        }
        if (zanCall != null) {
            zanCall.dispose();
        }
        zanCall = RxUtils.getsInstance().createService().addOrDelCommentZan(apiPath, comments.get(position).getId())
                .subscribeOn(Schedulers.io()) //执行于后台
                .observeOn(AndroidSchedulers.mainThread()) //回调主线程
                .subscribe(new Consumer<BeanBase>() {
                    @Override
                    public void accept(BeanBase body) throws Exception {
                        // The flag is read again on success and flipped from its value at response
                        // time. Counts are strings: "12" becomes "13" on add and "11" on cancel. A
                        // non-numeric count makes Integer.valueOf throw, and RxJava routes that to
                        // the error consumer.
                        if (comments.get(position).getApproved().equals("N")) {
                            comments.get(position).setApproved("Y");
                            comments.get(position).setApprove((Integer.valueOf(comments.get(position).getApprove()) + 1) + "");
                            commentAdapter.notifyItemChanged(position);
                            ToastHelper.showShort("点赞成功");
                        } else {
                            ToastHelper.showShort("取消点赞");
                            comments.get(position).setApprove((Integer.valueOf(comments.get(position).getApprove()) - 1) + "");
                            comments.get(position).setApproved("N");
                            commentAdapter.notifyItemChanged(position);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(zanCall);
    }

    private void deleteComment(final int position) {
        if (deleteCall != null)
            deleteCall.dispose();
        deleteCall = RxUtils.getsInstance().createService().delComment(comments.get(position).getId())
                .subscribeOn(Schedulers.io()) //执行于后台
                .observeOn(AndroidSchedulers.mainThread()) //回调主线程
                .subscribe(new Consumer<BeanBase>() {
                    @Override
                    public void accept(BeanBase body) throws Exception {
                        // Example: with five comments, deleting position 2 leaves four and rebinds
                        // items 2–3 so their callbacks carry the shifted positions. Deleting
                        // position 4, the last, leaves size 4, equal to position, so no range
                        // update is sent.
                        comments.remove(position);
                        commentAdapter.notifyItemRemoved(position);
                        if (position != comments.size()) {
                            commentAdapter.notifyItemRangeChanged(position, comments.size() - position);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(deleteCall);
    }

    private void gotoReply(int position) {
        // Passes the book's header fields and the chosen comment's details to the reply screen; 0
        // and false are fixed arguments.
        IntentNavigator.gotoBookReply(ActivityBookInfo.this, position,
                comments.get(position).getId(),
                bookInfo.getData().getFront_cover(),
                bookInfo.getData().getTitle(),
                bookInfo.getData().getNickname(),
                bookInfo.getData().getCategory(),
                comments.get(position).getPhoto(),
                comments.get(position).getUser_name(),
                comments.get(position).getAdd_time(),
                comments.get(position).getContent(),
                0,
                comments.get(position).getReplay_num(),
                false);
    }

    private void initGuessLike() {
        guessLikeAdapter = new AdapterGuessLike(R.layout.item_book_serival_item, likeList);
        // Three-column grid; a tap opens another instance of this page for the tapped book's id.
        recyclerLike.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerLike.setAdapter(guessLikeAdapter);
        guessLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentNavigator.gotoBookInfo(ActivityBookInfo.this, likeList.get(position).getId());
            }
        });
    }

    private void showBookInfo(final BeanBookInfo info) {
        ivBookPic.setFocusable(true);
        ivBookPic.setFocusableInTouchMode(true);
        ivBookPic.requestFocus();
        // Fills the header from the response; bookTitle is also kept for the scroll-driven title.
        GlideImageLoader.loadImg(this, info.getData().getFront_cover(), ivBookPic);
        tvBookerName.setText(info.getData().getNickname());
        bookTitle = info.getData().getTitle();
        tvBookName.setText(bookTitle);
        tvReadNum.setText(TextFormatUtils.getNums(info.getData().getRead_num()) + getResources().getString(R.string.has_read));
        tvBookType.setText(info.getData().getCategory());
        tvBookNum.setText(TextFormatUtils.getNums(info.getData().getChar_num()) + "字");
        tvFunsNum.setText("粉丝" + TextFormatUtils.getNums(info.getData().getFans()));
        tvNewChapter.setText("最新章节：第" + info.getData().getLast_chapter().getChapter_num() + "章：" + info.getData().getLast_chapter().getTitle());
        // Posted so the text is set and its line count is read once the view has been laid out
        // with a width; the count depends on how the text wraps at that width.
        tvBookContent.post(new Runnable() {
            @Override
            public void run() {
                tvBookContent.setText("内容简介：" + info.getData().getIntroduction());
                // More than three lines clamps the text to three, marks it collapsed and shows the
                // toggle; three or fewer hides the toggle, so toggleIntroExpand can't be reached
                // for short intros.
                if (tvBookContent.getLineCount() > 3) {
                    tvBookContent.setMaxLines(3);
                    introExpanded = false;
                    tvExpandStatus.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            closeIcon,
                            null);
                    tvExpandStatus.setText(getResources().getString(R.string.book_intro_open));
                } else {
                    tvExpandStatus.setVisibility(View.GONE);
                }
            }
        });

        tvDisNum.setText("有" + TextFormatUtils.getNums(info.getData().getComment_total()) + "条留言");
        // A finished flag of "N" means ongoing and shows the time since the last chapter's
        // add_time, parsed as a long; any other value shows the finished label in both views.
        if (TextUtils.equals("N", info.getData().getFinished())) {
            tvBookStatus.setText("连载中");
            tvNewUpdataTime.setText("" + DateUtil.getTimDif(Long.valueOf(info.getData().getLast_chapter().getAdd_time())));
        } else {
            tvBookStatus.setText("已完结");
            tvNewUpdataTime.setText("已完结");
        }
        // The link to all comments is hidden when the response has no comments.
        if (info.getData().getComment().size() == 0) {
            tvGetAllDis.setVisibility(View.GONE);
        } else {
            tvGetAllDis.setVisibility(View.VISIBLE);
        }
        // Placed after comments has been refilled by loadBookInfo, so the new adapter starts with
        // the current list.
        initCommentList();
        // The local shelf lookup by book id decides the buttons. If the book is found, the
        // nickname is refreshed from the server and the label becomes continue-reading. If not, an
        // unsaved CollBookBean is built from the response, which handleEvent saves when the book
        // is added to the shelf.
        collBook = BookDatabase.getInstance().getCollBook(info.getData().getId());
        if (collBook != null) {
            isCollected = true;
            collBook.setNickname(info.getData().getNickname());
            tvStartRead.setText(getResources().getString(R.string.book_continue_read));
        } else {
            collBook = new CollBookBean();
            collBook.setId(info.getData().getId());
            collBook.setFront_cover(info.getData().getFront_cover());
            collBook.setTitle(info.getData().getTitle());
            collBook.setLast_update_time(info.getData().getLast_update_time());
            collBook.setIsFree(info.getData().getIs_free());
            collBook.setLastChapter(info.getData().getLast_chapter().getChapter_num());
            collBook.setIntroduction(info.getData().getIntroduction());
            collBook.setNickname(info.getData().getNickname());
            tvBuyOnline.setText(getResources().getString(R.string.book_add_shelf));
            tvDisCount.setVisibility(View.GONE);
        }
        // An is_free of 1 hides the discount row; any other value shows it.
        if (info.getData().getIs_free() == 1) {
            viewDisCount.setVisibility(View.GONE);
        } else {
            viewDisCount.setVisibility(View.VISIBLE);
        }
        GlideImageLoader.loadImgPalette(ActivityBookInfo.this, info.getData().getFront_cover(), rlBookHead,ivBookPic);
    }

    @OnClick({R.id.al_shuquan, R.id.iv_recommend, R.id.iv_reward, R.id.iv_share, R.id.tv_change_grid, R.id.al_back, R.id.tv_new_chapter, R.id.tv_new_updata_time, R.id.tv_expand_status, R.id.tv_start_read, R.id.rl_discount, R.id.tv_get_all_dis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_all_dis:
            case R.id.al_shuquan:
                IntentNavigator.gotoActivityWithString(ActivityBookInfo.this, ActivityBookCircle.class, "book_id", bookId);
                break;
            case R.id.al_back:
                // Calls the superclass directly, so the returnToMain step in this class's
                // onBackPressed is not taken for this button.
                super.onBackPressed();
                break;
            case R.id.tv_change_grid:
                loadLikeList();
                break;
            case R.id.iv_recommend:
                checkLoginAndShowDialog(0);
                break;
            case R.id.iv_share:
                handleEvent(getResources().getString(R.string.book_event_share));
                break;
            case R.id.iv_reward:
                checkLoginAndShowDialog(1);
                break;
            case R.id.tv_expand_status:
                toggleIntroExpand();
                break;
            case R.id.tv_start_read:
                handleEvent(getResources().getString(R.string.book_event_read));
                break;
            case R.id.rl_discount:
                handleEvent(getResources().getString(R.string.book_event_shelf));
                break;
            case R.id.tv_new_chapter:
            case R.id.tv_new_updata_time:
                IntentNavigator.gotoBookChapters(this, collBook, isCollected, bookId);
                break;
            default:
                break;
        }
    }

    /**
     * Icon and label are picked from the state before the flip: collapsed shows openIcon and the
     * close label and lifts the line limit, while expanded goes back to closeIcon, the open label
     * and three lines.
     */
    private void toggleIntroExpand() {
        tvExpandStatus.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                introExpanded ? closeIcon : openIcon,
                null);
        tvExpandStatus.setText(introExpanded ? getResources().getString(R.string.book_intro_open) : getResources().getString(R.string.book_intro_close));
        if (introExpanded) {
            tvBookContent.setMaxLines(3);
            introExpanded = false;
        } else {
            tvBookContent.setMaxLines(Integer.MAX_VALUE);
            introExpanded = true;
        }
    }

    private void handleEvent(final String event) {
        // Events are matched by the text of their string resources, so callers must pass exactly
        // those strings; before dataLoaded every event shows the failure toast instead.
        if (dataLoaded) {
            if (TextUtils.equals(getResources().getString(R.string.book_event_read), event)) {
                gotoRead();
            } else if (TextUtils.equals(getResources().getString(R.string.book_event_shelf), event)) {
                // For a book already on the shelf, the button opens the recharge dialog, which
                // requires login. Otherwise the first tap saves collBook asynchronously, marks the
                // book collected, switches the label to buy and shows the discount view.
                if (isCollected) {
                    if (!AppConstants.isLogInCheck()) {
                        IntentNavigator.gotoLogin(ActivityBookInfo.this);
                    } else {
                        // Any earlier recharge dialog is dismissed so only one shows, and the new
                        // one can't be closed by tapping outside it.
                        if (rechargeDialog != null)
                            rechargeDialog.dismiss();
                        rechargeDialog = new DialogBookRecharge(ActivityBookInfo.this, bookId, bookInfo.getData().getTitle());
                        rechargeDialog.setCanceledOnTouchOutside(false);
                        rechargeDialog.show();
                    }
                } else {
                    isCollected = true;
                    BookDatabase.getInstance().saveCollBookWithAsync(collBook);
                    tvBuyOnline.setText(getResources().getString(R.string.book_buy_online));
                    tvDisCount.setVisibility(View.VISIBLE);
                    ToastHelper.showShort(getResources().getString(R.string.book_add_shelf_success));
                }
            } else if (TextUtils.equals(getResources().getString(R.string.book_event_share), event)) {
                shareBook();
            }

        } else {
            ToastHelper.showShort(getResources().getString(R.string.get_book_info_fail));
        }
    }

    private void loadBookInfo() {
        if (bookInfoCall != null) {
            bookInfoCall.dispose();
        }
        // On success bookInfo and comments are replaced before showBookInfo runs, because the
        // initCommentList call inside it wraps the refilled comments list; dataLoaded is set only
        // after the UI is filled.
        bookInfoCall = RxUtils.getsInstance().createService()
                .getBookInfo(bookId)
                .subscribeOn(Schedulers.io()) //执行于后台
                .observeOn(AndroidSchedulers.mainThread()) //回调主线程
                .subscribe(new Consumer<BeanBookInfo>() {
                    @Override
                    public void accept(BeanBookInfo body) throws Exception {
                        bookInfo = body;
                        comments.clear();
                        comments.addAll(body.getData().getComment());
                        showBookInfo(body);
                        dataLoaded = true;
                        mStatusView.showContent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed reload clears dataLoaded even after an earlier success and
                        // switches the status view to its error layout with the retry button.
                        dataLoaded = false;
                        ToastHelper.showException(throwable);
                        mStatusView.showError();
                    }
                });
        addDisposable(bookInfoCall);
    }

    /**
     * Always requests the list for AppConstants.STORE_CHANNEL. The change-grid tap reloads it and
     * replaces the whole list.
     */
    private void loadLikeList() {
        if (likeCall != null) {
            likeCall.dispose();
        }
        likeCall = RxUtils.getsInstance().createService()
                .bookLikeList(AppConstants.STORE_CHANNEL)
                .subscribeOn(Schedulers.io()) //执行于后台
                .observeOn(AndroidSchedulers.mainThread()) //回调主线程
                .subscribe(new Consumer<BeanBookLike>() {
                    @Override
                    public void accept(BeanBookLike body) throws Exception {
                        // The grid shows only the latest response; earlier items are dropped
                        // before the new ones are added.
                        likeList.clear();
                        likeList.addAll(body.getData());
                        guessLikeAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(likeCall);
    }


    private void gotoRead() {
        // The reading screen is started for a result; onActivityResult reads the collected flag
        // from results with request code 1.
        IntentNavigator.gotoBookReadWithResult(this, collBook, isCollected, collBook.getTitle(), "");
    }

    /**
     * 判断登录
     */
    private void checkLoginAndShowDialog(int code) {
        // Without a login the user goes to the login screen; otherwise code 0 opens the recommend
        // dialog and any other code opens the reward dialog.
        if (!AppConstants.isLogInCheck()) {
            IntentNavigator.gotoLogin(ActivityBookInfo.this);
        } else {
            if (code == 0) {
                showRecommendDialog();
            } else {
                showRewardDialog();
            }

        }
    }


    private void showRecommendDialog() {
        // Any open dialog is dismissed before a new one replaces the field, so at most one of each
        // kind is referenced.
        dismissRecommendDialog();
        recommendDialog = new DialogBookRecommend(ActivityBookInfo.this, bookId);
        recommendDialog.show();
    }

    private void dismissRecommendDialog() {
        if (recommendDialog != null) {
            recommendDialog.dismiss();
        }
    }

    private void showRewardDialog() {
        dismissRewardDialog();
        rewardDialog = new DialogBookReward(ActivityBookInfo.this, bookId);
        rewardDialog.show();
    }

    private void dismissRewardDialog() {
        if (rewardDialog != null) {
            rewardDialog.dismiss();
        }
    }


    /**
     * 分享
     */
    private void shareBook() {
        String userId;
        // An empty or missing user id is sent as "0".
        if (TextUtils.isEmpty(AppConstants.getUserId())) {
            userId = "0";
        } else {
            userId = AppConstants.getUserId();
        }
        // The sign parameter is an MD5 digest built from the same book id, user id and time values
        // that go into the query.
        String sign = Md5Utils.toMD5(bookId + userId + AppConstants.getTime() + "SHARE_SIGN_SALT");
        shareUrl = "http://app.novel.example/view/bookShare.html?bookId=" + bookId + "&userId=" + userId
                + "&time=" + AppConstants.getTime()
                + "&sign=" + sign;
        DialogShareManager manager = new DialogShareManager();
        // Cover, title, link and introduction reach the share dialog fragment through its
        // arguments bundle.
        Bundle bundle = new Bundle();
        bundle.putString("share_img_url", bookInfo.getData().getFront_cover());
        bundle.putString("share_title", bookInfo.getData().getTitle());
        bundle.putString("share_url", shareUrl);
        bundle.putString("share_content", bookInfo.getData().getIntroduction());
        manager.setArguments(bundle);
        manager.show(getSupportFragmentManager(), "dialog_share");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and a null data intent leaves state unchanged. A true
        // flag switches both buttons to their shelved labels and shows the discount view; a false
        // flag only updates the field.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            isCollected = data.getBooleanExtra(AppConstants.RESULT_IS_COLLECTED, false);
            if (isCollected) {
                tvStartRead.setText(getResources().getString(R.string.book_continue_read));
                tvBuyOnline.setText(getResources().getString(R.string.book_buy_online));
                tvDisCount.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the page was opened with NEED_CREATE_MAIN, ActivityMain is started before this page
        // finishes.
        if (returnToMain) {
            IntentNavigator.gotoActivity(this, ActivityMain.class);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Open recommend, reward and recharge dialogs are dismissed before the activity's window
        // goes away.
        dismissRewardDialog();
        dismissRecommendDialog();
        if (rechargeDialog != null)
            rechargeDialog.dismiss();
        super.onDestroy();
    }
}
