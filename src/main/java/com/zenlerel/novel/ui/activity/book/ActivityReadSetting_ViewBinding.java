/*
 * Binds the views and click handlers of ActivityReadSetting: the constructor finds each view by id
 * under the given root, the window's decor view by default, assigns it to the activity's fields,
 * and routes clicks on the five tappable views to the activity's onClick. Those tappable views are
 * also kept here so unbind can detach their listeners. unbind clears every field and listener and
 * may run only once.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityReadSetting_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ActivityReadSetting target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View viewChooseSex;

  private View viewJianju;

  private View viewReadMode;

  private View viewFont;

  private View viewAutoBuyNext;

  public ActivityReadSetting_ViewBinding(ActivityReadSetting target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityReadSetting_ViewBinding(final ActivityReadSetting target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, and
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_choose_sex, "field 'tvChooseSex' and method 'onClick'");
    target.tvChooseSex = Utils.castView(view, R.id.tv_choose_sex, "field 'tvChooseSex'", TextView.class);
    viewChooseSex = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, then forwards to the
    // activity's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jianju, "field 'tvJianju' and method 'onClick'");
    target.tvJianju = Utils.castView(view, R.id.tv_jianju, "field 'tvJianju'", TextView.class);
    viewJianju = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_mode, "field 'tvReadMode' and method 'onClick'");
    target.tvReadMode = Utils.castView(view, R.id.tv_read_mode, "field 'tvReadMode'", TextView.class);
    viewReadMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_font, "field 'tvFont' and method 'onClick'");
    target.tvFont = Utils.castView(view, R.id.tv_font, "field 'tvFont'", TextView.class);
    viewFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three toggles get no click handlers here; the activity attaches its own check
    // listeners.
    target.cbAutoBuy = Utils.findRequiredViewAsType(source, R.id.cb_autobuy, "field 'cbAutoBuy'", ToggleButton.class);
    target.cbKeepLight = Utils.findRequiredViewAsType(source, R.id.cb_keep_light, "field 'cbKeepLight'", ToggleButton.class);
    target.cbKeepVolume = Utils.findRequiredViewAsType(source, R.id.cb_keep_volume, "field 'cbKeepVolume'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.tv_auto_buy_next, "field 'tvAutoBuyNext' and method 'onClick'");
    target.tvAutoBuyNext = Utils.castView(view, R.id.tv_auto_buy_next, "field 'tvAutoBuyNext'", TextView.class);
    viewAutoBuyNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, since the activity only changes its visibility.
    target.alAutoBuyNext = Utils.findRequiredView(source, R.id.al_auto_buy_next, "field 'alAutoBuyNext'");
  }

  @Override
  public void unbind() {
    ActivityReadSetting target = this.target;
    // A second unbind throws instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseSex = null;
    target.tvJianju = null;
    target.tvReadMode = null;
    target.tvFont = null;
    target.cbAutoBuy = null;
    target.cbKeepLight = null;
    target.cbKeepVolume = null;
    target.tvAutoBuyNext = null;
    target.alAutoBuyNext = null;

    // Detaching the listeners drops the anonymous handlers, which hold the activity through
    // target.
    viewChooseSex.setOnClickListener(null);
    viewChooseSex = null;
    viewJianju.setOnClickListener(null);
    viewJianju = null;
    viewReadMode.setOnClickListener(null);
    viewReadMode = null;
    viewFont.setOnClickListener(null);
    viewFont = null;
    viewAutoBuyNext.setOnClickListener(null);
    viewAutoBuyNext = null;
  }
}
