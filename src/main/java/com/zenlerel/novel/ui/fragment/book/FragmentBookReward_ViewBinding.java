/*
 * Finds the reward fragment's grid, tip, balance, price and reward views by id and sends clicks on
 * the reward button to the fragment's no-argument onClick. Only the button's view is kept in a
 * field here, so unbind can detach its listener after nulling the target and the view fields. A
 * second unbind throws because the target is cleared first.
 */
package com.zenlerel.novel.ui.fragment.book;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class FragmentBookReward_ViewBinding implements Unbinder {
    private FragmentBookReward target;

    private View tvRewardView;

    public FragmentBookReward_ViewBinding(final FragmentBookReward target, View source) {
        this.target = target;

        View view;
        target.gridviewReward = Utils.findRequiredViewAsType(source, R.id.gridview_reward, "field 'gridviewReward'", GridView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_reward, "field 'tvReward' and method 'onClick'");
        target.tvReward = Utils.castView(view, R.id.tv_reward, "field 'tvReward'", TextView.class);
        tvRewardView = view;
        // The debouncing listener filters quick repeat taps, and onClick takes no view because
        // only one button is wired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentBookReward target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridviewReward = null;
        target.tvTips = null;
        target.tvMyMoney = null;
        target.tvPayMoney = null;
        target.tvReward = null;

        // The saved reference is used because target.tvReward has already been nulled.
        tvRewardView.setOnClickListener(null);
        tvRewardView = null;
    }
}
