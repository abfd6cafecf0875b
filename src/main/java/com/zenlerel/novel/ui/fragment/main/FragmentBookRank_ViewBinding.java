/*
 * Implements ButterKnife's Unbinder for FragmentBookRank: it assigns the fragment's pager and
 * indicator fields from the inflated view, and nulls them again on unbind.
 */
package com.zenlerel.novel.ui.fragment.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentBookRank_ViewBinding implements Unbinder {
  private FragmentBookRank target;

  public FragmentBookRank_ViewBinding(FragmentBookRank target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, naming the field
    // in the message.
    target.viewpagerBookRank = Utils.findRequiredViewAsType(source, R.id.viewpager_book_rank, "field 'viewpagerBookRank'", ViewPager.class);
    target.magicStore = Utils.findRequiredViewAsType(source, R.id.magic_store, "field 'magicStore'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    FragmentBookRank target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerBookRank = null;
    target.magicStore = null;
  }
}
