/*
 * Looks up every view of a comment row inside the given root view and stores it in the matching
 * CommentHolder field. Four of those views get a click listener that forwards each tap to the
 * holder's single onClick, which sorts the taps by view id. The binder keeps its own references to
 * the clickable views so that unbind can remove their listeners. unbind then nulls the holder's
 * fields, and calling it a second time throws IllegalStateException.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdapterCommentInfo$CommentHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. It is set to null by unbind, so it also records whether
   * unbinding has already happened.
   */
  private AdapterCommentInfo.CommentHolder target;

  /**
   * The clickable views are kept here only so unbind can clear their listeners.
   */
  private View tvDisContentView;

  private View tvDisView;

  private View ivZanView;

  /**
   * iv_dis has no holder field, so this is the only reference the binder has to it.
   */
  private View ivDisView;

  public AdapterCommentInfo$CommentHolder_ViewBinding(AdapterCommentInfo.CommentHolder target, View source) {
    this.target = target;

    View view;
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDisTime = Utils.findRequiredViewAsType(source, R.id.tv_dis_time, "field 'tvDisTime'", TextView.class);
    // The view is looked up untyped first, so the same instance can be cast into the field and
    // also given the listener. A required lookup throws when the id is absent, and the quoted text
    // names the field or method in the message.
    view = Utils.findRequiredView(source, R.id.tv_dis_content, "field 'tvDisContent' and method 'onClick'");
    target.tvDisContent = Utils.castView(view, R.id.tv_dis_content, "field 'tvDisContent'", TextView.class);
    tvDisContentView = view;
    // The debouncing listener filters out rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dis, "field 'tvDis' and method 'onClick'");
    target.tvDis = Utils.castView(view, R.id.tv_dis, "field 'tvDis'", TextView.class);
    tvDisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDisNum = Utils.findRequiredViewAsType(source, R.id.tv_dis_num, "field 'tvDisNum'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onClick'");
    target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    ivZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for its click, so nothing is cast or stored on the holder.
    view = Utils.findRequiredView(source, R.id.iv_dis, "method 'onClick'");
    ivDisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdapterCommentInfo.CommentHolder target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPic = null;
    target.tvUserName = null;
    target.tvDisTime = null;
    target.tvDisContent = null;
    target.tvDis = null;
    target.tvDisNum = null;
    target.tvZanNum = null;
    target.ivZan = null;

    // The listeners are detached because each anonymous listener holds the holder through target.
    tvDisContentView.setOnClickListener(null);
    tvDisContentView = null;
    tvDisView.setOnClickListener(null);
    tvDisView = null;
    ivZanView.setOnClickListener(null);
    ivZanView = null;
    ivDisView.setOnClickListener(null);
    ivDisView = null;
  }
}
