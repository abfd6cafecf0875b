/*
 * Shows one book's discussion area: a collapsing header with the book's cover, title and counts, a
 * paged list of comments sorted by newest or most approved, and an input bar for posting.
 * setupViews reads the "book_id" extra, wires the toolbar and the list, then starts the header
 * request and the first comment page side by side, so they may answer in either order. Each
 * network call is an RxJava chain run on the io scheduler, delivered on the main thread and
 * registered through addDisposable. The shared comments list backs the adapter and every handler,
 * while pageIndex, sortMode and isRefreshing decide whether the next page is appended or replaces
 * the list.
 */
package com.zenlerel.novel.ui.activity.book;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivity;
import com.zenlerel.novel.bean.BeanBase;
import com.zenlerel.novel.bean.BeanBookCircleHead;
import com.zenlerel.novel.bean.BeanBookComment;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.activity.user.ActivityLogin;
import com.zenlerel.novel.ui.adapter.AdapterCommentInfo;
import com.zenlerel.novel.util.ActivityAssistUtils;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.TextFormatUtils;
import com.zenlerel.novel.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 讨论区详情
 */

public class ActivityBookCircle extends BaseActivity implements RadioGroup.OnCheckedChangeListener, AdapterCommentInfo.CommentActionListener {

    @BindView(R.id.iv_book_pic)
    ImageView ivBookPic;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_dis_num)
    TextView tvDisNum;
    @BindView(R.id.tv_recommend_num)
    TextView tvRecommendNum;
    @BindView(R.id.tv_reward_num)
    TextView tvRewardNum;
    @BindView(R.id.lr_book_discuss)
    RecyclerView lrBookDiscuss;
    @BindView(R.id.et_dis)
    EditText etDis;
    @BindView(R.id.tv_send_dis)
    TextView tvSendDis;
    @BindView(R.id.rb_time)
    RadioButton rbTime;
    @BindView(R.id.rb_hot)
    RadioButton rbHot;
    @BindView(R.id.rg_dis_type)
    RadioGroup rgDisType;
    @BindView(R.id.wait_layout)
    View waitLayout;
    @BindView(R.id.coordinator)
    CoordinatorLayout mCoordinator;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollToolBar;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tv_circle_title)
    TextView tvTitle;
    @BindView(R.id.fl_head_circle)
    View mFlHead;

    @BindView(R.id.al_bottom_input)
    View alInput;
    /**
     * Inflated in setupCommentList and handed to the adapter, which shows it while the list has no
     * rows.
     */
    View emptyView;

    /**
     * Read once from the launching intent and sent as the book key on the header, list and post
     * requests.
     */
    private String bookId;

    /**
     * Stays null until the header request succeeds; gotoReply checks it because it reads book
     * fields from here.
     */
    private BeanBookCircleHead bookHead;
    /**
     * Zero-based page number, sent as a string. It advances only after a page loads, and
     * refreshComments and onClick reset it to 0.
     */
    private int pageIndex = 0;
    /**
     * Never sent to the server; it is only compared with the returned item count. With 15, a page
     * of 15 items keeps load-more going and a page of 9 ends it.
     */
    private int pageSize = 15;

    private int commentTotal = 0;
    private AdapterCommentInfo commentAdapter;
    /**
     * The same list instance is given to the adapter, so changing it and notifying the adapter
     * updates the screen, and adapter positions index straight into it.
     */
    private List<BeanBookComment.DataBean.ItemsBean> comments = new ArrayList<>();
    /**
     * 0 sorts by "id" and 1 sorts by "approve"; both use descending order.
     */
    private int sortMode = 0;
    /**
     * When true, the next successful page replaces the list instead of being appended; both result
     * handlers clear it.
     */
    private boolean isRefreshing = false;
    private int replyPosition;
    /**
     * Ranges from 0 (app bar expanded) to 255 (fully collapsed) and is recomputed on every offset
     * change before updateToolbarAlpha reads it.
     */
    private int toolbarAlpha = 0;

    /**
     * There is one handle per kind of request, and each is disposed before it is reissued, so a
     * slow earlier response of that kind cannot land after a newer one.
     */
    private Disposable headDisposable;
    private Disposable commentDisposable;
    private Disposable addCommentDisposable;
    private Disposable delCommentDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_circle1;
    }

    @Override
    protected void initViews() {
        setupViews();
    }

    private void setupViews() {
        // The status bar is made transparent with dark icons, so the header image shows beneath
        // it.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        ActivityAssistUtils.assistActivity(this);
        bookId = getIntent().getStringExtra("book_id");
        // Focus is moved to the cover image, so the comment EditText does not start out focused.
        ivBookPic.setFocusable(true);
        ivBookPic.setFocusableInTouchMode(true);
        ivBookPic.requestFocus();
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationIcon(R.drawable.ic_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is negative while collapsing, so its absolute value over the scroll
                // range gives 0 when expanded and 1 when collapsed. With a range of 300 and an
                // offset of -150, scale is 0.5 and toolbarAlpha is 127.
                float scale = ((float) Math.abs(verticalOffset)) / ((float) appBarLayout.getTotalScrollRange());
                toolbarAlpha = (int) (255 * scale);
                // The two ends get fixed transparent or white backgrounds; only positions in
                // between are blended.
                if (scale == 0) {
                    mToolBar.setBackgroundColor(ContextCompat.getColor(ActivityBookCircle.this, R.color.transparent));
                } else if (scale > 0 && scale < 1) {
                    updateToolbarAlpha();
                } else if (scale == 1) {
                    mToolBar.setBackgroundColor(ContextCompat.getColor(ActivityBookCircle.this, R.color.white));
                }

            }
        });
        // The adapter must exist before the loads start, because the comment callbacks write to
        // it.
        setupCommentList();
        loadBookHead();
        loadComments();
    }

    /**
     * In night mode the background is grey at alpha toolbarAlpha, and the title and icon use that
     * same value as their grey level, so they brighten as the bar collapses. In day mode the
     * background is white at that alpha, and the value is then flipped to 255 - alpha so the text
     * darkens. For example, 200 gives a mostly opaque white bar with grey level 55. The flip
     * overwrites the field, but the next offset event sets it again first.
     */
    private void updateToolbarAlpha() {
        if (AppConstants.isNightModel()) {
            mToolBar.setBackgroundColor(Color.argb(toolbarAlpha, 128, 128, 128));
            mCollToolBar.setCollapsedTitleTextColor(Color.argb(255, toolbarAlpha, toolbarAlpha, toolbarAlpha));
            mToolBar.getNavigationIcon().setColorFilter(Color.argb(255, toolbarAlpha, toolbarAlpha, toolbarAlpha), PorterDuff.Mode.SRC_ATOP);
            tvTitle.setTextColor(Color.argb(255, toolbarAlpha, toolbarAlpha, toolbarAlpha));
        } else {
            mToolBar.setBackgroundColor(Color.argb(toolbarAlpha, 255, 255, 255));
            toolbarAlpha = 255 - toolbarAlpha;
            mCollToolBar.setCollapsedTitleTextColor(Color.argb(255, toolbarAlpha, toolbarAlpha, toolbarAlpha));
            mToolBar.getNavigationIcon().setColorFilter(Color.argb(255, toolbarAlpha, toolbarAlpha, toolbarAlpha), PorterDuff.Mode.SRC_ATOP);
            tvTitle.setTextColor(Color.argb(255, toolbarAlpha, toolbarAlpha, toolbarAlpha));
        }
    }

    private void setupCommentList() {
        // The RecyclerView's parent is passed only for layout parameters; false keeps the view
        // unattached so the adapter can place it.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty_discuss, (ViewGroup) lrBookDiscuss.getParent(), false);
        commentAdapter = new AdapterCommentInfo(R.layout.item_book_info, this, comments);
        commentAdapter.setEmptyView(emptyView);
        lrBookDiscuss.setLayoutManager(new LinearLayoutManager(this));
        lrBookDiscuss.setAdapter(commentAdapter);
        // A zero change duration stops the crossfade when a single row is redrawn after an approve
        // toggle.
        lrBookDiscuss.getItemAnimator().setChangeDuration(0);
        // The activity receives the row callbacks gotoReply and addOrDelZan.
        commentAdapter.setGoReply(this);
        rgDisType.setOnCheckedChangeListener(this);
        // Load-more fetches pageIndex with the current sortMode, and because isRefreshing is false
        // the rows are appended.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadComments();
            }
        }, lrBookDiscuss);
        commentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Delete is offered only when the comment's user id matches the signed-in user's
                // id.
                if (!TextUtils.equals(comments.get(position).getUser_id(), AppConstants.getUserId()))
                    return false;
                showDeleteDialog(position);
                return false;
            }
        });
    }

    /**
     * The positive button deletes the row at the given position; the null negative listener only
     * dismisses the dialog.
     */
    private void showDeleteDialog(final int position) {
        new AlertDialog.Builder(this)
                .setTitle("刪除此条评论")
                .setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteComment(position);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancle), null)
                .show();
    }

    @OnClick(R.id.tv_send_dis)
    public void onClick() {
        if (!AppConstants.isLogInCheck()) {
            IntentNavigator.gotoActivity(this, ActivityLogin.class);
            return;
        }
        if (TextUtils.isEmpty(etDis.getText().toString().trim())) {
            ToastHelper.showShort("内容不能为空");
            return;
        }
        waitLayout.setVisibility(View.VISIBLE);
        pageIndex = 0;
        postComment();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_time:
                sortMode = 0;
                refreshComments();
                break;
            case R.id.rb_hot:
                sortMode = 1;
                refreshComments();
                break;
        }
    }

    /**
     * Load-more is switched off while the first page loads, so a scroll cannot append rows to the
     * list that the result is about to clear.
     */
    private void refreshComments() {
        pageIndex = 0;
        isRefreshing = true;
        commentAdapter.setEnableLoadMore(false);
        loadComments();
    }

    private void loadBookHead() {
        if (headDisposable != null)
            headDisposable.dispose();
        // On failure only a toast is shown, and bookHead stays at its last value, which is null if
        // no header has loaded yet.
        headDisposable = RxUtils.getsInstance().createService().getBookInfoHead(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBookCircleHead>() {
                    @Override
                    public void accept(BeanBookCircleHead bookCircleHead) throws Exception {
                        bookHead = bookCircleHead;
                        bindBookHead();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(headDisposable);
    }

    /**
     * Every count comes from the header data formatted by TextFormatUtils.getNums, and the cover
     * URL feeds both the image and the palette loader for the header view.
     */
    private void bindBookHead() {
        GlideImageLoader.loadImg(this, bookHead.getData().getFront_cover(), ivBookPic);
        tvBookName.setText(bookHead.getData().getTitle());
        tvRecommendNum.setText("推荐 " + TextFormatUtils.getNums(bookHead.getData().getRecommend_num()));
        tvRewardNum.setText("月票 " + TextFormatUtils.getNums(bookHead.getData().getReward_num()));
        tvDisNum.setText(TextFormatUtils.getNums(bookHead.getData().getComment_total()) + "人评论过此书");
        // comment_total arrives as a string and must be numeric.
        commentTotal = Integer.valueOf(bookHead.getData().getComment_total());
        GlideImageLoader.loadImgPalette(this, bookHead.getData().getFront_cover(), mFlHead, ivBookPic);
    }

    private void loadComments() {
        if (commentDisposable != null)
            commentDisposable.dispose();
        // Sends the page number as a string and the sort field chosen by sortMode, always in
        // descending order.
        commentDisposable = RxUtils.getsInstance().createService().getBookComments(bookId,
                pageIndex + "", sortMode == 0 ? "id" : "approve", "DESC")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBookComment>() {
                    @Override
                    public void accept(BeanBookComment bookComment) throws Exception {
                        // A refresh clears the list, refills it and gives the same instance back
                        // to the adapter; otherwise the new rows are appended.
                        if (isRefreshing) {
                            comments.clear();
                            isRefreshing = false;
                            comments.addAll(bookComment.getData().getItems());
                            commentAdapter.setNewData(comments);
                        } else {
                            comments.addAll(bookComment.getData().getItems());
                        }
                        // A full page keeps load-more going and a shorter one ends it, whether or
                        // not the book header (and its comment total) has answered yet.
                        if (bookComment.getData().getItems().size() >= pageSize) {
                            commentAdapter.loadMoreComplete();
                        } else {
                            commentAdapter.loadMoreEnd();
                        }
                        // pageIndex moves on only here, so a page that fails is requested again at
                        // the same index. The wait overlay shown by onClick is hidden once the
                        // reload lands.
                        commentAdapter.notifyDataSetChanged();
                        pageIndex++;
                        waitLayout.setVisibility(View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Clearing isRefreshing here means the next successful load appends rather
                        // than replaces, and loadMoreFail marks the adapter's load-more as failed.
                        waitLayout.setVisibility(View.GONE);
                        if (isRefreshing) {
                            isRefreshing = false;
                        }
                        commentAdapter.loadMoreFail();
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(commentDisposable);
    }

    /**
     * Sends the trimmed input with the stored user name. On success it reloads from page 0 so the
     * new comment appears in the current order, then clears the field and hides the keyboard. On
     * failure the overlay is hidden and the typed text is kept.
     */
    private void postComment() {
        if (addCommentDisposable != null)
            addCommentDisposable.dispose();
        addCommentDisposable = RxUtils.getsInstance().createService().addCircleComment(bookId,
                etDis.getText().toString().trim(), AppConstants.getUserName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBase>() {
                    @Override
                    public void accept(BeanBase beanBase) throws Exception {
                        refreshComments();
                        etDis.setText("");
                        hideKeyboard();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        waitLayout.setVisibility(View.GONE);
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(addCommentDisposable);
    }

    /**
     * The comment id is read at the position when the request is sent. On success the row at that
     * same position is removed locally and the list is not reloaded.
     */
    private void deleteComment(final int position) {
        if (delCommentDisposable != null)
            delCommentDisposable.dispose();
        delCommentDisposable = RxUtils.getsInstance().createService().delComment(comments.get(position).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBase>() {
                    @Override
                    public void accept(BeanBase beanBase) throws Exception {
                        comments.remove(position);
                        commentAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(delCommentDisposable);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the input field's window token, because that is the view holding the keyboard.
        imm.hideSoftInputFromWindow(etDis.getWindowToken(), 0);
    }

    /**
     * The row position is passed along so onActivityResult can find the row when the reply screen
     * returns. A tap before the book header has loaded, or after it failed, does nothing.
     */
    @Override
    public void gotoReply(final int position) {
        if (bookHead == null)
            return;
        // Book fields come from the header response, and comment fields come from the tapped row.
        IntentNavigator.gotoBookReply(this, position,
                comments.get(position).getId(),
                bookHead.getData().getFront_cover(),
                bookHead.getData().getTitle(),
                bookHead.getData().getNickname(),
                bookHead.getData().getCategory(),
                comments.get(position).getPhoto(),
                comments.get(position).getUser_name(),
                comments.get(position).getAdd_time(),
                comments.get(position).getContent(),
                0, comments.get(position).getReplay_num(), true);
    }

    @Override
    public void addOrDelZan(final int position) {
        toggleZan(position);
    }

    /**
     * The endpoint path is chosen on each tap from the row's current approval flag, then passed to
     * addOrDelCommentZan.
     */
    private String zanUrl;

    /**
     * A flag of "N" calls the add endpoint and any other value calls the cancel endpoint. On
     * success the flag flips and the count string is parsed, moved by one and written back, so
     * "12" with "N" becomes "13" with "Y". These requests keep no handle of their own, so repeated
     * taps do not cancel one another.
     */
    private void toggleZan(final int position) {
        if (comments.get(position).getApproved().equals("N"))
            zanUrl = "comment/addApprove.html";
        else
            zanUrl = "comment/cancelApprove.html";
        addDisposable(RxUtils.getsInstance().createService().addOrDelCommentZan(zanUrl, comments.get(position).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBase>() {
                    @Override
                    public void accept(BeanBase beanBase) throws Exception {
                        // The flag is checked again when the response arrives, because only this
                        // callback changes it.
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
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //评论回调
        if (resultCode == 1 && data != null) {
            replyPosition = data.getIntExtra("position", 0);
            comments.get(replyPosition).setReplay_num(data.getStringExtra(AppConstants.DIS_NUM));
            commentAdapter.notifyItemChanged(replyPosition);
            commentAdapter.notifyDataSetChanged();
        }
    }
}
