/*
 * Shows a simple confirm dialog with a title and two buttons, where cancel dismisses the dialog
 * and confirm calls SureCallback.doSure. onCreate inflates the layout, binds the views with
 * ButterKnife, and then attaches the dialog itself as the buttons' click listener. It must run
 * before the view fields are used.
 */
package com.zenlerel.novel.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlerel.novel.R;

public class DialogBase extends Dialog implements View.OnClickListener {
    private Activity activity;
    private SureCallback listener;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_exit_cancle)
    TextView tvExitCancle;
    @BindView(R.id.tv_exit_sure)
    TextView tvExitSure;
    private String title;

    public DialogBase(Activity context, SureCallback listener, String title) {
        // Applies the app's R.style.dialog theme instead of the default dialog theme.
        super(context, R.style.dialog);
        this.activity = context;
        this.listener = listener;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base);
        // Must come after setContentView, because binding looks views up in the window's decor
        // view.
        ButterKnife.bind(this);
        tvDialogTitle.setText(this.title);
        // Replaces the debounced listeners installed by bind, so clicks reach onClick directly and
        // without debouncing.
        this.tvExitCancle.setOnClickListener(this);
        this.tvExitSure.setOnClickListener(this);
    }

    @Override
    @OnClick({R.id.tv_exit_cancle, R.id.tv_exit_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exit_cancle:
                dismiss();
                return;
            // Confirm does not dismiss the dialog, so doSure is responsible for closing it. With a
            // null listener the tap is ignored.
            case R.id.tv_exit_sure:
                if (this.listener != null) {
                    this.listener.doSure();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public interface SureCallback {
        void doSure();
    }
}
