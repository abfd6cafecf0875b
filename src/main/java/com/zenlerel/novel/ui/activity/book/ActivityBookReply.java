/*
 * Screen for one comment: it shows the comment and its book in a header, lists the replies page by
 * page, and lets the user post, answer or delete replies. The "intent_from" extra sets fromType:
 * at 0 the header comes from intent extras and the changed reply count goes back to the caller
 * through setResult, otherwise the header is fetched by commentId. loadReplies appends each page
 * to replyData, which the adapter shares by reference; sendReply reloads the list from page 0, and
 * deleteReply removes one entry. Each request kind keeps its Disposable in a field, so a new call
 * first cancels the one still running.
 */
package com.zenlerel.novel.ui.activity.book;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanBase;
import com.zenlerel.novel.bean.BeanBookReplyHead;
import com.zenlerel.novel.bean.BeanReplyList;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.activity.user.ActivityLogin;
import com.zenlerel.novel.ui.adapter.AdapterReplyInfo;
import com.zenlerel.novel.ui.dialog.DialogBookReply;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.DateUtil;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.LogUtils;
import com.zenlerel.novel.util.ToastHelper;
import com.zenlerel.novel.widght.MultipleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ActivityBookReply extends BaseActivityWithTitle implements AdapterReplyInfo.OnItemClickListener {
  /**
   * Shown by the adapter in place of rows while replyData is empty.
   */
  View emptyView;
  
  /**
   * Dialog for answering one specific reply; dismissed after a send succeeds.
   */
  DialogBookReply replyDialog;
  
  @BindView(R.id.al_bottom_input)
  View alBottomInput;
  
  @BindView(R.id.et_dis)
  EditText etDis;
  
  @BindView(R.id.iv_book_pic)
  ImageView ivBookPic;
  
  @BindView(R.id.iv_user_pic)
  CircleImageView ivUserPic;
  
  Disposable listDisposable;
  
  @BindView(R.id.lv_book_discuss)
  RecyclerView lrBookDiscuss;
  
  @BindView(R.id.multiple_status_view)
  MultipleStatusView mStatusView;
  
  @BindView(R.id.tv_book_name)
  TextView tvBookName;
  
  @BindView(R.id.tv_book_type)
  TextView tvBookType;
  
  @BindView(R.id.tv_booker_name)
  TextView tvBookerName;
  
  @BindView(R.id.tv_reply_content)
  TextView tvReplyContent;
  
  @BindView(R.id.tv_reply_time)
  TextView tvReplyTime;
  
  @BindView(R.id.tv_send_dis)
  TextView tvSendDis;
  
  @BindView(R.id.tv_user_name)
  TextView tvUserName;
  
  private AdapterReplyInfo adapter;
  
  private String bookName;
  
  private String bookPic;
  
  private String bookType;
  
  private String bookerName;
  
  /**
   * Reply count held as a decimal string; initTitleBar replaces this default with the DIS_NUM
   * extra, and when fromType is 0 it is moved by one after each successful send or delete.
   */
  private String commentCount = "0";
  
  private Disposable deleteDisposable;
  
  private Disposable headDisposable;
  
  /**
   * Row count of the most recently loaded page, which decides whether more pages can be requested.
   */
  private int lastPageSize = 0;
  
  /**
   * Zero-based index of the next page to request; raised after each successful page and reset to 0
   * when the list is reloaded.
   */
  private int page = 0;
  
  /**
   * The caller's list position taken from the extras and handed back unchanged in the result, so
   * the caller knows which row to update.
   */
  private int position = 0;
  
  private String replyContent;
  
  /**
   * Shared by reference with the adapter, so every change here must be followed by a notify call
   * on the adapter.
   */
  private List<BeanReplyList.DataBean> replyData = new ArrayList<BeanReplyList.DataBean>();
  
  private String replyTime;
  
  /**
   * Id of the reply being answered through the dialog; itemClick sets it before the dialog opens,
   * while the send button always passes "0" instead.
   */
  private String replyToId = "0";
  
  /**
   * Reads replyToId when the user sends, not when the listener is built, so it picks up the id set
   * by the latest itemClick.
   */
  private DialogBookReply.ReplyListener replySendListener = new DialogBookReply.ReplyListener() {
      @Override
      public void send(String content) {
        ActivityBookReply.this.sendReply(content, ActivityBookReply.this.replyToId);
      }
    };
  
  private Disposable sendDisposable;
  
  private String userName;
  
  private String userPic;
  
  private String commentId;
  
  /**
   * Set by sendReply so that the next page result replaces replyData instead of being appended to
   * it.
   */
  private boolean refreshing = false;
  
  /**
   * 0 means the caller passed the header data in extras and expects a result; any other value
   * loads the header from the server.
   */
  private int fromType = 0;
  
  @Override
  protected void initData() {
    initTitleBar();
  }
  
  @Override
  protected void initContent(View view) {
    // Fetches the header from the server only when it did not come in extras.
    if (this.fromType != 0)
      loadBookHeader(); 
    loadReplies();
  }
  
  /**
   * Reads the intent extras, fills or requests the header, starts the first reply page and sets up
   * the adapter.
   */
  private void initTitleBar() {
    setToolbarTitle(getResources().getString(R.string.reply));
    this.commentId = getIntent().getStringExtra("comment_id");
    this.commentCount = getIntent().getStringExtra(AppConstants.DIS_NUM);
    LogUtils.i("commentId===" + this.commentId);
    // Gives initial focus to a view that is not editable, so the input field does not take focus
    // when the screen opens.
    this.tvUserName.setFocusable(true);
    this.tvUserName.setFocusableInTouchMode(true);
    this.tvUserName.requestFocus();
    // With nested scrolling off, the list scrolls together with its enclosing scrolling container
    // instead of on its own.
    this.lrBookDiscuss.setNestedScrollingEnabled(false);
    this.fromType = getIntent().getIntExtra("intent_from", 0);
    if (this.fromType == 0) {
      this.bookPic = getIntent().getStringExtra("book_pic");
      this.bookName = getIntent().getStringExtra("book_name");
      this.bookerName = getIntent().getStringExtra("booker_name");
      this.bookType = getIntent().getStringExtra("book_type");
      this.userPic = getIntent().getStringExtra(AppConstants.USER_IMG);
      this.replyContent = getIntent().getStringExtra("comment_content");
      this.replyTime = getIntent().getStringExtra("comment_time");
      this.userName = getIntent().getStringExtra(AppConstants.USER_NAME);
      this.position = getIntent().getIntExtra("position", 0);
      showBookHeader();
    } else {
      loadBookHeader();
    } 
    loadReplies();
    initAdapter();
  }
  
  private void initAdapter() {
    // Inflated against the list's parent only to get layout params; false leaves attaching it to
    // the adapter.
    this.emptyView = getLayoutInflater().inflate(R.layout.view_empty_reply, (ViewGroup)this.lrBookDiscuss.getParent(), false);
    this.adapter = new AdapterReplyInfo(R.layout.item_book_reply_info, this, this.replyData);
    this.adapter.setEmptyView(this.emptyView);
    this.lrBookDiscuss.setLayoutManager(new LinearLayoutManager(this));
    this.lrBookDiscuss.setAdapter(this.adapter);
    // Every load-more request calls loadReplies, which asks for the current page value, so each
    // call fetches the next page in turn.
    this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
          @Override
          public void onLoadMoreRequested() {
            ActivityBookReply.this.loadReplies();
          }
        }, this.lrBookDiscuss);
    this.adapter.setOnItemClick(this);
  }
  
  private void showBookHeader() {
    GlideImageLoader.loadCircleImg(this, this.userPic, this.ivUserPic);
    this.tvUserName.setText(this.userName);
    // replyTime must be a numeric string, because Long.valueOf parses it before DateUtil turns it
    // into a time difference; appending "" makes the result a String for setText.
    this.tvReplyTime.setText(DateUtil.getTimDif(Long.valueOf(this.replyTime)) + "");
    this.tvReplyContent.setText(this.replyContent);
    if (!TextUtils.isEmpty(this.bookPic))
      GlideImageLoader.loadImg(this, this.bookPic, this.ivBookPic); 
    this.tvBookName.setText(this.bookName);
    this.tvBookerName.setText("作者：" + this.bookerName);
    this.tvBookType.setText(this.bookType);
  }
  
  @OnClick(R.id.tv_send_dis)
  public void onClick() {
    // Requires login, then sends the trimmed input with reply id "0", which addresses the comment
    // itself; input made only of spaces trims to empty and shows a toast instead.
    if (!AppConstants.isLogInCheck()) {
      IntentNavigator.gotoLogin(this);
    } else if (!TextUtils.isEmpty(this.etDis.getText().toString().trim())) {
      sendReply(this.etDis.getText().toString().trim(), "0");
    } else {
      ToastHelper.showShort("评论内容不能为空");
    } 
  }
  
  private void loadBookHeader() {
    // Cancels a header request that is still running so two responses cannot both write the fields
    // below.
    if (this.headDisposable != null)
      this.headDisposable.dispose(); 
    // Copies the book and comment data from the response into the same fields the extras fill,
    // then reuses showBookHeader to display them.
    this.headDisposable = RxUtils.getsInstance().createService().getCircleCommentsHead(this.commentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BeanBookReplyHead>() {
          @Override
          public void accept(BeanBookReplyHead head) throws Exception {
            ActivityBookReply.this.bookPic = head.getData().getBook().getFront_cover();
            ActivityBookReply.this.bookName = head.getData().getBook().getTitle();
            ActivityBookReply.this.bookerName = head.getData().getBook().getNickname();
            ActivityBookReply.this.bookType = head.getData().getBook().getCategory();
            ActivityBookReply.this.userPic = head.getData().getComment().getPhoto();
            ActivityBookReply.this.replyContent = head.getData().getComment().getContent();
            ActivityBookReply.this.replyTime = head.getData().getComment().getAdd_time();
            ActivityBookReply.this.userName = head.getData().getComment().getUser_name();
            ActivityBookReply.this.showBookHeader();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // Without a header the screen has nothing to show, so any failure closes the activity
            // after the toast.
            ToastHelper.showException(throwable);
            ActivityBookReply.this.finish();
          }
        });
    addDisposable(this.headDisposable);
  }
  
  private void loadReplies() {
    if (this.listDisposable != null)
      this.listDisposable.dispose(); 
    // Requests the current page of replies to commentId in "DESC" order, with the page number sent
    // as a string.
    this.listDisposable = RxUtils.getsInstance().createService().getCircleComments(this.commentId, "" + this.page, "DESC").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BeanReplyList>() {
          @Override
          public void accept(BeanReplyList list) throws Exception {
            // On a refresh the old rows are dropped, and setNewData hands the adapter the same
            // list object again before the new rows are displayed.
            if (ActivityBookReply.this.refreshing) {
              ActivityBookReply.this.replyData.clear();
              ActivityBookReply.this.refreshing = false;
              ActivityBookReply.this.replyData.addAll(list.getData());
              ActivityBookReply.this.adapter.setNewData(ActivityBookReply.this.replyData);
            } else {
              ActivityBookReply.this.replyData.addAll(list.getData());
            } 
            ActivityBookReply.this.adapter.notifyDataSetChanged();
            ActivityBookReply.this.page = ActivityBookReply.this.page + 1;
            // Example: a page of 15 rows calls loadMoreComplete, so page 1 is requested on the
            // next scroll; a page of 7 rows calls loadMoreEnd, and loading stops.
            ActivityBookReply.this.lastPageSize = list.getData().size();
            // a page with fewer than 15 replies is the last one
            if (ActivityBookReply.this.lastPageSize < 15) {
              ActivityBookReply.this.adapter.loadMoreEnd();
            } else {
              ActivityBookReply.this.adapter.loadMoreComplete();
            } 
            ActivityBookReply.this.mStatusView.showContent();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // A failure on the first page replaces the screen with the error status; on a later
            // page the rows already loaded stay visible and only the load-more footer shows the
            // failure.
            ActivityBookReply.this.adapter.loadMoreFail();
            if (ActivityBookReply.this.page == 0) {
              ActivityBookReply.this.showErrorStatus(throwable);
            } else {
              ActivityBookReply.this.mStatusView.showContent();
            } 
          }
        });
    addDisposable(this.listDisposable);
  }
  
  /**
   * replyId is "0" for a reply to the comment itself, or the id of the reply being answered.
   */
  private void sendReply(String content, String replyId) {
    if (this.sendDisposable != null)
      this.sendDisposable.dispose(); 
    this.sendDisposable = RxUtils.getsInstance().createService().addCommentReply(this.commentId, replyId, content, AppConstants.getUserName()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BeanBase>() {
          @Override
          public void accept(BeanBase base) throws Exception {
            ActivityBookReply.this.etDis.setText("");
            ActivityBookReply.this.hideKeyboard();
            // After a send, the list is reloaded from page 0 with refreshing set, so the new reply
            // appears in order; load-more is turned off so a scroll cannot start a second load
            // during the reload.
            ActivityBookReply.this.page = 0;
            ActivityBookReply.this.refreshing = true;
            ActivityBookReply.this.adapter.setEnableLoadMore(false);
            ActivityBookReply.this.loadReplies();
            if (ActivityBookReply.this.fromType == 0) {
              // Example: "3" is parsed, incremented to 4 and stored as "4"; the result is set
              // again so the caller sees the new count.
              ActivityBookReply.this.commentCount = Integer.valueOf(ActivityBookReply.this.commentCount) + 1 + "";
              ActivityBookReply.this.setResultData();
            } 
            if (ActivityBookReply.this.replyDialog != null)
              ActivityBookReply.this.replyDialog.dismiss(); 
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            ToastHelper.showException(throwable);
          }
        });
    addDisposable(this.sendDisposable);
  }
  
  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_book_reply;
  }
  
  @Override
  protected int getLoadingLayoutId() {
    return R.layout.wait_progress;
  }
  
  @Override
  public void itemClick(int index) {
    if (!AppConstants.isLogInCheck()) {
      IntentNavigator.gotoActivity(this, ActivityLogin.class);
    } else if (!TextUtils.equals(this.replyData.get(index).getFrom_uid(), AppConstants.getUserId())) {
      // Set before the dialog is shown, because replySendListener reads it when the user sends.
      this.replyToId = this.replyData.get(index).getId();
      this.replyDialog = new DialogBookReply(this, this.replyData.get(index).getFrom_username(), this.replySendListener);
      this.replyDialog.show();
      this.replyDialog.setCanceledOnTouchOutside(false);
    } else {
      confirmDelete(index);
    } 
  }
  
  /**
   * Deletion happens only when the user confirms; cancel does nothing.
   */
  private void confirmDelete(final int position) {
    (new AlertDialog.Builder(this)).setTitle("刪除此条评论").setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ActivityBookReply.this.deleteReply(position);
          }
        }).setNegativeButton(getResources().getString(R.string.cancle), null).show();
  }
  
  private void deleteReply(final int position) {
    if (this.deleteDisposable != null)
      this.deleteDisposable.dispose(); 
    this.deleteDisposable = RxUtils.getsInstance().createService().delCircleReply(this.replyData.get(position).getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BeanBase>() {
          @Override
          public void accept(BeanBase base) throws Exception {
            // The row is removed only after the server confirms the delete, using the index
            // captured when the row was tapped.
            ActivityBookReply.this.replyData.remove(position);
            ActivityBookReply.this.adapter.notifyDataSetChanged();
            if (ActivityBookReply.this.fromType == 0) {
              // Example: "4" becomes "3", and the result is set again with the lower count.
              ActivityBookReply.this.commentCount = Integer.valueOf(ActivityBookReply.this.commentCount) - 1 + "";
              ActivityBookReply.this.setResultData();
            } 
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            ToastHelper.showException(throwable);
          }
        });
    addDisposable(this.deleteDisposable);
  }
  
  private void hideKeyboard() {
    ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.etDis.getWindowToken(), 0);
  }
  
  /**
   * Returns result code 1 with the position and the current count; each call replaces the previous
   * result, so the caller receives only the latest count.
   */
  private void setResultData() {
    Intent intent = new Intent();
    intent.putExtra("position", this.position);
    intent.putExtra(AppConstants.DIS_NUM, this.commentCount);
    setResult(1, intent);
  }
}
