/*
 * Fills a bookshelf row holder's four view fields from its item view, and unbind sets them back to
 * null. Unbind works once: a second call finds the target already cleared and throws.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class AdapterBookShelf$HolderCommen_ViewBinding implements Unbinder {
  private AdapterBookShelf.HolderCommen target;

  public AdapterBookShelf$HolderCommen_ViewBinding(AdapterBookShelf.HolderCommen target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, and the message
    // names the field given in the quoted text.
    target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.cbChecked = Utils.findRequiredViewAsType(source, R.id.cb_book_check, "field 'cbChecked'", CheckBox.class);
    target.ivUpdata = Utils.findRequiredViewAsType(source, R.id.iv_book_updata, "field 'ivUpdata'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterBookShelf.HolderCommen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookPic = null;
    target.tvBookName = null;
    target.cbChecked = null;
    target.ivUpdata = null;
  }
}
