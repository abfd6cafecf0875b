/*
 * Binds the status view and recycler view of a FragmentMyConsume into its fields, finding each by
 * resource id under the given root view, and clears them again on unbind.
 */
package com.zenlerel.novel.ui.fragment.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.MultipleStatusView;

public class FragmentMyConsume_ViewBinding implements Unbinder {
  private FragmentMyConsume target;

  public FragmentMyConsume_ViewBinding(FragmentMyConsume target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing either id fails at bind time instead of leaving
    // a null field for later code.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentMyConsume target = this.target;
    // Because target is nulled below, a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.recyclerView = null;
  }
}
