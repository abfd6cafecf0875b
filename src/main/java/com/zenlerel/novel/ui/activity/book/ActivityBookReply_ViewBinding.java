/*
 * Connects an ActivityBookReply's view fields to views found by id under a root view, and sends
 * clicks on the send button to the activity's onClick through a debouncing listener. The
 * constructor looks up each required view and casts it to its field type, so a missing or wrongly
 * typed view fails while binding rather than later on first use. unbind undoes this: it nulls the
 * activity's fields, removes the click listener, and works only once.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.MultipleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityBookReply_ViewBinding implements Unbinder {
  private ActivityBookReply target;

  /**
   * Held apart from target.tvSendDis so the listener can still be removed after the activity's
   * fields are nulled.
   */
  private View viewSendDis;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole window.
   */
  public ActivityBookReply_ViewBinding(ActivityBookReply target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityBookReply_ViewBinding(final ActivityBookReply target, View source) {
    this.target = target;

    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'tvReplyTime'", TextView.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookerName = Utils.findRequiredViewAsType(source, R.id.tv_booker_name, "field 'tvBookerName'", TextView.class);
    target.tvBookType = Utils.findRequiredViewAsType(source, R.id.tv_book_type, "field 'tvBookType'", TextView.class);
    target.lrBookDiscuss = Utils.findRequiredViewAsType(source, R.id.lv_book_discuss, "field 'lrBookDiscuss'", RecyclerView.class);
    target.etDis = Utils.findRequiredViewAsType(source, R.id.et_dis, "field 'etDis'", EditText.class);
    // One lookup serves both the field and the click handler, and the description names both so a
    // failure message says what needed the view.
    View view = Utils.findRequiredView(source, R.id.tv_send_dis, "field 'tvSendDis' and method 'onClick'");
    target.tvSendDis = Utils.castView(view, R.id.tv_send_dis, "field 'tvSendDis'", TextView.class);
    viewSendDis = view;
    // Butterknife's debouncing listener ignores clicks that follow too closely on one already
    // being handled, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.alBottomInput = Utils.findRequiredView(source, R.id.al_bottom_input, "field 'alBottomInput'");
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    ActivityBookReply target = this.target;
    // target is nulled on the first call, so any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPic = null;
    target.tvUserName = null;
    target.tvReplyTime = null;
    target.tvReplyContent = null;
    target.ivBookPic = null;
    target.tvBookName = null;
    target.tvBookerName = null;
    target.tvBookType = null;
    target.lrBookDiscuss = null;
    target.etDis = null;
    target.tvSendDis = null;
    target.alBottomInput = null;
    target.mStatusView = null;

    // Removing the listener drops the anonymous class, which holds the activity as its captured
    // target.
    viewSendDis.setOnClickListener(null);
    viewSendDis = null;
  }
}
