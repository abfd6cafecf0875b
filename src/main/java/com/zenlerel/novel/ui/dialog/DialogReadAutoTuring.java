/*
 * Bottom panel for the reader's auto-page speed. It shows the stored speed and lets the user step
 * it between 1 and 15. Each step goes through applyAutoSpeed, which saves the value to
 * ReadSettings, reports it to an optional listener and refreshes the middle label. The close
 * button only tells the listener and does not dismiss the dialog itself.
 */
package com.zenlerel.novel.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseDialog;
import com.zenlerel.novel.util.ReadSettings;

public class DialogReadAutoTuring extends BaseDialog {

    @BindView(R.id.tv_auto_reduce)
    TextView tvAutoReduce;
    @BindView(R.id.tv_auto_middle)
    TextView tvAutoMiddle;
    @BindView(R.id.tv_auto_add)
    TextView tvAutoAdd;
    private Context context;
    private AutoTuringListener listener;
    /**
     * Working copy of the stored speed; the buttons change this field and the settings together.
     */
    private int autoSpeed;

    public DialogReadAutoTuring(Context context, AutoTuringListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected void initData() {
        loadSpeed();
        configureWindow();
    }

    /**
     * The saved value is used as it is. A stored value outside 1 to 15 is only moved back toward
     * the range: 20 goes to 19 on reduce, while add leaves it at 20.
     */
    private void loadSpeed() {
        autoSpeed = ReadSettings.getInstance().getReadAutoSpeed();
        tvAutoMiddle.setText(autoSpeed + "");
    }

    private void configureWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The panel spans the full width and is only as tall as its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM; // 弹窗位置
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.tv_read_auto_close, R.id.tv_auto_reduce, R.id.tv_auto_middle, R.id.tv_auto_add})
    public void onClick(View view) {
        switch (view.getId()) {
            // At a limit the value stays the same but applyAutoSpeed still runs, so pressing
            // reduce at 1 saves 1 again and calls changeAutoSpeed(1).
            case R.id.tv_auto_reduce:
                if (autoSpeed > 1) autoSpeed--;
                applyAutoSpeed(autoSpeed);
                break;
            case R.id.tv_auto_add:
                if (autoSpeed < 15) autoSpeed++;
                applyAutoSpeed(autoSpeed);
                break;
            // Only the listener is told; closing the panel is left to it.
            case R.id.tv_read_auto_close:
                if (listener != null)
                    listener.close();
                break;
            // tv_auto_middle is in the click list but has no case of its own, so its clicks reach
            // this branch and do nothing.
            default:
                break;
        }
    }

    /**
     * Both call sites pass the field, so the saved parameter and the field that is reported and
     * displayed hold the same value.
     */
    private void applyAutoSpeed(int autoSpeed) {
        ReadSettings.getInstance().setReadAutoSpeed(autoSpeed);
        if (listener != null)
            listener.changeAutoSpeed(this.autoSpeed);
        tvAutoMiddle.setText(this.autoSpeed + "");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_read_auto_turing;
    }

    /**
     * changeAutoSpeed always receives the value after clamping.
     */
    public interface AutoTuringListener {
        void close();

        void changeAutoSpeed(int autoSpeed);
    }
}
