/*
 * Shows a bottom sheet of WeChat account actions and passes each tap to a WechatActionListener
 * that the caller supplies. The open id given at construction decides which rows appear. The
 * binding class fills the two TextView fields and routes taps on them and on the cancel row to
 * onClick, which switches on the view id.
 */
package com.zenlerel.novel.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseDialog;

/**
 * Bottom sheet of WeChat account actions. With no bound open id it offers only binding; otherwise
 * changing the bound account or unbinding it. The listener does the work and dismisses the dialog
 * when it succeeds.
 */
public class DialogWeChatAccount extends BaseDialog {
    @BindView(R.id.tv_wechat_change)
    TextView tvWechatChange;
    @BindView(R.id.tv_wechat_unbind)
    TextView tvWechatUnbind;
    /**
     * Used only to read display metrics, so the window can be sized to the screen width.
     */
    private Activity activity;
    private WechatActionListener listener;
    private String openId;

    public DialogWeChatAccount(Activity activity, WechatActionListener listener, String openId) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.openId = openId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_dialog_wechat_account;
    }

    @Override
    protected void initData() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = activity.getResources().getDisplayMetrics();
        // Full screen width and bottom gravity pin the window to the bottom edge. The height stays
        // whatever the window attributes already held.
        lp.width = d.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // A null or empty open id means no account is bound. The first row is relabelled as bind
        // and the unbind row is hidden, so only changeWechat can reach the listener.
        if (TextUtils.isEmpty(openId)) {
            tvWechatChange.setText(R.string.widget_wechat_bind);
            tvWechatUnbind.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_wechat_change, R.id.tv_wechat_unbind, R.id.tv_dialog_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            // The change and unbind rows leave the dialog open here. Only cancel dismisses it
            // directly.
            case R.id.tv_wechat_change:
                listener.changeWechat();
                break;
            case R.id.tv_wechat_unbind:
                listener.unbindWechat();
                break;
            case R.id.tv_dialog_cancle:
                dismiss();
                break;
        }
    }

    public interface WechatActionListener {
        void unbindWechat();

        void changeWechat();
    }
}
