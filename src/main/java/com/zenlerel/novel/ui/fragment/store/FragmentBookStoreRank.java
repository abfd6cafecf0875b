/*
 * Shows book rankings in two columns: a left list of seven rank categories and a right list of
 * ranked books for the current gender and category. newInstance stores the gender in the fragment
 * arguments, and initData builds both lists in tryLoadData before the first request in
 * loadRankData. Clicking a category maps its index to a rank type and refetches only when the
 * index changed. Each fetch replaces the book list in place and shows content, or shows an error
 * status on failure.
 */
package com.zenlerel.novel.ui.fragment.store;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseStatusFragment;
import com.zenlerel.novel.bean.BeanBookRank;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterBookRank;
import com.zenlerel.novel.ui.adapter.AdapterBookRankLeft;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.widght.ItemDividerDecoration;
import com.zenlerel.novel.widght.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城排行页面
 */

public class FragmentBookStoreRank extends BaseStatusFragment {

    private AdapterBookRank rankAdapter;
    private AdapterBookRankLeft leftAdapter;
    @BindView(R.id.view_status)
    MultipleStatusView mStatusView;
    @BindView(R.id.rv_left)
    ListView rvLeft;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Backing list handed to rankAdapter; loadRankData clears and refills this same instance, so
     * the adapter never needs a new list.
     */
    private List<BeanBookRank.DataBean> rankList = new ArrayList<>();
    private String gender;
    /**
     * Set only by setRankType, so it stays null until a category is first clicked, and the first
     * request from initData goes out with it unset.
     */
    private String rankType;
    private List<String> titles = new ArrayList<>();
    private Disposable subscription;
    /**
     * Index of the category last clicked; because it starts at 0, a first click on the top
     * category does not trigger a new request.
     */
    private int selectedPosition = 0;

    public static FragmentBookStoreRank newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.BOOK_TYPE_KEY, type);
        FragmentBookStoreRank fragment = new FragmentBookStoreRank();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_store_rank;
    }

    @Override
    protected void initListener() {
        mStatusView.showLoading(R.layout.load_book_rank);
        onReload(mStatusView);
    }

    @Override
    protected void initData() {
        tryLoadData();
        loadRankData();
    }

    @Override
    protected void onRetry() {
        loadRankData();
    }

    private void tryLoadData() {
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadRankData();
            }
        });
        // Without arguments the gender falls back to "MALE"; with arguments but no stored value,
        // getString yields null.
        gender = getArguments() != null ? getArguments().getString(AppConstants.BOOK_TYPE_KEY) : "MALE";
        rankAdapter = new AdapterBookRank(R.layout.item_book_rank, getActivity(), rankList);
        recycler.addItemDecoration(new ItemDividerDecoration(getActivity()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes rankList directly, which is the list the adapter displays.
                IntentNavigator.gotoBookInfo(getActivity(),rankList.get(position).getId());
            }
        });
        // These seven titles are in the same order as the cases in setRankType, so inserting or
        // reordering a title shifts which rank type each row requests.
        titles.add(getResources().getString(R.string.book_rank_recommend));
        titles.add(getResources().getString(R.string.book_rank_sub));
        titles.add(getResources().getString(R.string.book_rank_reward));
        titles.add(getResources().getString(R.string.book_rank_time));
        titles.add(getResources().getString(R.string.book_rank_hits));
        titles.add(getResources().getString(R.string.book_rank_collection));
        titles.add(getResources().getString(R.string.book_rank_new));
        leftAdapter = new AdapterBookRankLeft(getActivity(), titles);
        rvLeft.setAdapter(leftAdapter);
        rvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                leftAdapter.selectedIndex = position;
                // Example: clicking row 3 sets rankType to "time". With selectedPosition at 0 the
                // indices differ, so a request goes out. Clicking row 3 again sets the same type
                // but skips the request.
                setRankType(position);
                if (selectedPosition != position) {
                    loadRankData();
                }
                selectedPosition = position;
                leftAdapter.notifyDataSetInvalidated();
            }
        });
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * 根据位置设置类型
     */
    private void setRankType(int position) {
        // Positions outside 0 to 6 match no case and leave rankType as it was.
        switch (position) {
            case 0:
                rankType = "recommend";
                break;
            case 1:
                rankType = "sub";
                break;
            case 2:
                rankType = "reward";
                break;
            case 3:
                rankType = "time";
                break;
            case 4:
                rankType = "hits";
                break;
            case 5:
                rankType = "collect";
                break;
            case 6:
                rankType = "new";
                break;
        }
    }

    private void loadRankData() {
        // Disposing the pending request first stops a slow response for an earlier category from
        // replacing the list after a newer one was asked for.
        if (subscription != null) {
            subscription.dispose();
        }
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the adapter and status view may be touched.
        subscription = RxUtils.getsInstance().createService().bookRank(gender, rankType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBookRank>() {
                    @Override
                    public void accept(BeanBookRank beanBookRank) throws Exception {
                        // Clear before addAll so the list holds only the latest category's books
                        // rather than piling up across categories.
                        rankList.clear();
                        rankList.addAll(beanBookRank.getData());
                        rankAdapter.notifyDataSetChanged();
                        mStatusView.showContent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showErrorStatus(throwable, mStatusView);
                    }
                });
        // The subscription is also registered with the base fragment, besides being kept for the
        // next call to dispose.
        addDisposable(subscription);
    }
}
