/*
 * Shows a bottom-anchored, full-width sheet with three fixed gender options and a cancel row. Each
 * option sends a fixed string to a SexSelectListener. Selecting an option does not close the
 * dialog; only cancel does. The listener may be replaced through the setter, and each click reads
 * its current value.
 */
package com.zenlerel.novel.ui.dialog;

import android.app.Activity;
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
 * 用户性别选择弹窗
 */
public class DialogChangeSex extends BaseDialog implements View.OnClickListener {
    Activity activity;
    /**
     * Must be non-null whenever an option row can be tapped, because onClick calls it without a
     * check.
     */
    SexSelectListener listener;
    @BindView(R.id.tv_dialog_top)
    TextView tvDialogTop;
    @BindView(R.id.tv_dialog_middle)
    TextView tvDialogMiddle;
    /**
     * The field tvDialogBao is bound to the bottom-row id tv_dialog_bottom.
     */
    @BindView(R.id.tv_dialog_bottom)
    TextView tvDialogBao;
    @BindView(R.id.tv_dialog_cancle)
    TextView tvDialogCancle;

    public DialogChangeSex(Activity activity, SexSelectListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Returns the listener that the next option tap will call.
     */
    public SexSelectListener getSexSelectListener() {
        return listener;
    }

    /**
     * A new listener takes effect on the next tap, since onClick reads the field on each click.
     */
    public void setSexSelectListener(SexSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_sex;
    }

    @Override
    protected void initData() {
        setDialogWindow();
    }

    private void setDialogWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = activity.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Full screen width, taken from the activity's display metrics.
        lp.width = d.widthPixels; // 宽度为屏幕宽度
        // Anchors the sheet to the bottom edge.
        lp.gravity = Gravity.BOTTOM; // 底部
        //把属性设置给窗体
        window.setAttributes(lp);
    }

    /**
     * Dispatches on the view id; the first three ids each pass one literal label, and the fourth
     * dismisses.
     */
    @Override
    @OnClick({R.id.tv_dialog_top, R.id.tv_dialog_middle, R.id.tv_dialog_bottom, R.id.tv_dialog_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_top:
                // The dialog stays open after the text is delivered.
                listener.setText("男");
                break;
            case R.id.tv_dialog_middle:
                listener.setText("女");
                break;
            case R.id.tv_dialog_bottom:
                // The bottom row passes the third fixed label through the same callback as the
                // other two.
                listener.setText("保密");
                break;
            case R.id.tv_dialog_cancle:
                dismiss();
                break;
        }
    }

    public interface SexSelectListener {
        void setText(String text);
    }

}
