/*
 * Binds the wallet screen's two text views and three clickable views to an ActivityMyWallet, and
 * later undoes that binding. The constructor finds each view by id under a root view and writes
 * the text views into the activity's fields. It wires the recharge, record and back views to the
 * activity's single onClick, which has to tell them apart by view id. The click views are also
 * kept in fields so that unbind can detach their listeners.
 */
package com.zenlerel.novel.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityMyWallet_ViewBinding implements Unbinder {
    private ActivityMyWallet target;

    private View rechargeView;

    private View myRecordView;

    private View backView;

    /**
     * Uses the window's decor view as the search root, so it only finds the views once the
     * activity's layout has been set.
     */
    public ActivityMyWallet_ViewBinding(ActivityMyWallet target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityMyWallet_ViewBinding(final ActivityMyWallet target, View source) {
        this.target = target;

        View view;
        target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
        target.tvTopText = Utils.findRequiredViewAsType(source, R.id.tv_top_text, "field 'tvTopText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
        rechargeView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double
        // tap calls target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_record, "method 'onClick'");
        myRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityMyWallet target = this.target;
        // The field is read into a local and set to null first, so a second unbind call fails here
        // instead of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMyMoney = null;
        target.tvTopText = null;

        rechargeView.setOnClickListener(null);
        rechargeView = null;
        myRecordView.setOnClickListener(null);
        myRecordView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
