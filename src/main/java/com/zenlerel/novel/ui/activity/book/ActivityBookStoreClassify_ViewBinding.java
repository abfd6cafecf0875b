/*
 * Binds the three views that ActivityBookStoreClassify reads through @BindView, and clears them
 * again on unbind.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.MultipleStatusView;

public class ActivityBookStoreClassify_ViewBinding implements Unbinder {
  private ActivityBookStoreClassify target;

  /**
   * Searches the activity's decor view, so the content layout must already be set or the lookups
   * fail.
   */
  public ActivityBookStoreClassify_ViewBinding(ActivityBookStoreClassify target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityBookStoreClassify_ViewBinding(ActivityBookStoreClassify target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type, and the quoted field name goes
    // into that error.
    target.lrBookClassify = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'lrBookClassify'", RecyclerView.class);
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", ListView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'mStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    ActivityBookStoreClassify target = this.target;
    // A second unbind throws instead of passing silently; nulling target first is what makes this
    // check fire and drops the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrBookClassify = null;
    target.rvLeft = null;
    target.mStatusView = null;
  }
}
