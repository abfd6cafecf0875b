/*
 * Binds ActivityBookFinished's recycler field from the activity's window, or from a given root
 * view. unbind clears the field again.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityBookFinished_ViewBinding implements Unbinder {
    private ActivityBookFinished target;

    public ActivityBookFinished_ViewBinding(ActivityBookFinished target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityBookFinished_ViewBinding(ActivityBookFinished target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityBookFinished target = this.target;
        // Nulling target first makes a second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
