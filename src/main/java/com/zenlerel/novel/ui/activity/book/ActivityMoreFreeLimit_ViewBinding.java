/*
 * Binds the RecyclerView of ActivityMoreFreeLimit and clears it on unbind.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityMoreFreeLimit_ViewBinding implements Unbinder {
  private ActivityMoreFreeLimit target;

  /**
   * Searches the decor view, so the layout must be set before this runs.
   */
  public ActivityMoreFreeLimit_ViewBinding(ActivityMoreFreeLimit target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMoreFreeLimit_ViewBinding(ActivityMoreFreeLimit target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityMoreFreeLimit target = this.target;
    // A second unbind throws; target is nulled first so that repeated calls reach this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
