/*
 * Binds the store fragment's classify icon, pager, top bar and indicator to its fields, and routes
 * the search text and classify icon to the fragment's onClick, in ButterKnife style. unbind clears
 * the fields and both listeners, and it may be called only once.
 */
package com.zenlerel.novel.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentBookStore_ViewBinding implements Unbinder {
  private FragmentBookStore target;

  private View viewBookClassify;

  private View viewSearch;

  public FragmentBookStore_ViewBinding(final FragmentBookStore target, View source) {
    this.target = target;

    View view;
    // The classify icon serves both as a field and as a click source, so it is looked up once,
    // cast, and kept in viewBookClassify for unbind.
    view = Utils.findRequiredView(source, R.id.iv_book_classify, "field 'ivClassify' and method 'onClick'");
    target.ivClassify = Utils.castView(view, R.id.iv_book_classify, "field 'ivClassify'", ImageView.class);
    viewBookClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pagerStore = Utils.findRequiredViewAsType(source, R.id.pager_book_store, "field 'pagerStore'", ViewPager.class);
    target.rlTop = Utils.findRequiredView(source, R.id.rl_book_store_top, "field 'rlTop'");
    target.magicStore = Utils.findRequiredViewAsType(source, R.id.magic_store, "field 'magicStore'", MagicIndicator.class);
    // tv_search has no field on the fragment, so it is looked up only to attach the listener and
    // is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentBookStore target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClassify = null;
    target.pagerStore = null;
    target.rlTop = null;
    target.magicStore = null;

    viewBookClassify.setOnClickListener(null);
    viewBookClassify = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
