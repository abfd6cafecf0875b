/*
 * Binds the advert dialog's two image views and sends their clicks to the dialog's onClick, using
 * ButterKnife's helpers. The constructor finds each view under a root view, stores it in the
 * dialog's field and keeps its own reference. unbind later clears the dialog's fields and removes
 * both listeners, and it can run only once per binding.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class DialogNewAdvert_ViewBinding implements Unbinder {
  private DialogNewAdvert target;

  private View viewIvCancle;

  private View viewIvImg;

  /**
   * The dialog window's decor view is the root, so both ids must already be in the dialog's
   * content when this runs, or the lookups fail.
   */
  public DialogNewAdvert_ViewBinding(DialogNewAdvert target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogNewAdvert_ViewBinding(final DialogNewAdvert target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and castView throws if the view
    // is not an ImageView; the message names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle' and method 'onClick'");
    target.ivCancle = Utils.castView(view, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
    // The binding keeps this reference so it can still remove the listener in unbind after the
    // dialog's own field is cleared.
    viewIvCancle = view;
    // A DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onClick'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    viewIvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogNewAdvert target = this.target;
    // The target is cleared before anything else, so a second call to unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancle = null;
    target.ivImg = null;

    viewIvCancle.setOnClickListener(null);
    viewIvCancle = null;
    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
  }
}
