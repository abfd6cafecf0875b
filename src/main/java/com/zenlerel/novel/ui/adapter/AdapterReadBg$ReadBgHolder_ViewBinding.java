/*
 * Connects an AdapterReadBg.ReadBgHolder to the read_bg_view and rl_bg views in its row through
 * ButterKnife's Unbinder contract. Both are plain View lookups, so any view type satisfies them.
 * unbind nulls both fields and throws if it is run twice.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class AdapterReadBg$ReadBgHolder_ViewBinding implements Unbinder {
  private AdapterReadBg.ReadBgHolder target;

  public AdapterReadBg$ReadBgHolder_ViewBinding(AdapterReadBg.ReadBgHolder target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredView(source, R.id.read_bg_view, "field 'ivBg'");
    target.rlBg = Utils.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
  }

  @Override
  public void unbind() {
    AdapterReadBg.ReadBgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.rlBg = null;
  }
}
