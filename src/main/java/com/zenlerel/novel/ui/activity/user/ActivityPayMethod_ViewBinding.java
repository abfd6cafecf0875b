/*
 * Binds the pay-method screen's amount and coin text views and its Alipay and WeChat click areas
 * into an ActivityPayMethod, and reverses that binding. Each click area is stored both in the
 * activity's own field and in a field here, and forwards debounced clicks to the activity's
 * onClick. unbind clears the activity's fields and removes both listeners; any later unbind
 * throws.
 */
package com.zenlerel.novel.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityPayMethod_ViewBinding implements Unbinder {
    private ActivityPayMethod target;

    private View aliPayView;

    private View wechatPayView;

    /**
     * The decor view is the lookup root, so the content layout must already be in place, or the
     * required-view lookups fail with an exception.
     */
    public ActivityPayMethod_ViewBinding(ActivityPayMethod target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityPayMethod_ViewBinding(final ActivityPayMethod target, View source) {
        this.target = target;

        View view;
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvCounts = Utils.findRequiredViewAsType(source, R.id.tv_read_counts, "field 'tvCounts'", TextView.class);
        // This view is both a field target and a click source, so one lookup serves both, and the
        // description string names both uses.
        view = Utils.findRequiredView(source, R.id.al_ali_pay_click, "field 'alAliPayClick' and method 'onClick'");
        target.alAliPayClick = view;
        aliPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.al_wechat_pay_click, "field 'alWechatPayClick' and method 'onClick'");
        target.alWechatPayClick = view;
        wechatPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityPayMethod target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.tvCounts = null;
        target.alAliPayClick = null;
        target.alWechatPayClick = null;

        aliPayView.setOnClickListener(null);
        aliPayView = null;
        wechatPayView.setOnClickListener(null);
        wechatPayView = null;
    }
}
