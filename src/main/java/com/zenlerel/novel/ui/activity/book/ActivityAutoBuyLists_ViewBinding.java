/*
 * Connects ActivityAutoBuyLists' recycler field to the layout's recycler view, and clears that
 * field on unbind. No click listeners are set up, so unbind only has to drop the target and the
 * one field reference.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityAutoBuyLists_ViewBinding implements Unbinder {
  private ActivityAutoBuyLists target;

  public ActivityAutoBuyLists_ViewBinding(ActivityAutoBuyLists target) {
    // With no explicit source, the lookup runs on the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAutoBuyLists_ViewBinding(ActivityAutoBuyLists target, View source) {
    this.target = target;

    // Fails with an error naming the field if the view is missing or is not a RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityAutoBuyLists target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
