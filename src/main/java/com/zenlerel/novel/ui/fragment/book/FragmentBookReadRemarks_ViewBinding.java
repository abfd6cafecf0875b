/*
 * Finds the bookmark RecyclerView by id and assigns it to the fragment, then nulls it on unbind.
 * The constructor fails if the layout lacks the view, and a second unbind throws because the
 * target is cleared first.
 */
package com.zenlerel.novel.ui.fragment.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class FragmentBookReadRemarks_ViewBinding implements Unbinder {
    private FragmentBookReadRemarks target;

    public FragmentBookReadRemarks_ViewBinding(FragmentBookReadRemarks target,
            View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_book_remark, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FragmentBookReadRemarks target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
