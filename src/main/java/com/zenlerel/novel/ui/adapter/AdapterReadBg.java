/*
 * Shows a list of reading background swatches and marks one as selected. getItemView paints each
 * swatch with its bean's drawable, and frames it red when the bean's theme equals checkedPosition
 * and gray otherwise. Tapping a swatch reports its adapter position to the SetBgListener, stores
 * that position as checkedPosition and redraws every row. setBgChecked lets the caller set the
 * selection from outside.
 */
package com.zenlerel.novel.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseRecyclerAdapter;
import com.zenlerel.novel.bean.BeanReadBg;

import java.util.List;

public class AdapterReadBg extends BaseRecyclerAdapter<BeanReadBg, AdapterReadBg.ReadBgHolder> {
    private Context mContext;

    public SetBgListener getSetReadBg() {
        return bgListener;
    }

    public void setSetReadBg(SetBgListener setReadBg) {
        bgListener = setReadBg;
    }

    private SetBgListener bgListener;

    public AdapterReadBg(Context context, List<BeanReadBg> lists) {
        super(context, lists);
        mContext = context;
    }

    @Override
    public void getItemView(ReadBgHolder holder, BeanReadBg bean) {
        holder.ivBg.setBackground(bean.getDrawable());
        // Compares the bean's theme number with checkedPosition; for example, checkedPosition 2
        // frames in red only the bean whose getBgTheme() returns 2.
        if (bean.getBgTheme() == checkedPosition)
            holder.rlBg.setBackground(mContext.getResources().getDrawable(R.drawable.read_bg_red_round));
        else
            holder.rlBg.setBackground(mContext.getResources().getDrawable(R.drawable.read_bg_gray_round));
    }

    @Override
    public ReadBgHolder getHolder(View itemView) {
        return new ReadBgHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_read_bg;
    }

    /**
     * Selected theme value. It starts at 0, so before any setBgChecked call or tap, the bean with
     * theme 0 is the one framed in red.
     */
    private int checkedPosition;

    /**
     * Only stores the value; rows already on screen keep their old frame until they are rebound,
     * for example by notifyDataSetChanged.
     */
    public void setBgChecked(int checked) {
        checkedPosition = checked;
    }

    /**
     * Declared as an inner class so that its click handler can reach bgListener, checkedPosition
     * and notifyDataSetChanged of the owning adapter.
     */
    public class ReadBgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.read_bg_view)
        View ivBg;
        @BindView(R.id.rl_bg)
        View rlBg;

        public ReadBgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ivBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; the selection update and redraw below happen even
                    // when no listener is set.
                    if (bgListener != null)
                        bgListener.setBg(getAdapterPosition());
                    checkedPosition = getAdapterPosition();
                    // A full refresh rebinds every row, so the previously selected swatch's red
                    // frame turns gray.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Callback that receives the adapter position of the tapped swatch.
     */
    public interface SetBgListener {
        void setBg(int theme);
    }
}
