/*
 * Lists BeanBookRemark entries as rows showing the chapter title and a formatted add time, with a
 * delete button revealed by swiping. convert delegates to bindRemark for the text only. Click
 * handling is wired once per RemarkeHolder in its constructor and reports to the optional
 * RemarkListener. Tapping the row passes the entry's chapter number and page; tapping delete
 * passes the adapter position and then closes the swipe menu. The list handed to the base adapter
 * is also kept in remarks and indexed by adapter position when a click arrives.
 */
package com.zenlerel.novel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanBookRemark;
import com.zenlerel.novel.util.DateUtil;
import com.zenlerel.novel.widght.SwipeMenuView;

import java.util.List;

public class AdapterBookRemark extends BaseQuickAdapter<BeanBookRemark.DataBean, AdapterBookRemark.RemarkeHolder> {
    private Context context;
    /**
     * Read at click time, so it must hold the same entries at the same positions as the rows
     * shown.
     */
    private List<BeanBookRemark.DataBean> remarks;
    /**
     * May be null; both click handlers check it before calling.
     */
    private RemarkListener listener;

    public AdapterBookRemark(int layoutResId, Context context, List<BeanBookRemark.DataBean> remarks) {
        super(layoutResId, remarks);
        this.context = context;
        this.remarks = remarks;

    }

    @Override
    protected void convert(RemarkeHolder helper, BeanBookRemark.DataBean item) {
        // Holders must be RemarkeHolder instances, otherwise ClassCastException is thrown.
        bindRemark(helper, item);
    }

    public RemarkListener getDelRemark() {
        return listener;
    }

    /**
     * Despite the name, this listener receives both delete and row-click events.
     */
    public void setDelRemark(RemarkListener listener) {
        this.listener = listener;
    }

    protected void bindRemark(RemarkeHolder holder, BeanBookRemark.DataBean remark) {
        holder.tvChapterName.setText(remark.getTitle());
        holder.tvAddTime.setText(DateUtil.formatDateForChina(remark.getAdd_time()));

    }

    /**
     * Non-static so that its click handlers can read the adapter's listener and remarks fields.
     */
    public class RemarkeHolder extends BaseViewHolder {
        @BindView(R.id.rl_remark)
        View viewRemark;
        @BindView(R.id.tv_chapter_name)
        TextView tvChapterName;
        @BindView(R.id.tv_add_time)
        TextView tvAddTime;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipView)
        SwipeMenuView swipView;

        public RemarkeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            swipView.setIos(false);
            viewRemark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is looked up when the click happens, not captured at bind time,
                    // so it follows the row after items move.
                    if (listener != null) {
                        listener.clickRemark(remarks.get(getAdapterPosition()).getChapter_num(),
                                remarks.get(getAdapterPosition()).getPage());
                    }
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Removing the entry is left to the listener, and nothing here changes
                        // remarks. The swipe menu closes whether or not a listener is set.
                        listener.delRemarke(getAdapterPosition());
                    }
                    swipView.quickClose();
                }
            });
        }
    }

    /**
     * Callbacks for a delete request by position and for opening a remark by its chapter number
     * and page strings.
     */
    public interface RemarkListener {
        void delRemarke(int position);

        void clickRemark(String chapterNum, String page);
    }
}
