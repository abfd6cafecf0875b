/*
 * Connects a search-result row holder to its four views: the constructor looks up each id under
 * the row's root view and stores the match in the holder's field, and unbind drops those
 * references again. ButterKnife.bind in the holder's constructor reaches this class through the
 * holder's binary name plus "_ViewBinding".
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class AdapterSearchDetail$SearchDetailHolder_ViewBinding implements Unbinder {
    private AdapterSearchDetail.SearchDetailHolder target;

    public AdapterSearchDetail$SearchDetailHolder_ViewBinding(AdapterSearchDetail.SearchDetailHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type throws here, and the quoted field name appears in
        // the message.
        target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.tvBookerName = Utils.findRequiredViewAsType(source, R.id.tv_booker_name, "field 'tvBookerName'", TextView.class);
        target.tvBookText = Utils.findRequiredViewAsType(source, R.id.tv_book_text, "field 'tvBookText'", TextView.class);
    }

    @Override
    public void unbind() {
        AdapterSearchDetail.SearchDetailHolder target = this.target;
        // Clearing target first makes unbind single-use: a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBookPic = null;
        target.tvBookName = null;
        target.tvBookerName = null;
        target.tvBookText = null;
    }
}
