/*
 * Binds the feedback box into ActivityFeedBack and sends debounced taps on tv_feed_back to its
 * onClick; unbind clears the field and the listener, and throws if it is called twice.
 */
package com.zenlerel.novel.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityFeedBack_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the bindings were already cleared.
     */
    private ActivityFeedBack target;

    private View viewFeedBack;

    public ActivityFeedBack_ViewBinding(ActivityFeedBack target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityFeedBack_ViewBinding(final ActivityFeedBack target, View source) {
        this.target = target;

        View view;
        target.etFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'etFeedBack'", EditText.class);
        // The button is bound only for its click and has no field in the activity, so it is kept
        // here for unbind to remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_feed_back, "method 'onClick'");
        viewFeedBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityFeedBack target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etFeedBack = null;

        viewFeedBack.setOnClickListener(null);
        viewFeedBack = null;
    }
}
