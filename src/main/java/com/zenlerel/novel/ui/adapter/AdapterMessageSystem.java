/*
 * Shows system messages in swipeable rows with a title, a China-formatted time and the content.
 * Tapping a row body opens the message's URL in the in-app web screen, but only when a URL is
 * present. Tapping the delete button revealed by swiping removes the record from the local
 * database, drops it from the shared list, updates the display and closes the menu. The messages
 * field is the list object the base adapter renders, so removal here changes the adapter's data
 * directly.
 */
package com.zenlerel.novel.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.model.bean.BeanMessageToSystem;
import com.zenlerel.novel.model.database.BookDatabase;
import com.zenlerel.novel.util.DateUtil;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.widght.SwipeMenuView;

import java.util.List;

public class AdapterMessageSystem extends BaseQuickAdapter<BeanMessageToSystem, AdapterMessageSystem.DisHolder> {
    private Context context;
    /**
     * Same list instance as the base adapter's data.
     */
    private List<BeanMessageToSystem> messages;

    public AdapterMessageSystem(int layoutResId, Context context, List<BeanMessageToSystem> data) {
        super(layoutResId, data);
        this.context = context;
        this.messages = data;
    }

    @Override
    protected void convert(DisHolder helper, BeanMessageToSystem item) {
        bindMessage(helper, item);
    }

    protected void bindMessage(DisHolder holder, BeanMessageToSystem message) {
        holder.tvUserName.setText(message.getTitle());
        // This bean exposes the time through getAddtime rather than getAdd_time.
        holder.tvDisTime.setText(DateUtil.formatDateForChina(message.getAddtime()));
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
            // The swipe menu is set up before the content and delete views get this holder as
            // their listener.
            swipeMenuView.setIos(false);
            swipeMenuView.setLeftSwipe(true);
            alContent.setOnClickListener(this);
            tvDelete.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.al_content:
                    // An empty or null URL makes the tap do nothing. The item is looked up twice
                    // by the same adapter position.
                    if (!TextUtils.isEmpty(messages.get(getAdapterPosition()).getUrl())) {
                        IntentNavigator.gotoWeb(context, messages.get(getAdapterPosition()).getUrl());
                    }
                    break;
                case R.id.tv_delete:
                    int position = getAdapterPosition();
                    // The id is taken while the item is still at this position. After
                    // messages.remove, the index would hold the following message.
                    BookDatabase.getInstance().deleteSystemMsg(messages.get(position).getId());
                    messages.remove(position);
                    // Example with 3 messages and a delete at 0: size becomes 2, and
                    // notifyItemRangeChanged(0, 2) rebinds the rows that shifted up. A delete at 2
                    // leaves size 2, which equals the position, so nothing is rebound.
                    notifyItemRemoved(position);
                    if (position != messages.size()) { // 如果移除的是最后一个，忽略
                        notifyItemRangeChanged(position, messages.size() - position);
                    }
                    // Closes the swipe menu on this holder's view without animation.
                    swipeMenuView.quickClose();
                    break;
            }
        }
    }
}
