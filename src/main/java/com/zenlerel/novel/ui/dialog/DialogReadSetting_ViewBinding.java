/*
 * Wires the read-settings dialog to its layout. The constructor looks up each view by id and
 * stores it in the dialog's fields. Taps on the clickable views go to the dialog's single onClick
 * handler through debouncing listeners. Each clickable view is also kept in a private field of
 * this binder, so unbind can detach its listener after the dialog's fields have been cleared. The
 * binder must be built once the dialog's views exist, and unbind may run only once.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

/**
 * Holds the dialog plus one reference per clickable view. Display-only views, such as the
 * brightness seek bar or the background list, carry no listener and so have no entry here.
 */
public class DialogReadSetting_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DialogReadSetting target;

  /**
   * Each view* field mirrors one view that received a click listener, and only unbind reads it, to
   * remove that listener.
   */
  private View viewBrightnessMinus;

  private View viewBrightnessPlus;

  private View viewBrightnessAuto;

  private View viewFontMinus;

  private View viewFontPlus;

  private View viewFontDefault;

  private View viewFontSmall;

  private View viewFontCenter;

  private View viewFontBig;

  private View viewSimulation;

  private View viewCover;

  private View viewSlide;

  private View viewMore;

  /**
   * Uses the dialog window's decor view as the search root, so every id below must exist somewhere
   * in the dialog's window.
   */
  public DialogReadSetting_ViewBinding(DialogReadSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing, and castView throws if the view is not of
   * the requested class. A layout change that drops or retypes one of these views therefore fails
   * here, not later with a null field.
   */
  public DialogReadSetting_ViewBinding(final DialogReadSetting target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the lookup fails; it names
    // both the field and the onClick method that depend on this view.
    view = Utils.findRequiredView(source, R.id.read_setting_iv_brightness_minus, "field 'readSettingIvBrightnessMinus' and method 'onClick'");
    target.readSettingIvBrightnessMinus = Utils.castView(view, R.id.read_setting_iv_brightness_minus, "field 'readSettingIvBrightnessMinus'", ImageView.class);
    viewBrightnessMinus = view;
    // Every listener forwards to the same target.onClick, which must tell the sources apart by
    // view id. The debouncing base class ignores a further tap that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only view: bound by type with no listener, so this binder keeps no private field for
    // it.
    target.mSbBrightness = Utils.findRequiredViewAsType(source, R.id.read_setting_sb_brightness, "field 'mSbBrightness'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.read_setting_iv_brightness_plus, "field 'readSettingIvBrightnessPlus' and method 'onClick'");
    target.readSettingIvBrightnessPlus = Utils.castView(view, R.id.read_setting_iv_brightness_plus, "field 'readSettingIvBrightnessPlus'", ImageView.class);
    viewBrightnessPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_setting_cb_brightness_auto, "field 'mCbBrightnessAuto' and method 'onClick'");
    target.mCbBrightnessAuto = Utils.castView(view, R.id.read_setting_cb_brightness_auto, "field 'mCbBrightnessAuto'", RadioButton.class);
    viewBrightnessAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_setting_tv_font_minus, "field 'readSettingTvFontMinus' and method 'onClick'");
    // Assigned as a plain View without castView, so no type check is made for this field.
    target.readSettingTvFontMinus = view;
    viewFontMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_setting_tv_font_plus, "field 'readSettingTvFontPlus' and method 'onClick'");
    target.readSettingTvFontPlus = view;
    viewFontPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_setting_cb_font_default, "field 'readSettingCbFontDefault' and method 'onClick'");
    target.readSettingCbFontDefault = Utils.castView(view, R.id.read_setting_cb_font_default, "field 'readSettingCbFontDefault'", TextView.class);
    viewFontDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFont = Utils.findRequiredViewAsType(source, R.id.tv_font, "field 'tvFont'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_font_small, "field 'rbFontSmall' and method 'onClick'");
    // Same plain-View assignment as the font buttons; the matching image view is bound separately
    // below.
    target.rbFontSmall = view;
    viewFontSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFontSmall = Utils.findRequiredViewAsType(source, R.id.iv_font_small, "field 'ivFontSmall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rb_font_center, "field 'rbFontCenter' and method 'onClick'");
    target.rbFontCenter = view;
    viewFontCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFontCenter = Utils.findRequiredViewAsType(source, R.id.iv_font_center, "field 'ivFontCenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rb_font_big, "field 'rbFontBig' and method 'onClick'");
    target.rbFontBig = view;
    viewFontBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFontBig = Utils.findRequiredViewAsType(source, R.id.iv_font_big, "field 'ivFontBig'", ImageView.class);
    target.tvPageMode = Utils.findRequiredViewAsType(source, R.id.tv_page_mode, "field 'tvPageMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_read_setting_simulation, "field 'mRbSimulation' and method 'onClick'");
    target.mRbSimulation = Utils.castView(view, R.id.tv_read_setting_simulation, "field 'mRbSimulation'", TextView.class);
    viewSimulation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_setting_cover, "field 'mRbCover' and method 'onClick'");
    target.mRbCover = Utils.castView(view, R.id.tv_read_setting_cover, "field 'mRbCover'", TextView.class);
    viewCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_setting_none, "field 'mRbSlide' and method 'onClick'");
    target.mRbSlide = Utils.castView(view, R.id.tv_read_setting_none, "field 'mRbSlide'", TextView.class);
    viewSlide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The background list is only looked up and type-checked here; it gets no listener.
    target.mRvBg = Utils.findRequiredViewAsType(source, R.id.read_setting_rv_bg, "field 'mRvBg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.read_setting_tv_more, "field 'readSettingTvMore' and method 'onClick'");
    target.readSettingTvMore = Utils.castView(view, R.id.read_setting_tv_more, "field 'readSettingTvMore'", TextView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The menu container is bound as a plain View with no listener, so unbind only nulls the
    // field.
    target.readSettingLlMenu = Utils.findRequiredView(source, R.id.read_setting_ll_menu, "field 'readSettingLlMenu'");
  }

  /**
   * Reverses the constructor. It nulls the stored target first so a second call throws, then
   * clears every dialog field, then removes the listeners. Removing them matters because each
   * anonymous listener captured the dialog.
   */
  @Override
  public void unbind() {
    DialogReadSetting target = this.target;
    // A second call fails here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readSettingIvBrightnessMinus = null;
    target.mSbBrightness = null;
    target.readSettingIvBrightnessPlus = null;
    target.mCbBrightnessAuto = null;
    target.readSettingTvFontMinus = null;
    target.readSettingTvFontPlus = null;
    target.readSettingCbFontDefault = null;
    target.tvFont = null;
    target.rbFontSmall = null;
    target.ivFontSmall = null;
    target.rbFontCenter = null;
    target.ivFontCenter = null;
    target.rbFontBig = null;
    target.ivFontBig = null;
    target.tvPageMode = null;
    target.mRbSimulation = null;
    target.mRbCover = null;
    target.mRbSlide = null;
    target.mRvBg = null;
    target.readSettingTvMore = null;
    target.readSettingLlMenu = null;

    // Listeners are removed through this binder's own fields, because the dialog fields were
    // nulled just above.
    viewBrightnessMinus.setOnClickListener(null);
    viewBrightnessMinus = null;
    viewBrightnessPlus.setOnClickListener(null);
    viewBrightnessPlus = null;
    viewBrightnessAuto.setOnClickListener(null);
    viewBrightnessAuto = null;
    viewFontMinus.setOnClickListener(null);
    viewFontMinus = null;
    viewFontPlus.setOnClickListener(null);
    viewFontPlus = null;
    viewFontDefault.setOnClickListener(null);
    viewFontDefault = null;
    viewFontSmall.setOnClickListener(null);
    viewFontSmall = null;
    viewFontCenter.setOnClickListener(null);
    viewFontCenter = null;
    viewFontBig.setOnClickListener(null);
    viewFontBig = null;
    viewSimulation.setOnClickListener(null);
    viewSimulation = null;
    viewCover.setOnClickListener(null);
    viewCover = null;
    viewSlide.setOnClickListener(null);
    viewSlide = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
