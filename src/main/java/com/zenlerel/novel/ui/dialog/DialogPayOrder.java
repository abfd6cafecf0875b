/*
 * Shows a centred confirm dialog for paying an order. Cancel closes it. Confirm opens the
 * payment-method screen with the price and a derived coin count, then closes the dialog. The
 * constructor keeps the activity and the price, and initData binds the views with ButterKnife
 * before widening the window.
 */
package com.zenlerel.novel.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseDialog;
import com.zenlerel.novel.ui.activity.user.ActivityPayMethod;
import com.zenlerel.novel.util.IntentNavigator;

public class DialogPayOrder extends BaseDialog {
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Used both to read the screen width and as the context that starts the payment screen.
     */
    private Activity activity;
    private String orderId;
    /**
     * Kept as text and parsed only on confirm, so a value that is not a number fails at click
     * time, not at construction.
     */
    private String price;

    public DialogPayOrder(Activity activity, String oid, String price) {
        super(activity);
        this.activity = activity;
        this.orderId = oid;
        this.price = price;
    }


    @Override
    protected void initData() {
        ButterKnife.bind(this);
        configureWindow();
    }

    private void configureWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window spans the full screen width in pixels, for example 1080 on a 1080-pixel
        // display; its height is left as the layout gives it.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.CENTER; // 弹窗位置
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.tv_cancle, R.id.tv_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            // The payment screen opens only when isFastClick returns false. parseDouble throws on
            // a non-numeric price, and Math.round makes the coin count a whole number, so "12.5"
            // becomes 1250.
            case R.id.tv_sure:
                //跳转支付
                if (!IntentNavigator.isFastClick()) {
                    // The coins are the plain rate of 100 per unit of money.
                    activity.startActivity(new Intent(activity, ActivityPayMethod.class).putExtra("recharge_money", price)
                            .putExtra("recharge_coins", String.valueOf(Math.round(Double.parseDouble(price) * 100))));
                }
                // This call is outside the fast-click check, so a suppressed click still closes
                // the dialog.
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_order;
    }
}
