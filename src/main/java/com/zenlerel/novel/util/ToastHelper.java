/*
 * Shows short toasts through the ToastUtils library and turns a failure into a message: the
 * server's own for a ResultException, a fixed network-error text for anything else.
 */
package com.zenlerel.novel.util;

import com.hjq.toast.ToastUtils;
import com.zenlerel.novel.http.ResultException;

public class ToastHelper {

    public static void showShort(String text) {
        ToastUtils.show(text);
    }

    /**
     * A server error shows the server's msg; any other failure is taken for a network error.
     */
    public static void showException(Throwable e) {
        if (e instanceof ResultException) {
            showShort(((ResultException) e).getMsg());
        } else {
            showShort("网络异常，请稍后重试");
        }
    }
}
