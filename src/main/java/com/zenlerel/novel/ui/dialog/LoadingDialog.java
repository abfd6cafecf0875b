/*
 * Applies the dialog style and the loading layout in the constructor, so any instance can be shown
 * straight away.
 */
package com.zenlerel.novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zenlerel.novel.R;

/**
 * A small progress box shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.widget_loading_dialog);
    }
}
