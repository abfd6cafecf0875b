/*
 * Binds ActivityMyMessage's indicator, pager and clear-all fields from a root view. It also sends
 * clicks on the clear-all view and the back view to the activity's one onClick(View). unbind()
 * clears the fields and both listeners, and may be called only once.
 */
package com.zenlerel.novel.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityMyMessage_ViewBinding implements Unbinder {
    private ActivityMyMessage target;

    private View viewClearAll;
    private View viewBack;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must be set
     * before this runs.
     */
    public ActivityMyMessage_ViewBinding(ActivityMyMessage target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityMyMessage_ViewBinding(final ActivityMyMessage target, View view) {
        this.target = target;

        target.magicMessage = Utils.findRequiredViewAsType(view, R.id.magic_dis, "field 'magicMessage'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.vp_my_dis, "field 'viewPager'", ViewPager.class);
        // The clear-all view is both a field and a click source, so it is found as a View first.
        // castView then throws if the view under that id is not a TextView.
        View clearAllView = Utils.findRequiredView(view, R.id.tv_clear_all, "field 'tvClear' and method 'onClick'");
        target.tvClear = Utils.castView(clearAllView, R.id.tv_clear_all, "field 'tvClear'", TextView.class);
        viewClearAll = clearAllView;
        clearAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The back view has no field in the activity. It is kept here only so its listener can be
        // detached later.
        View backView = Utils.findRequiredView(view, R.id.al_back, "method 'onClick'");
        viewBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityMyMessage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // The target is cleared before anything else, so a repeated unbind() throws instead of
        // touching fields that are already null.
        target.magicMessage = null;
        target.viewPager = null;
        target.tvClear = null;

        // Both listeners capture the activity, so they are removed to stop the views from holding
        // it.
        viewClearAll.setOnClickListener(null);
        viewClearAll = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
