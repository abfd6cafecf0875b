/*
 * Attaches click listeners for the five share dialog buttons, four platforms and cancel, which all
 * call onViewClicked. No fields of the fragment are assigned. Each view is kept only so that
 * unbind can detach it. There is only a constructor that takes an explicit source view, which
 * DialogShareManager supplies in onCreateView.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class DialogShareManager_ViewBinding implements Unbinder {
  private DialogShareManager target;

  private View wechatView;

  private View wechatMomentView;

  private View qqView;

  private View sinaView;

  private View cancelView;

  public DialogShareManager_ViewBinding(final DialogShareManager target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source, naming the quoted method in
    // the message.
    view = Utils.findRequiredView(source, R.id.tv_ssk_wechat, "method 'onViewClicked'");
    wechatView = view;
    // Repeated taps in quick succession are debounced, so one gesture starts at most one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ssk_wechat_moment, "method 'onViewClicked'");
    wechatMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ssk_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ssk_sina, "method 'onViewClicked'");
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ssk_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws if called a second time. Otherwise it drops the fragment reference and clears all
    // five listeners so the views stop holding the fragment.
    DialogShareManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatMomentView.setOnClickListener(null);
    wechatMomentView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
