/*
 * Connects FragmentMy's annotated fields and its single onClick handler to the inflated layout, in
 * ButterKnife's binding form. The constructor looks up each view by id, casts it into the target's
 * field, and gives every clickable view a debounced listener that forwards to target.onClick. It
 * keeps its own reference to each clickable view so that unbind can detach those listeners. unbind
 * clears everything once and refuses a second call.
 */
package com.zenlerel.novel.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.MultipleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMy_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the "already unbound" marker.
     */
    private FragmentMy target;

    /**
     * These are references to the clickable views only, kept so that unbind can remove their
     * listeners after the target's fields are cleared.
     */
    private View editInfoView;
    private View userPicView;
    private View myMessageView;
    private View settingView;
    private View recommendTicketsView;
    private View userSignView;
    private View walletView;
    private View readDaysView;
    private View readBooksView;
    private View userNameView;
    private View myDiscussView;

    public FragmentMy_ViewBinding(final FragmentMy target, View source) {
        this.target = target;

        View view;
        // If the id is missing, findRequiredView fails and puts the quoted description in its
        // error. castView then checks that the view is the field's declared type.
        view = Utils.findRequiredView(source, R.id.tv_edit_userinfo, "field 'tvEditInfo' and method 'onClick'");
        target.tvEditInfo = Utils.castView(view, R.id.tv_edit_userinfo, "field 'tvEditInfo'", TextView.class);
        editInfoView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been released on the next main-loop pass, so a double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_pic, "field 'ivUserPic' and method 'onClick'");
        target.ivUserPic = Utils.castView(view, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
        userPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_sign, "field 'ivUserSign' and method 'onClick'");
        target.ivUserSign = Utils.castView(view, R.id.iv_user_sign, "field 'ivUserSign'", ImageView.class);
        userSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onClick'");
        target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        userNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views are fetched and type-checked in one step and get no listener.
        target.tvReadDays = Utils.findRequiredViewAsType(source, R.id.tv_read_days, "field 'tvReadDays'", TextView.class);
        view = Utils.findRequiredView(source, R.id.al_read_days, "field 'alReadDays' and method 'onClick'");
        target.alReadDays = view;
        readDaysView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvReadBooks = Utils.findRequiredViewAsType(source, R.id.tv_read_books, "field 'tvReadBooks'", TextView.class);
        view = Utils.findRequiredView(source, R.id.al_read_books, "field 'alReadBooks' and method 'onClick'");
        target.alReadBooks = view;
        readBooksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvRecommendTicket = Utils.findRequiredViewAsType(source, R.id.tv_recommend_ticket, "field 'tvRecommendTicket'", TextView.class);
        view = Utils.findRequiredView(source, R.id.al_recommend_tickets, "field 'alRecommendTickets' and method 'onClick'");
        target.alRecommendTickets = view;
        recommendTicketsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvReadMoney = Utils.findRequiredViewAsType(source, R.id.tv_read_money, "field 'tvReadMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_my_discuss, "field 'tvMyDiscuss' and method 'onClick'");
        target.tvMyDiscuss = Utils.castView(view, R.id.tv_my_discuss, "field 'tvMyDiscuss'", TextView.class);
        myDiscussView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_message, "field 'tvMyMessage' and method 'onClick'");
        target.tvMyMessage = Utils.castView(view, R.id.tv_my_message, "field 'tvMyMessage'", TextView.class);
        myMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
        target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The status view and the night toggle get no click listener here. The toggle's change
        // listener is attached by FragmentMy.lazyLoad.
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mStatusView'", MultipleStatusView.class);
        target.tgNight = Utils.findRequiredViewAsType(source, R.id.toggle_night, "field 'tgNight'", ToggleButton.class);
        // rl_wallet is bound only for its click, with no field on the target, so only walletView
        // keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onClick'");
        walletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentMy target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so the guard above trips on any later call.
        this.target = null;

        // Nulling the fragment's view fields stops it from holding the old view tree after the
        // view is destroyed.
        target.tvEditInfo = null;
        target.ivUserPic = null;
        target.ivUserSign = null;
        target.tvUserName = null;
        target.tvReadDays = null;
        target.alReadDays = null;
        target.tvReadBooks = null;
        target.alReadBooks = null;
        target.tvRecommendTicket = null;
        target.alRecommendTickets = null;
        target.tvReadMoney = null;
        target.tvMyDiscuss = null;
        target.tvMyMessage = null;
        target.tvSetting = null;
        target.mStatusView = null;
        target.tgNight = null;

        // Each anonymous listener captures the target, so removing it cuts the link from the views
        // back to the fragment.
        editInfoView.setOnClickListener(null);
        editInfoView = null;
        userPicView.setOnClickListener(null);
        userPicView = null;
        userSignView.setOnClickListener(null);
        userSignView = null;
        userNameView.setOnClickListener(null);
        userNameView = null;
        readDaysView.setOnClickListener(null);
        readDaysView = null;
        readBooksView.setOnClickListener(null);
        readBooksView = null;
        recommendTicketsView.setOnClickListener(null);
        recommendTicketsView = null;
        myDiscussView.setOnClickListener(null);
        myDiscussView = null;
        myMessageView.setOnClickListener(null);
        myMessageView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        walletView.setOnClickListener(null);
        walletView = null;
    }
}
