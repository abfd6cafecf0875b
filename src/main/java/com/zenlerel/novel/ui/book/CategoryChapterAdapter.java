/*
 * Chapter-list adapter that highlights one selected row. Rows are bound by CategoryChapterHolder
 * through the base getView, and then the row at selectedPosition is recoloured.
 */
package com.zenlerel.novel.ui.book;

import android.view.View;
import android.view.ViewGroup;

import com.zenlerel.novel.widght.page.ChapterBean;

public class CategoryChapterAdapter extends BaseChapterAdapter<ChapterBean> {

    private int selectedPosition = 0;
    private int holderType;

    public CategoryChapterAdapter(int holderType) {
        this.holderType = holderType;
    }

    @Override
    protected ItemHolder<ChapterBean> createHolder(int viewType) {
        return new CategoryChapterHolder(holderType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);

        // This runs after the base bind, which resets colour and selection, so the highlight
        // overrides it. For example, after setChapter(3) row 3 turns red, and the previously
        // selected row loses its highlight when it is bound again.
        CategoryChapterHolder holder = (CategoryChapterHolder) convertView.getTag();
        if (position == selectedPosition) {
            holder.setSelectedChapter();
        }
        return convertView;
    }

    public void setChapter(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
