/*
 * Finds the chapter ListView by id in the inflated layout and assigns it to the fragment, then
 * clears it on unbind. The constructor fails if the layout lacks the view.
 */
package com.zenlerel.novel.ui.fragment.book;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class FragmentBookChapters_ViewBinding implements Unbinder {
    private FragmentBookChapters target;

    public FragmentBookChapters_ViewBinding(FragmentBookChapters target, View source) {
        this.target = target;

        target.mLvCategory = Utils.findRequiredViewAsType(source, R.id.read_iv_category, "field 'mLvCategory'", ListView.class);
    }

    @Override
    public void unbind() {
        FragmentBookChapters target = this.target;
        // target is nulled before the field is cleared, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvCategory = null;
    }
}
