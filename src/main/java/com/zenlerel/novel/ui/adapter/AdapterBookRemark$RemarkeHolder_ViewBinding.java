/*
 * Binds a remark row's clickable area, chapter name, add time, delete button and swipe container
 * into a RemarkeHolder by id, checking the type of each one. unbind clears the five fields and
 * throws if it is called again.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.SwipeMenuView;

public class AdapterBookRemark$RemarkeHolder_ViewBinding implements Unbinder {
  private AdapterBookRemark.RemarkeHolder target;

  public AdapterBookRemark$RemarkeHolder_ViewBinding(AdapterBookRemark.RemarkeHolder target,
      View source) {
    this.target = target;

    target.viewRemark = Utils.findRequiredView(source, R.id.rl_remark, "field 'viewRemark'");
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.swipView = Utils.findRequiredViewAsType(source, R.id.swipView, "field 'swipView'", SwipeMenuView.class);
  }

  @Override
  public void unbind() {
    AdapterBookRemark.RemarkeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes any later unbind fail at the null check.
    this.target = null;

    target.viewRemark = null;
    target.tvChapterName = null;
    target.tvAddTime = null;
    target.tvDelete = null;
    target.swipView = null;
  }
}
