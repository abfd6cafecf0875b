/*
 * Looks up the change and unbind rows, casts them to TextView for the dialog's fields, and gives
 * them and the cancel row debounced listeners. Each listener passes the clicked view to the
 * dialog's onClick, which tells the rows apart by id. All three views are also kept here so that
 * unbind can detach their listeners. unbind throws if it is called a second time.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

/**
 * Binds the two WeChat rows of DialogWeChatAccount and routes them and the cancel row to onClick.
 */
public class DialogWeChatAccount_ViewBinding implements Unbinder {
  private DialogWeChatAccount target;

  private View changeView;

  private View unbindView;

  private View cancelView;

  public DialogWeChatAccount_ViewBinding(DialogWeChatAccount target) {
    // The window's decor view is the search root, so all three ids must already be in the dialog's
    // inflated content, or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  public DialogWeChatAccount_ViewBinding(final DialogWeChatAccount target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_wechat_change, "field 'tvWechatChange' and method 'onClick'");
    // The same view is found once and then cast, so the field and the click target are one object.
    target.tvWechatChange = Utils.castView(view, R.id.tv_wechat_change, "field 'tvWechatChange'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_unbind, "field 'tvWechatUnbind' and method 'onClick'");
    target.tvWechatUnbind = Utils.castView(view, R.id.tv_wechat_unbind, "field 'tvWechatUnbind'", TextView.class);
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel row gets no field on the dialog. It is held only in cancelView for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_dialog_cancle, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogWeChatAccount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else is cleared, so a repeated call stops at the check
    // above.
    this.target = null;

    target.tvWechatChange = null;
    target.tvWechatUnbind = null;

    changeView.setOnClickListener(null);
    changeView = null;
    unbindView.setOnClickListener(null);
    unbindView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
