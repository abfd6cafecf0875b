/*
 * Wires the book shelf fragment's views to its fields and routes ten clickable views to the
 * fragment's single onClick handler, in ButterKnife style. The constructor looks up each view by
 * id under the given root and casts it to the field's type. For each clickable view it also
 * installs a debouncing listener and keeps the view in a private field. unbind later uses those
 * kept views to detach the listeners and nulls every field it set on the fragment, so it must run
 * once, after the constructor has finished.
 */
package com.zenlerel.novel.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.ObservableScrollView;

public class FragmentBookShelf_ViewBinding implements Unbinder {
  /**
   * This is the fragment that receives the bindings. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private FragmentBookShelf target;

  /**
   * Each view* field keeps a clicked view only so that unbind can remove its listener; the
   * fragment's own field for the same view is nulled separately.
   */
  private View viewBookAdd;

  private View viewBookSearch;

  private View viewAnswer;

  private View viewDayRead;

  private View viewSigin;

  private View viewCheckAll;

  private View viewCancleAll;

  private View viewDelete;

  private View viewShare;

  private View viewBookPic;

  public FragmentBookShelf_ViewBinding(final FragmentBookShelf target, View source) {
    this.target = target;

    // This scratch holder is reused for every view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing from the layout or the view has another type. A layout edit therefore fails here
    // rather than later as a NullPointerException.
    target.rvBookshelf = Utils.findRequiredViewAsType(source, R.id.rv_bookshelf, "field 'rvBookshelf'", RecyclerView.class);
    target.tvBookShelf = Utils.findRequiredViewAsType(source, R.id.tv_book_shelf, "field 'tvBookShelf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_book_add, "field 'ivBookAdd' and method 'onClick'");
    target.ivBookAdd = Utils.castView(view, R.id.iv_book_add, "field 'ivBookAdd'", ImageView.class);
    viewBookAdd = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled. It then hands the view to the fragment's onClick, which must tell the buttons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_book_search, "field 'ivBookSearch' and method 'onClick'");
    target.ivBookSearch = Utils.castView(view, R.id.iv_book_search, "field 'ivBookSearch'", ImageView.class);
    viewBookSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The sign-day text is bound as a field only; it gets no listener, so it needs no view* entry.
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sigin, "field 'tvSigin' and method 'onClick'");
    target.tvSigin = Utils.castView(view, R.id.tv_sigin, "field 'tvSigin'", TextView.class);
    viewSigin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer' and method 'onClick'");
    target.ivAnswer = Utils.castView(view, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    viewAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'tvCheckAll' and method 'onClick'");
    target.tvCheckAll = Utils.castView(view, R.id.tv_check_all, "field 'tvCheckAll'", TextView.class);
    viewCheckAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle_all, "field 'tvCancleAll' and method 'onClick'");
    target.tvCancleAll = Utils.castView(view, R.id.tv_cancle_all, "field 'tvCancleAll'", TextView.class);
    viewCancleAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three are bound as plain View without a cast, so any view type in the layout is
    // accepted.
    target.alBottom = Utils.findRequiredView(source, R.id.al_bottom, "field 'alBottom'");
    target.alTop = Utils.findRequiredView(source, R.id.al_top, "field 'alTop'");
    target.waitLayout = Utils.findRequiredView(source, R.id.wait_layout, "field 'waitLayout'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_bookshelf, "field 'mScrollView'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_book_pic, "field 'ivBookPic' and method 'onClick'");
    target.ivBookPic = Utils.castView(view, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
    viewBookPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookIntro = Utils.findRequiredViewAsType(source, R.id.tv_book_text, "field 'tvBookIntro'", TextView.class);
    target.tvBookType = Utils.findRequiredViewAsType(source, R.id.tv_book_type, "field 'tvBookType'", TextView.class);
    target.tvBookerName = Utils.findRequiredViewAsType(source, R.id.tv_booker_name, "field 'tvBookerName'", TextView.class);
    // The day-read row is bound under the id rl_item_book_one and stored as a plain View, so no
    // castView step is needed.
    view = Utils.findRequiredView(source, R.id.rl_item_book_one, "field 'rlDayRead' and method 'onClick'");
    target.rlDayRead = view;
    viewDayRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_shelf_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentBookShelf target = this.target;
    // A second call throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected if the fragment outlives
    // its views, and makes any stale access fail fast.
    target.rvBookshelf = null;
    target.tvBookShelf = null;
    target.ivBookAdd = null;
    target.ivBookSearch = null;
    target.tvSignDay = null;
    target.tvSigin = null;
    target.ivAnswer = null;
    target.tvCheckAll = null;
    target.tvCancleAll = null;
    target.tvDelete = null;
    target.tvShare = null;
    target.alBottom = null;
    target.alTop = null;
    target.waitLayout = null;
    target.mScrollView = null;
    target.ivBookPic = null;
    target.tvBookName = null;
    target.tvBookIntro = null;
    target.tvBookType = null;
    target.tvBookerName = null;
    target.rlDayRead = null;
    target.rlTop = null;

    // Each listener is removed before its view field is nulled, because removal goes through that
    // field. Removing it also drops the anonymous listener's reference to the fragment.
    viewBookAdd.setOnClickListener(null);
    viewBookAdd = null;
    viewBookSearch.setOnClickListener(null);
    viewBookSearch = null;
    viewSigin.setOnClickListener(null);
    viewSigin = null;
    viewAnswer.setOnClickListener(null);
    viewAnswer = null;
    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
    viewCancleAll.setOnClickListener(null);
    viewCancleAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBookPic.setOnClickListener(null);
    viewBookPic = null;
    viewDayRead.setOnClickListener(null);
    viewDayRead = null;
  }
}
