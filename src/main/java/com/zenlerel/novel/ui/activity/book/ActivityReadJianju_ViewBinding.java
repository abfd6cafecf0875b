/*
 * Wires ActivityReadJianju to its layout. Each of the five radio buttons is found once, cast to
 * RadioButton for the activity's field, and given a click listener that calls the activity's
 * onClick. The preview view is bound without a listener. unbind clears all six fields and detaches
 * the five listeners.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.TextDraw;

public class ActivityReadJianju_ViewBinding implements Unbinder {
  private ActivityReadJianju target;

  /**
   * view1 to view5 hold the buttons from least to max spacing, in lookup order, so unbind can
   * detach their listeners.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  public ActivityReadJianju_ViewBinding(ActivityReadJianju target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityReadJianju_ViewBinding(final ActivityReadJianju target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. findRequiredView throws if the id is
    // missing, and castView throws if the found view is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_text_least, "field 'rbTextLeast' and method 'onClick'");
    target.rbTextLeast = Utils.castView(view, R.id.rb_text_least, "field 'rbTextLeast'", RadioButton.class);
    view1 = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still within its
    // debounce window. Other taps reach onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_text_less, "field 'rbTextLess' and method 'onClick'");
    target.rbTextLess = Utils.castView(view, R.id.rb_text_less, "field 'rbTextLess'", RadioButton.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_text_middle, "field 'rbTextMiddle' and method 'onClick'");
    target.rbTextMiddle = Utils.castView(view, R.id.rb_text_middle, "field 'rbTextMiddle'", RadioButton.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_text_bigger, "field 'rbTextBigger' and method 'onClick'");
    target.rbTextBigger = Utils.castView(view, R.id.rb_text_bigger, "field 'rbTextBigger'", RadioButton.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_text_max, "field 'rbTextMax' and method 'onClick'");
    target.rbTextMax = Utils.castView(view, R.id.rb_text_max, "field 'rbTextMax'", RadioButton.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as TextDraw with no listener; only the activity redraws it.
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.tv_jianju_default, "field 'mPageView'", TextDraw.class);
  }

  @Override
  public void unbind() {
    ActivityReadJianju target = this.target;
    // target is set to null right after this check, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbTextLeast = null;
    target.rbTextLess = null;
    target.rbTextMiddle = null;
    target.rbTextBigger = null;
    target.rbTextMax = null;
    target.mPageView = null;

    // The private copies are used here because the activity's fields were already set to null
    // above.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
