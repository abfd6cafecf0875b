/*
 * Shows free and limited-time books as sections. Header rows show the section title and, when
 * present, a deadline date with a fixed suffix. Item rows use one of two layouts chosen by item
 * type: type 1 shows only a cover image, and type 2 shows a cover, a title, a struck-through price
 * and a free tag. Only type 2 covers register a child click, which the owner handles through the
 * base adapter's child-click listener.
 */
package com.zenlerel.novel.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanBookFreeMultiple;
import com.zenlerel.novel.util.DateUtil;
import com.zenlerel.novel.util.GlideImageLoader;

import java.util.List;

public class AdapterMoreFreeLimit extends BaseSectionMultiItemQuickAdapter<BeanBookFreeMultiple, BaseViewHolder> {


    public AdapterMoreFreeLimit(int layoutResId, List data) {
        super(layoutResId, data);
        // Maps item type 1 to the image-only layout and type 2 to the detailed layout. getItemType
        // on each entity selects one of them.
        addItemType(1, R.layout.item_more_free_img);
        addItemType(2, R.layout.item_more_free_limit);

    }

    @Override
    protected void convert(BaseViewHolder helper, BeanBookFreeMultiple item) {
        bindItem(helper, item);

    }

    @Override
    protected void convertHead(BaseViewHolder helper, BeanBookFreeMultiple item) {
        bindHeader(helper, item);

    }

    protected void bindHeader(BaseViewHolder holder, BeanBookFreeMultiple multiple) {
        // header is a public field of the section entity.
        holder.setText(R.id.tv_head_text, multiple.header);
        // With no time set, the label is explicitly cleared, so a reused header never shows an old
        // deadline.
        if (!TextUtils.isEmpty(multiple.getTime())) {
            holder.setText(R.id.tv_limit_time, DateUtil.formatDateMonthDayLimit(multiple.getTime()) + "日截止");
        } else {
            holder.setText(R.id.tv_limit_time, "");
        }

    }

    protected void bindItem(BaseViewHolder holder, BeanBookFreeMultiple multiple) {
        // An item type other than 1 or 2 matches no case, and the row is left unbound.
        switch (multiple.getItemType()) {
            case 1:
                // Type 1 uses a different image loader method than type 2's cover, and it
                // registers no click.
                GlideImageLoader.loadClassifyImg(mContext, multiple.getBeanBookFreeEntity().getFrontCover(), holder.getView(R.id.iv_book_pic));

                break;
            case 2:
                GlideImageLoader.loadImg(mContext, multiple.getBeanBookFreeEntity().getFrontCover(), holder.getView(R.id.iv_book_pic));

                holder.setText(R.id.tv_book_name, multiple.getBeanBookFreeEntity().getTitle());

                // Visibility is set in both branches because rows are reused. A row that once
                // showed a price must hide it again for an item without one. The strike-through is
                // applied only when a price is shown.
                if (!TextUtils.isEmpty(multiple.getBeanBookFreeEntity().getPrice())) {
                    holder.setText(R.id.tv_book_money, multiple.getBeanBookFreeEntity().getPrice() + "阅读币");
                    ((TextView) holder.getView(R.id.tv_book_money)).getPaint().setStrikeThruText(true);

                    holder.getView(R.id.tv_book_money).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_is_free).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_book_money).setVisibility(View.GONE);
                    holder.getView(R.id.tv_is_free).setVisibility(View.GONE);

                }
                // Registers the cover for the base adapter's child-click callback, which reports
                // the position and view to the owner.
                holder.addOnClickListener(R.id.iv_book_pic);

                break;
        }
    }
}
