/*
 * Binds the set-password screen's three input fields and its save view from a view tree into the
 * activity's fields, and routes clicks on the save view to the activity's onClick through a
 * debouncing listener. The one-argument constructor uses the window's decor view as the root, so
 * the activity's content must already be set. unbind nulls every bound field and detaches the
 * click listener, and calling it a second time throws.
 */
package com.zenlerel.novel.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivitySetPassword_ViewBinding implements Unbinder {
   private ActivitySetPassword target;
   private View saveView;

   public ActivitySetPassword_ViewBinding(ActivitySetPassword activity) {
      this(activity, activity.getWindow().getDecorView());
   }

   /**
    * Each required lookup throws IllegalStateException naming the field if its id is missing from
    * source or has the wrong type, so the layout must contain all four ids.
    */
   public ActivitySetPassword_ViewBinding(final ActivitySetPassword activity, View source) {
      this.target = activity;
      activity.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
      activity.etPassNumber = Utils.findRequiredViewAsType(source, R.id.et_pass_number, "field 'etPassNumber'", EditText.class);
      activity.etSureNumber = Utils.findRequiredViewAsType(source, R.id.et_sure_number, "field 'etSureNumber'", EditText.class);
      View saveView = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
      activity.tvSave = Utils.castView(saveView, R.id.tv_save, "field 'tvSave'", TextView.class);
      // The save view is kept so that unbind can remove the listener attached below.
      this.saveView = saveView;
      // The debouncing listener drops repeat clicks that arrive before the first one has finished,
      // so a quick double tap triggers onClick once.
      this.saveView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            activity.onClick(clicked);
         }
      });
   }

   @Override
   public void unbind() {
      ActivitySetPassword activity = this.target;
      // A null target means unbind already ran.
      if(activity == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         activity.etUserName = null;
         activity.etPassNumber = null;
         activity.etSureNumber = null;
         activity.tvSave = null;
         this.saveView.setOnClickListener(null);
         this.saveView = null;
      }
   }
}
