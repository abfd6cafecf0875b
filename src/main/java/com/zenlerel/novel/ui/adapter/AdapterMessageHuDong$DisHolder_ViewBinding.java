/*
 * Looks up the six views of an interaction-message row and assigns them to the DisHolder fields.
 * No listeners are attached here, because the holder's constructor wires its own clicks once
 * binding returns. unbind nulls every field and throws IllegalStateException when called twice.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.SwipeMenuView;

public class AdapterMessageHuDong$DisHolder_ViewBinding implements Unbinder {
  private AdapterMessageHuDong.DisHolder target;

  public AdapterMessageHuDong$DisHolder_ViewBinding(AdapterMessageHuDong.DisHolder target, View source) {
    this.target = target;

    target.swipeMenuView = Utils.findRequiredViewAsType(source, R.id.swipView, "field 'swipeMenuView'", SwipeMenuView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDisTime = Utils.findRequiredViewAsType(source, R.id.tv_dis_time, "field 'tvDisTime'", TextView.class);
    target.tvDisContent = Utils.findRequiredViewAsType(source, R.id.tv_dis_content, "field 'tvDisContent'", TextView.class);
    // alContent is a plain View, so the untyped lookup needs no cast.
    target.alContent = Utils.findRequiredView(source, R.id.al_content, "field 'alContent'");
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterMessageHuDong.DisHolder target = this.target;
    // The null target shows an earlier unbind, and no field is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeMenuView = null;
    target.tvUserName = null;
    target.tvDisTime = null;
    target.tvDisContent = null;
    target.alContent = null;
    target.tvDelete = null;
  }
}
