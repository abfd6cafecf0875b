/*
 * Connects ActivityBookClassify to its layout. Each annotated field is looked up by id in the
 * source view and assigned. The ten clickable views get listeners that forward to the activity's
 * single onClick, which switches on the view id. Those clickable views are also kept in private
 * fields so unbind can detach their listeners and clear every reference. After unbind the binding
 * cannot be used again.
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

public class ActivityBookClassify_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    private ActivityBookClassify target;

    /**
     * Only the views with click listeners are kept, so unbind can remove those listeners. The
     * other bound views need no private copy.
     */
    private View viewIvOpen;
    private View viewTypeRenqi;
    private View viewTypeTime;
    private View viewTypeSell;
    private View viewTypeAll;
    private View viewTypeFree;
    private View viewTypeMoney;
    private View viewTypeAllRead;
    private View viewTypeFollowRead;
    private View viewTypeEndRead;

    public ActivityBookClassify_ViewBinding(ActivityBookClassify target) {
        // Binds from the window's decor view, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * emptyView has no binding here; the activity inflates it itself in initRecycler.
     */
    public ActivityBookClassify_ViewBinding(final ActivityBookClassify target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is not in the layout. A
        // layout lacking any of these ids therefore fails here at bind time, not on first use.
        target.al2 = Utils.findRequiredView(source, R.id.al2, "field 'al2'");
        target.al3 = Utils.findRequiredView(source, R.id.al3, "field 'al3'");
        // The view is found once and then reused: castView checks its type for the field, and the
        // same view receives the click listener.
        view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onClick'");
        target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
        viewIvOpen = view;
        // DebouncingOnClickListener lets rapid repeated taps through only once before passing the
        // view to onClick. onClick reads the view's id to decide which filter changed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The RecyclerView gets no listener, so it is found and type-checked in one step and no
        // private copy is kept.
        target.lrClassifyInfo = Utils.findRequiredViewAsType(source, R.id.lr_classify_info, "field 'lrClassifyInfo'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_type_renqi, "field 'tvTypeRenqi' and method 'onClick'");
        target.tvTypeRenqi = Utils.castView(view, R.id.tv_type_renqi, "field 'tvTypeRenqi'", TextView.class);
        viewTypeRenqi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_time, "field 'tvTypeTime' and method 'onClick'");
        target.tvTypeTime = Utils.castView(view, R.id.tv_type_time, "field 'tvTypeTime'", TextView.class);
        viewTypeTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_sell, "field 'tvTypeSell' and method 'onClick'");
        target.tvTypeSell = Utils.castView(view, R.id.tv_type_sell, "field 'tvTypeSell'", TextView.class);
        viewTypeSell = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_all, "field 'tvTypeAll' and method 'onClick'");
        target.tvTypeAll = Utils.castView(view, R.id.tv_type_all, "field 'tvTypeAll'", TextView.class);
        viewTypeAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_free, "field 'tvTypeFree' and method 'onClick'");
        target.tvTypeFree = Utils.castView(view, R.id.tv_type_free, "field 'tvTypeFree'", TextView.class);
        viewTypeFree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_money, "field 'tvTypeMoney' and method 'onClick'");
        target.tvTypeMoney = Utils.castView(view, R.id.tv_type_money, "field 'tvTypeMoney'", TextView.class);
        viewTypeMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_all_read, "field 'tvTypeAllRead' and method 'onClick'");
        target.tvTypeAllRead = Utils.castView(view, R.id.tv_type_all_read, "field 'tvTypeAllRead'", TextView.class);
        viewTypeAllRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_follow_read, "field 'tvTypeFollowRead' and method 'onClick'");
        target.tvTypeFollowRead = Utils.castView(view, R.id.tv_type_follow_read, "field 'tvTypeFollowRead'", TextView.class);
        viewTypeFollowRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_end_read, "field 'tvTypeEndRead' and method 'onClick'");
        target.tvTypeEndRead = Utils.castView(view, R.id.tv_type_end_read, "field 'tvTypeEndRead'", TextView.class);
        viewTypeEndRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local and nulls the field before clearing anything, so a second
        // unbind throws instead of clearing twice.
        ActivityBookClassify target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's bound view fields are null. Code in the activity that touches
        // them after unbind would get null.
        target.al2 = null;
        target.al3 = null;
        target.ivOpen = null;
        target.lrClassifyInfo = null;
        target.tvTypeRenqi = null;
        target.tvTypeTime = null;
        target.tvTypeSell = null;
        target.tvTypeAll = null;
        target.tvTypeFree = null;
        target.tvTypeMoney = null;
        target.tvTypeAllRead = null;
        target.tvTypeFollowRead = null;
        target.tvTypeEndRead = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the activity. The view fields are then nulled as well.
        viewIvOpen.setOnClickListener(null);
        viewIvOpen = null;
        viewTypeRenqi.setOnClickListener(null);
        viewTypeRenqi = null;
        viewTypeTime.setOnClickListener(null);
        viewTypeTime = null;
        viewTypeSell.setOnClickListener(null);
        viewTypeSell = null;
        viewTypeAll.setOnClickListener(null);
        viewTypeAll = null;
        viewTypeFree.setOnClickListener(null);
        viewTypeFree = null;
        viewTypeMoney.setOnClickListener(null);
        viewTypeMoney = null;
        viewTypeAllRead.setOnClickListener(null);
        viewTypeAllRead = null;
        viewTypeFollowRead.setOnClickListener(null);
        viewTypeFollowRead = null;
        viewTypeEndRead.setOnClickListener(null);
        viewTypeEndRead = null;
    }
}
