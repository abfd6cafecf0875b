/*
 * Binds the annotated view fields of ActivityBookCircle to views found under a root view, and
 * routes clicks on the send button to the activity's onClick. The constructor does every lookup at
 * once, and unbind later clears those fields and the listener so the views no longer hold the
 * activity. Each instance can be unbound only once.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenlerel.novel.R;

public class ActivityBookCircle_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; when null it marks the bindings as already cleared.
     */
    private ActivityBookCircle target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View sendView;

    /**
     * Uses the window's decor view as the root, so lookups search the whole activity layout.
     */
    public ActivityBookCircle_ViewBinding(ActivityBookCircle target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup fails with a message naming the field when the view is missing or has
     * the wrong type, so a layout change shows up at bind time instead of as a later null.
     */
    public ActivityBookCircle_ViewBinding(final ActivityBookCircle target, View source) {
        this.target = target;

        target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.tvDisNum = Utils.findRequiredViewAsType(source, R.id.tv_dis_num, "field 'tvDisNum'", TextView.class);
        target.tvRecommendNum = Utils.findRequiredViewAsType(source, R.id.tv_recommend_num, "field 'tvRecommendNum'", TextView.class);
        target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'tvRewardNum'", TextView.class);
        target.lrBookDiscuss = Utils.findRequiredViewAsType(source, R.id.lr_book_discuss, "field 'lrBookDiscuss'", RecyclerView.class);
        target.etDis = Utils.findRequiredViewAsType(source, R.id.et_dis, "field 'etDis'", EditText.class);
        View view;
        // The view is found once as a plain View, then cast for the field and stored in sendView,
        // so the same instance gets the listener and later loses it.
        view = Utils.findRequiredView(source, R.id.tv_send_dis, "field 'tvSendDis' and method 'onClick'");
        target.tvSendDis = Utils.castView(view, R.id.tv_send_dis, "field 'tvSendDis'", TextView.class);
        sendView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of clicks triggers onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.rbTime = Utils.findRequiredViewAsType(source, R.id.rb_time, "field 'rbTime'", RadioButton.class);
        target.rbHot = Utils.findRequiredViewAsType(source, R.id.rb_hot, "field 'rbHot'", RadioButton.class);
        target.rgDisType = Utils.findRequiredViewAsType(source, R.id.rg_dis_type, "field 'rgDisType'", RadioGroup.class);
        target.waitLayout = Utils.findRequiredView(source, R.id.wait_layout, "field 'waitLayout'");
        target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinator'", CoordinatorLayout.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
        target.mCollToolBar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollToolBar'", CollapsingToolbarLayout.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_circle_title, "field 'tvTitle'", TextView.class);
        target.mFlHead = Utils.findRequiredView(source, R.id.fl_head_circle, "field 'mFlHead'");
        target.alInput = Utils.findRequiredView(source, R.id.al_bottom_input, "field 'alInput'");
    }

    @Override
    public void unbind() {
        ActivityBookCircle target = this.target;
        // A second call throws, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBookPic = null;
        target.tvBookName = null;
        target.tvDisNum = null;
        target.tvRecommendNum = null;
        target.tvRewardNum = null;
        target.lrBookDiscuss = null;
        target.etDis = null;
        target.tvSendDis = null;
        target.rbTime = null;
        target.rbHot = null;
        target.rgDisType = null;
        target.waitLayout = null;
        target.mCoordinator = null;
        target.mAppBar = null;
        target.mCollToolBar = null;
        target.mToolBar = null;
        target.tvTitle = null;
        target.mFlHead = null;
        target.alInput = null;

        sendView.setOnClickListener(null);
        sendView = null;
    }
}
