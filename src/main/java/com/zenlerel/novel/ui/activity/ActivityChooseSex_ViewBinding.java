/*
 * Connects ActivityChooseSex to its layout. Each of the five views is looked up by id under the
 * source view, stored in the activity's field, and given a click listener that forwards to the
 * activity's onClick. A missing view makes the lookup throw, and so does a wrong type where
 * castView is used. unbind reverses all of this once, clearing the fields and removing the
 * listeners, and throws if it is called again.
 */
package com.zenlerel.novel.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.DrawableCenterButton;

public class ActivityChooseSex_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ActivityChooseSex target;

  /**
   * Each of these fields keeps the raw view, so unbind can remove its click listener after the
   * activity's fields have been cleared.
   */
  private View viewStartRead;

  private View viewBack;

  private View viewSexMale;

  private View viewSexFemale;

  private View viewSexIciyuan;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ActivityChooseSex_ViewBinding(ActivityChooseSex target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityChooseSex_ViewBinding(final ActivityChooseSex target, View source) {
    this.target = target;

    View view;
    // arStartRead is declared as a plain View, so it needs no castView; the description string
    // appears in the exception when the id is absent.
    view = Utils.findRequiredView(source, R.id.ar_start_read, "field 'arStartRead' and method 'onClick'");
    target.arStartRead = view;
    viewStartRead = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a fast
    // double tap on start read reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sex_male, "field 'rbSexMale' and method 'onClick'");
    target.rbSexMale = Utils.castView(view, R.id.rb_sex_male, "field 'rbSexMale'", DrawableCenterButton.class);
    viewSexMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sex_female, "field 'rbSexFemale' and method 'onClick'");
    target.rbSexFemale = Utils.castView(view, R.id.rb_sex_female, "field 'rbSexFemale'", DrawableCenterButton.class);
    viewSexFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sex_iciyuan, "field 'rbSexIciyuan' and method 'onClick'");
    target.rbSexIciyuan = Utils.castView(view, R.id.rb_sex_iciyuan, "field 'rbSexIciyuan'", DrawableCenterButton.class);
    viewSexIciyuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityChooseSex target = this.target;
    // A second call throws here, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arStartRead = null;
    target.ivBack = null;
    target.rbSexMale = null;
    target.rbSexFemale = null;
    target.rbSexIciyuan = null;

    // The listeners are removed through the saved views, not the activity fields, because those
    // fields were just set to null.
    viewStartRead.setOnClickListener(null);
    viewStartRead = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSexMale.setOnClickListener(null);
    viewSexMale = null;
    viewSexFemale.setOnClickListener(null);
    viewSexFemale = null;
    viewSexIciyuan.setOnClickListener(null);
    viewSexIciyuan = null;
  }
}
