/*
 * Wires a comment row's views into its holder. Six text and image fields are looked up, and the
 * content text, like icon and reply icon each get a click listener that forwards to the holder's
 * onClick. References to those three clickable views are kept so unbind can detach their listeners
 * as well as null the fields. Unbind runs once; a second call throws.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class AdapterComment$CommentHolder_ViewBinding implements Unbinder {
  private AdapterComment.CommentHolder target;

  /**
   * Kept only so unbind can remove this view's listener; iv_dis has no field in the holder.
   */
  private View viewIvDis;

  private View viewTvDisContent;

  private View viewIvZan;

  public AdapterComment$CommentHolder_ViewBinding(final AdapterComment.CommentHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDisTime = Utils.findRequiredViewAsType(source, R.id.tv_dis_time, "field 'tvDisTime'", TextView.class);
    // findRequiredView followed by castView is used where the same view needs both a field and a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_dis_content, "field 'tvDisContent' and method 'onClick'");
    target.tvDisContent = Utils.castView(view, R.id.tv_dis_content, "field 'tvDisContent'", TextView.class);
    viewTvDisContent = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDisNum = Utils.findRequiredViewAsType(source, R.id.tv_dis_num, "field 'tvDisNum'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onClick'");
    target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    viewIvZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dis, "method 'onClick'");
    viewIvDis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdapterComment.CommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPic = null;
    target.tvUserName = null;
    target.tvDisTime = null;
    target.tvDisContent = null;
    target.tvDisNum = null;
    target.tvZanNum = null;
    target.ivZan = null;

    // Removing the listeners lets the views drop their reference to the holder after unbind.
    viewTvDisContent.setOnClickListener(null);
    viewTvDisContent = null;
    viewIvZan.setOnClickListener(null);
    viewIvZan = null;
    viewIvDis.setOnClickListener(null);
    viewIvDis = null;
  }
}
