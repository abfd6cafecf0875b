/*
 * Feeds a RecyclerView grid of picked images followed by one trailing add cell, which disappears
 * once maxSelect images are shown. getItemCount and isAddPosition together decide where that add
 * cell sits. onBindViewHolder shows either the add icon, which calls the OnAddPicClickListener, or
 * an image loaded with Glide plus a delete button. The delete button removes from the items list
 * in place and sends the matching RecyclerView notifications. Taps on an image cell go to the
 * optional OnItemClickListener with the cell's current position.
 */
package com.zenlerel.novel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenlerel.novel.util.BitmapUtils;
import com.zenlerel.novel.util.LogUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 网格图片选择 Adapter
 */
public class AdapterGridImage extends RecyclerView.Adapter<AdapterGridImage.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    /**
     * 添加图片 listener
     **/
    private OnAddPicClickListener addPicListener;
    /**
     * This also caps the grid: once items reaches this size, getItemCount stops adding the extra
     * add cell.
     */
    private int maxSelect = 9;      // 可选取的图片数量

    private List<LocalMedia> items = new ArrayList<>();

    /**
     * Only changes the stored cap; no change notification is sent, so it shows at the next count
     * or layout pass.
     */
    public void setSelectMax(int max) {
        maxSelect = max;
    }
    /* 将展示数据替换为最新数据 **/
    public void setList(List<LocalMedia> items) {
        // The list is kept by reference, so the delete button's removals change the caller's own
        // list. No notification is sent here.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // One extra cell is added for the add icon while there is room. For example, with
        // maxSelect 9, 3 items give 4 cells and 9 items give exactly 9 with no add cell.
        return items.size() < maxSelect ? items.size() + 1 : items.size();
    }

    public AdapterGridImage(Context context, OnAddPicClickListener addPicListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addPicListener = addPicListener;
    }

    /** type 1代表+号 ，2代表图片 **/
    @Override
    public int getItemViewType(int position) {
        // The add cell sits at index items.size(), right after the last image. When the list is
        // full, getItemCount never reaches that index, so no cell gets type 1.
        if (isAddPosition(position))
            return 1;
        else
            return 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // type 1代表+号 ，2代表图片
        View view = inflater.inflate(R.layout.item_gv_filter_image, parent, false);
        // Both view types inflate the same layout; onBindViewHolder tells them apart by type and
        // changes the icon and delete visibility.
        return new ViewHolder(view);
    }

    /** 表示当前添加的是不是“添加照片”的图标 **/
    private boolean isAddPosition(int position) {
        int index = items.size() == 0 ? 0 : items.size();
        return position == index;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The "+" cell returns early so that items.get(position) is never called with position ==
        // items.size(), which would be out of range.
        if (getItemViewType(position) == 1) { // 最后一个+号布局
            // The delete view is hidden with INVISIBLE rather than GONE, so the cell keeps the
            // same layout as the image cells.
            holder.mImg.setImageResource(R.drawable.addimg_1x);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicListener.onAddPicClick();
                }
            });
            holder.ll_del.setVisibility(View.INVISIBLE);
            return;
        }

        // 删除按钮逻辑
        holder.ll_del.setVisibility(View.VISIBLE);
        holder.ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's current position, not the bound one, because earlier deletions
                // shift later cells down. NO_POSITION means the holder is already being removed.
                int index = holder.getAdapterPosition();
                // 刷新删除后的数据
                if (index != RecyclerView.NO_POSITION) {
                    items.remove(index);
                    notifyItemRemoved(index);
                    if (items.size() == maxSelect - 1) { // the list was full: the "+" cell comes back
                        notifyItemInserted(items.size());
                    }
                    // Rebinds the cells from the removed index onward so they show their shifted
                    // items.
                    notifyItemRangeChanged(index, items.size());
                }
            }
        });

        LocalMedia media = items.get(position);
        String path = "";
        // The compressed path wins whenever the item is compressed, even if it was also cut. The
        // cut path is used only for cut but uncompressed items; otherwise the original path is
        // used.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        // Diagnostic output for compressed items only. It also reads file lengths and decodes the
        // original image through BitmapUtils each time such a cell is bound.
        if (media.isCompressed()) {
            LogUtils.i("AdapterGridImage image result:" + new File(media.getPath()).length() / 1024 + "k");
            LogUtils.i("AdapterGridImage compress image result:" + new File(media.getCompressPath()).length() / 1024 + "k");
            LogUtils.i("AdapterGridImage image--path---" + media.getPath());
            LogUtils.i("AdapterGridImage compresPath---" + media.getCompressPath());
            LogUtils.i("AdapterGridImage ImageFactoryUtil--path---" + BitmapUtils.getimage(media.getPath()).getByteCount());
            LogUtils.i("AdapterGridImage BitmapUtil---path---" + BitmapUtils.compressImage(media.getPath()));
            LogUtils.i("AdapterGridImage BitmapUtil---" + new File(BitmapUtils.compressImage(media.getPath()).length() + "byte"));
        }
        if (media.isCut()) {
            LogUtils.i("裁剪地址::" + media.getCutPath());
        }
        // 图片显示
        RequestOptions options = new RequestOptions()
        .centerCrop()
        .placeholder(R.color.white)
        .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The image is center-cropped, shows white while loading, and is cached on disk both as
        // source and as transformed result. The request is tied to the cell view's context.
        Glide.with(holder.itemView.getContext())
        .load(path)
        .apply(options)
        .into(holder.mImg);
        // 单击事件
        if (itemClickListener != null) { // setOnItemClickListener为自定义接口
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read at tap time so that it reflects deletions made after
                    // binding.
                    int index = holder.getAdapterPosition();
                    itemClickListener.onItemClick(index, v);
                }
            });
        }
    }

    protected OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, View v);
    }

    /**
     * An inner class whose two fields are filled by ButterKnife when the constructor calls bind,
     * through the generated ViewBinding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_add)
        ImageView mImg;
        @BindView(R.id.iv_del)
        View ll_del;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }
}
