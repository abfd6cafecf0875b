/*
 * Wires the status view and message list of an inflated layout into a FragmentMessageHuDong. Each
 * view is looked up by id and must exist with the named type. unbind nulls both fields and drops
 * the target, so a second unbind throws.
 */
package com.zenlerel.novel.ui.fragment.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.MultipleStatusView;

public class FragmentMessageHuDong_ViewBinding implements Unbinder {
  private FragmentMessageHuDong target;

  public FragmentMessageHuDong_ViewBinding(FragmentMessageHuDong target, View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentMessageHuDong target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.recycler = null;
  }
}
