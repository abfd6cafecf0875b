/*
 * Shows one category's books as a paged list, fetched with a sort key, a price filter and a
 * read-status filter. The category id and title come from the launching intent. A tap on a filter
 * option updates that group's state field and request string, recolors the group's three options,
 * then resets paging and reloads. Every fetch goes through loadBookClassify, which drops any
 * request still pending, replaces or appends to dataList on success, and sets the adapter's
 * load-more state from the response count. Tapping a row opens that book's detail page by its id.
 */
package com.zenlerel.novel.ui.activity.book;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanBookClassify;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterBookClassifyInfo;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.IntentNavigator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ActivityBookClassify extends BaseActivityWithTitle {
    /**
     * Together with al3, a row of filter options that expandFilter shows and collapseFilter hides.
     * expanded starts true, so the first iv_open tap calls expandFilter.
     */
    @BindView(R.id.al2)
    View al2;
    @BindView(R.id.al3)
    View al3;
    /**
     * Not annotated, so it is not bound with the other views. initRecycler inflates it and hands
     * it to the adapter to show when dataList is empty.
     */
    View emptyView;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.lr_classify_info)
    RecyclerView lrClassifyInfo;
    @BindView(R.id.tv_type_renqi)
    TextView tvTypeRenqi;
    @BindView(R.id.tv_type_time)
    TextView tvTypeTime;
    @BindView(R.id.tv_type_sell)
    TextView tvTypeSell;
    @BindView(R.id.tv_type_all)
    TextView tvTypeAll;
    @BindView(R.id.tv_type_free)
    TextView tvTypeFree;
    @BindView(R.id.tv_type_money)
    TextView tvTypeMoney;
    @BindView(R.id.tv_type_all_read)
    TextView tvTypeAllRead;
    @BindView(R.id.tv_type_follow_read)
    TextView tvTypeFollowRead;
    @BindView(R.id.tv_type_end_read)
    TextView tvTypeEndRead;

    /**
     * Built over the same dataList instance, so changes to dataList show up after a notify call.
     */
    private AdapterBookClassifyInfo adapter;
    //请求参数
    private String classifyId;
    private String classifyTitle;
    /**
     * Goes by the code, not the inline note: true while the filter rows are hidden. expandFilter
     * sets it false, collapseFilter sets it true, and the iv_open tap chooses between them from
     * it.
     */
    private boolean expanded = true;//是否展开  true  合并，false  展开
    // 排序类型
    private int sortType = 0;//0  人气  1 时间   2 售量
    // 价格类型
    private int priceType = 0; //0  全部 1 免费  2 收费
    // 阅读类型
    private int readType = 0;//0  全部   1 连载    2.完结
    // 页码
    private int pageIndex = 0;
    //每页数量
    private int pageSize = 10;
    /**
     * Replaced on every success by the parsed count from the response. Load-more uses it to decide
     * whether more pages remain.
     */
    private int totalCount = 0;

    //传递变量
    private String sortKey = "hits";//请求排序类型
    /**
     * Empty for the all option, "N" for tv_type_free and "Y" for tv_type_money. readParam uses the
     * same three values for its own group.
     */
    private String priceParam = "";  //请求价格
    private String readParam = "";  //请求阅读类型
    /**
     * Item clicks index into this list by adapter position.
     */
    private List<BeanBookClassify.DataBean> dataList = new ArrayList<>();
    /**
     * Only the latest request's subscription; loadBookClassify disposes it before starting
     * another.
     */
    private Disposable disposable;
    /**
     * Set by resetAndReload so the next success replaces the list instead of appending; the
     * success handler clears it.
     */
    private boolean isRefresh = false;//是否刷新数据

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_book_classify;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.load_book_finish;
    }

    @Override
    protected void initData() {
        // initTitleBar reads the intent extras and then starts a load. initRecycler then builds
        // the adapter that the success handler needs.
        initTitleBar();
        initRecycler();
    }

    @Override
    protected void initContent(View contentView) {
        // A further load. loadBookClassify disposes an earlier subscription that is still pending,
        // so overlapping calls here and in initTitleBar do not both apply their results.
        loadBookClassify();
    }


    private void initTitleBar() {
        classifyId = getIntent().getStringExtra("book_classify_id");
        classifyTitle = getIntent().getStringExtra("book_classify_title");
        // A missing or empty title falls back to the fixed label.
        setToolbarTitle(TextUtils.isEmpty(classifyTitle) ? "分类" : classifyTitle);
        loadBookClassify();
    }

    private void initRecycler() {
        // The parent supplies layout params only; attachToRoot is false because the adapter places
        // the empty view itself.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) lrClassifyInfo.getParent(), false);
        adapter = new AdapterBookClassifyInfo(R.layout.item_base_book_vertical_two_type, this, dataList);
        adapter.setEmptyView(emptyView);
        lrClassifyInfo.setLayoutManager(new LinearLayoutManager(this));
        lrClassifyInfo.setAdapter(adapter);
        // The adapter calls this when the list is scrolled to its end while load-more is enabled.
        // Since pageIndex already points past the last loaded page, the call fetches the next
        // page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadBookClassify();
            }
        }, lrClassifyInfo);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentNavigator.gotoBookInfo(ActivityBookClassify.this, dataList.get(position).getId());
            }
        });
    }

    /**
     * Shows both filter rows with the up arrow, then sets expanded to false. The flag is inverted
     * from what its name suggests.
     */
    private void expandFilter() {
        GlideImageLoader.loadLocalImg(this, R.mipmap.icon_select_up, ivOpen);
        al2.setVisibility(View.VISIBLE);
        al3.setVisibility(View.VISIBLE);
        expanded = false;
    }


    private void collapseFilter() {
        GlideImageLoader.loadLocalImg(this, R.mipmap.icon_select_down, ivOpen);
        al2.setVisibility(View.GONE);
        al3.setVisibility(View.GONE);
        expanded = true;
    }

    @OnClick({R.id.iv_open, R.id.tv_type_renqi, R.id.tv_type_time, R.id.tv_type_sell, R.id.tv_type_all, R.id.tv_type_free, R.id.tv_type_money, R.id.tv_type_all_read, R.id.tv_type_follow_read, R.id.tv_type_end_read})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open:
                // !expanded means the rows are showing, so this tap hides them.
                if (!expanded) {
                    collapseFilter();
                } else {
                    expandFilter();
                }
                break;
            case R.id.tv_type_renqi:
                // The guard skips reloading when the tapped sort is already active. The three sort
                // options switch between red for the selected one and text_black for the others.
                if (sortType != 0) {
                    sortType = 0;
                    sortKey = "hits";
                    tvTypeRenqi.setTextColor(getResources().getColor(R.color.color_red_text));
                    tvTypeTime.setTextColor(getResources().getColor(R.color.text_black));
                    tvTypeSell.setTextColor(getResources().getColor(R.color.text_black));
                    resetAndReload();
                }
                break;
            case R.id.tv_type_time:
                if (sortType != 1) {
                    sortType = 1;
                    sortKey = "time";
                    tvTypeRenqi.setTextColor(getResources().getColor(R.color.text_black));
                    tvTypeTime.setTextColor(getResources().getColor(R.color.color_red_text));
                    tvTypeSell.setTextColor(getResources().getColor(R.color.text_black));
                    resetAndReload();
                }
                break;
            case R.id.tv_type_sell:
                if (sortType != 2) {
                    sortType = 2;
                    sortKey = "sub";
                    tvTypeRenqi.setTextColor(getResources().getColor(R.color.text_black));
                    tvTypeTime.setTextColor(getResources().getColor(R.color.text_black));
                    tvTypeSell.setTextColor(getResources().getColor(R.color.color_red_text));
                    resetAndReload();
                }
                break;
            case R.id.tv_type_all:
                // The price group and the read group use text_grey_dark for unselected options,
                // not the text_black of the sort group.
                if (priceType != 0) {
                    priceType = 0;
                    priceParam = "";
                    tvTypeAll.setTextColor(getResources().getColor(R.color.color_red_text));
                    tvTypeFree.setTextColor(getResources().getColor(R.color.text_grey_dark));
                    tvTypeMoney.setTextColor(getResources().getColor(R.color.text_grey_dark));
                    resetAndReload();
                }
                break;
            case R.id.tv_type_free:
                if (priceType != 1) {
                    priceType = 1;
                    priceParam = "N";
                    tvTypeAll.setTextColor(getResources().getColor(R.color.text_grey_dark));
                    tvTypeFree.setTextColor(getResources().getColor(R.color.color_red_text));
                    tvTypeMoney.setTextColor(getResources().getColor(R.color.text_grey_dark));
                    resetAndReload();
                }
                break;
            case R.id.tv_type_money:
                if (priceType != 2) {
                    priceType = 2;
                    priceParam = "Y";
                    tvTypeAll.setTextColor(getResources().getColor(R.color.text_grey_dark));
                    tvTypeFree.setTextColor(getResources().getColor(R.color.text_grey_dark));
                    tvTypeMoney.setTextColor(getResources().getColor(R.color.color_red_text));
                    resetAndReload();
                }
                break;
            case R.id.tv_type_all_read:
                if (readType != 0) {
                    readType = 0;
                    readParam = "";
                    tvTypeAllRead.setTextColor(getResources().getColor(R.color.color_red_text));
                    tvTypeFollowRead.setTextColor(getResources().getColor(R.color.text_grey_dark));
                    tvTypeEndRead.setTextColor(getResources().getColor(R.color.text_grey_dark));
                    resetAndReload();
                }
                break;
            case R.id.tv_type_follow_read:
                if (readType != 1) {
                    readType = 1;
                    readParam = "N";
                    tvTypeAllRead.setTextColor(getResources().getColor(R.color.text_grey_dark));
                    tvTypeFollowRead.setTextColor(getResources().getColor(R.color.color_red_text));
                    tvTypeEndRead.setTextColor(getResources().getColor(R.color.text_grey_dark));
                    resetAndReload();
                }
                break;
            case R.id.tv_type_end_read:
                if (readType != 2) {
                    readType = 2;
                    readParam = "Y";
                    tvTypeAllRead.setTextColor(getResources().getColor(R.color.text_grey_dark));
                    tvTypeFollowRead.setTextColor(getResources().getColor(R.color.text_grey_dark));
                    tvTypeEndRead.setTextColor(getResources().getColor(R.color.color_red_text));
                    resetAndReload();
                }
                break;
        }
    }

    /**
     * The reset to page 0 makes the request fetch the first page, and isRefresh makes its success
     * replace the old rows. Because pageIndex is 0, a failure here shows the full error page
     * instead of keeping the stale list.
     */
    private void resetAndReload() {
        pageIndex = 0;
        isRefresh = true;
        loadBookClassify();
    }

    private void loadBookClassify() {
        // Disposing the previous subscription stops its callbacks from running. For example, if
        // the sort is switched twice quickly, only the second response reaches dataList, and
        // isRefresh stays true until that response clears it.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxUtils.getsInstance().createService()
                .getBookClassify(sortKey, priceParam, readParam, classifyId, pageIndex + "", pageSize + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBookClassify>() {
                    @Override
                    public void accept(BeanBookClassify bean) throws Exception {
                        // A refresh empties the shared list and refills it from this page.
                        // setNewData is given the same list instance the adapter already holds.
                        if (isRefresh) {
                            dataList.clear();
                            dataList.addAll(bean.getData());
                            adapter.setNewData(dataList);
                            isRefresh = false;
                        } else {
                            dataList.addAll(bean.getData());
                        }
                        // Integer.valueOf throws NumberFormatException if the count is not a
                        // numeric string.
                        totalCount = Integer.valueOf(bean.getCount());
                        //当前页数+1
                        pageIndex++;
                        // This compares the loaded items with the response's total count. With a
                        // count of 25, pages one and two keep load-more active, and page three
                        // ends it.
                        if (dataList.size() >= totalCount) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // dataList.addAll does not notify the adapter, so this redraws the rows in
                        // both branches.
                        adapter.notifyDataSetChanged();
                        showSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failed request left pageIndex unchanged, so a retry from the
                        // load-more footer asks for the same page.
                        adapter.loadMoreFail();
                        adapter.notifyDataSetChanged();
                        // 错误页面
                        if (pageIndex == 0) {
                            showErrorStatus(throwable);
                        } else {
                            showSuccess();
                        }
                    }
                });
        addDisposable(disposable);
    }

}
