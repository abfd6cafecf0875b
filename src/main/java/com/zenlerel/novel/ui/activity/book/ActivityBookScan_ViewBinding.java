/*
 * Binds ActivityBookScan's scan view field and sends clicks on the back and pick-image buttons to
 * its onViewClicked, which tells them apart by view id. Each click passes through a debouncing
 * listener. unbind nulls the field, removes both listeners, and throws if run twice.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

import me.devilsen.czxing.view.ScanView;

public class ActivityBookScan_ViewBinding implements Unbinder {
  private ActivityBookScan target;

  /**
   * These views have no fields on the activity, so they are kept here for unbind to remove their
   * listeners.
   */
  private View viewAlBack;
  private View viewTopRightText;

  public ActivityBookScan_ViewBinding(ActivityBookScan target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityBookScan_ViewBinding(final ActivityBookScan target, View source) {
    this.target = target;

    target.mScanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'mScanView'", ScanView.class);
    View view = Utils.findRequiredView(source, R.id.al_back, "method 'onViewClicked'");
    viewAlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The local variable is reused for the second button; viewAlBack already holds the first.
    view = Utils.findRequiredView(source, R.id.top_right_text, "method 'onViewClicked'");
    viewTopRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityBookScan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanView = null;

    viewAlBack.setOnClickListener(null);
    viewAlBack = null;
    viewTopRightText.setOnClickListener(null);
    viewTopRightText = null;
  }
}
