/*
 * Binds the status view and recycler view of a FragmentMyRecharge into its fields, finding each by
 * resource id under the given root view, and clears them again on unbind.
 */
package com.zenlerel.novel.ui.fragment.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.MultipleStatusView;

public class FragmentMyRecharge_ViewBinding implements Unbinder {
  private FragmentMyRecharge target;

  public FragmentMyRecharge_ViewBinding(FragmentMyRecharge target, View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mStatusView'", MultipleStatusView.class);
    // The recycler id is bound to the field rlRecharge; it is required, so a missing view fails at
    // bind time.
    target.rlRecharge = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rlRecharge'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentMyRecharge target = this.target;
    // Because target is nulled below, a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.rlRecharge = null;
  }
}
