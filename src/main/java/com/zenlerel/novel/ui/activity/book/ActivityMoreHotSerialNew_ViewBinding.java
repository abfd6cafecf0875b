/*
 * Looks up the RecyclerView with id recycler and stores it in an ActivityMoreHotSerialNew's
 * recycler field, and nulls that field on unbind; the one-argument constructor searches the
 * activity window's decor view.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityMoreHotSerialNew_ViewBinding implements Unbinder {
    private ActivityMoreHotSerialNew target;

    public ActivityMoreHotSerialNew_ViewBinding(ActivityMoreHotSerialNew target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityMoreHotSerialNew_ViewBinding(ActivityMoreHotSerialNew target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not a RecyclerView;
        // the message names the field.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityMoreHotSerialNew target = this.target;
        // A binding can be unbound only once: target is cleared below, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
