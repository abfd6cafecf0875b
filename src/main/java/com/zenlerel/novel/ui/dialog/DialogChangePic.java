/*
 * Presents a bottom-anchored, full-width sheet with two photo choices and a cancel row, and
 * forwards a choice to a PhotoPickListener. The top row triggers takePhoto, the middle row
 * selectPhoto, and cancel dismisses. Picking a photo option leaves the dialog open, so closing it
 * afterwards is up to the caller. The listener can be swapped at any time, and each click reads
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
 * 拍照/选择图片弹窗
 */
public class DialogChangePic extends BaseDialog implements View.OnClickListener {
    /**
     * Only used to read screen metrics when sizing the window.
     */
    Activity activity;
    PhotoPickListener listener;
    @BindView(R.id.tv_dialog_top)
    TextView tvDialogTop;
    @BindView(R.id.tv_dialog_middle)
    TextView tvDialogMiddle;
    @BindView(R.id.tv_dialog_cancle)
    TextView tvDialogCancle;

    /**
     * listener is the photo callback. It may be null; then both choices do nothing and only the
     * cancel row has an effect.
     */
    public DialogChangePic(Activity activity, PhotoPickListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Exposes the listener that the next click will call.
     */
    public PhotoPickListener getPhotoPickListener() {
        return listener;
    }

    /**
     * Replacing the listener takes effect on the next click because onClick reads the field each
     * time.
     */
    public void setPhotoPickListener(PhotoPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_pic;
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
        // Bottom gravity makes the sheet sit against the lower screen edge.
        lp.gravity = Gravity.BOTTOM; // 底部
        //把属性设置给窗体
        window.setAttributes(lp);
    }

    /**
     * The same method serves View.OnClickListener and the bound click handler; it dispatches on
     * the clicked view's id.
     */
    @Override
    @OnClick({R.id.tv_dialog_top, R.id.tv_dialog_middle, R.id.tv_dialog_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_top:
                if (listener != null) {
                    // The dialog stays visible after the callback returns.
                    listener.takePhoto();
                }
                break;
            case R.id.tv_dialog_middle:
                if (listener != null) {
                    listener.selectPhoto();
                }
                break;
            case R.id.tv_dialog_cancle:
                // Only the cancel row closes the dialog.
                dismiss();
                break;
        }
    }

    public interface PhotoPickListener {
        void takePhoto();
        void selectPhoto();
    }

}
