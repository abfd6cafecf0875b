/*
 * Finds the login screen's views under a root view, stores them in ActivityLogin's package-visible
 * fields, and sends clicks on four of them to the activity's single onClick(View). All binding
 * happens in the constructor, in one pass. unbind() undoes it and may run only once; after it the
 * activity's fields are null again. The View fields kept here exist only so unbind() can detach
 * the click listeners.
 */
package com.zenlerel.novel.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityLogin_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind(). unbind() sets it to null first, so a
     * second call can be detected.
     */
    private ActivityLogin target;

    private View viewWechat;
    private View viewLoginType;
    private View viewCodeNumber;
    private View viewLogin;

    /**
     * The search root is the window's decor view, so the activity's content view must already be
     * set. Otherwise each required lookup throws an IllegalStateException that carries the field
     * description passed alongside it.
     */
    public ActivityLogin_ViewBinding(ActivityLogin target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityLogin_ViewBinding(final ActivityLogin target, View view) {
        this.target = target;

        target.etPhoneNumber = Utils.findRequiredViewAsType(view, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etCodeNumber = Utils.findRequiredViewAsType(view, R.id.et_code_number, "field 'etCodeNumber'", EditText.class);
        // This view is looked up as a plain View first because it serves both as a field and as a
        // click source. castView then checks that it is a TextView and throws if the layout holds
        // another type under that id.
        View codeNumberView = Utils.findRequiredView(view, R.id.tv_code_number, "field 'tvCodeNumber' and method 'onClick'");
        target.tvCodeNumber = Utils.castView(codeNumberView, R.id.tv_code_number, "field 'tvCodeNumber'", TextView.class);
        viewCodeNumber = codeNumberView;
        // All four clickable views forward to the same target.onClick, which has to tell them
        // apart by view id. The debouncing listener drops a repeat click that arrives before the
        // previous one has been handled.
        codeNumberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View loginView = Utils.findRequiredView(view, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(loginView, R.id.tv_login, "field 'tvLogin'", TextView.class);
        viewLogin = loginView;
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvAgreement = Utils.findRequiredViewAsType(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        target.etPassNumber = Utils.findRequiredViewAsType(view, R.id.et_pass_number, "field 'etPassNumber'", EditText.class);
        View loginTypeView = Utils.findRequiredView(view, R.id.tv_login_type, "field 'tvLoginType' and method 'onClick'");
        target.tvLoginType = Utils.castView(loginTypeView, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
        viewLoginType = loginTypeView;
        loginTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.cbAgreement = Utils.findRequiredViewAsType(view, R.id.cb_login_agreement, "field 'cbAgreement'", CheckBox.class);
        // The WeChat icon has no field in the activity. It is held here only so its listener can
        // be removed in unbind().
        View wechatView = Utils.findRequiredView(view, R.id.iv_login_wechat, "method 'onClick'");
        viewWechat = wechatView;
        wechatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityLogin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing these fields lets the activity drop its view references. The listeners are
        // removed next because each anonymous listener captures target and would otherwise keep
        // the activity reachable from its views.
        target.etPhoneNumber = null;
        target.etCodeNumber = null;
        target.tvCodeNumber = null;
        target.tvLogin = null;
        target.tvAgreement = null;
        target.etPassNumber = null;
        target.tvLoginType = null;
        target.cbAgreement = null;

        viewCodeNumber.setOnClickListener(null);
        viewCodeNumber = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewLoginType.setOnClickListener(null);
        viewLoginType = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
    }
}
