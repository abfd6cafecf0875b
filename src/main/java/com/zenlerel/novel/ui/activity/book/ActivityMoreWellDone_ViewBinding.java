/*
 * Connects the recycler field of ActivityMoreWellDone to its view in the given layout root, and
 * lets that link be released.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

/**
 * Binds recycler to R.id.recycler. Unbinding clears the field, and a second unbind throws.
 */
public class ActivityMoreWellDone_ViewBinding implements Unbinder {
  private ActivityMoreWellDone target;

  public ActivityMoreWellDone_ViewBinding(ActivityMoreWellDone target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMoreWellDone_ViewBinding(ActivityMoreWellDone target, View source) {
    this.target = target;

    // Throws when the id is missing or when the found view is not a RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityMoreWellDone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
