/*
 * Runs a book search screen. Typing in the box fetches keyword suggestions into a list. Confirming
 * a term from the keyboard search action, the sure button, a suggestion, a hot term or a history
 * tag goes through startSearch, which resets paging, records the term in the shared history list
 * and requests the first page of results. Further pages of 15 load when the result list reaches
 * its end. Hot terms load once at start, and all three network calls share one disposable field,
 * so starting a request disposes whichever one was still running.
 */
package com.zenlerel.novel.ui.activity.book;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivity;
import com.zenlerel.novel.bean.BeanSearch;
import com.zenlerel.novel.bean.BeanSearchDetail;
import com.zenlerel.novel.bean.BeanSearchRemind;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterSearchDetail;
import com.zenlerel.novel.ui.adapter.AdapterSearchHint;
import com.zenlerel.novel.ui.adapter.AdapterSearchHot;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.KeyboardUtils;
import com.zenlerel.novel.util.LogUtils;
import com.zenlerel.novel.util.ScreenUtil;
import com.zenlerel.novel.util.ToastHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own tag-click listener for the history flow layout, so onTagClick receives taps on
 * history terms.
 */
public class ActivitySearch extends BaseActivity implements TagFlowLayout.OnTagClickListener {
    @BindView(R.id.al_back)
    View alBack;
    @BindView(R.id.top_search_hint_list)
    ListView topSearchListView;
    @BindView(R.id.top_search_tv_sure)
    TextView topSearchTvSure;
    @BindView(R.id.top_search_tv_cancle)
    TextView topSearchTvCancle;
    @BindView(R.id.search_flow_history)
    TagFlowLayout searchFlowHistory;
    @BindView(R.id.tv_clear_history)
    TextView tvClearHistory;
    @BindView(R.id.et_top_search)
    EditText etTopSearch;
    @BindView(R.id.wait_layout)
    View waitLayout;
    @BindView(R.id.lr_search_detail)
    RecyclerView lrSearchDetail;
    @BindView(R.id.rl_search_hot)
    RecyclerView rlSearchHot;
    /**
     * Shown by the result adapter when detailList is empty; it is inflated with the result list's
     * parent only for layout params and is not attached there.
     */
    View emptyView;
    /**
     * Holds only the latest request; every loader disposes it before replacing it and also hands
     * the new one to addDisposable.
     */
    private Disposable disposable;
    /**
     * Replaced in setupViews by the list held in AppConstants.SEARCH_HISTORY.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Backs hintAdapter and is cleared and refilled in place, so the adapter keeps seeing the same
     * list object.
     */
    private List<BeanSearchRemind.DataBean> remindList = new ArrayList<>();
    private List<String> hotList = new ArrayList<>();
    /**
     * Backs detailAdapter; item clicks index into it by adapter position.
     */
    private List<BeanSearchDetail.DataBean.ListBean> detailList = new ArrayList<>();
    private AdapterSearchHint hintAdapter;
    private AdapterSearchHot hotAdapter;
    private AdapterSearchDetail detailAdapter;
    /**
     * Page number sent with the next result request: 0 for the first page, raised by one after
     * each successful response.
     */
    private int pageIndex = 0;
    /**
     * Count reported by the last result response, compared with the page size 15 to decide whether
     * paging continues.
     */
    private int totalCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        // setupViews must run first because the hot-search success handler uses hotAdapter and the
        // history flow layout, which setupViews prepares.
        setupViews();
        loadHotSearch();
    }

    private void setupViews() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        searchFlowHistory.setOnTagClickListener(this);
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) lrSearchDetail.getParent(), false);
        alBack.setFocusableInTouchMode(true);
        alBack.setFocusable(true);
        // The same list object as AppConstants.SEARCH_HISTORY, not a copy. Clearing or editing either
        // one changes both.
        historyList = AppConstants.SEARCH_HISTORY;
        // Hidden until the user types; afterTextChanged shows it.
        topSearchListView.setVisibility(View.GONE);
        topSearchListView.setTextFilterEnabled(true);
        hintAdapter = new AdapterSearchHint(ActivitySearch.this, remindList);
        topSearchListView.setAdapter(hintAdapter);
        topSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText fires afterTextChanged, which shows the hint list and requests
                // suggestions; startSearch then hides the list and its request disposes the
                // suggestion call.
                etTopSearch.setText(remindList.get(position).getKeyword());
                // Moves the cursor to the end of the inserted keyword.
                etTopSearch.setSelection(remindList.get(position).getKeyword().length());
                startSearch(remindList.get(position).getKeyword());
            }
        });
        //搜索栏文本变化监听
        etTopSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The untrimmed text is tested, so whitespace alone still shows the hint list and
                // requests suggestions with an empty trimmed keyword.
                if (!TextUtils.isEmpty(s.toString())) {
                    topSearchListView.setVisibility(View.VISIBLE);
                    lrSearchDetail.setVisibility(View.GONE);
                    //请求搜索提示
                    requestSearchRemind();
                } else {
                    // Emptying the box hides both lists and drops any text filter, leaving the hot
                    // terms and history in view.
                    topSearchListView.setVisibility(View.GONE);
                    topSearchListView.clearTextFilter();
                    lrSearchDetail.setVisibility(View.GONE);
                }
            }
        });
        etTopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed, and the keyboard closes, even when the trimmed
                // input is blank and no search starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    KeyboardUtils.closeKeybord(etTopSearch, ActivitySearch.this);
                    if (!TextUtils.isEmpty(etTopSearch.getText().toString().trim())) {
                        startSearch(etTopSearch.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });

        lrSearchDetail.setVisibility(View.GONE);
        detailAdapter = new AdapterSearchDetail(R.layout.item_book_classify_child, detailList);
        detailAdapter.setEmptyView(emptyView);
        lrSearchDetail.setLayoutManager(new LinearLayoutManager(ActivitySearch.this));
        lrSearchDetail.setAdapter(detailAdapter);
        // Each further page uses whatever text is in the box now, with isRefresh false so the
        // response is appended to detailList.
        detailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadSearchResult(etTopSearch.getText().toString().trim(), false);
            }
        }, lrSearchDetail);
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentNavigator.gotoBookInfo(ActivitySearch.this, detailList.get(position).getId());
            }
        });
        hotAdapter = new AdapterSearchHot(R.layout.item_search_hot, hotList);
        // Hot terms are laid out two per row.
        rlSearchHot.setLayoutManager(new GridLayoutManager(ActivitySearch.this, 2));
        rlSearchHot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                etTopSearch.setText(hotList.get(position));
                etTopSearch.setSelection(hotList.get(position).length());
                KeyboardUtils.closeKeybord(etTopSearch, ActivitySearch.this);
                startSearch(hotList.get(position));
            }
        });


    }

    private void startSearch(String text) {
        // Resets paging and drops old results before the first request, so page 0 is fetched again
        // for every new term.
        pageIndex = 0;
        detailList.clear();
        // Turns paging back on, because the previous search may have ended it through loadMoreEnd.
        detailAdapter.setEnableLoadMore(true);
        topSearchListView.setVisibility(View.GONE);
        lrSearchDetail.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.VISIBLE);
        // saveSearchHistory reads the search box, not text, so every caller puts the term into the
        // box before calling here.
        saveSearchHistory();
        // isRefresh true makes the success handler replace detailList instead of appending to it.
        loadSearchResult(text, true);
    }

    private void refreshHistoryView() {
        // Builds a fresh adapter over historyList on each call, so every tag is recreated from the
        // current list contents.
        searchFlowHistory.setAdapter(new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tv = (TextView) LayoutInflater.from(ActivitySearch.this)
                        .inflate(R.layout.flow_tv,
                                searchFlowHistory, false);
                // The dp_12 size is turned from pixels into a plain number, which
                // setTextSize(float) reads as sp.
                tv.setTextSize(ScreenUtil.px2dp(getResources().getDimension(R.dimen.dp_12)));
                tv.setText(item);
                return tv;
            }
        });
    }

    @OnClick({R.id.al_back, R.id.top_search_tv_sure, R.id.top_search_tv_cancle, R.id.tv_clear_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear_history:
                // historyList is the same object, so this empties the list the tags are drawn from
                // before they are redrawn.
                AppConstants.SEARCH_HISTORY.clear();
                refreshHistoryView();
                break;
            case R.id.al_back:
                finish();
                break;
            case R.id.top_search_tv_sure:
                if (TextUtils.isEmpty(etTopSearch.getText().toString().trim())) {
                    ToastHelper.showShort(getResources().getString(R.string.input_is_empty));
                } else {
                    startSearch(etTopSearch.getText().toString().trim());
                }
                break;
            case R.id.top_search_tv_cancle:

                // Cancel first empties a filled box, which hides the hint and result lists through
                // afterTextChanged; a second press with an empty box closes the screen.
                if (!TextUtils.isEmpty(etTopSearch.getText().toString())) {
                    etTopSearch.setText("");
                } else {
                    finish();
                }
                break;
        }
    }

    private void saveSearchHistory() {
        // Blank input shows a toast and records nothing.
        if (TextUtils.isEmpty(etTopSearch.getText().toString().trim())) {
            ToastHelper.showShort(getResources().getString(R.string.input_is_empty));
            return;
        }
        // An empty history simply takes the term as its first entry.
        if (historyList.size() == 0) {
            historyList.add(0, etTopSearch.getText().toString().trim());
        } else {
            // Otherwise a new term is put at the front, and a term already present is moved to the
            // front without a second copy being added.
            for (int i = 0; i < historyList.size(); i++) {
                if (!historyList.contains(etTopSearch.getText().toString().trim())) {
                    historyList.add(0, etTopSearch.getText().toString().trim());
                } else {
                    for (int j = 0; j < historyList.size(); j++) {
                        if (TextUtils.equals(historyList.get(j),
                                etTopSearch.getText().toString().trim())) {
                            String term = etTopSearch.getText().toString().trim();
                            historyList.remove(j);
                            historyList.add(0, term);
                        }
                    }
                }
            }
        }
        AppConstants.SEARCH_HISTORY = historyList;
        // Redraws the tags so the moved or added term appears first.
        refreshHistoryView();
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The tag position indexes historyList, matching the order in which refreshHistoryView
        // draws the tags.
        etTopSearch.setText(historyList.get(position));
        etTopSearch.setSelection(historyList.get(position).length());
        KeyboardUtils.closeKeybord(etTopSearch, this);
        startSearch(historyList.get(position));
        // Returning true marks the tag click as handled.
        return true;
    }

    private void loadHotSearch() {//热门搜索
        // Disposes any request still running before starting this one.
        if (disposable != null) disposable.dispose();
        disposable = RxUtils.getsInstance().createService()
                .hotSearch("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanSearch>() {
                    @Override
                    public void accept(BeanSearch beanSearch) throws Exception {
                        // Appends to hotList, which is only filled here once from initViews. The
                        // history tags are first drawn here after the screen opens, so saved
                        // history appears once hot terms arrive.
                        hotList.addAll(beanSearch.getData());
                        refreshHistoryView();
                        waitLayout.setVisibility(View.GONE);
                        hotAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        waitLayout.setVisibility(View.GONE);
                        ToastHelper.showException(throwable);
                    }
                });
        // Also registered through addDisposable from BaseActivity.
        addDisposable(disposable);
    }

    private void requestSearchRemind() {//搜索提示
        // Clears results on every text change so results for an older term are not left in the
        // adapter.
        detailList.clear();
        detailAdapter.notifyDataSetChanged();
        // Typing while hot terms or a result page are loading disposes that request in favour of
        // the suggestion call.
        if (disposable != null) disposable.dispose();
        disposable = RxUtils.getsInstance().createService()
                .searchRemind(etTopSearch.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanSearchRemind>() {
                    @Override
                    public void accept(BeanSearchRemind beanSearchRemind) throws Exception {

                        // Replaces the suggestions wholesale; on error the list is emptied so
                        // stale suggestions are not shown.
                        remindList.clear();
                        remindList.addAll(beanSearchRemind.getData());
                        hintAdapter.notifyDataSetChanged();
                        waitLayout.setVisibility(View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        remindList.clear();
                        hintAdapter.notifyDataSetChanged();
                        waitLayout.setVisibility(View.GONE);
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(disposable);
    }

    private void loadSearchResult(String keyWord, final boolean isRefresh) {//搜索结果
        if (disposable != null) disposable.dispose();
        disposable = RxUtils.getsInstance().createService()
                .searchDetail(keyWord, pageIndex + "", "15")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanSearchDetail>() {
                    @Override
                    public void accept(BeanSearchDetail beanSearchDetail) throws Exception {
                        totalCount = beanSearchDetail.getData().getCount();
                        // Only a successful response advances the page, so after a failure the
                        // next load-more request asks for the same page again.
                        pageIndex++;
                        LogUtils.i("totalCount=" + totalCount);
                        // For example, a count of 15 calls loadMoreComplete and keeps paging on,
                        // while a count of 7 calls loadMoreEnd, which ends paging for this term
                        // until startSearch re-enables it.
                        if (totalCount == 15) {//如果小于默认数据就无法加载下一页
                            detailAdapter.loadMoreComplete();
                        } else {
                            detailAdapter.loadMoreEnd(isRefresh);
                        }
                        if (isRefresh) {
                            // A first page replaces the list and hands the same detailList back to
                            // the adapter; later pages are only appended.
                            detailList.clear();
                            detailList.addAll(beanSearchDetail.getData().getList());
                            detailAdapter.setNewData(detailList);
                        } else {
                            detailList.addAll(beanSearchDetail.getData().getList());
                        }
                        detailAdapter.notifyDataSetChanged();

                        waitLayout.setVisibility(View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reports the failed attempt to the adapter; pageIndex stays unchanged.
                        detailAdapter.loadMoreFail();
                        waitLayout.setVisibility(View.GONE);
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(disposable);
    }
}
