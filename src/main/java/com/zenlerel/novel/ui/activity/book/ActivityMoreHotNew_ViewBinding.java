/*
 * Assigns the RecyclerView with id recycler to an ActivityMoreHotNew's recycler field and clears
 * that field on unbind; the single-argument constructor looks the view up in the activity window's
 * decor view.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityMoreHotNew_ViewBinding implements Unbinder {
    private ActivityMoreHotNew target;

    public ActivityMoreHotNew_ViewBinding(ActivityMoreHotNew target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityMoreHotNew_ViewBinding(ActivityMoreHotNew target, View source) {
        this.target = target;

        // Butter Knife throws here if the id is missing or the view is not a RecyclerView, naming
        // the field in the message.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityMoreHotNew target = this.target;
        // Each binding unbinds once: target is nulled next, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
