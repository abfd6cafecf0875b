/*
 * Binds ActivityBookSpecial's recycler view field to the view with the recycler id under a root
 * view, and fails at once if that view is missing or not a RecyclerView; unbind clears the field
 * and throws if called twice.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityBookSpecial_ViewBinding implements Unbinder {
  private ActivityBookSpecial target;

  /**
   * When no root is given, the window's decor view is searched.
   */
  public ActivityBookSpecial_ViewBinding(ActivityBookSpecial target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityBookSpecial_ViewBinding(ActivityBookSpecial target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityBookSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
