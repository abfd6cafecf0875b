/*
 * Builds one channel's book-store page. It fetches a combined payload, flattens its sections into
 * one list of typed rows with span sizes, and shows them in a 12-column grid under a banner
 * header. Taps lead to book details, web pages or listing screens. Each successful fetch rebuilds
 * the list from scratch and sets up the banner only the first time. It then fires a second request
 * whose books are appended as a final section. The banner's auto-play follows the fragment's
 * visibility hint.
 */
package com.zenlerel.novel.ui.fragment.store;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseStatusFragment;
import com.zenlerel.novel.bean.BeanBookFine;
import com.zenlerel.novel.bean.BeanBookFine.DataBeanFine.SliderBean;
import com.zenlerel.novel.bean.BeanBookLike;
import com.zenlerel.novel.bean.BeanBookStoreEntity;
import com.zenlerel.novel.bean.BeanBookStoreEntityLimit;
import com.zenlerel.novel.bean.BeanBookStoreMultiple;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.activity.book.ActivityBookFinished;
import com.zenlerel.novel.ui.activity.book.ActivityBookSpecial;
import com.zenlerel.novel.ui.activity.book.ActivityBookStoreClassify;
import com.zenlerel.novel.ui.activity.book.ActivityBookStoreRank;
import com.zenlerel.novel.ui.activity.book.ActivityMoreFreeLimit;
import com.zenlerel.novel.ui.activity.book.ActivityMoreHot;
import com.zenlerel.novel.ui.activity.book.ActivityMoreHotNew;
import com.zenlerel.novel.ui.activity.book.ActivityMoreHotSerialNew;
import com.zenlerel.novel.ui.activity.book.ActivityMoreNewBook;
import com.zenlerel.novel.ui.activity.book.ActivityMoreWellDone;
import com.zenlerel.novel.ui.adapter.AdapterBookFine;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.CommonHeaderView;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.LogUtils;
import com.zenlerel.novel.widght.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FragmentBookFine extends BaseStatusFragment {
    /**
     * Switches between the loading, error and content states. initListener shows a custom loading
     * layout, and onFineLoaded switches to content.
     */
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mStatusView;
    /**
     * Pull-to-refresh container. tryLoadData turns off bounce and load-more, so only a pull-down
     * reaches loadFine.
     */
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recycler_book_fine)
    RecyclerView rlBookFine;

    /**
     * Created in tryLoadData over multiItems, so any call that notifies it must come after
     * initData has run tryLoadData.
     */
    private AdapterBookFine adapter;
    /**
     * Both are built in initHeader and attached to the adapter in tryLoadData. The header holds
     * the banner and four shortcut labels.
     */
    private View headerView, footerView;

    private MZBannerView bannerView;
    private TextView classifyText, rankText, finishText, godText;
    /**
     * Row list passed to the adapter and never reassigned. buildItems clears and refills it in
     * place, and addLikeItems appends to it, each followed by notifyDataSetChanged.
     */
    private List<BeanBookStoreMultiple> multiItems = new ArrayList<>();
    /**
     * After each buildItems it holds exactly three entries: 0 from the free-for-a-time list, 1
     * from the well-done list and 2 from the new-recommend list. The click handler reads indexes 1
     * and 2 by position.
     */
    private List<BeanBookStoreEntityLimit> limitItems = new ArrayList<>();
    /**
     * Banner pages. They are filled only while the list is empty, so later fetches never replace
     * them. Banner click positions index into this list.
     */
    private List<SliderBean> sliders = new ArrayList<>();

    /**
     * The running page request, kept so that a new loadFine can dispose it before starting
     * another.
     */
    private Disposable fineSubscription;
    private Disposable likeSubscription;

    /**
     * Sent with both requests. It also decides in buildItems whether the category, advert and film
     * sections are added. tryLoadData always overwrites this starting value.
     */
    private String channel = "ICIYUAN";
    /**
     * Set on the first successful fetch so that setupBanner runs only once per fragment instance.
     */
    private boolean hasLoaded;

    private boolean isInitialized = false;

    /**
     * Stores the channel under BOOK_TYPE_KEY. tryLoadData reads it back as the value for channel.
     */
    public static FragmentBookFine newInstance(String bookType) {
        Bundle args = new Bundle();
        args.putString(AppConstants.BOOK_TYPE_KEY, bookType);
        FragmentBookFine fragment = new FragmentBookFine();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Wires the status view's reload, then shows the store-specific loading layout until the first
     * response or error arrives.
     */
    @Override
    protected void initListener() {
        onReload(mStatusView);
        mStatusView.showLoading(R.layout.load_book_store);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_fine;
    }

    @Override
    protected void initView() {
    }

    /**
     * Order matters here. initHeader creates headerView, footerView and bannerView, which
     * tryLoadData attaches and wires. tryLoadData creates the adapter, which the fetch callback
     * notifies.
     */
    @Override
    protected void initData() {
        initHeader();
        tryLoadData();
        isInitialized = true;
        loadFine();
    }

    /**
     * Called from the error state, and simply repeats the page request.
     */
    @Override
    protected void onRetry() {
        loadFine();
    }

    /**
     * Reads the channel and sets up refresh, the grid, the adapter and click routing. It needs
     * initHeader to have run, because it uses headerView, footerView and bannerView.
     */
    private void tryLoadData() {

        // Without arguments the channel falls back to a fixed value. With arguments but no key,
        // getString yields null.
        if (getArguments() != null) {
            channel = getArguments().getString(AppConstants.BOOK_TYPE_KEY);
        } else  {
            channel = "MALE";
        }

        mSmartRefresh.setEnableOverScrollBounce(false);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadFine();
                mSmartRefresh.finishRefresh();
            }
        });
        mSmartRefresh.setEnableLoadMore(false);
        // 12 columns let rows use span 12 (full width), 6 (two per row) or 4 (three per row), as
        // set per item in buildItems.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 12);
        adapter = new AdapterBookFine(R.layout.item_book_top, multiItems);
        rlBookFine.setLayoutManager(manager);
        // Each row's width comes from the span size stored on its BeanBookStoreMultiple, read by
        // the position the adapter hands in.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return multiItems.get(position).getSpanSize();
            }
        });
        // The header carries the banner and shortcuts, and the footer closes the list. Both are
        // added before the adapter is set on the RecyclerView.
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        rlBookFine.setAdapter(adapter);
        // Routes a tap by the id of the tapped child view. Each branch reads the row at the given
        // position from multiItems, so that row must exist and, for the entity branches, carry an
        // entity.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    // Image-style rows hold a link rather than a plain id, so they go through
                    // openLink, which pulls out an id or opens the web page.
                    case R.id.iv_book_img:
                    case R.id.rl_item_book_two:
                        openLink(multiItems.get(position).getBeanBookStoreEntity().getLink());
                        break;
                    case R.id.rl_item_book_one:
                    case R.id.rl_item_book_three:
                        openBookInfo(multiItems.get(position).getBeanBookStoreEntity().getId());
                        break;
                    // Category rows open a category listing, or the special page when the row has
                    // no id.
                    case R.id.iv_book_classify:
                        openClassify(position);
                        break;
                    // This row's link may be empty. openSpecialOrLink handles that case instead of
                    // openLink.
                    case R.id.iv_book_week_hot:
                        openSpecialOrLink(multiItems.get(position).getBeanBookStoreEntity().getLink());
                        break;
                    case R.id.al_limit:
                        IntentNavigator.gotoActivity(getActivity(), ActivityMoreFreeLimit.class);
                        break;
                    case R.id.tv_more: //更多点击事件
                        // Header rows carry their section title in header. openMoreByTitle picks
                        // the target screen from that title and passes on the row's ids.
                        openMoreByTitle(multiItems.get(position).header, multiItems.get(position).getId(), multiItems.get(position).getBlockId());
                        break;
                    case R.id.al_book_well_done: //完结佳作
                        // Index 1 of the limit list is the well-done entry added second in
                        // buildItems.
                        openWellDone(multiItems.get(position).getBeanBookStoreEntity().getLimitList().get(1).getId(),
                                multiItems.get(position).getBeanBookStoreEntity().getLimitList().get(1).getBlockId());
                        break;
                    case R.id.al_book_new_commend: //新书推荐
                        // Index 2 is the new-recommend entry added third in buildItems.
                        openNewBook(multiItems.get(position).getBeanBookStoreEntity().getLimitList().get(2).getId(),
                                multiItems.get(position).getBeanBookStoreEntity().getLimitList().get(2).getBlockId());
                        break;
                }
            }
        });

        // The click position indexes sliders, the same list given to setPages, so a page and its
        // link always match.
        bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                openLink(sliders.get(position).getLink());
            }
        });
    }

    /**
     * Fetches the page payload on the io scheduler and handles it on the main thread. Success goes
     * to onFineLoaded and failure to the status view's error state.
     */
    private void loadFine() {
        // Disposing the previous request first keeps an older response from arriving after a newer
        // one and rebuilding the list twice.
        if (fineSubscription != null) fineSubscription.dispose();
        fineSubscription = RxUtils.getsInstance().createService().getMainFine(channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBookFine>() {
                    @Override
                    public void accept(BeanBookFine beanBookFine) throws Exception {
                        onFineLoaded(beanBookFine);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showErrorStatus(throwable, mStatusView);
                    }
                });
        addDisposable(fineSubscription);
    }

    /**
     * Fetches the like list for the same channel and appends it through addLikeItems. Because the
     * result is posted to the main thread, it lands after the synchronous buildItems in
     * onFineLoaded has finished.
     */
    private void loadLikeList() {
        if (likeSubscription != null) likeSubscription.dispose();
        likeSubscription = RxUtils.getsInstance().createService().bookFineLikeList("6", channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBookLike>() {
                    @Override
                    public void accept(BeanBookLike beanBookLike) throws Exception {
                        addLikeItems(beanBookLike.getData());
                    }
                }, new Consumer<Throwable>() {
                    // Failures are dropped. The page then stays as built, with no like section.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        addDisposable(likeSubscription);
    }

    /**
     * Starts the like request first. Its result can only be delivered after this method returns,
     * so its rows go after the freshly rebuilt list rather than being wiped by the clear in
     * buildItems.
     */
    private void onFineLoaded(BeanBookFine fine) {
        loadLikeList();
        // Only the first response sets up the banner. Refreshes rebuild the rows but leave the
        // banner pages as they were.
        if (!hasLoaded) {
            hasLoaded = true;
            setupBanner(fine);
        }
        buildItems(fine);
        mStatusView.showContent();
    }

    /**
     * Pauses the banner when the fragment is hidden and resumes it when it is shown. The banner
     * methods catch exceptions, which covers calls that arrive before initHeader has assigned
     * bannerView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.i("---FragmentBookFine---isVisibleToUser---" + isVisibleToUser);
        if (isVisibleToUser) {
            setBannerStart();
        } else {
            setBannerPause();
        }
    }

    /**
     * Inflates the list footer and the banner header and finds the banner and the four shortcut
     * labels. It then gives each label a click that opens its own screen.
     */
    private void initHeader() {
        footerView = new CommonHeaderView(getActivity(), R.layout.item_footer);
        headerView = new CommonHeaderView(getActivity(), R.layout.item_book_banner);
        bannerView = headerView.findViewById(R.id.banner_store);
        classifyText = headerView.findViewById(R.id.tv_book_classify);
        rankText = headerView.findViewById(R.id.tv_book_rank);
        finishText = headerView.findViewById(R.id.tv_book_finish);
        godText = headerView.findViewById(R.id.tv_book_god);

        classifyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.gotoActivityWithPos(getActivity(), ActivityBookStoreClassify.class, 1);
            }
        });

        godText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.gotoActivity(getActivity(), ActivityMoreFreeLimit.class);
            }
        });
        finishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.gotoActivity(getActivity(), ActivityBookFinished.class);
            }
        });
        rankText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.gotoActivityWithPos(getActivity(), ActivityBookStoreRank.class, 1);
            }
        });
    }

    /**
     * Any exception is caught and printed, including one from a bannerView still null when the
     * visibility hint arrives early.
     */
    public void setBannerPause() {
        try {
            bannerView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guard as setBannerPause. It is also called at the end of every buildItems.
     */
    public void setBannerStart() {
        try {
            bannerView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills sliders from the payload only when they are empty, then hands them to the banner with
     * a BannerHolder per page.
     */
    private void setupBanner(BeanBookFine fine) {
        if (sliders.size() == 0) {
            sliders.addAll(fine.getData().getSlider());
        }
        bannerView.setPages(sliders, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new BannerHolder();
            }
        });
    }

    /**
     * Rebuilds every row from the payload in a fixed section order: best sellers, strong push, hot
     * serial, banner ad one, the three-cell limit row, hot recommend, two half-width ads, and new
     * excellent. For channels other than the fixed one, categories, adverts and films follow. Any
     * null section object in the payload makes the chain of getters throw.
     */
    private void buildItems(BeanBookFine fine) {

        // Clearing first drops the old rows, including any like section appended after the
        // previous fetch.
        multiItems.clear();
        // 畅销精选
        multiItems.add(new BeanBookStoreMultiple(true, "畅销精选", false, 12));

        // Best sellers use full-width rows (span 12) with intro, category and finished state
        // filled in.
        for (int i = 0; i < fine.getData().getSellWell().getData().size(); i++) {
            String bookId = fine.getData().getSellWell().getData().get(i).getId();
            String bookName = fine.getData().getSellWell().getData().get(i).getTitle();
            String bookAuthor = fine.getData().getSellWell().getData().get(i).getNickname();
            String bookImgUrl = fine.getData().getSellWell().getData().get(i).getFront_cover();
            String bookInfo = fine.getData().getSellWell().getData().get(i).getIntroduction();
            String bookCategory = fine.getData().getSellWell().getData().get(i).getC_name();
            String bookEnd = fine.getData().getSellWell().getData().get(i).getFinished();

            BeanBookStoreEntity entity = new BeanBookStoreEntity(bookId, bookName, bookAuthor,
                    bookImgUrl, bookInfo, bookCategory, bookEnd);
            multiItems.add(new BeanBookStoreMultiple(1, 12, entity));
        }

        //  主编强推
        multiItems.add(new BeanBookStoreMultiple(true, "主编强推", false, 12));
        // Strong push uses span 4, so three books share a row, and it leaves intro, category and
        // finished empty.
        for (int i = 0; i < fine.getData().getStrongPush().getData().size(); i++) {
            String bookId = fine.getData().getStrongPush().getData().get(i).getId();
            String bookName = fine.getData().getStrongPush().getData().get(i).
                    getTitle();
            String bookAuthor = fine.getData().getStrongPush().getData().get(i).
                    getNickname();
            String bookImgUrl = fine.getData().getStrongPush().getData().get(i).
                    getFront_cover();
            String bookInfo = "";
            String bookCategory = "";
            String bookEnd = "";

            BeanBookStoreEntity entity = new BeanBookStoreEntity(bookId, bookName, bookAuthor,
                    bookImgUrl, bookInfo, bookCategory, bookEnd);
            multiItems.add(new BeanBookStoreMultiple(3, 4, entity));
        }


        //火热连载
        multiItems.add(new BeanBookStoreMultiple(true, "火热连载", true, 12));
        // Books are added only when there are more than three. The first three become span-4 cells
        // and the rest full-width rows, so 5 books give 3 cells plus 2 rows. With three or fewer,
        // the section keeps only its title row.
        if (fine.getData().getHotSerial().getData().size() > 3) {
            for (int i = 0; i < 3; i++) {
                String bookId = fine.getData().getHotSerial().getData().get(i).getId();
                String bookName = fine.getData().getHotSerial().getData().get(i).
                        getTitle();
                String bookAuthor = fine.getData().getHotSerial().getData().get(i).
                        getNickname();
                String bookImgUrl = fine.getData().getHotSerial().getData().get(i).
                        getFront_cover();
                String bookInfo = "";
                String bookCategory = "";
                String bookEnd = "";

                BeanBookStoreEntity entity = new BeanBookStoreEntity(bookId, bookName, bookAuthor,
                        bookImgUrl, bookInfo, bookCategory, bookEnd);
                multiItems.add(new BeanBookStoreMultiple(3, 4, entity));
            }
            for (int i = 3; i < fine.getData().getHotSerial().getData().size(); i++) {
                String bookId = fine.getData().getHotSerial().getData().get(i).getId();
                String bookName = fine.getData().getHotSerial().getData().get(i).
                        getTitle();
                String bookAuthor = fine.getData().getHotSerial().getData().get(i).
                        getNickname();
                String bookImgUrl = fine.getData().getHotSerial().getData().get(i).
                        getFront_cover();
                String bookInfo = fine.getData().getHotSerial().getData().get(i).
                        getIntroduction();
                String bookCategory = fine.getData().getHotSerial().getData().get(i).
                        getC_name();
                String bookEnd = fine.getData().getHotSerial().getData().get(i).getFinished();

                BeanBookStoreEntity entity = new BeanBookStoreEntity(bookId, bookName, bookAuthor,
                        bookImgUrl, bookInfo, bookCategory, bookEnd);
                multiItems.add(new BeanBookStoreMultiple(1, 12, entity));
            }
        }
        // 轮播广告位1
        String oneImgUrl = fine.getData().getBanner().getOne().getPic();
        // First ad slot as a full-width row, built from picture and link only, with empty id and
        // title.
        String oneClickUrl = fine.getData().getBanner().getOne().getLink();
        BeanBookStoreEntity entity = new BeanBookStoreEntity("", "", oneImgUrl, "", oneClickUrl);
        multiItems.add(new BeanBookStoreMultiple(8, 12, entity));

        // Cleared each time so that the list always has exactly three entries in the order the
        // click handler expects.
        limitItems.clear();
        // Each of these three lists must hold at least one book, or get(0) throws.
        String bookId = fine.getData().getTimeForFree().getData().get(0).getId();
        String bookImgUrl = fine.getData().getTimeForFree().getData().get(0).getFront_cover();
        limitItems.add(new BeanBookStoreEntityLimit(bookId, "", bookImgUrl));
        String bookId1 = fine.getData().getWellDone().getData().get(0).getId();
        String bookImgUrl1 = fine.getData().getWellDone().getData().get(0).getFront_cover();
        limitItems.add(new BeanBookStoreEntityLimit(bookId1, "", bookImgUrl1));
        String bookId2 = fine.getData().getNewRecommend().getData().get(0).getId();
        String bookImgUrl2 = fine.getData().getNewRecommend().getData().get(0).getFront_cover();
        limitItems.add(new BeanBookStoreEntityLimit(bookId2, "", bookImgUrl2));
        // All three entries go into one entity and one full-width row, so they appear together as
        // a single item.
        BeanBookStoreEntity limitEntity = new BeanBookStoreEntity(limitItems);
        multiItems.add(new BeanBookStoreMultiple(6, 12, limitEntity));

        // 红文力荐
        multiItems.add(new BeanBookStoreMultiple(true, "红文力荐", true, 12));
        // Hot recommend uses three span-4 cells per row, with only id, title, author and cover
        // filled.
        for (int i = 0; i < fine.getData().getHotRecommend().getData().size(); i++) {
            String bookId3 = fine.getData().getHotRecommend().getData().get(i).getId();
            String bookName3 = fine.getData().getHotRecommend().getData().get(i).
                    getTitle();
            String bookAuthor3 = fine.getData().getHotRecommend().getData().get(i).
                    getNickname();
            String bookImgUrl3 = fine.getData().getHotRecommend().getData().get(i).
                    getFront_cover();
            String bookInfo3 = "";
            String bookCategory3 = "";
            String bookEnd3 = "";

            BeanBookStoreEntity entity1 = new BeanBookStoreEntity(bookId3, bookName3, bookAuthor3,
                    bookImgUrl3, bookInfo3, bookCategory3, bookEnd3);
            multiItems.add(new BeanBookStoreMultiple(3, 4, entity1));
        }

        // Ad slots two and three are span 6 each, so together they fill one row.
        String twoImgUrl = fine.getData().getBanner().getTwo().getPic();
        String twoClickUrl = fine.getData().getBanner().getTwo().getLink();
        BeanBookStoreEntity entity3 = new BeanBookStoreEntity("", "", twoImgUrl, "", twoClickUrl);
        multiItems.add(new BeanBookStoreMultiple(2, 6, entity3));

        String threeImgUrl = fine.getData().getBanner().getThree().getPic();
        String threeClickUrl = fine.getData().getBanner().getThree().getLink();
        BeanBookStoreEntity entity4 = new BeanBookStoreEntity("", "", threeImgUrl, "", threeClickUrl);
        multiItems.add(new BeanBookStoreMultiple(2, 6, entity4));

        // 新书佳作
        multiItems.add(new BeanBookStoreMultiple(true, "新书佳作", true, 12));
        // New excellent follows the same three-per-row layout as strong push.
        for (int i = 0; i < fine.getData().getNewExcellent().getData().size(); i++) {
            String bookId4 = fine.getData().getNewExcellent().getData().get(i).getId();
            String bookName4 = fine.getData().getNewExcellent().getData().get(i).
                    getTitle();
            String bookAuthor4 = fine.getData().getNewExcellent().getData().get(i).
                    getNickname();
            String bookImgUrl4 = fine.getData().getNewExcellent().getData().get(i).
                    getFront_cover();
            String bookInfo4 = "";
            String bookCategory4 = "";
            String bookEnd4 = "";

            BeanBookStoreEntity entity5 = new BeanBookStoreEntity(bookId4, bookName4, bookAuthor4,
                    bookImgUrl4, bookInfo4, bookCategory4, bookEnd4);
            multiItems.add(new BeanBookStoreMultiple(3, 4, entity5));
        }


        // For any channel other than the fixed one, three more sections are added. First come
        // categories at span 6, two per row, built with the id, title and picture constructor.
        // Then come adverts, skipping index 0, as full-width rows, and then popular films.
        if (!TextUtils.equals(channel, "ICIYUAN")) {

            // 分类
            for (int i = 0; i < fine.getData().getCategory().size(); i++) {
                String categoryId = fine.getData().getCategory().get(i).getC_id();
                String categoryName = fine.getData().getCategory().get(i).getTitle();
                String categoryImgUrl = fine.getData().getCategory().get(i).getPic();
                BeanBookStoreEntity entityCategory = new BeanBookStoreEntity(categoryId, categoryName, categoryImgUrl);
                multiItems.add(new BeanBookStoreMultiple(7, 6, entityCategory));
            }

            //  推荐广告，从第二条开始
            for (int i = 1; i < fine.getData().getRecommend_advert().size(); i++) {
                String bookName = fine.getData().getRecommend_advert().get(i).getTitle();
                String imgUrl = fine.getData().getRecommend_advert().get(i).getPic();
                String bookInfo = fine.getData().getRecommend_advert().get(i).getIntro();
                String clickUrl = fine.getData().getRecommend_advert().get(i).getLink();
                BeanBookStoreEntity entity2 = new BeanBookStoreEntity("", bookName, imgUrl, bookInfo, clickUrl);
                multiItems.add(new BeanBookStoreMultiple(5, 12, entity2));
            }

            //  影视热门
            multiItems.add(new BeanBookStoreMultiple(true, "影视热门", false, 12));
            // Films use the full-width row form with intro, category and finished state.
            for (int i = 0; i < fine.getData().getPopularFilm().getData().size(); i++) {
                String bookId2b = fine.getData().getPopularFilm().getData().get(i).getId();
                String bookName2 = fine.getData().getPopularFilm().getData().get(i).
                        getTitle();
                String bookAuthor2 = fine.getData().getPopularFilm().getData().get(i).
                        getNickname();
                String bookImgUrl2b = fine.getData().getPopularFilm().getData().get(i).
                        getFront_cover();
                String bookInfo2 = fine.getData().getPopularFilm().getData().get(i).
                        getIntroduction();
                String bookCategory2 = fine.getData().getPopularFilm().getData().get(i).
                        getC_name();
                String bookEnd2 = fine.getData().getPopularFilm().getData().get(i).getFinished();

                BeanBookStoreEntity entity2 = new BeanBookStoreEntity(bookId2b, bookName2, bookAuthor2,
                        bookImgUrl2b, bookInfo2, bookCategory2, bookEnd2);
                multiItems.add(new BeanBookStoreMultiple(1, 12, entity2));
            }
        }
        // Restarts the banner after each rebuild.
        setBannerStart();
        // One full notify is needed because the list was cleared and refilled, not changed item by
        // item.
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends a titled section of span-4 cells, three per row, with only id, title, author and
     * cover set. An empty list still adds the title row.
     */
    private void addLikeItems(List<BeanBookLike.DataBean> list) {
        multiItems.add(new BeanBookStoreMultiple(true, "猜你喜欢", false, 12));
        for (int i = 0; i < list.size(); i++) {
            multiItems.add(new BeanBookStoreMultiple(3, 4,
                    new BeanBookStoreEntity(list.get(i).getId(), list.get(i).getTitle(), list.get(i).getNickname(),
                            list.get(i).getFront_cover(), "", "", "")));
        }
        adapter.notifyDataSetChanged();
    }

    private void openBookInfo(String bookId) {
        IntentNavigator.gotoBookInfo(getActivity(), bookId);
    }

    private void openLink(String clickUrl) {
        // "bookId=" contains "Id=", so the second test covers the first. The book id is the text
        // after the first "Id=" up to the next "&", e.g. "...?bookId=42&from=a" gives "42". Links
        // that match neither "Id=" nor "http" open nothing, and clickUrl must be non-null.
        if (clickUrl.contains("bookId=") || clickUrl.contains("Id=")) {
            String[] array = clickUrl.split("Id=", 2);
            String bookId = array[1].split("&")[0];
            openBookInfo(bookId);
        } else if (clickUrl.contains("http")) {
            IntentNavigator.gotoWeb(getActivity(), clickUrl);
        }
    }

    /**
     * A category row with an id opens the category listing for its category text and id. A row
     * with an empty or null id opens the special page with no channel extra.
     */
    private void openClassify(int position) {
        if (!TextUtils.isEmpty(multiItems.get(position).getBeanBookStoreEntity().getId())) {
            IntentNavigator.gotoBookClassify(getActivity(), multiItems.get(position).getBeanBookStoreEntity().getCategory(),
                    multiItems.get(position).getBeanBookStoreEntity().getId());

        } else {
            IntentNavigator.gotoActivity(getActivity(), ActivityBookSpecial.class);
        }
    }

    private void openSpecialOrLink(String clickUrl) {
        // An empty link opens the special page of this page's channel. Any other link opens in
        // the web view, with no id check.
        if (TextUtils.isEmpty(clickUrl)) {
            IntentNavigator.gotoActivityWithString(getActivity(), ActivityBookSpecial.class, AppConstants.BOOK_TYPE_KEY, channel);
        } else {
            IntentNavigator.gotoWeb(getActivity(), clickUrl);
        }
    }

    /**
     * The title is the header text stored in buildItems. Two titles have their own screens, and
     * every other section, such as best sellers, opens the generic more screen with the same block
     * id, id and title.
     */
    private void openMoreByTitle(String title, String id, String blockId) {
        if (TextUtils.equals(title, "火热连载")) {
            IntentNavigator.gotoBookTypeWithTitle(getActivity(), ActivityMoreHotSerialNew.class, blockId, id, title);
        } else if (TextUtils.equals(title, "红文力荐")) {
            IntentNavigator.gotoBookTypeWithTitle(getActivity(), ActivityMoreHotNew.class, blockId, id, title);
        } else {
            IntentNavigator.gotoBookTypeWithTitle(getActivity(), ActivityMoreHot.class, blockId, id, title);
        }
    }

    /**
     * Opens the well-done list for the block and id taken from limit entry 1.
     */
    private void openWellDone(String id, String blockId) {
        IntentNavigator.gotoBookType(getActivity(), ActivityMoreWellDone.class, blockId, id);
    }

    /**
     * Opens the new-book list for the block and id taken from limit entry 2.
     */
    private void openNewBook(String id, String blockId) {
        IntentNavigator.gotoBookType(getActivity(), ActivityMoreNewBook.class, blockId, id);
    }

    /**
     * One banner page. createView inflates the page layout and keeps its image view, and onBind
     * loads the slider's picture into it with rounded corners. Each page gets its own holder from
     * the creator in setupBanner.
     */
    private class BannerHolder implements MZViewHolder<SliderBean> {
        private View itemView;
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // Inflates with no parent, so the banner decides the layout parameters when it adds
            // the page.
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = layoutInflater.inflate(R.layout.home_banner_item, null);
            imageView = itemView.findViewById(R.id.item_head_img);
            return itemView;
        }

        @Override
        public void onBind(Context context, int position, SliderBean data) {
            // Uses the context the banner passes in, with the image view saved by createView,
            // which runs first for this holder.
            GlideImageLoader.loadRoundCircle(context, data.getPic_url(), imageView);
        }
    }
}
