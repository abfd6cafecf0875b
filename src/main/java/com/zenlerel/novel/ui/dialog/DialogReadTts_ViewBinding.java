/*
 * Binds the TTS dialog's seek bar, four voice labels and close area to their layout views. Taps on
 * the five clickable views go to the dialog's onClick through debouncing listeners. Those five
 * views are also held here so unbind can remove their listeners after clearing the dialog's
 * fields. unbind can run only once.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class DialogReadTts_ViewBinding implements Unbinder {
  private DialogReadTts target;

  /**
   * References kept solely so unbind can detach the listeners set in the constructor.
   */
  private View viewSoundFemale;

  private View viewSoundMale;

  private View viewSoundAncle;

  private View viewSoundChild;

  private View viewClose;

  /**
   * Searches from the dialog window's decor view, so every bound id must be in the dialog's
   * window.
   */
  public DialogReadTts_ViewBinding(DialogReadTts target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id, or a view of the wrong class for castView, throws here. The seek bar gets no
   * listener from this binder, because the dialog attaches its own in initData.
   */
  public DialogReadTts_ViewBinding(final DialogReadTts target, View source) {
    this.target = target;

    View view;
    target.mSbReadSpeed = Utils.findRequiredViewAsType(source, R.id.seekbar_read_speed, "field 'mSbReadSpeed'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_sound_female, "field 'mTvFemale' and method 'onClick'");
    target.mTvFemale = Utils.castView(view, R.id.tv_sound_female, "field 'mTvFemale'", TextView.class);
    viewSoundFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sound_male, "field 'mTvMale' and method 'onClick'");
    target.mTvMale = Utils.castView(view, R.id.tv_sound_male, "field 'mTvMale'", TextView.class);
    viewSoundMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sound_ancle, "field 'mTvAncle' and method 'onClick'");
    target.mTvAncle = Utils.castView(view, R.id.tv_sound_ancle, "field 'mTvAncle'", TextView.class);
    viewSoundAncle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sound_child, "field 'mTvChild' and method 'onClick'");
    target.mTvChild = Utils.castView(view, R.id.tv_sound_child, "field 'mTvChild'", TextView.class);
    viewSoundChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close area is stored as a plain View without a type check, since only its clicks are
    // used.
    view = Utils.findRequiredView(source, R.id.al_tts_close_read, "field 'alClose' and method 'onClick'");
    target.alClose = view;
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first so a repeat call throws, then nulls the dialog's fields. It then detaches
   * the listeners through this binder's own references, which stay valid after the dialog fields
   * are gone.
   */
  @Override
  public void unbind() {
    DialogReadTts target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbReadSpeed = null;
    target.mTvFemale = null;
    target.mTvMale = null;
    target.mTvAncle = null;
    target.mTvChild = null;
    target.alClose = null;

    viewSoundFemale.setOnClickListener(null);
    viewSoundFemale = null;
    viewSoundMale.setOnClickListener(null);
    viewSoundMale = null;
    viewSoundAncle.setOnClickListener(null);
    viewSoundAncle = null;
    viewSoundChild.setOnClickListener(null);
    viewSoundChild = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
