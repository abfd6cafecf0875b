/*
 * Connects ActivitySearch's view fields to the views in its layout by id and routes clicks on the
 * back view, the sure and cancel texts and the clear-history text to its onClick. The constructor
 * fills the target's fields and keeps each clickable view, so unbind can remove that view's
 * listener. unbind then clears every field and may run only once.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ActivitySearch_ViewBinding implements Unbinder {
    private ActivitySearch target;

    private View viewAlBack;

    private View viewTopSearchTvSure;

    private View viewTopSearchTvCancle;

    private View viewTvClearHistory;

    public ActivitySearch_ViewBinding(ActivitySearch target) {
        // Searches the window's decor view, so the activity's layout must already be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ActivitySearch_ViewBinding(final ActivitySearch target, View source) {
        this.target = target;

        View view;
        // Throws with a message naming the field and method when the id isn't found in source.
        view = Utils.findRequiredView(source, R.id.al_back, "field 'alBack' and method 'onClick'");
        target.alBack = view;
        viewAlBack = view;
        // Clicks go through the debouncing listener, which filters rapid repeat clicks before
        // doClick forwards them to the target's single onClick handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.topSearchListView = Utils.findRequiredViewAsType(source, R.id.top_search_hint_list, "field 'topSearchListView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.top_search_tv_sure, "field 'topSearchTvSure' and method 'onClick'");
        // Checks that the found view is a TextView before assigning it, reporting the id and field
        // if not.
        target.topSearchTvSure = Utils.castView(view, R.id.top_search_tv_sure, "field 'topSearchTvSure'", TextView.class);
        viewTopSearchTvSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_search_tv_cancle, "field 'topSearchTvCancle' and method 'onClick'");
        target.topSearchTvCancle = Utils.castView(view, R.id.top_search_tv_cancle, "field 'topSearchTvCancle'", TextView.class);
        viewTopSearchTvCancle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.searchFlowHistory = Utils.findRequiredViewAsType(source, R.id.search_flow_history, "field 'searchFlowHistory'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'onClick'");
        target.tvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'", TextView.class);
        viewTvClearHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etTopSearch = Utils.findRequiredViewAsType(source, R.id.et_top_search, "field 'etTopSearch'", EditText.class);
        // Kept as a plain View, so no type check is needed here.
        target.waitLayout = Utils.findRequiredView(source, R.id.wait_layout, "field 'waitLayout'");
        target.lrSearchDetail = Utils.findRequiredViewAsType(source, R.id.lr_search_detail, "field 'lrSearchDetail'", RecyclerView.class);
        target.rlSearchHot = Utils.findRequiredViewAsType(source, R.id.rl_search_hot, "field 'rlSearchHot'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivitySearch target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alBack = null;
        target.topSearchListView = null;
        target.topSearchTvSure = null;
        target.topSearchTvCancle = null;
        target.searchFlowHistory = null;
        target.tvClearHistory = null;
        target.etTopSearch = null;
        target.waitLayout = null;
        target.lrSearchDetail = null;
        target.rlSearchHot = null;

        // Removes the listeners from the saved views so those views no longer call into the target
        // after unbinding.
        viewAlBack.setOnClickListener(null);
        viewAlBack = null;
        viewTopSearchTvSure.setOnClickListener(null);
        viewTopSearchTvSure = null;
        viewTopSearchTvCancle.setOnClickListener(null);
        viewTopSearchTvCancle = null;
        viewTvClearHistory.setOnClickListener(null);
        viewTvClearHistory = null;
    }
}
