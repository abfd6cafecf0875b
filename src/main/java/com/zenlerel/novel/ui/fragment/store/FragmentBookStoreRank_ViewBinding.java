/*
 * Wires the left category list, the ranked-book list and the status view of an inflated layout
 * into a FragmentBookStoreRank. Each view is looked up by id and must exist with the named type.
 * unbind sets those fields back to null, and because it drops its target reference, calling it a
 * second time throws.
 */
package com.zenlerel.novel.ui.fragment.store;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.MultipleStatusView;

public class FragmentBookStoreRank_ViewBinding implements Unbinder {
  private FragmentBookStoreRank target;

  public FragmentBookStoreRank_ViewBinding(FragmentBookStoreRank target, View source) {
    this.target = target;

    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", ListView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'mStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    FragmentBookStoreRank target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.recycler = null;
    target.mStatusView = null;
  }
}
