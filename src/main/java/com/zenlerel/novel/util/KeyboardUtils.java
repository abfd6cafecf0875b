/*
 * Shows or hides the soft keyboard for a given EditText through the InputMethodManager obtained
 * from the passed Context.
 */
package com.zenlerel.novel.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘的展示关闭
 */

public class KeyboardUtils {
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the field's window token, so the EditText has to be attached to a window for
        // the call to find a keyboard to close.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
