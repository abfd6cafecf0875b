/*
 * Looks up the cover image and title views of a featured-book item and assigns them to the
 * holder's fields, then nulls them on unbind. A second unbind throws because the target is already
 * cleared.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class AdapterBookSpecial$WeekHotHolder_ViewBinding implements Unbinder {
  private AdapterBookSpecial.WeekHotHolder target;

  public AdapterBookSpecial$WeekHotHolder_ViewBinding(AdapterBookSpecial.WeekHotHolder target,
      View source) {
    this.target = target;

    // A missing or mistyped view throws, and the message names the field given in the quoted text.
    target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_special, "field 'ivBookPic'", ImageView.class);
    target.tvBookSpecialTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_special_title, "field 'tvBookSpecialTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterBookSpecial.WeekHotHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookPic = null;
    target.tvBookSpecialTitle = null;
  }
}
