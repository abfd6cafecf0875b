/*
 * Binds the views of ActivityBookInfo's layout into that activity's fields and sends clicks on
 * twelve of them to its single onClick(View) method, following ButterKnife's Unbinder contract.
 * The constructor looks each view up by resource id under a source view, casts it when the field
 * has a specific type, and keeps its own reference to every clickable view. unbind() is the
 * matching teardown: it nulls the activity's fields, detaches every listener set here, and throws
 * if called a second time.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.MultipleStatusView;
import com.zenlerel.novel.widght.ObservableScrollView;

public class ActivityBookInfo_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets this to null, and that null is how a
   * repeated unbind() is detected.
   */
  private ActivityBookInfo target;
  
  /**
   * The clickable views are held here only so unbind() can remove their listeners; iv_recommend
   * and iv_reward have no field on the target, so these references are the only way to reach them
   * afterwards.
   */
  private View alBackView;
  
  private View ivShareView;
  
  private View tvExpandStatusView;
  
  private View tvNewChapterView;
  
  private View tvGetAllDisView;
  
  private View alShuquanView;
  
  private View tvChangeGridView;
  
  private View tvNewUpdataTimeView;
  
  private View tvStartReadView;
  
  private View rlDiscountView;
  
  private View ivRecommendView;
  
  private View ivRewardView;
  
  /**
   * Binds against the whole window, so every id below must be found somewhere under the decor
   * view; the activity's content must already be set, or findRequiredView throws for the first
   * missing id.
   */
  public ActivityBookInfo_ViewBinding(ActivityBookInfo target) {
    this(target, target.getWindow().getDecorView());
  }
  
  /**
   * The description strings passed to Utils name the field and method involved, and they go into
   * the exception message when an id is missing or a view has an unexpected type.
   */
  public ActivityBookInfo_ViewBinding(final ActivityBookInfo target, View source) {
    this.target = target;
    // Each clickable view goes through the same four steps: look it up, cast it into the target
    // field, keep it in a local field for unbind(), and attach a listener that forwards to
    // target.onClick.
    View view = Utils.findRequiredView(source, R.id.al_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.al_back, "field 'ivBack'", ImageView.class);
    this.alBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's handling
    // has been posted back, so a fast double tap reaches onClick only once; onClick gets the
    // tapped view and must tell the views apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // Views that only display content are looked up and cast in one call and get no listener, so
    // unbind() only has to null their fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    this.ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvBookType = Utils.findRequiredViewAsType(source, R.id.tv_book_type, "field 'tvBookType'", TextView.class);
    target.tvBookerName = Utils.findRequiredViewAsType(source, R.id.tv_booker_name, "field 'tvBookerName'", TextView.class);
    target.tvBookNum = Utils.findRequiredViewAsType(source, R.id.tv_book_num, "field 'tvBookNum'", TextView.class);
    target.tvBookStatus = Utils.findRequiredViewAsType(source, R.id.tv_book_status, "field 'tvBookStatus'", TextView.class);
    target.tvFunsNum = Utils.findRequiredViewAsType(source, R.id.tv_funs_num, "field 'tvFunsNum'", TextView.class);
    target.tvBookContent = Utils.findRequiredViewAsType(source, R.id.tv_book_intro, "field 'tvBookContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_expand_status, "field 'tvExpandStatus' and method 'onClick'");
    target.tvExpandStatus = Utils.castView(view, R.id.tv_expand_status, "field 'tvExpandStatus'", TextView.class);
    this.tvExpandStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_new_chapter, "field 'tvNewChapter' and method 'onClick'");
    target.tvNewChapter = Utils.castView(view, R.id.tv_new_chapter, "field 'tvNewChapter'", TextView.class);
    this.tvNewChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.tvDisNum = Utils.findRequiredViewAsType(source, R.id.tv_dis_num, "field 'tvDisNum'", TextView.class);
    // The discussion list is bound as a RecyclerView, so the activity must give it a layout
    // manager and an adapter itself.
    target.lvBookDiscuss = Utils.findRequiredViewAsType(source, R.id.lv_book_discuss, "field 'lvBookDiscuss'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_all_dis, "field 'tvGetAllDis' and method 'onClick'");
    target.tvGetAllDis = Utils.castView(view, R.id.tv_get_all_dis, "field 'tvGetAllDis'", TextView.class);
    this.tvGetAllDisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // al_top is stored as a plain View with no cast, so its layout may use any view class.
    target.alTop = Utils.findRequiredView(source, R.id.al_top, "field 'alTop'");
    target.tvShuquan = Utils.findRequiredViewAsType(source, R.id.tv_shuquan, "field 'tvShuquan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.al_shuquan, "field 'alShuquan' and method 'onClick'");
    // alShuquan is a plain View field, so no castView step is needed; the same View is both the
    // field value and the reference kept for unbind().
    target.alShuquan = view;
    this.alShuquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.recyclerLike = Utils.findRequiredViewAsType(source, R.id.recycler_like, "field 'recyclerLike'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_grid, "field 'tvChangeGrid' and method 'onClick'");
    target.tvChangeGrid = Utils.castView(view, R.id.tv_change_grid, "field 'tvChangeGrid'", TextView.class);
    this.tvChangeGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_new_updata_time, "field 'tvNewUpdataTime' and method 'onClick'");
    target.tvNewUpdataTime = Utils.castView(view, R.id.tv_new_updata_time, "field 'tvNewUpdataTime'", TextView.class);
    this.tvNewUpdataTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_start_read, "field 'tvStartRead' and method 'onClick'");
    target.tvStartRead = Utils.castView(view, R.id.tv_start_read, "field 'tvStartRead'", TextView.class);
    this.tvStartReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // The view with id rl_discount goes into the field viewDisCount, so a search by id will not
    // find the field name.
    view = Utils.findRequiredView(source, R.id.rl_discount, "field 'viewDisCount' and method 'onClick'");
    target.viewDisCount = view;
    this.rlDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.tvBuyOnline = Utils.findRequiredViewAsType(source, R.id.tv_buy_online, "field 'tvBuyOnline'", TextView.class);
    // tv_discount is stored as a plain View despite its name, so the activity cannot call TextView
    // methods on it without a cast.
    target.tvDisCount = Utils.findRequiredView(source, R.id.tv_discount, "field 'tvDisCount'");
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nested_book, "field 'mScrollView'", ObservableScrollView.class);
    target.rlBookTop = Utils.findRequiredView(source, R.id.rl_book_top, "field 'rlBookTop'");
    target.rlBookHead = Utils.findRequiredView(source, R.id.rl_book_head, "field 'rlBookHead'");
    // These two views only handle clicks; the activity has no field for them, so onClick must
    // match them by id alone.
    view = Utils.findRequiredView(source, R.id.iv_recommend, "method 'onClick'");
    this.ivRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_reward, "method 'onClick'");
    this.ivRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }
  
  @Override
  public void unbind() {
    ActivityBookInfo activityBookInfo = this.target;
    if (activityBookInfo != null) {
      // target is cleared first, so a repeated call takes the throwing branch.
      this.target = null;
      // Nulling the fields releases the activity's references to views of a layout that is being
      // torn down.
      activityBookInfo.ivBack = null;
      activityBookInfo.tvTitle = null;
      activityBookInfo.ivShare = null;
      activityBookInfo.ivBookPic = null;
      activityBookInfo.tvBookName = null;
      activityBookInfo.tvReadNum = null;
      activityBookInfo.tvBookType = null;
      activityBookInfo.tvBookerName = null;
      activityBookInfo.tvBookNum = null;
      activityBookInfo.tvBookStatus = null;
      activityBookInfo.tvFunsNum = null;
      activityBookInfo.tvBookContent = null;
      activityBookInfo.tvExpandStatus = null;
      activityBookInfo.tvNewChapter = null;
      activityBookInfo.tvDisNum = null;
      activityBookInfo.lvBookDiscuss = null;
      activityBookInfo.tvGetAllDis = null;
      activityBookInfo.alTop = null;
      activityBookInfo.tvShuquan = null;
      activityBookInfo.alShuquan = null;
      activityBookInfo.recyclerLike = null;
      activityBookInfo.tvChangeGrid = null;
      activityBookInfo.tvNewUpdataTime = null;
      activityBookInfo.tvStartRead = null;
      activityBookInfo.viewDisCount = null;
      activityBookInfo.tvBuyOnline = null;
      activityBookInfo.tvDisCount = null;
      activityBookInfo.mStatusView = null;
      activityBookInfo.mScrollView = null;
      activityBookInfo.rlBookTop = null;
      activityBookInfo.rlBookHead = null;
      // Each listener is anonymous and captures target, so removing it stops a view that lives on
      // from keeping the activity reachable.
      this.alBackView.setOnClickListener(null);
      this.alBackView = null;
      this.ivShareView.setOnClickListener(null);
      this.ivShareView = null;
      this.tvExpandStatusView.setOnClickListener(null);
      this.tvExpandStatusView = null;
      this.tvNewChapterView.setOnClickListener(null);
      this.tvNewChapterView = null;
      this.tvGetAllDisView.setOnClickListener(null);
      this.tvGetAllDisView = null;
      this.alShuquanView.setOnClickListener(null);
      this.alShuquanView = null;
      this.tvChangeGridView.setOnClickListener(null);
      this.tvChangeGridView = null;
      this.tvNewUpdataTimeView.setOnClickListener(null);
      this.tvNewUpdataTimeView = null;
      this.tvStartReadView.setOnClickListener(null);
      this.tvStartReadView = null;
      this.rlDiscountView.setOnClickListener(null);
      this.rlDiscountView = null;
      this.ivRecommendView.setOnClickListener(null);
      this.ivRecommendView = null;
      this.ivRewardView.setOnClickListener(null);
      this.ivRewardView = null;
      return;
    } 
    // A second unbind() reaches this line because target is already null.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
