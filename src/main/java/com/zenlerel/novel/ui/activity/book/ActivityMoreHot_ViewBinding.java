/*
 * Fills an ActivityMoreHot's recycler field with the view whose id is recycler, found under the
 * window's decor view by the one-argument constructor, and clears the field again on unbind.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityMoreHot_ViewBinding implements Unbinder {
    private ActivityMoreHot target;

    public ActivityMoreHot_ViewBinding(ActivityMoreHot target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityMoreHot_ViewBinding(ActivityMoreHot target, View source) {
        this.target = target;

        // Butter Knife throws if no view has this id or it is not a RecyclerView, naming the
        // field.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityMoreHot target = this.target;
        // Nulling target below makes a second unbind throw this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
