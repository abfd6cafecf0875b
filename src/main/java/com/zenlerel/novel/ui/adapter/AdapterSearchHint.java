/*
 * Lists search hints by filling the three hooks of BaseListAdapter: the row layout id, holder
 * creation and per-item binding. The per-item binding writes the item's keyword into the row.
 * TipsHolder binds its text view once, when it is created.
 */
package com.zenlerel.novel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseListAdapter;
import com.zenlerel.novel.base.BaseListViewHolder;
import com.zenlerel.novel.bean.BeanSearchRemind;

import java.util.List;

public class AdapterSearchHint extends BaseListAdapter<BeanSearchRemind.DataBean, AdapterSearchHint.TipsHolder> {
    public AdapterSearchHint(Context context, List<BeanSearchRemind.DataBean> mlist) {
        super(context, mlist);
    }

    @Override
    public AdapterSearchHint.TipsHolder getHolder(View v, int viewType) {
        // viewType is ignored, so every row gets the same kind of holder.
        return new TipsHolder(v);
    }

    @Override
    public void getItemView(TipsHolder holder, BeanSearchRemind.DataBean item, int position) {
        holder.tvHint.setText(item.getKeyword());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_search_hint;
    }

    public class TipsHolder extends BaseListViewHolder {
        @BindView(R.id.tv_search_hint)
        TextView tvHint;

        /**
         * TipsHolder is a non-static inner class, so each holder also keeps a reference to its
         * adapter.
         */
        public TipsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
