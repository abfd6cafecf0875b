/*
 * A full-width dialog anchored to the bottom, with two action rows and a cancel row. The top row
 * asks the listener to take a photo, the middle row asks it to pick one, and cancel dismisses the
 * dialog. initData only sizes the window, and clicks reach onClick through the binding class.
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

public class DialogSelectPic extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tv_dialog_top)
    TextView tvDialogTop;
    @BindView(R.id.tv_dialog_middle)
    TextView tvDialogMiddle;
    @BindView(R.id.tv_dialog_cancle)
    TextView tvDialogCancle;
    /**
     * Held only for its display metrics when sizing the window.
     */
    Activity activity;
    OnPicSelectListener callback;

    public interface OnPicSelectListener {
        public void takePhoto();

        public void selectPhoto();
    }

    public OnPicSelectListener getPicSelectListener() {
        return callback;
    }

    public void setPicSelectListener(OnPicSelectListener callback) {
        this.callback = callback;
    }

    /**
     * callback may be null here and can be supplied or replaced later through
     * setPicSelectListener.
     */
    public DialogSelectPic(Activity activity, OnPicSelectListener callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected void initData() {
        setupWindow();
    }

    /**
     * init dialog
     */
    private void setupWindow() {
        // Sets the window width to the screen width in pixels and pins the window to the bottom
        // edge.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = activity.getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.tv_dialog_top, R.id.tv_dialog_middle, R.id.tv_dialog_cancle})
    @Override
    public void onClick(View v) {
        // The two action rows notify the listener without dismissing the dialog, and they do
        // nothing while the listener is null.
        switch (v.getId()) {
            case R.id.tv_dialog_top:
                if (callback != null) {
                    callback.takePhoto();
                }
                break;
            case R.id.tv_dialog_middle:
                if (callback != null) {
                    callback.selectPhoto();
                }
                break;
            case R.id.tv_dialog_cancle:
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_pic;
    }
}
