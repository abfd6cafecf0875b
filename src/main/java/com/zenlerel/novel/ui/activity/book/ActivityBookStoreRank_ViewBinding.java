/*
 * Binds the pager and tab strip of ActivityBookStoreRank and clears them on unbind.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityBookStoreRank_ViewBinding implements Unbinder {
  private ActivityBookStoreRank target;

  /**
   * Uses the decor view as the search root, so the activity's layout must be set first.
   */
  public ActivityBookStoreRank_ViewBinding(ActivityBookStoreRank target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityBookStoreRank_ViewBinding(ActivityBookStoreRank target, View source) {
    this.target = target;

    // A missing or mistyped id throws here, with the field name in the message.
    target.viewpagerBookRank = Utils.findRequiredViewAsType(source, R.id.viewpager_book_rank, "field 'viewpagerBookRank'", ViewPager.class);
    target.magicStore = Utils.findRequiredViewAsType(source, R.id.magic_store, "field 'magicStore'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    ActivityBookStoreRank target = this.target;
    // Throws on a second unbind; target is nulled before the fields so that a repeated call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerBookRank = null;
    target.magicStore = null;
  }
}
