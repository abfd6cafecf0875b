/*
 * Lists the current book's bookmarks in a RecyclerView and lets the user open or delete them.
 * initView takes the book id from the reading activity, and lazyLoad builds the adapter over the
 * remarks list, with an empty-state view, and registers this fragment as its open and delete
 * listener. reFreshData fetches the bookmarks on an IO thread and replaces the list contents on
 * the main thread. A delete goes to the server, and its row is removed only after a successful
 * reply; every subscription is handed to addDisposable.
 */
package com.zenlerel.novel.ui.fragment.book;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseLazyFragment;
import com.zenlerel.novel.bean.BeanBookRemark;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterBookRemark;
import com.zenlerel.novel.ui.book.ActivityReadBook;
import com.zenlerel.novel.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FragmentBookReadRemarks extends BaseLazyFragment implements AdapterBookRemark.RemarkListener {


    @BindView(R.id.recycler_book_remark)
    RecyclerView recyclerView;

    /**
     * Inflated without attaching (false), using the RecyclerView's parent only for layout params;
     * the adapter shows it while the list is empty.
     */
    View emptyView;

    private AdapterBookRemark remarkAdapter;
    /**
     * The adapter is built over this same list, so it is changed in place with clear, addAll and
     * remove and never reassigned.
     */
    private List<BeanBookRemark.DataBean> remarks = new ArrayList<>();
    private String bookId;
    private Disposable remarksDisposable, deleteDisposable;


    @Override
    protected void initView() {
        bookId = ((ActivityReadBook) getActivity()).getBookId();
    }

    @Override
    protected void lazyLoad() {
        emptyView = getLayoutInflater().inflate(R.layout.view_empty_remark,
                (ViewGroup) recyclerView.getParent(), false);
        remarkAdapter = new AdapterBookRemark(R.layout.item_book_remark, getActivity(), remarks);
        remarkAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(remarkAdapter);
        remarkAdapter.setDelRemark(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_read_remarks;
    }

    public void reFreshData() {
        tryLoadData();
    }

    private void tryLoadData() {
        // Disposing the earlier request first keeps a slow earlier reply from overwriting a newer
        // one.
        if (remarksDisposable != null) {
            remarksDisposable.dispose();
        }
        remarksDisposable = RxUtils.getsInstance().createService().readGetRemarke(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(remark -> {
                    remarks.clear();
                    remarks.addAll(remark.getData());
                    remarkAdapter.notifyDataSetChanged();
                }, throwable -> {
                });
        addDisposable(remarksDisposable);
    }

    private void deleteRemark(int position) {
        // Each delete's reply removes its own bookmark, wherever an earlier reply has moved it.
        BeanBookRemark.DataBean remark = remarks.get(position);
        // The field is overwritten without disposing the earlier call, so several deletes can be
        // in flight together.
        deleteDisposable = RxUtils.getsInstance().createService().readDelRemarke(remark.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beanBase -> {
                    ToastHelper.showShort("刪除书签成功");
                    int index = remarks.indexOf(remark);
                    remarks.remove(index);
                    remarkAdapter.notifyItemRemoved(index);
                    // Rows after the removed one shift up by one and are rebound so their views
                    // hold the new positions; with 5 items and index 1 removed, 4 remain and rows
                    // 1 to 3 (count 4 - 1 = 3) are rebound.
                    if (index != remarks.size()) {
                        remarkAdapter.notifyItemRangeChanged(index, remarks.size() - index);
                    }
                }, throwable -> {
                    ToastHelper.showException(throwable);
                });
        addDisposable(deleteDisposable);
    }

    @Override
    public void clickRemark(String chapterNum, String page) {
        ((ActivityReadBook) getActivity()).skipToRemark(chapterNum, page);
    }

    @Override
    public void delRemarke(int position) {
        // The position comes from the adapter's row at the time of the tap.
        deleteRemark(position);
    }
}
