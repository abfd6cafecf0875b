/*
 * Connects ActivityRecharge to its layout by finding each needed view by id and storing it in the
 * activity's package-visible fields. Clicks on the six tiles, the menu text and the group text are
 * all routed to target.onClick. Each listener is a DebouncingOnClickListener, which drops a click
 * that arrives while another is still being dispatched. unbind reverses this: it clears the
 * activity's view fields and detaches every listener, and it can succeed only once.
 */
package com.zenlerel.novel.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityRecharge_ViewBinding implements Unbinder {
  private ActivityRecharge target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can remove their
   * listeners after the activity's references are cleared. tvMenuView and tvAddGroupView exist
   * only here.
   */
  private View alOneView;
  private View alTwoView;
  private View alThreeView;
  private View alFourView;
  private View alFiveView;
  private View alSixView;
  private View tvMenuView;
  private View tvAddGroupView;

  /**
   * Binds against the activity's window decor view, so the activity's content must already be set
   * when this runs.
   */
  public ActivityRecharge_ViewBinding(ActivityRecharge target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses Utils.findRequiredView or findRequiredViewAsType, which throws if source
   * lacks the id. The quoted text names the field or method, so the error says which binding
   * failed.
   */
  public ActivityRecharge_ViewBinding(final ActivityRecharge target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.al_one, "field 'alOne' and method 'onClick'");
    target.alOne = view;
    alOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_two, "field 'alTwo' and method 'onClick'");
    target.alTwo = view;
    alTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_three, "field 'alThree' and method 'onClick'");
    target.alThree = view;
    alThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_four, "field 'alFour' and method 'onClick'");
    target.alFour = view;
    alFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_five, "field 'alFive' and method 'onClick'");
    target.alFive = view;
    alFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_six, "field 'alSix' and method 'onClick'");
    target.alSix = view;
    alSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvCoin1 = Utils.findRequiredViewAsType(source, R.id.tv_coin1, "field 'tvCoin1'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvCoin2 = Utils.findRequiredViewAsType(source, R.id.tv_coin2, "field 'tvCoin2'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tvCoin3 = Utils.findRequiredViewAsType(source, R.id.tv_coin3, "field 'tvCoin3'", TextView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.tvCoin4 = Utils.findRequiredViewAsType(source, R.id.tv_coin4, "field 'tvCoin4'", TextView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.tvCoin5 = Utils.findRequiredViewAsType(source, R.id.tv_coin5, "field 'tvCoin5'", TextView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
    target.tvCoin6 = Utils.findRequiredViewAsType(source, R.id.tv_coin6, "field 'tvCoin6'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // The menu and group views have no field in the activity; they are bound only for their click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_menu, "method 'onClick'");
    tvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_group, "method 'onClick'");
    tvAddGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityRecharge target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, and the local copy is used for the rest of the teardown.
    this.target = null;

    target.alOne = null;
    target.alTwo = null;
    target.alThree = null;
    target.alFour = null;
    target.alFive = null;
    target.alSix = null;
    target.iv1 = null;
    target.tvCoin1 = null;
    target.iv2 = null;
    target.tvCoin2 = null;
    target.iv3 = null;
    target.tvCoin3 = null;
    target.iv4 = null;
    target.tvCoin4 = null;
    target.iv5 = null;
    target.tvCoin5 = null;
    target.iv6 = null;
    target.tvCoin6 = null;
    target.tvStartTime = null;

    // Removing the listeners drops the anonymous callbacks that capture target, so these views no
    // longer hold the activity.
    alOneView.setOnClickListener(null);
    alOneView = null;
    alTwoView.setOnClickListener(null);
    alTwoView = null;
    alThreeView.setOnClickListener(null);
    alThreeView = null;
    alFourView.setOnClickListener(null);
    alFourView = null;
    alFiveView.setOnClickListener(null);
    alFiveView = null;
    alSixView.setOnClickListener(null);
    alSixView = null;
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
    tvAddGroupView.setOnClickListener(null);
    tvAddGroupView = null;
  }
}
