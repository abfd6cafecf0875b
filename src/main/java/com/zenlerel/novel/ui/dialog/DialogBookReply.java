/*
 * Shows a full-width reply box anchored to the bottom of the screen, labelled with the name being
 * replied to, and passes typed text to a caller-supplied ReplyListener. initData sizes the window,
 * fills the label from replyTo and asks the input method to show. The close button dismisses the
 * dialog, while the send button checks the text before forwarding it.
 */
package com.zenlerel.novel.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseDialog;
import com.zenlerel.novel.util.ToastHelper;

/**
 * 回复弹窗
 */
public class DialogBookReply extends BaseDialog {
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_reply_name)
    TextView tvReplyName;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.et_dis)
    EditText etDis;
    /**
     * Kept for the input method service lookup and for the screen metrics used when sizing the
     * window.
     */
    private Activity activity;
    private String replyTo;
    private ReplyListener listener;

    public DialogBookReply(Activity activity, String replyTo, ReplyListener listener) {
        super(activity);
        this.activity = activity;
        this.replyTo = replyTo;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_book_reply;
    }

    @Override
    protected void initData() {
        setDialogWindow();
        // replyTo is shown after a fixed reply prefix, so a null replyTo appears as the text
        // "null".
        tvReplyName.setText("回复：" + replyTo);
        showInputMethod();
    }

    /**
     * Requests the soft keyboard through InputMethodManager, using the edit box's window token
     * with no flags.
     */
    private void showInputMethod() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInputFromInputMethod(etDis.getWindowToken(), 0);
    }

    private void setDialogWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = activity.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Width comes from the display metrics rather than the layout, so the dialog spans the
        // whole screen width.
        lp.width = d.widthPixels; // 宽度为屏幕宽度
        // Bottom gravity pins the full-width window to the screen's lower edge, where the keyboard
        // opens.
        lp.gravity = Gravity.BOTTOM; // 底部
        //把属性设置给窗体
        window.setAttributes(lp);
    }

    @OnClick({R.id.tv_close, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_sure:
                // With no listener, pressing send does nothing at all, not even the empty-text
                // toast.
                if (listener != null) {
                    // Empty or whitespace-only text is rejected. Sending does not dismiss the
                    // dialog; the listener decides when to close it.
                    if (!TextUtils.isEmpty(etDis.getText().toString().trim())) {
                        // The check uses trimmed text but the untrimmed text is sent: typing "  hi
                        // " passes as "hi", and the listener receives "  hi " with its spaces.
                        listener.send(etDis.getText().toString());
                    } else {
                        ToastHelper.showShort("回复内容不能为空");
                    }
                }
                break;
        }
    }

    /**
     * Callback that receives the raw reply text each time send passes the non-blank check.
     */
    public interface ReplyListener {
        void send(String dis);
    }
}
