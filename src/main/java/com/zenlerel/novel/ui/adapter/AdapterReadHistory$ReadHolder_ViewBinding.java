/*
 * Connects an AdapterReadHistory.ReadHolder to the cover ImageView and the three TextViews of its
 * row, following ButterKnife's Unbinder contract. The constructor resolves each id in source and
 * casts the view to the declared type. unbind releases all four fields and may run only once.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class AdapterReadHistory$ReadHolder_ViewBinding implements Unbinder {
  private AdapterReadHistory.ReadHolder target;

  public AdapterReadHistory$ReadHolder_ViewBinding(AdapterReadHistory.ReadHolder target,
      View source) {
    this.target = target;

    // Throws if iv_book_img is missing from source or is not an ImageView; the three TextView
    // lookups below follow the same rule.
    target.ivBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'ivBookImg'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookerName = Utils.findRequiredViewAsType(source, R.id.tv_booker_name, "field 'tvBookerName'", TextView.class);
    target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tvReadTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterReadHistory.ReadHolder target = this.target;
    // Since target is nulled on the first unbind, any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookImg = null;
    target.tvBookName = null;
    target.tvBookerName = null;
    target.tvReadTime = null;
  }
}
