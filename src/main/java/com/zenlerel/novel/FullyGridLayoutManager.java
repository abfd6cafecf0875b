/*
 * Measures a grid so the RecyclerView reports the full size of all its rows or columns rather than
 * just the visible part, for use inside a scrolling parent. onMeasure walks every item index and
 * has measureChild write a cell size into the shared childSize array. It sums one cell per row
 * (vertical) or per column (horizontal) along the scroll axis and takes the cross-axis size from
 * the first cell. measureChild always measures the view for position 0, so every cell is taken to
 * be the size of the first one.
 */
package com.zenlerel.novel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 测量全部子项尺寸的网格布局，用于ScrollView中嵌套列表
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * A reused output buffer: index 0 holds the measured width and index 1 the height, margins
     * included. A failed measure leaves the previous values in place.
     */
    private int[] childSize = new int[2];
    final RecyclerView.State state = new RecyclerView.State();

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount,
                                  int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int sizeW = View.MeasureSpec.getSize(widthSpec);
        int sizeH = View.MeasureSpec.getSize(heightSpec);
        int allWidth = 0;
        int allHeight = 0;
        int count = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() == GridLayoutManager.HORIZONTAL) {
                // Only the first item of each row adds to the total. For example, vertical with
                // span 3 and 7 items adds heights at i = 0, 3 and 6, giving three rows.
                if (i % span == 0) {
                    allWidth += childSize[0];
                }
                if (i == 0) {
                    allHeight = childSize[1];
                }
            } else {
                if (i % span == 0) {
                    allHeight += childSize[1];
                }
                if (i == 0) {
                    allWidth = childSize[0];
                }
            }
        }
        // 确定width和height
        if (widthMode == View.MeasureSpec.EXACTLY) {
            allWidth = sizeW;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            allHeight = sizeH;
        }

        setMeasuredDimension(allWidth, allHeight);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        try {
            if (position < getItemCount()) {
                // Always takes position 0, whatever position was passed, so the loop measures the
                // same first cell again for each index.
                View view = recycler.getViewForPosition(0);// 以第一项的尺寸作为每一项的尺寸
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Hands the view back to the recycler so that measuring does not keep it
                    // attached or held.
                    recycler.recycleView(view);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
