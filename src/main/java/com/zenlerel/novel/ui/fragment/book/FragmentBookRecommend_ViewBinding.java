/*
 * Finds the recommend fragment's views by id and sends clicks on its remove, add and reward text
 * views to its onClick. Each clickable view is looked up, cast to TextView and also kept in a
 * field of this class, so unbind can later detach its listener. The count field, the aaa label and
 * the balance label are only assigned. unbind nulls the target first, so a second call throws,
 * then clears every view field and removes the three listeners.
 */
package com.zenlerel.novel.ui.fragment.book;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class FragmentBookRecommend_ViewBinding implements Unbinder {
    private FragmentBookRecommend target;

    /**
     * These three references are kept only so unbind can remove their listeners.
     */
    private View tvDelView;
    private View tvAddView;
    private View tvRewardView;

    public FragmentBookRecommend_ViewBinding(final FragmentBookRecommend target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is missing, and castView
        // then checks the type.
        view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
        target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
        tvDelView = view;
        // The debouncing listener filters quick repeat taps before passing the view to onClick,
        // which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The count field takes no click listener, so it is looked up and cast in a single step.
        target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.aaa = Utils.findRequiredViewAsType(source, R.id.aaa, "field 'aaa'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_reward, "field 'tvReward' and method 'onClick'");
        target.tvReward = Utils.castView(view, R.id.tv_reward, "field 'tvReward'", TextView.class);
        tvRewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentBookRecommend target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDel = null;
        target.etCount = null;
        target.tvAdd = null;
        target.aaa = null;
        target.tvPayMoney = null;
        target.tvReward = null;

        // The listeners are removed through the saved views because the target's own fields were
        // just nulled.
        tvDelView.setOnClickListener(null);
        tvDelView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        tvRewardView.setOnClickListener(null);
        tvRewardView = null;
    }
}
