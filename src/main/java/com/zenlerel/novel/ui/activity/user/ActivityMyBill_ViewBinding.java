/*
 * Binds ActivityMyBill's indicator and pager fields from a root view and sends back-view clicks to
 * its onClick(View). unbind() clears these once and throws if called again.
 */
package com.zenlerel.novel.ui.activity.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityMyBill_ViewBinding implements Unbinder {
    private ActivityMyBill target;

    private View viewBack;

    /**
     * Searches the window's decor view, so the content view must be set first or the required
     * lookups throw.
     */
    public ActivityMyBill_ViewBinding(ActivityMyBill target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityMyBill_ViewBinding(final ActivityMyBill target, View view) {
        this.target = target;

        target.magicBill = Utils.findRequiredViewAsType(view, R.id.magic_dis, "field 'magicBill'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.vp_my_dis, "field 'viewPager'", ViewPager.class);
        // The back view has no field in the activity. It is held here only so unbind() can detach
        // its debounced listener.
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
        ActivityMyBill target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // These are nulled before the listener is removed. This way neither the activity nor the
        // back view keeps the other reachable.
        target.magicBill = null;
        target.viewPager = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
