/*
 * Shows a screen of finished books loaded by one network request: the first recommended book fills
 * a clickable header card, and the other recommendations plus the newly finished books fill a
 * three-column grid under section titles. initData builds the grid, header card and adapter before
 * it starts the request, and initContent only starts the request again. The request callback
 * writes into sections, which is the list the adapter was built on, and then calls
 * notifyDataSetChanged, so the grid shows whatever that list holds. Tapping the header card or a
 * non-title grid cell opens the detail screen for that book's id.
 */
package com.zenlerel.novel.ui.activity.book;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanMoreWellDone;
import com.zenlerel.novel.bean.BeanMoreWellDoneItem;
import com.zenlerel.novel.bean.BeanMoreWellDoneSection;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterMoreWellDone;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.CommonHeaderView;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.StringUtils;
import com.zenlerel.novel.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ActivityMoreWellDone extends BaseActivityWithTitle {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Built once in initTitleBar. The callbacks in loadData use it, so initTitleBar must run
     * before any request starts.
     */
    private AdapterMoreWellDone adapter;
    View wellDoneLayout;
    ImageView bookPicView;
    TextView bookNameView;
    TextView bookerNameView;
    TextView bookTypeView;
    TextView bookTextView;
    private CommonHeaderView headerView;
    /**
     * Holds the running request. loadData disposes it before starting a new one, so at most one
     * result reaches the callbacks.
     */
    private Disposable requestDisposable;
    /**
     * Set by bindHeader, and null until a load returns a non-empty recommendation list.
     */
    private String firstBookId;
    /**
     * The adapter receives this list through its constructor, so additions here become grid rows
     * once notifyDataSetChanged is called. Title rows have isHeader set and carry no book.
     */
    private List<BeanMoreWellDoneSection> sections = new ArrayList<>();
    private View emptyView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_view_no_refresh;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.wait_progress;
    }


    @Override
    protected void initData() {
        initTitleBar();
        loadData();
    }

    @Override
    protected void initContent(View apiErrorView) {
        loadData();
    }


    private void initTitleBar() {
        setToolbarTitle(getResources().getString(R.string.book_well_done));
        setupHeaderView();
        // Inflated against the recycler's parent so it gets layout params, but it is not attached
        // here; the adapter places it.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recycler.getParent(), false);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AdapterMoreWellDone(R.layout.item_book_serival_item1, R.layout.head_item_book_well_done, this, sections);
        adapter.addHeaderView(headerView);
        // Lets the empty view show while the header card is still attached.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(emptyView);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Title rows carry no book, so only item rows open a detail screen.
                if (!sections.get(position).isHeader) {
                    IntentNavigator.gotoBookInfo(ActivityMoreWellDone.this, sections.get(position).t.getId());
                }
            }
        });
    }


    /**
     * Inflates the header card once and keeps its child views, so bindHeader can refill them on
     * every successful load without inflating again.
     */
    private void setupHeaderView() {
        headerView = new CommonHeaderView(this, R.layout.head_book_well_done);
        wellDoneLayout = headerView.findViewById(R.id.rl_well_done);
        bookPicView = headerView.findViewById(R.id.iv_book_pic);
        bookNameView = headerView.findViewById(R.id.tv_book_name);
        bookerNameView = headerView.findViewById(R.id.tv_booker_name);
        bookTypeView = headerView.findViewById(R.id.tv_book_type);
        bookTextView = headerView.findViewById(R.id.tv_book_text);
        wellDoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.gotoBookInfo(ActivityMoreWellDone.this, firstBookId);
            }
        });
    }

    private void loadData() {
        if (requestDisposable != null) requestDisposable.dispose();
        // The request runs on the io scheduler and both callbacks run on the main thread, where
        // the adapter and views may be touched.
        requestDisposable = RxUtils.getsInstance().createService().bookWellDone(AppConstants.STORE_CHANNEL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanMoreWellDone>() {
                    @Override
                    public void accept(BeanMoreWellDone beans) throws Exception {
                        //设置头部数据
                        if (beans.getData()!=null) {
                            bindHeader(beans.getData().getRecommendList());
                            //处理其他数据
                          addSections(beans);
                        }
                        // This also runs when data is null, so the grid refreshes and the success
                        // state shows with whatever sections already holds.
                        adapter.notifyDataSetChanged();
                        showSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the header card is detached before the error state is shown,
                        // and the error is also reported as a toast.
                        adapter.removeHeaderView(headerView);
                        adapter.notifyDataSetChanged();
                        ToastHelper.showException(throwable);
                        showErrorStatus(throwable);
                    }
                });
        addDisposable(requestDisposable);
    }

    /**
     * Requires beans.getData() to be non-null, which loadData checks. Index 0 of the
     * recommendation list is skipped because it already fills the header card. A list of 4 adds
     * one title row and 3 item rows, and a list of 0 or 1 adds no recommendation section at all.
     * The title row for newly finished books is always added, followed by one row per book, built
     * from only its id, title, nickname and cover.
     */
    private void addSections(BeanMoreWellDone beans) {
        if (beans.getData().getRecommendList().size() > 1){
            sections.add(new BeanMoreWellDoneSection(true,"完本好书"));
            for (int i = 1; i < beans.getData().getRecommendList().size(); i++) {
                sections.add(new BeanMoreWellDoneSection(new BeanMoreWellDoneItem(beans.getData().getRecommendList().get(i).getId(),
                        beans.getData().getRecommendList().get(i).getAuthor_id(),
                        beans.getData().getRecommendList().get(i).getFinished(),
                        beans.getData().getRecommendList().get(i).getIntroduction(),
                        beans.getData().getRecommendList().get(i).getTitle(),
                        beans.getData().getRecommendList().get(i).getNickname(),
                        beans.getData().getRecommendList().get(i).getFront_cover(),
                        beans.getData().getRecommendList().get(i).getHits(),
                        beans.getData().getRecommendList().get(i).getChar_num(),
                        beans.getData().getRecommendList().get(i).getC_title())));
            }
        }
        sections.add(new BeanMoreWellDoneSection(true,"新书完本"));
            for (int i = 0; i < beans.getData().getNewFinished().size(); i++) {
                sections.add(new BeanMoreWellDoneSection(new BeanMoreWellDoneItem(beans.getData().getNewFinished().get(i).getId(),
                        beans.getData().getNewFinished().get(i).getTitle(),
                        beans.getData().getNewFinished().get(i).getNickname(),
                        beans.getData().getNewFinished().get(i).getFront_cover())));
            }
        }


    /**
     * An empty list removes the header card, so no blank card stays above the sections. A card
     * removed by an earlier failure is added back.
     */
    private void bindHeader(List<BeanMoreWellDone.DataBean.RecommendListBean> list) {
        if (list.size() > 0) {
            // Re-attaches only when no header is attached, so repeated successful loads do not
            // stack copies of the card.
            if (adapter.getHeaderLayoutCount() == 0) adapter.addHeaderView(headerView);
            firstBookId = list.get(0).getId();
            GlideImageLoader.loadImg(this,list.get(0).getFront_cover(),bookPicView);
            bookerNameView.setText(list.get(0).getNickname());
            bookNameView.setText(list.get(0).getTitle());
            bookTypeView.setText(list.get(0).getC_title());
            // The status label in brackets is one string when finished is exactly "Y" and the
            // other for any other value, null included. The whole string then passes through
            // full2Half.
            bookTextView.setText(StringUtils.full2Half("[" + (TextUtils.equals("Y", list.get(0).getFinished()) ? "已完结" : "连载中") + "]" + list.get(0).getIntroduction()));
        } else {
            adapter.removeHeaderView(headerView);
        }
    }
}
