/*
 * Connects a search-hint row holder to its single text view and clears that reference on unbind.
 * ButterKnife.bind in TipsHolder's constructor reaches this class through the holder's binary name
 * plus "_ViewBinding".
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class AdapterSearchHint$TipsHolder_ViewBinding implements Unbinder {
    private AdapterSearchHint.TipsHolder target;

    public AdapterSearchHint$TipsHolder_ViewBinding(AdapterSearchHint.TipsHolder target, View source) {
        this.target = target;

        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvHint'", TextView.class);
    }

    @Override
    public void unbind() {
        AdapterSearchHint.TipsHolder target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHint = null;
    }
}
