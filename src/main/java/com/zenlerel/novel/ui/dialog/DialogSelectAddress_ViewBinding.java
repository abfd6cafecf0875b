/*
 * Connects DialogSelectAddress's annotated fields to the views in its layout and routes clicks on
 * the cancel and confirm views to its onClick. The constructor looks up each view by id and fails,
 * quoting the field description, if a view is missing or has the wrong type. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind may run only once, and a
 * second call throws IllegalStateException.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.WheelView;

public class DialogSelectAddress_ViewBinding implements Unbinder {
  private DialogSelectAddress target;

  private View sureView;

  private View cancelView;

  public DialogSelectAddress_ViewBinding(DialogSelectAddress target) {
    // Searches from the dialog window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DialogSelectAddress_ViewBinding(final DialogSelectAddress target, View source) {
    this.target = target;

    View view;
    target.wheelProvince = Utils.findRequiredViewAsType(source, R.id.wheel_province, "field 'wheelProvince'", WheelView.class);
    target.wheelCity = Utils.findRequiredViewAsType(source, R.id.wheel_city, "field 'wheelCity'", WheelView.class);
    target.wheelDist = Utils.findRequiredViewAsType(source, R.id.wheel_dist, "field 'wheelDist'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_cancle, "field 'tvDialogCancle' and method 'onClick'");
    target.tvDialogCancle = Utils.castView(view, R.id.tv_dialog_cancle, "field 'tvDialogCancle'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a rapid double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_sure, "field 'tvDialogSure' and method 'onClick'");
    target.tvDialogSure = Utils.castView(view, R.id.tv_dialog_sure, "field 'tvDialogSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first so that any later call fails. Then each bound field is nulled and
    // the listeners are removed, so the views no longer reference the dialog.
    DialogSelectAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelProvince = null;
    target.wheelCity = null;
    target.wheelDist = null;
    target.tvDialogCancle = null;
    target.tvDialogSure = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
