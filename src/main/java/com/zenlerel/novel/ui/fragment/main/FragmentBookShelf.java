/*
 * Shows the bookshelf: books saved in BookDatabase in a three-column grid, a random daily
 * recommended book, a monthly sign-in count and an optional advert image. initView builds the grid
 * from the database. lazyLoad fetches advert, sign-in and recommendation data through RxJava, on
 * the io scheduler, and delivers the results on the main thread. The first onResume asks the
 * server which books have updates; later resumes only reread the database. A long press toggles an
 * edit mode, through showTop and hideTop, that shows select, delete and share bars and tells
 * ActivityMain to hide its bottom bar.
 */
package com.zenlerel.novel.ui.fragment.main;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseLazyFragment;
import com.zenlerel.novel.bean.BeanShelfAdvSign;
import com.zenlerel.novel.bean.BeanShelfDefault;
import com.zenlerel.novel.bean.BeanShelfUpdata;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.model.bean.CollBookBean;
import com.zenlerel.novel.model.database.BookDatabase;
import com.zenlerel.novel.ui.activity.ActivityMain;
import com.zenlerel.novel.ui.activity.book.ActivityBookScan;
import com.zenlerel.novel.ui.activity.book.ActivitySearch;
import com.zenlerel.novel.ui.activity.user.ActivityLogin;
import com.zenlerel.novel.ui.adapter.AdapterBookShelf;
import com.zenlerel.novel.ui.dialog.DialogShareManager;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.LogUtils;
import com.zenlerel.novel.util.Md5Utils;
import com.zenlerel.novel.util.PreferenceUtils;
import com.zenlerel.novel.util.ReadSettings;
import com.zenlerel.novel.util.ToastHelper;
import com.zenlerel.novel.widght.ObservableScrollView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 书架界面
 */
public class FragmentBookShelf extends BaseLazyFragment {

    @BindView(R.id.tv_sigin)
    TextView tvSigin;//签到点击
    @BindView(R.id.al_top)
    View alTop;//编辑书籍呼出头
    @BindView(R.id.al_bottom)
    View alBottom;
    @BindView(R.id.tv_check_all)
    TextView tvCheckAll;//全选
    @BindView(R.id.tv_cancle_all)
    TextView tvCancleAll;//取消选择
    @BindView(R.id.tv_delete)
    TextView tvDelete;//删除选中
    @BindView(R.id.tv_share)
    TextView tvShare;//分享选中
    @BindView(R.id.tv_booker_name)
    TextView tvBookerName;
    @BindView(R.id.tv_book_shelf)
    TextView tvBookShelf;//收藏
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_text)
    TextView tvBookIntro;//简介一下
    @BindView(R.id.tv_book_type)
    TextView tvBookType;//类型
    @BindView(R.id.rv_bookshelf)
    RecyclerView rvBookshelf;
    @BindView(R.id.iv_book_search)
    ImageView ivBookSearch;//搜啊
    @BindView(R.id.iv_book_add)
    ImageView ivBookAdd;//添加
    @BindView(R.id.iv_book_pic)
    ImageView ivBookPic;//书籍图片
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;//头条广告

    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;//日历

    @BindView(R.id.scroll_bookshelf)
    ObservableScrollView mScrollView;
    @BindView(R.id.rl_shelf_top)
    RelativeLayout rlTop;

    @BindView(R.id.wait_layout)
    View waitLayout;

    @BindView(R.id.rl_item_book_one)
    View rlDayRead;

    /**
     * Set true by the first onResume, so that only the first resume runs the server update check.
     */
    private boolean hasLoaded = false;
    /**
     * Set true by showTop and false by hideTop.
     */
    public boolean boxShowing = false;//是否处于删除状态
    private AdapterBookShelf adapter;
    private GridLayoutManager layoutManager;
    private String signCount;
    /**
     * This is the same list object passed to AdapterBookShelf, so later refreshes clear and refill
     * it instead of assigning a new list.
     */
    private List<CollBookBean> collBooks = new ArrayList<>();
    private boolean allChecked = false;
    /**
     * Each request disposes its previous subscription before starting again, and registers the new
     * one through addDisposable.
     */
    private Disposable advDisposable, updateDisposable, topDisposable;
    /**
     * A status of "N", or an empty link, hides the advert image.
     */
    private String advStatus = "N";//是否有广告，默认无
    private String advLink, advPic;
    private boolean adShown = false;
    private String savedSex;
    private List<BeanShelfDefault.DataBean> recommendBooks = new ArrayList<>();
    /**
     * Index in recommendBooks of the book shown in the daily card. It is chosen in
     * showRecommendBook and read by openRecommendBookInfo.
     */
    private int randomIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_shelf;
    }

    @Override
    protected void initView() {
        // The grid is filled from the database right away; the network data arrives later, through
        // lazyLoad.
        tryLoadData();
    }

    @Override
    protected void lazyLoad() {
        loadAdvertAndSign();
        loadRecommend();
    }

    private void tryLoadData() {
        // The daily card stays hidden until showRecommendBook has at least one book to show.
        rlDayRead.setVisibility(View.GONE);
        collBooks = BookDatabase.getInstance().getCollBooks();
        adapter = new AdapterBookShelf(getActivity(), collBooks);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        // With a change duration of 0, updates such as checkbox toggles redraw at once without the
        // change animation.
        rvBookshelf.getItemAnimator().setChangeDuration(0);
        rvBookshelf.setLayoutManager(layoutManager);
        rvBookshelf.setAdapter(adapter);
        rvBookshelf.setNestedScrollingEnabled(false);
        //启用点击事件
        setItemClickEnabled(true);

    }

    private void reloadBooks() {
        // Posting runs the reload on the main thread after pending view work. The loading overlay
        // is hidden only after the list has been refilled.
        rvBookshelf.post(new Runnable() {
            @Override
            public void run() {
                collBooks.clear();
                collBooks.addAll(BookDatabase.getInstance().getCollBooks());
                LogUtils.i("mDatas===" + collBooks.size());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                waitLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A single handler serves every shelf button.
     */
    @OnClick({R.id.tv_sigin, R.id.tv_delete, R.id.tv_share, R.id.iv_book_search,
            R.id.iv_book_add, R.id.tv_check_all, R.id.tv_cancle_all, R.id.iv_answer, R.id.iv_book_pic, R.id.rl_item_book_one})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_book_pic:
            case R.id.rl_item_book_one://看一看
                openRecommendBookInfo();
                break;
            case R.id.iv_answer:
                // The advert link comes from loadAdvertAndSign. Any "appSystem" text in it is
                // replaced with "ANDROID", and the result is stored back into advLink.
                if (advLink.contains("appSystem")) {
                    advLink = advLink.replace("appSystem", "ANDROID");
                }
                IntentNavigator.gotoWeb(getActivity(), advLink);
                break;
            case R.id.iv_book_search://搜索
                IntentNavigator.gotoActivity(getActivity(), ActivitySearch.class);
                break;
            case R.id.iv_book_add://扫一扫
                requestScanPermission();
                break;
            case R.id.tv_check_all://全选
                // allChecked flips on each tap, so taps alternate between selecting every book and
                // clearing the selection; the label shows the action the next tap will take.
                if (!allChecked) {
                    adapter.setAllChecked();
                    tvCheckAll.setText("取消全选");
                } else {
                    adapter.cancleAllChecked();
                    tvCheckAll.setText("全选");
                }
                allChecked = !allChecked;

                break;
            case R.id.tv_cancle_all://取消选中
                hideTop();
                break;
            case R.id.tv_delete://删除
                // The map's keys 0 to size-1 are read as positions in collBooks. removeBook only
                // touches the database, so collBooks keeps its indexes during the loop;
                // reloadBooks then rereads the shelf.
                Map<Integer, Boolean> map = adapter.getMap();
                if (adapter.getSelected() == 0) {
                    ToastHelper.showShort("请选择要移除的书籍");
                } else {
                    for (int i = 0; i < map.size(); i++) {
                        if (map.get(i)) {
                            removeBook(i, collBooks.get(i));
                        }
                    }
                    reloadBooks();
                    adapter.notifyDataSetChanged();
                    hideTop();
                    ToastHelper.showShort("删除成功");
                }
                break;
            case R.id.tv_share://分享选中书籍
                Map<Integer, Boolean> maps = adapter.getMap();
                // Sharing needs exactly one selected book; the loop finds that one index.
                if (adapter.getSelected() == 0) {
                    ToastHelper.showShort("请选中要分享的书籍");
                } else if (adapter.getSelected() == 1) {
                    //分享
                    for (int i = 0; i < maps.size(); i++) {
                        if (maps.get(i)) {
                            shareBook(i);
                        }
                    }

                } else {
                    ToastHelper.showShort("每次只能分享一本书籍哦");
                }
                break;
            case R.id.tv_sigin://签到
                // A user who is not logged in is sent to the login screen instead of the sign-in
                // page.
                if (!AppConstants.isLogInCheck()) {
                    IntentNavigator.gotoActivity(getActivity(), ActivityLogin.class);
                } else {
                    IntentNavigator.gotoWebFromSign(getActivity(), "http://app.reader.example//wap/view/sign_v2.html");
                }
                break;
        }
    }

    /**
     * 申请打开相机权限
     */
    private void requestScanPermission() {
        // Requests the CAMERA runtime permission. The scanner opens only from onGranted; a denial
        // shows a toast instead.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtils.i("permissions===" + permissions);
                        IntentNavigator.gotoActivity(getActivity(), ActivityBookScan.class);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtils.i("permissions---onDenied===" + permissions);
                        ToastHelper.showShort("扫一扫需要打开相机权限");
                    }
                })
                .start();
    }

    /**
     * Deletes the shelf entry, then the book, its chapters and its reading record, each keyed by
     * the book's id.
     */
    private void removeBook(int position, CollBookBean bean) {
        BookDatabase.getInstance().deleteCollBook(bean);
        BookDatabase.getInstance().deleteBook(bean.getId());
        BookDatabase.getInstance().deleteBookChapter(bean.getId());
        BookDatabase.getInstance().deleteBookRecord(bean.getId());
    }

    /**
     * 启用或禁用点击事件
     *
     * @param enabled 启用或禁用点击事件
     */

    private void setItemClickEnabled(final boolean enabled) {
        // Each call replaces the listener and captures enabled. After setItemClickEnabled(false),
        // taps are ignored, but long presses still toggle edit mode.
        adapter.setRecyclerViewOnItemClickListener(new AdapterBookShelf.ItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view) {
                if (enabled)
                    onItemClick(position, view);
            }

            @Override
            public boolean onItemLongClickListener(int position) {
                //显示或隐藏
                toggleSelectMode(position);
                return true;
            }
        });
    }

    private void toggleSelectMode(int position) {
        // Positions at or past collBooks.size() are the extra cell after the books (see
        // onItemClick); a long press on it only redraws the grid.
        if (position < collBooks.size()) {
            if (!adapter.isshowBox()) {
                showTop();
                // On entering edit mode, the old selection is cleared and the map is sized to the
                // current book count before the redraw.
                adapter.clearMap();
                adapter.initMap(collBooks.size());
            } else {
                hideTop();
            }
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void onItemClick(int position, View view) {
        // A tap past the last book switches ActivityMain to page 1 instead of opening a book.
        if (position < collBooks.size()) {
            openBookRead(position);
        } else {//添加更多书籍
            ((ActivityMain) getActivity()).setCurrent(1);
        }

    }

    /**
     * 隐藏删除分享
     */
    public void hideTop() {
        ((ActivityMain) getActivity()).showBottom();
        // Undoes showTop: it restores clickability, resets select-all and its label, hides both
        // bars and turns item taps back on.
        boxShowing = false;
        ivBookSearch.setClickable(true);
        ivBookAdd.setClickable(true);
        rvBookshelf.setClickable(true);
        ivAnswer.setClickable(true);
        tvSigin.setClickable(true);
        adapter.setHideBox();
        allChecked = false;
        tvCheckAll.setText("全选");
        alTop.setVisibility(View.GONE);
        alBottom.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        setItemClickEnabled(true);
    }

    /**
     * 分享书籍
     *
     * @param position
     */
    private void shareBook(int position) {
        String userId = null;
        // "0" stands in for the user id when no user is logged in.
        if (TextUtils.isEmpty(AppConstants.getUserId())) {
            userId = "0";//未登录时的传参
        } else {
            userId = AppConstants.getUserId();
        }
        // The signature is an MD5 over the book id, user id, time and fixed text. The share URL
        // carries those same id, user and time fields next to it.
        String sign = Md5Utils.toMD5(collBooks.get(position).getId() + userId + Long.valueOf(AppConstants.getTime()) + "shareBook" + "----");
        String shareUrl = "http://app.reader.example/view/bookShare.html" + "?bookId=" + collBooks.get(position).getId() + "&userId=" + userId + "&time=" + Long.valueOf(AppConstants.getTime()) + "&sign=" + sign;
        DialogShareManager manager = new DialogShareManager();
        // The share dialog receives the cover, title, URL and introduction through its argument
        // bundle.
        Bundle bundle = new Bundle();
        bundle.putString("share_img_url", collBooks.get(position).getFront_cover());
        bundle.putString("share_title", collBooks.get(position).getTitle());
        bundle.putString("share_url", shareUrl);
        bundle.putString("share_content", collBooks.get(position).getIntroduction());
        manager.setArguments(bundle);
        manager.show(getActivity().getSupportFragmentManager(), "dialog_share");
    }

    /**
     * 展示阅读顶部等
     */
    public void showTop() {
        ((ActivityMain) getActivity()).hideBottom();
        // Edit mode blocks the other shelf controls and item taps until hideTop runs, either from
        // the cancel button or after a delete.
        boxShowing = true;
        ivBookSearch.setClickable(false);
        ivBookAdd.setClickable(false);
        rvBookshelf.setClickable(false);
        tvSigin.setClickable(false);
        ivAnswer.setClickable(false);
        adapter.setShowBox();
        alTop.setVisibility(View.VISIBLE);
        alBottom.setVisibility(View.VISIBLE);
        setItemClickEnabled(false);
    }

    /**
     * 签到和头条
     */
    private void loadAdvertAndSign() {
        if (advDisposable != null) {
            advDisposable.dispose();
        }
        advDisposable = RxUtils.getsInstance().createService()
                .shelfAdvertAndSign("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanShelfAdvSign>() {
                    @Override
                    public void accept(BeanShelfAdvSign bean) throws Exception {
                        // The count is turned into text; a count of 7 is later shown as 7 days
                        // signed this month.
                        signCount = bean.getCount() + "";
                        advLink = bean.getAdvert().getLink();
                        advPic = bean.getAdvert().getPic();
                        advStatus = bean.getAdvert().getStatus();
                        updateAnswerView();
                    }
                }, new Consumer<Throwable>() {
                    // On failure nothing changes, so the advert image and the counter keep their
                    // earlier state.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        addDisposable(advDisposable);
    }

    private void updateAnswerView() {
        LogUtils.i("answerLink==" + advLink);
        // Shown only when the link is non-empty and the status is anything but "N"; a link with
        // status "N" stays hidden.
        if (!TextUtils.isEmpty(advLink) && !TextUtils.equals(advStatus, "N")) {
            ivAnswer.setVisibility(View.VISIBLE);
            GlideImageLoader.loadRoundCircle(getActivity(), advPic, ivAnswer);
        } else {
            ivAnswer.setVisibility(View.GONE);
            GlideImageLoader.loadRoundCircle(getActivity(), advPic, ivAnswer);
        }
        //签到tag
        if (TextUtils.isEmpty(signCount)) {
            tvSignDay.setText("本月已签到 0 天");
        } else {
            tvSignDay.setText("本月已签到 " + signCount + " 天");
        }
    }

    /**
     * 书架更新小红点
     */
    private void loadShelfUpdates() {
        // The shelf is reread first so the ids sent match collBooks. For books 12 and 40 the id
        // string becomes "12,40," with a trailing comma.
        collBooks.clear();
        collBooks.addAll(BookDatabase.getInstance().getCollBooks());
        StringBuilder ids = new StringBuilder();
        for (CollBookBean bean : collBooks) {
            ids.append(bean.getId() + ",");
        }
        //网络请求
        if (updateDisposable != null) {
            updateDisposable.dispose();
        }
        updateDisposable = RxUtils.getsInstance().createService()
                .getShelfHasNew(ids + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanShelfUpdata>() {
                    @Override
                    public void accept(BeanShelfUpdata bean) throws Exception {
                        markUpdatedBooks(bean);
                        // The loading overlay is hidden on both success and failure.
                        waitLayout.setVisibility(View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        waitLayout.setVisibility(View.GONE);
                    }
                });
        addDisposable(updateDisposable);
    }

    /**
     * 比较请求的更新信息
     *
     * @param bean
     */
    private void markUpdatedBooks(BeanShelfUpdata bean) {
        // Response entry i is paired with shelf book i, the same order in which the ids were sent.
        for (int i = 0; i < bean.getData().size(); i++) {
            // A book stays unflagged only if it was not already flagged and its last read time is
            // at or after the server's last update. With lastRead 1000, an update at 900 gives
            // false and one at 1100 gives true.
            if (!collBooks.get(i).isUpdate() && Long.valueOf(collBooks.get(i).getLastRead()) >= Long.valueOf(bean.getData().get(i).getLast_update_time())) {
                collBooks.get(i).setUpdate(false);
            } else {
                collBooks.get(i).setUpdate(true);
            }
        }
        // The flags are saved back to the database before the grid is redrawn.
        BookDatabase.getInstance().saveCollBooks(collBooks);
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载推荐的每天一本书
     */
    private void loadRecommend() {
        if (topDisposable != null) {
            topDisposable.dispose();
        }
        topDisposable = RxUtils.getsInstance().createService()
                .getShelfTop(ReadSettings.getInstance().getBookTypeSex())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanShelfDefault>() {
                    @Override
                    public void accept(BeanShelfDefault bean) throws Exception {
                        //更新UI，两种情况，有推荐数据，没有推荐数据
                        showRecommendBook(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the daily card is hidden and the error is shown as a toast.
                        rlDayRead.setVisibility(View.GONE);
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(topDisposable);
    }

    private void showRecommendBook(BeanShelfDefault bean) {
        if (bean.getData().size() > 0) {//有数据
            // nextInt(n) returns 0 to n-1, so with 5 books the index is 0 to 4. The list is kept
            // so that a later tap opens the book shown.
            randomIndex = new Random().nextInt(bean.getData().size());
            recommendBooks = bean.getData();
            GlideImageLoader.loadImg(getActivity(), bean.getData().get(randomIndex).getFront_cover(), ivBookPic);
            tvBookName.setText(bean.getData().get(randomIndex).getTitle());
            tvBookIntro.setText(bean.getData().get(randomIndex).getIntroduction());
            tvBookerName.setText(bean.getData().get(randomIndex).getNickname());
            tvBookType.setText(bean.getData().get(randomIndex).getCategory());
            rlDayRead.setVisibility(View.VISIBLE);
        } else {
            rlDayRead.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // When the "sex" preference is empty it is set to "FEMALE"; savedSex keeps the value that
        // was read before that default was written.
        savedSex = PreferenceUtils.getInstance().getString("sex");
        LogUtils.i("sex===" + savedSex);
        if (TextUtils.isEmpty(savedSex)) {
            PreferenceUtils.getInstance().putString("sex", "FEMALE");
        }
        if (!hasLoaded) {
            // Fills the list from the database before the update check, which rereads it again
            // before building the id string.
            collBooks.clear();
            collBooks.addAll(BookDatabase.getInstance().getCollBooks());
            loadShelfUpdates();
            hasLoaded = true;
        } else {
            // Later resumes skip the network and only reread the shelf, for example after a book
            // was added elsewhere.
            reloadBooks();
        }
    }


    private void openBookRead(int index) {
        IntentNavigator.gotoBookRead(getActivity(), collBooks.get(index), true, collBooks.get(index).getTitle());
    }

    private void openRecommendBookInfo() {
        // Uses randomIndex, so the tap opens the same book shown in the daily card.
        IntentNavigator.gotoBookInfo(getActivity(), recommendBooks.get(randomIndex).getId());
    }
}
