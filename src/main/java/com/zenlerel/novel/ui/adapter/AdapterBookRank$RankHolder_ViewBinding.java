/*
 * Connects a rank list row's child views to the fields of a RankHolder and later releases them.
 * The constructor looks up six views by id in the row and casts each one to the widget type its
 * field expects, failing if a view is missing or of the wrong type. unbind clears those fields
 * once and refuses a second call.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class AdapterBookRank$RankHolder_ViewBinding implements Unbinder {
  private AdapterBookRank.RankHolder target;

  public AdapterBookRank$RankHolder_ViewBinding(AdapterBookRank.RankHolder target, View source) {
    this.target = target;

    target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
    target.ivBookRank = Utils.findRequiredViewAsType(source, R.id.iv_book_rank, "field 'ivBookRank'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookerName = Utils.findRequiredViewAsType(source, R.id.tv_booker_name, "field 'tvBookerName'", TextView.class);
    target.tvBookText = Utils.findRequiredViewAsType(source, R.id.tv_book_text, "field 'tvBookText'", TextView.class);
    target.tvBookType = Utils.findRequiredViewAsType(source, R.id.tv_book_type, "field 'tvBookType'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterBookRank.RankHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookPic = null;
    target.ivBookRank = null;
    target.tvBookName = null;
    target.tvBookerName = null;
    target.tvBookText = null;
    target.tvBookType = null;
  }
}
