/*
 * Connects ActivityWelcome's skip label and welcome image to their layout views and sends taps on
 * either of them to the activity's onClick(View). The constructor looks up each required view,
 * stores it in the activity field and keeps it so that unbind can later detach its listener. After
 * unbind, the activity fields are null and the views no longer call back into it.
 */
package com.zenlerel.novel.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityWelcome_ViewBinding implements Unbinder {
  private ActivityWelcome target;

  private View viewTvSkip;

  private View viewIvWelcome;

  public ActivityWelcome_ViewBinding(ActivityWelcome target) {
    // With no explicit source, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityWelcome_ViewBinding(final ActivityWelcome target, View source) {
    this.target = target;

    View view;
    // The description text is used in the error raised if the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    viewTvSkip = view;
    // DebouncingOnClickListener passes the tapped view through, so one onClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_welcome, "field 'ivWelcome' and method 'onClick'");
    target.ivWelcome = Utils.castView(view, R.id.iv_welcome, "field 'ivWelcome'", ImageView.class);
    viewIvWelcome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityWelcome target = this.target;
    // Unbinding a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkip = null;
    target.ivWelcome = null;

    // Removing the listeners drops the views' references to the activity.
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
    viewIvWelcome.setOnClickListener(null);
    viewIvWelcome = null;
  }
}
