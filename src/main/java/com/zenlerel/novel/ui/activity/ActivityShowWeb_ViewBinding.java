/*
 * Binds ActivityShowWeb's loading overlay, header views and web container by id from the given
 * root, and sends clicks on the back view and the right-hand header text to its onClick. unbind
 * clears every bound field and detaches both listeners, and throws if it is called again.
 */
package com.zenlerel.novel.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityShowWeb_ViewBinding implements Unbinder {
  private ActivityShowWeb target;

  private View viewAlBack;

  private View viewTopRightText;

  public ActivityShowWeb_ViewBinding(ActivityShowWeb target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityShowWeb_ViewBinding(final ActivityShowWeb target, View source) {
    this.target = target;

    View view;
    // waitLayout, flWebContainer and tvTitle get no listener; each lookup throws if its id is not
    // found under source.
    target.waitLayout = Utils.findRequiredView(source, R.id.wait_layout, "field 'waitLayout'");
    view = Utils.findRequiredView(source, R.id.al_back, "field 'alBack' and method 'onClick'");
    target.alBack = view;
    viewAlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.flWebContainer = Utils.findRequiredViewAsType(source, R.id.fl_web_container, "field 'flWebContainer'", ViewGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_right_text, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.top_right_text, "field 'tvShare'", TextView.class);
    viewTopRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityShowWeb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitLayout = null;
    target.alBack = null;
    target.flWebContainer = null;
    target.tvTitle = null;
    target.tvShare = null;

    // The two kept view references let unbind remove the listeners after the target's fields are
    // already null.
    viewAlBack.setOnClickListener(null);
    viewAlBack = null;
    viewTopRightText.setOnClickListener(null);
    viewTopRightText = null;
  }
}
