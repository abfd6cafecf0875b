/*
 * Shows a book's chapter list in pages of 50. Each page is fetched by book id, sort order, offset
 * and status flag. The response's data field is decoded with TextDecoder and parsed by Gson into
 * chapter info, which also carries the total chapter count. Scrolling to the end loads further
 * pages until the page count times 50 reaches that total. Tapping the menu label flips the order
 * and restarts from the first page. A chapter tap opens the reader with a zero-based chapter
 * index, and VIP chapters need a logged-in user. The collected flag comes in through the intent,
 * is updated by the reader's result, and is returned when the user goes back.
 */
package com.zenlerel.novel.ui.activity.book;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanChapterInfo;
import com.zenlerel.novel.bean.BeanChapterNew;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.model.bean.CollBookBean;
import com.zenlerel.novel.ui.activity.user.ActivityLogin;
import com.zenlerel.novel.ui.adapter.AdapterBookChapterInfo;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.TextDecoder;
import com.zenlerel.novel.util.ToastHelper;
import com.zenlerel.novel.widght.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 小说章节列表
 */
public class ActivityBookChapter extends BaseActivityWithTitle {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.lr_chapter_info)
    RecyclerView lvChapter;
    @BindView(R.id.tv_menu)
    TextView tvOrderBy;


    private AdapterBookChapterInfo chapterAdapter;
    private List<BeanChapterInfo.ChapterBean> chapterList = new ArrayList<>();

    private BeanChapterInfo chapterInfo;
    private CollBookBean collBook;
    private String bookId;
    /**
     * Either "ASC" or "DESC". The menu tap switches it.
     */
    private String orderBy = "ASC";
    /**
     * The total as sent by the server. It is null until the first page loads.
     */
    private String chapterCount;
    /**
     * Counts the pages loaded since the last reset. While it is 0, the next response replaces the
     * list instead of adding to it.
     */
    private int pageIndex = 0;
    /**
     * Advances by 50 for each page that loads, and is sent to the server as a string.
     */
    private int offset;
    private String statusFlag = "Y";

    private Disposable loadDisposable;
    private boolean isCollected = false;

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.wait_progress;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_book_chapter;
    }

    @Override
    protected void initData() {
        initTitleBar();
    }

    @Override
    protected void initContent(View contentView) {
        loadChapters();
    }

    private void initTitleBar() {
        bookId = getIntent().getStringExtra("book_id");
        tvOrderBy.setVisibility(View.VISIBLE);
        // The label names the order a tap would switch to, so it reads "倒序" while the order is
        // ascending.
        tvOrderBy.setText("倒序");
        collBook = getIntent().getParcelableExtra("extra_coll_book");
        isCollected = getIntent().getBooleanExtra("extra_is_collected", false);

        chapterAdapter = new AdapterBookChapterInfo(R.layout.item_book_chapter_info, chapterList, this);
        lvChapter.setLayoutManager(new LinearLayoutManager(this));
        lvChapter.setAdapter(chapterAdapter);

        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(true);
        // Only load-more is active, and it does not fire while the list is too short to fill the
        // screen.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);

        chapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An is_vip value of "1" marks a VIP chapter. Any other value opens the reader
                // without a login check.
                if (TextUtils.equals("1", chapterList.get(position).getIs_vip())) {
                    if (!AppConstants.isLogInCheck()) {
                        ToastHelper.showShort("VIP章节请先登录");
                        IntentNavigator.gotoActivity(ActivityBookChapter.this, ActivityLogin.class);
                    } else {
                        // chapter_num is one-based, and the reader gets it minus one as a string,
                        // so "12" becomes "11". A non-numeric chapter_num throws
                        // NumberFormatException.
                        IntentNavigator.gotoBookReadWithResult(ActivityBookChapter.this, collBook,
                                isCollected, collBook.getTitle(), (Integer.parseInt(chapterList.get(position).getChapter_num()) - 1) + "");
                    }
                } else {
                    IntentNavigator.gotoBookReadWithResult(ActivityBookChapter.this, collBook,
                            isCollected, collBook.getTitle(), (Integer.parseInt(chapterList.get(position).getChapter_num()) - 1) + "");
                }
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 50 chapters are loaded per page
                if (pageIndex*50 < Integer.parseInt(chapterCount)){
                    // With a count of "120", pages load at pageIndex 1 and 2 (50 and 100 are below
                    // 120). At pageIndex 3, 150 is not below 120, so the no-more-data state is
                    // shown. This needs chapterCount to have been set by an earlier successful
                    // load.
                    loadChapters();
                    // Load-more is ended right away, before the request it started has answered.
                    smartRefresh.finishLoadMore();
                } else {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });

        loadChapters();
    }

    private void loadChapters() {
        // Disposing the earlier request ensures that an older page cannot arrive after a newer
        // one.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }

        loadDisposable = RxUtils.getsInstance().createService()
                .getBookChapters(bookId, orderBy, offset + "", statusFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanChapterNew>() {
                    @Override
                    public void accept(BeanChapterNew bookChapters) throws Exception {
                        onChaptersLoaded(bookChapters);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure on the first page shows the error status. A failure on a later
                        // page keeps the loaded list on screen.
                        if (pageIndex == 0){
                            showErrorStatus(throwable);
                        } else {
                            mStatusView.showContent();
                        }
                    }
                });
        addDisposable(loadDisposable);
    }

    private void onChaptersLoaded(BeanChapterNew chapterNew) {
        // Decodes the data field to JSON text before Gson parses it.
        chapterInfo = new Gson().fromJson(TextDecoder.getText(chapterNew.getData()), BeanChapterInfo.class);
        if (pageIndex == 0) {
            chapterList.clear();
        }
        chapterList.addAll(chapterInfo.getChapter());
        chapterCount = chapterInfo.getCount();
        setToolbarTitle("共" + chapterCount + "章");
        // The page index and offset only move forward on success, so a failed page is asked for
        // again at the same offset on the next load-more.
        pageIndex++;
        offset += 50;
        chapterAdapter.notifyDataSetChanged();
        mStatusView.showContent();
    }

    @OnClick(R.id.tv_menu)
    public void onClick() {
        // Clear the no-more-data mark an earlier end may have left, so the new order pages on.
        // Reset paging so the response replaces the list.
        smartRefresh.setNoMoreData(false);
        // onClick does not cancel a request already in flight; loadChapters below disposes it
        // before starting the new one.
        mStatusView.showLoading();
        pageIndex = 0;
        offset = 0;
        if (TextUtils.equals(tvOrderBy.getText().toString(), "倒序")) {
            orderBy = "DESC";
            tvOrderBy.setText("正序");
        } else {
            orderBy = "ASC";
            tvOrderBy.setText("倒序");
        }
        loadChapters();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        saveResult();
        super.onBackPressed();
    }

    private void saveResult(){
        Intent result = new Intent();
        result.putExtra(AppConstants.RESULT_IS_COLLECTED, isCollected);
        setResult(RESULT_OK, result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Only request code 1 is handled. A null result intent leaves isCollected unchanged.
            case 1:
                if (data == null){
                    return;
                }
                isCollected = data.getBooleanExtra(AppConstants.RESULT_IS_COLLECTED, false);
        }
    }
}
