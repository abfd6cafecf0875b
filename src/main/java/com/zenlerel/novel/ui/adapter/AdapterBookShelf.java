/*
 * Shows a bookshelf in a RecyclerView, with one row per book, a trailing add-book tile and an
 * optional check box per book for multi-selection. Checked state lives in checkedMap, keyed by
 * list position; initMap, binding and the bulk setters fill it, and getSelected and getMap read it
 * back. Each bind stores the row's position as the root view's tag. The holder's click handlers
 * read that tag and pass it to the ItemClickListener, and a long press clears every check before
 * the listener runs.
 */
package com.zenlerel.novel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlerel.novel.R;
import com.zenlerel.novel.model.bean.CollBookBean;
import com.zenlerel.novel.util.GlideImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterBookShelf extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int viewTypeItem = 0;
    public final int viewTypeAdd = 1;

    private Context context;

    private List<CollBookBean> books;
    private ItemClickListener itemClickListener;

    public boolean showBox = false;

    /**
     * Keys are list indexes, not books, so entries no longer match if books changes order or
     * length without a reset.
     */
    private Map<Integer, Boolean> checkedMap = new HashMap();

    public AdapterBookShelf(Context context, List<CollBookBean> books) {
        this.context = context;
        this.books = books;
    }

    /**
     * Writes false for keys 0 to size minus one, e.g. keys 0, 1 and 2 for size 3; any higher keys
     * are left as they are.
     */
    public void initMap(int size) {
        for (int i = 0; i < size; i++) {
            checkedMap.put(i, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_shelf_list, parent, false);
        return new HolderCommen(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HolderCommen realHolder = ((HolderCommen) holder);
        // Positions below books.size() are books, and the single position equal to it is the add
        // tile, so with 3 books position 3 takes the else branch.
        if (position < books.size()) {
            CollBookBean collBook = books.get(position);
            if (collBook.isUpdate()) {
                realHolder.ivUpdata.setVisibility(View.VISIBLE);
            } else {
                realHolder.ivUpdata.setVisibility(View.GONE);
            }
            GlideImageLoader.loadShelfImg(context, collBook.getFront_cover(), realHolder.ivBookPic);

            // INVISIBLE keeps the box's layout space while hidden, unlike the add tile below,
            // which uses GONE.
            if (showBox) {
                realHolder.cbChecked.setVisibility(View.VISIBLE);
            } else {
                realHolder.cbChecked.setVisibility(View.INVISIBLE);
            }

            // The click handlers read this tag as the position, so it is set on every bind, the
            // add tile included.
            realHolder.rootView.setTag(position);

            /** 把视图和数据绑定，防止因为复用机制引发的数据错位 */
            realHolder.cbChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    checkedMap.put(position, isChecked);
                }
            });

            // A missing entry would throw when setChecked unboxes it, so positions seen for the
            // first time start unchecked.
            if (checkedMap.get(position) == null) {
                checkedMap.put(position, false);
            }

            // The listener above is replaced before this call, so the change event that setChecked
            // fires writes to this position, not to the one a recycled holder last showed.
            realHolder.cbChecked.setChecked(checkedMap.get(position));
        } else {
            realHolder.rootView.setTag(position);
            GlideImageLoader.loadLocalImg(context, R.mipmap.img_add_book, realHolder.ivBookPic);
            realHolder.cbChecked.setVisibility(View.GONE);
            realHolder.ivUpdata.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // One extra slot for the add tile, so an empty list still yields 1.
        return books.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class HolderCommen extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.iv_book_pic)
        ImageView ivBookPic;
        @BindView(R.id.iv_book_updata)
        ImageView ivUpdata;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.cb_book_check)
        CheckBox cbChecked;

        private View rootView;

        public HolderCommen(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, rootView);
            if (getAdapterPosition() < books.size()) {
                itemView.setOnLongClickListener(this);
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClickListener((int) v.getTag(), v);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Resets every book's check before the listener runs; the listener's return value
            // decides whether the press is consumed.
            initMap(books.size());
            if (itemClickListener != null) {
                return itemClickListener.onItemLongClickListener((int) v.getTag());
            }
            return false;
        }
    }

    // 设置监听
    public void setRecyclerViewOnItemClickListener(ItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    // 自定义的单击事件监听器接口
    public interface ItemClickListener {
        public void onItemClickListener(int position, View v);

        public boolean onItemLongClickListener(int position);
    }

    public void setShowBox() {
        showBox = true;
    }

    public void setHideBox() {
        showBox = false;
    }

    public boolean isshowBox() {
        return showBox;
    }

    /**
     * 选中的item的状态设置
     *
     * @param position
     */
    public void setSelectItem(int position) {
        // Flips the flag; the position needs an entry first, from binding or initMap, or the
        // unboxing throws.
        if (checkedMap.get(position)) {
            checkedMap.put(position, false);
        } else {
            checkedMap.put(position, true);
        }
        notifyItemChanged(position);
    }

    /**
     * Covers book indexes only, then redraws every row.
     */
    public void setAllChecked() {
        for (int i = 0; i < books.size(); i++) {
            checkedMap.put(i, true);
        }
        notifyDataSetChanged();
    }

    public int getSelected() {
        int count = 0;
        for (int i = 0; i < books.size(); i++) {
            // Needs an entry for each book index; with checks at 0 and 2 out of 3 books it returns
            // 2.
            if (checkedMap.get(i)) {
                count++;
            }
        }
        return count;
    }

    public void cancleAllChecked() {
        for (int i = 0; i < books.size(); i++) {
            checkedMap.put(i, false);
        }
        notifyDataSetChanged();
    }
    /**
     * Returns the same instance, now empty; refill it with initMap before calling getSelected or
     * setSelectItem.
     */
    public Map<Integer, Boolean> clearMap() {
        checkedMap.clear();
        return checkedMap;
    }
    public Map<Integer, Boolean> getMap() {
        return checkedMap;
    }
}
