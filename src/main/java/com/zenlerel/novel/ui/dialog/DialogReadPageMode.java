/*
 * Bottom dialog with three page-mode choices and a cancel. Each choice calls the matching listener
 * method and then closes the dialog, while cancel only closes it. initData sizes the window but
 * binds no views itself.
 */
package com.zenlerel.novel.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseDialog;

public class DialogReadPageMode extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tv_dialog_top)
    TextView tvDialogTop;
    @BindView(R.id.tv_dialog_middle)
    TextView tvDialogMiddle;
    @BindView(R.id.tv_dialog_bottom)
    TextView tvDialogBottom;
    @BindView(R.id.tv_dialog_cancle)
    TextView tvDialogCancle;
    Activity activity;
    /**
     * May be null; every call is guarded, so a choice still closes the dialog when there is no
     * listener.
     */
    PageModeListener listener;

    public DialogReadPageMode(Activity activity, PageModeListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void initData() {
        configureWindow();
    }

    private void configureWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the full display width in pixels, for example 1080 on a 1080-pixel screen, with
        // the dialog anchored to the bottom.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM; // 弹窗位置
        dialogWindow.setAttributes(lp);
    }


    @OnClick({R.id.tv_dialog_top, R.id.tv_dialog_middle, R.id.tv_dialog_bottom, R.id.tv_dialog_cancle})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The listener runs before dismiss, so the choice is reported even though the dialog
            // then closes.
            case R.id.tv_dialog_top:
                if (listener != null)
                    listener.selectTop();
                dismiss();
                break;
            case R.id.tv_dialog_middle:
                if (listener != null)
                    listener.selectMiddle();
                dismiss();
                break;
            case R.id.tv_dialog_bottom:
                if (listener != null)
                    listener.selectBottom();
                dismiss();
                break;
            // Cancel calls no listener method.
            case R.id.tv_dialog_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_read_page_mode;
    }

    /**
     * Each choice calls exactly one of these methods; cancel calls none.
     */
    public interface PageModeListener {
        public void selectTop();

        public void selectMiddle();

        public void selectBottom();
    }
}
