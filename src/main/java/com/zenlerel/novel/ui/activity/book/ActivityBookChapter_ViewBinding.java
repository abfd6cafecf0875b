/*
 * Connects ActivityBookChapter's refresh layout, status view, chapter list and order label to
 * their layout views. It sends taps on the order label to the activity's no-argument onClick().
 * The label view is kept so that unbind can detach its listener. After unbind, all four activity
 * fields are null and the label no longer calls back into the activity.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityBookChapter_ViewBinding implements Unbinder {
  private ActivityBookChapter target;

  private View viewTvMenu;

  public ActivityBookChapter_ViewBinding(ActivityBookChapter target) {
    // With no explicit source, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityBookChapter_ViewBinding(final ActivityBookChapter target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the view is missing or has the wrong
    // type.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.lvChapter = Utils.findRequiredViewAsType(source, R.id.lr_chapter_info, "field 'lvChapter'", RecyclerView.class);
    // The order label is looked up once and then used both for the field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvOrderBy' and method 'onClick'");
    target.tvOrderBy = Utils.castView(view, R.id.tv_menu, "field 'tvOrderBy'", TextView.class);
    viewTvMenu = view;
    // The click is debounced, and the view is not passed on, because the target's onClick takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityBookChapter target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.mStatusView = null;
    target.lvChapter = null;
    target.tvOrderBy = null;

    // Removing the listener drops the label's reference to the activity.
    viewTvMenu.setOnClickListener(null);
    viewTvMenu = null;
  }
}
