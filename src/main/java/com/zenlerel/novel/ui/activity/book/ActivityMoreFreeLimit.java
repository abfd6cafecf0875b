/*
 * Lists free books in a three-column grid: a banner, then a limited-time section with its end
 * time, a free-new-books section and a newest-books section, each section under a header. loadData
 * fetches freeLimit for AppConstants.STORE_CHANNEL, and fillItems flattens the response into items
 * in that order and refreshes the adapter. A span lookup lets the headers and the banner fill a
 * whole row while books share one. Tapping a book cover opens that book, and onRetry repeats the
 * fetch.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanBookFreeEntity;
import com.zenlerel.novel.bean.BeanBookFreeMultiple;
import com.zenlerel.novel.bean.BeanMoreFreeLimit;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterMoreFreeLimit;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ActivityMoreFreeLimit extends BaseActivityWithTitle {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private Disposable disposable;
    private AdapterMoreFreeLimit adapter;
    /**
     * Flat list of rows in display order; adapter positions index straight into it, both for span
     * sizes and for clicks.
     */
    private List<BeanBookFreeMultiple> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_view_no_refresh;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.wait_progress;
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.free_time_limit));
        initRecycler();
        loadData();
    }

    private void initRecycler() {
        adapter = new AdapterMoreFreeLimit(R.layout.head_free_limit, items);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Span comes from each row itself: out of 3 columns, a row with span 3 takes the
                // full width and a row with span 1 takes a third, so books sit three to a row.
                return items.get(position).getSpanSize();
            }
        });

        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cover image navigates; other child views in a row do nothing here.
                if (view.getId() == R.id.iv_book_pic) {
                    IntentNavigator.gotoBookInfo(ActivityMoreFreeLimit.this,
                            items.get(position).getBeanBookFreeEntity().getId());
                }
            }
        });
    }


    @Override
    protected void onRetry(View v) {
        loadData();
    }

    /**
     * Disposes any previous request first, so a retry cannot leave two responses refilling items.
     */
    private void loadData() {
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = RxUtils
                .getsInstance().createService()
                .freeLimit(AppConstants.STORE_CHANNEL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanMoreFreeLimit>() {
                    @Override
                    public void accept(BeanMoreFreeLimit beanMoreFreeLimit) throws Exception {
                        fillItems(beanMoreFreeLimit);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        showErrorStatus(e);
                    }
                });

        addDisposable(disposable);
    }

    private void fillItems(BeanMoreFreeLimit beanMoreFreeLimit) {
        // Cleared first, so a repeated load replaces the rows instead of appending to them.
        items.clear();

        // Banner row: only the banner image is filled, and the other entity fields are empty
        // strings. It is built with 3, like the section headers, while book rows pass 1.
        items.add(new BeanBookFreeMultiple(1, 3,
                new BeanBookFreeEntity("", "", "", "", beanMoreFreeLimit.getData().getBanner())));

        // This section header carries the limited-time end time; the other two headers pass an
        // empty string.
        items.add(new BeanBookFreeMultiple(true, "限时免费",
                beanMoreFreeLimit.getData().getEnd_time(), 3));

        // Example: 4 limited-time, 2 new and 3 newest books give 1 banner + 3 headers + 9 books =
        // 13 rows, and the four limited-time books take one full row plus a third of the next.
        for (int i = 0; i < beanMoreFreeLimit.getData().getFreeForTime().size(); i++) {
            items.add(new BeanBookFreeMultiple(2, 1,
                    new BeanBookFreeEntity(beanMoreFreeLimit.getData().getFreeForTime().get(i).getId(),
                            beanMoreFreeLimit.getData().getFreeForTime().get(i).getTitle(),
                            beanMoreFreeLimit.getData().getFreeForTime().get(i).getNickname(),
                            beanMoreFreeLimit.getData().getFreeForTime().get(i).getTotal_price(),
                            beanMoreFreeLimit.getData().getFreeForTime().get(i).getFront_cover())));
        }

        items.add(new BeanBookFreeMultiple(true, "新书免费", "", 3));

        for (int i = 0; i < beanMoreFreeLimit.getData().getFreeForNew().size(); i++) {
            // New and newest books carry an empty price string, unlike the limited-time books,
            // which pass total_price.
            items.add(new BeanBookFreeMultiple(2, 1,
                    new BeanBookFreeEntity(beanMoreFreeLimit.getData().getFreeForNew().get(i).getId(),
                            beanMoreFreeLimit.getData().getFreeForNew().get(i).getTitle(),
                            beanMoreFreeLimit.getData().getFreeForNew().get(i).getNickname(),
                            "",
                            beanMoreFreeLimit.getData().getFreeForNew().get(i).getFront_cover())));
        }

        items.add(new BeanBookFreeMultiple(true, "最新新书", "", 3));
        for (int i = 0; i < beanMoreFreeLimit.getData().getNewest().size(); i++) {
            items.add(new BeanBookFreeMultiple(2, 1,
                    new BeanBookFreeEntity(beanMoreFreeLimit.getData().getNewest().get(i).getId(),
                            beanMoreFreeLimit.getData().getNewest().get(i).getTitle(),
                            beanMoreFreeLimit.getData().getNewest().get(i).getNickname(),
                            "",
                            beanMoreFreeLimit.getData().getNewest().get(i).getFront_cover())));
        }

        adapter.notifyDataSetChanged();

        // Switches from the loading layout to the content only after the adapter has the new rows.
        showSuccess();
    }
}
