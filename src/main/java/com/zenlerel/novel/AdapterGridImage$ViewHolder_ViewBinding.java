/*
 * Binds the grid cell holder's image and delete views by id from the inflated cell, and on unbind
 * clears those fields so the holder no longer refers to the views.
 */
package com.zenlerel.novel;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdapterGridImage$ViewHolder_ViewBinding implements Unbinder {
	private AdapterGridImage.ViewHolder target;

	public AdapterGridImage$ViewHolder_ViewBinding(AdapterGridImage.ViewHolder target, View source) {
		this.target = target;

		target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mImg'", ImageView.class);
		target.ll_del = Utils.findRequiredView(source, R.id.iv_del, "field 'll_del'");
	}

	@Override
	public void unbind() {
		AdapterGridImage.ViewHolder target = this.target;
		// A second unbind call fails here because the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mImg = null;
		target.ll_del = null;
	}
}
