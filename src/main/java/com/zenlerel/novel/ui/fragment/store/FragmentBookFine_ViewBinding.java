/*
 * Wires three views of an inflated layout into a FragmentBookFine and later releases them. The
 * constructor finds the refresh layout, the status view and the book list by id, and each one must
 * exist with the named type. unbind sets those fields back to null. The binding holds its target
 * only until unbind, so a second unbind call throws.
 */
package com.zenlerel.novel.ui.fragment.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentBookFine_ViewBinding implements Unbinder {
  private FragmentBookFine target;

  public FragmentBookFine_ViewBinding(FragmentBookFine target, View source) {
    this.target = target;

    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.rlBookFine = Utils.findRequiredViewAsType(source, R.id.recycler_book_fine, "field 'rlBookFine'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentBookFine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.mStatusView = null;
    target.rlBookFine = null;
  }
}
