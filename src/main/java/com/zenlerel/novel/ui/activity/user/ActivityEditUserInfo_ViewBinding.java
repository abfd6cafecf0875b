/*
 * Binds ActivityEditUserInfo's views by id and routes their clicks to its onClick. The
 * one-argument constructor uses the window's decor view as the lookup root. The other constructor
 * finds each required view, writes it into the activity's fields, and keeps the four clickable
 * views so unbind can detach their listeners. unbind nulls the target first, so a second call
 * throws IllegalStateException.
 */
package com.zenlerel.novel.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityEditUserInfo_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and it serves as the already-unbound flag.
     */
    private ActivityEditUserInfo target;

    /**
     * Clicked views kept so unbind can clear their listeners; tv_menu has no field in the
     * activity, so this is the only reference to it.
     */
    private View viewChangePic;
    private View viewUserAddress;
    private View viewMenu;
    private View viewUserSex;

    public ActivityEditUserInfo_ViewBinding(ActivityEditUserInfo target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityEditUserInfo_ViewBinding(final ActivityEditUserInfo target, View source) {
        this.target = target;

        View view;
        target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.al_change_pic, "field 'alChangePic' and method 'onClick'");
        target.alChangePic = view;
        viewChangePic = view;
        // DebouncingOnClickListener filters rapid repeated taps before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_user_sex, "field 'tvUserSex' and method 'onClick'");
        // The one lookup serves both the listener, as a View, and the field, as a cast TextView.
        target.tvUserSex = Utils.castView(view, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
        viewUserSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress' and method 'onClick'");
        target.tvUserAddress = Utils.castView(view, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
        viewUserAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etUserInfo = Utils.findRequiredViewAsType(source, R.id.et_user_info, "field 'etUserInfo'", EditText.class);
        // The menu view is looked up only to attach its click listener.
        view = Utils.findRequiredView(source, R.id.tv_menu, "method 'onClick'");
        viewMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityEditUserInfo target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserPic = null;
        target.alChangePic = null;
        target.etUserName = null;
        target.tvUserSex = null;
        target.tvUserAddress = null;
        target.etUserInfo = null;

        // Clearing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        viewChangePic.setOnClickListener(null);
        viewChangePic = null;
        viewUserSex.setOnClickListener(null);
        viewUserSex = null;
        viewUserAddress.setOnClickListener(null);
        viewUserAddress = null;
        viewMenu.setOnClickListener(null);
        viewMenu = null;
    }
}
