/*
 * Connects an AdapterReplyInfo.CommentHolder to the round avatar view and three TextViews in its
 * row, following ButterKnife's Unbinder contract. Each lookup resolves an id in source and casts
 * the view to the field's declared type. unbind nulls every field and throws if it is called
 * again.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdapterReplyInfo$CommentHolder_ViewBinding implements Unbinder {
  private AdapterReplyInfo.CommentHolder target;

  public AdapterReplyInfo$CommentHolder_ViewBinding(AdapterReplyInfo.CommentHolder target,
      View source) {
    this.target = target;

    // The avatar lookup requires iv_user_pic to be a CircleImageView; a missing id or a different
    // view type makes the lookup throw.
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDisTime = Utils.findRequiredViewAsType(source, R.id.tv_dis_time, "field 'tvDisTime'", TextView.class);
    target.tvDisContent = Utils.findRequiredViewAsType(source, R.id.tv_dis_content, "field 'tvDisContent'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterReplyInfo.CommentHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPic = null;
    target.tvUserName = null;
    target.tvDisTime = null;
    target.tvDisContent = null;
  }
}
