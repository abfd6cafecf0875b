/*
 * Binds the RecyclerView with id recycler into an ActivityReadHistory, searching the window's
 * decor view unless another root is given. It clears that field on unbind, and a second unbind
 * throws IllegalStateException.
 */
package com.zenlerel.novel.ui.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityReadHistory_ViewBinding implements Unbinder {
    private ActivityReadHistory target;

    public ActivityReadHistory_ViewBinding(ActivityReadHistory target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityReadHistory_ViewBinding(ActivityReadHistory target, View source) {
        this.target = target;

        // The lookup fails with an exception if no view has this id or if the view is not a
        // RecyclerView.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityReadHistory target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
