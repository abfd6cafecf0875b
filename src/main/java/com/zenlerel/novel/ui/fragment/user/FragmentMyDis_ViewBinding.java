/*
 * Binds the status view and recycler view of a FragmentMyDis into its fields, finding each by
 * resource id under the given root view, and clears them again on unbind.
 */
package com.zenlerel.novel.ui.fragment.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.MultipleStatusView;

public class FragmentMyDis_ViewBinding implements Unbinder {
  private FragmentMyDis target;

  public FragmentMyDis_ViewBinding(FragmentMyDis target, View source) {
    this.target = target;

    // A required lookup, so a layout missing this id fails here during binding.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentMyDis target = this.target;
    // Because target is nulled below, a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.recycler = null;
  }
}
