/*
 * Shows book categories for one of three channels: a left ListView picks the channel, and a
 * RecyclerView lists that channel's categories fetched through getMainClassify. setupViews builds
 * both lists, and initLeftMenu seeds gender and the highlighted row. loadClassify requests data
 * for gender, replaces classifyList and switches mStatusView between loading, content, empty and
 * error. Tapping a different channel updates gender through updateSexByPosition and reloads, while
 * tapping a category opens it by title and id.
 */
package com.zenlerel.novel.ui.activity.book;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanMianClassify;
import com.zenlerel.novel.http.ResultException;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterBookClassify;
import com.zenlerel.novel.ui.adapter.AdapterBookRankLeft;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.ToastHelper;
import com.zenlerel.novel.widght.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class ActivityBookStoreClassify extends BaseActivityWithTitle {

    @BindView(R.id.recycler)
    RecyclerView lrBookClassify;
    @BindView(R.id.rv_left)
    ListView rvLeft;

    @BindView(R.id.view_status)
    MultipleStatusView mStatusView;
    /**
     * Inflated against the RecyclerView's parent without attaching, so it takes that parent's
     * layout params; the adapter shows it whenever classifyList is empty.
     */
    View emptyView;

   AdapterBookClassify adapter;
    private AdapterBookRankLeft leftAdapter;
    /**
     * Backs the category adapter; loadClassify replaces its contents in place, and openClassify
     * indexes it by the clicked position.
     */
    private List<BeanMianClassify.DataBean> classifyList = new ArrayList<>();
    private List<String> leftTitles = new ArrayList<>();
    /**
     * Channel key sent to getMainClassify: it starts as AppConstants.STORE_CHANNEL and becomes
     * MALE, FEMALE or ICIYUAN after a tap.
     */
    private String gender;
    /**
     * Left row whose data was last requested; each tap compares against it so that tapping the
     * current row does not refetch.
     */
    private int selectedPosition = 0;

    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_classify;
    }

    @Override
    protected int getLoadingLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        setupViews();
    }

    private void setupViews() {
        setTitleText(getResources().getString(R.string.fragment_book_classify));

        mStatusView.showLoading(R.layout.load_book_rank);
        // Retry reloads whatever channel gender holds at that moment, not necessarily the starting
        // one.
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadClassify(gender);
            }
        });

        // Must run before loadClassify below, because it sets gender from AppConstants.STORE_CHANNEL. The
        // first request depends on that value.
        initLeftMenu();

        emptyView = getLayoutInflater().inflate(
                R.layout.view_empty,
                (ViewGroup) lrBookClassify.getParent(), false);

        adapter = new AdapterBookClassify(R.layout.item_book_classify, classifyList);
        lrBookClassify.setLayoutManager(new LinearLayoutManager(this));
        lrBookClassify.setAdapter(adapter);
        adapter.setEmptyView(emptyView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openClassify(position);
            }
        });
        loadClassify(gender);
    }

    private void initLeftMenu() {
        gender = AppConstants.STORE_CHANNEL;
        leftTitles.add(getResources().getString(R.string.book_classify_boy));
        leftTitles.add(getResources().getString(R.string.book_classify_girl));
        leftTitles.add(getResources().getString(R.string.book_classify_iciyuan));

        leftAdapter = new AdapterBookRankLeft(this, leftTitles);
        // Reads both gender and leftAdapter, so it must come after both are set.
        updateLeftSelection();
        // the list shown first belongs to the initially selected entry
        selectedPosition = leftAdapter.selectedIndex;
        rvLeft.setAdapter(leftAdapter);

        rvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: starting on FEMALE (selectedPosition 1), tapping row 1 only redraws,
                // while tapping row 2 sets gender to ICIYUAN, fetches, and stores 2 as
                // selectedPosition.
                leftAdapter.selectedIndex = position;
                updateSexByPosition(position);
                if (selectedPosition != position) {
                    loadClassify(gender); // 重新请求后台数据
                }

                selectedPosition = position;
                leftAdapter.notifyDataSetInvalidated();
            }
        });
    }

    /**
     * Maps gender to a left-menu row: MALE 0, FEMALE 1, ICIYUAN 2; any other value, null included,
     * highlights row 0 and leaves gender as it was.
     */
    private void updateLeftSelection() {
        if (TextUtils.equals(gender, "MALE")) {
            leftAdapter.selectedIndex = 0;
        } else if (TextUtils.equals(gender, "FEMALE")) {
            leftAdapter.selectedIndex = 1;
        } else if (TextUtils.equals(gender, "ICIYUAN")) {
            leftAdapter.selectedIndex = 2;
        } else {
            leftAdapter.selectedIndex = 0;
        }
    }

    /**
     * Left empty; retrying goes through mStatusView's listener set in setupViews.
     */
    @Override
    protected void onRetry(View view) {
    }

    /**
     * Inverse of updateLeftSelection for the three rows; any other position leaves gender
     * unchanged.
     */
    private void updateSexByPosition(int position) {
        switch (position) {
            case 0:
                gender = "MALE";
                break;
            case 1:
                gender = "FEMALE";
                break;
            case 2:
                gender = "ICIYUAN";
                break;
        }
    }

    private void openClassify(int position) {
        IntentNavigator.gotoBookClassify(this,
                classifyList.get(position).getTitle(),
                classifyList.get(position).getId()
        );
    }

    /**
     * Disposes any request still in flight first, so a slow reply for a previously selected
     * channel cannot overwrite the list for the current one.
     */
    private void loadClassify(String gender) {
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = RxUtils.getsInstance()
                .createService()
                .getMainClassify(gender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanMianClassify>() {
                    @Override
                    public void accept(BeanMianClassify classify) throws Exception {
                        // Clears before adding, so each response replaces the categories shown
                        // rather than appending to them.
                        classifyList.clear();
                        classifyList.addAll(classify.getData());
                        adapter.notifyDataSetChanged();
                        mStatusView.showContent();
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        ToastHelper.showException(e);
                        handleError(e, mStatusView);
                    }
                });

        addDisposable(disposable);
    }


    /**
     * ResultException shows the server message and the empty view; HttpException shows a network
     * toast and the error view, whose retry reloads. Any other Throwable leaves mStatusView as it
     * was.
     */
    protected void handleError(Throwable e, MultipleStatusView mStatusView) {
        if (e instanceof ResultException) {
            ToastUtils.show(((ResultException) e).getMsg());
            if (mStatusView != null) {
                mStatusView.showEmpty();
            }
        } else if (e instanceof HttpException) {
            ToastUtils.show("网络异常，请稍后重试");
            if (mStatusView != null) {
                mStatusView.showError();
            }
        }
    }
}
