/*
 * Shows interaction messages as swipeable rows with a title, a China-formatted time and the
 * content. Tapping the row body opens the reply screen for the message's comment. Tapping the
 * delete button revealed by swiping deletes the record from the local database, removes it from
 * the list, updates the display and closes the menu. The messages field is the same list object
 * given to the base adapter, so removing from it removes the adapter's data.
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
import com.zenlerel.novel.model.bean.BeanMessageToHuDong;
import com.zenlerel.novel.model.database.BookDatabase;
import com.zenlerel.novel.util.DateUtil;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.widght.SwipeMenuView;

import java.util.List;

public class AdapterMessageHuDong extends BaseQuickAdapter<BeanMessageToHuDong, AdapterMessageHuDong.DisHolder> {
    private Context context;
    /**
     * Same instance as the base adapter's data, so changes here and there cannot drift apart.
     */
    private List<BeanMessageToHuDong> messages;

    public AdapterMessageHuDong(int layoutResId, Context context, List<BeanMessageToHuDong> data) {
        super(layoutResId, data);
        this.context = context;
        this.messages = data;
    }

    @Override
    protected void convert(DisHolder helper, BeanMessageToHuDong item) {
        bindMessage(helper, item);
    }

    protected void bindMessage(DisHolder holder, BeanMessageToHuDong message) {
        holder.tvUserName.setText(message.getTitle());
        holder.tvDisTime.setText(DateUtil.formatDateForChina(message.getAdd_time()));
        holder.tvDisContent.setText(message.getContent());
    }

    public class DisHolder extends BaseViewHolder implements View.OnClickListener {


        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_dis_time)
        TextView tvDisTime;
        @BindView(R.id.tv_dis_content)
        TextView tvDisContent;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipView)
        SwipeMenuView swipeMenuView;
        @BindView(R.id.al_content)
        View alContent;


        public DisHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The swipe menu is configured before the listeners are attached.
            swipeMenuView.setIos(false);
            swipeMenuView.setLeftSwipe(true);
            alContent.setOnClickListener(this);
            tvDelete.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.al_content:
                    // The adapter position indexes messages directly. The comment id, together
                    // with the constant 1, goes to the reply screen.
                    IntentNavigator.gotoBookReply(context, messages.get(getAdapterPosition()).getCommentId(), 1);
                    break;
                case R.id.tv_delete:
                    int position = getAdapterPosition();
                    // The id is read before the list removal. Reading it afterwards would fetch
                    // the id of the next message, which moves into this index.
                    BookDatabase.getInstance().deleteHuDong(messages.get(position).getId());
                    messages.remove(position);
                    // Example with 5 messages and a delete at 2: the list shrinks to 4, then rows
                    // 2 and 3 are rebound through notifyItemRangeChanged(2, 2), so their holders
                    // pick up their new positions.
                    notifyItemRemoved(position);
                    if (position != messages.size()) { // 如果移除的是最后一个，忽略
                        notifyItemRangeChanged(position, messages.size() - position);
                    }
                    // Closes this row's swipe menu at once, without animating.
                    swipeMenuView.quickClose();
                    break;
            }
        }
    }
}
