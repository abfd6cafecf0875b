/*
 * Assigns the view with id recycler to an ActivityMoreNewBook's recycler field as a RecyclerView
 * and clears it on unbind; without an explicit source view, the lookup uses the activity window's
 * decor view.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityMoreNewBook_ViewBinding implements Unbinder {
    private ActivityMoreNewBook target;

    public ActivityMoreNewBook_ViewBinding(ActivityMoreNewBook target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityMoreNewBook_ViewBinding(ActivityMoreNewBook target, View source) {
        this.target = target;

        // Butter Knife throws when the id is missing or the view is not a RecyclerView, naming the
        // field.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityMoreNewBook target = this.target;
        // Unbinding is one-shot: target is nulled next, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
