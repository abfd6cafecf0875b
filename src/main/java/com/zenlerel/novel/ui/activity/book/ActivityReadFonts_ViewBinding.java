/*
 * Wires ActivityReadFonts to its layout. It finds the four label views and the four check boxes,
 * and it finds the four row views whose clicks go to the activity's onClick. unbind reverses this
 * by clearing every field and detaching the row listeners.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityReadFonts_ViewBinding implements Unbinder {
  private ActivityReadFonts target;

  /**
   * view1 to view4 keep the four rows, so unbind can remove their listeners after the activity's
   * own fields are cleared.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  public ActivityReadFonts_ViewBinding(ActivityReadFonts target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityReadFonts_ViewBinding(final ActivityReadFonts target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or if the found view has a different
    // class.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb2, "field 'cb2'", CheckBox.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb3, "field 'cb3'", CheckBox.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb4, "field 'cb4'", CheckBox.class);
    // The rows are bound as plain View, so any view class works for them. The one found view goes
    // to the activity field, the private field and the listener.
    view = Utils.findRequiredView(source, R.id.al1, "field 'al1' and method 'onClick'");
    target.al1 = view;
    view1 = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still within its
    // debounce window. Other taps reach onClick, which tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.al2, "field 'al2' and method 'onClick'");
    target.al2 = view;
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.al3, "field 'al3' and method 'onClick'");
    target.al3 = view;
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.al4, "field 'al4' and method 'onClick'");
    target.al4 = view;
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityReadFonts target = this.target;
    // target is set to null right after this check, so a second unbind always throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.cb1 = null;
    target.tv2 = null;
    target.cb2 = null;
    target.tv3 = null;
    target.cb3 = null;
    target.tv4 = null;
    target.cb4 = null;
    target.al1 = null;
    target.al2 = null;
    target.al3 = null;
    target.al4 = null;

    // Removing the listeners stops the rows from holding the activity through the anonymous
    // listeners.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
