/*
 * Connects the reading screen to the views of its layout. The two-argument constructor finds each
 * id under a root view, checks the view's type and stores it in the activity's field. unbind later
 * nulls each of those same twenty fields. The one-argument form uses the window's decor view as
 * that root.
 */
package com.zenlerel.novel.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.page.PageView;

public class ActivityReadBook_ViewBinding implements Unbinder {
    private ActivityReadBook target;

    /**
     * The decor view covers the whole window content, so the activity's content view must already
     * be set, or the first required lookup throws.
     */
    public ActivityReadBook_ViewBinding(ActivityReadBook target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityReadBook_ViewBinding(ActivityReadBook target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when an id is missing or its view
        // has another type, and the message names the field. The first failure ends the
        // constructor and leaves the later fields unset.
        target.drawerRead = Utils.findRequiredViewAsType(source, R.id.drawer_read, "field 'drawerRead'", DrawerLayout.class);
        target.vpRead = Utils.findRequiredViewAsType(source, R.id.vp_read, "field 'vpRead'", ViewPager.class);
        target.slideTab = Utils.findRequiredViewAsType(source, R.id.tab_read, "field 'slideTab'", TabLayout.class);
        // Both tvOrderBy and mTvNightMode are typed RadioButton, so the layout must use
        // RadioButtons for those ids despite the text-view names.
        target.tvOrderBy = Utils.findRequiredViewAsType(source, R.id.tv_order_by, "field 'tvOrderBy'", RadioButton.class);
        target.tvTotalChapters = Utils.findRequiredViewAsType(source, R.id.tv_total_chapters, "field 'tvTotalChapters'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // This lookup uses findRequiredView with no type check, so any view with this id is
        // accepted and stored as is.
        target.mAblTopMenu = Utils.findRequiredView(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'");
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_read_share, "field 'ivShare'", ImageView.class);
        // The layout must hold the project's PageView under read_pv_page, or the type check fails.
        target.mPvPage = Utils.findRequiredViewAsType(source, R.id.read_pv_page, "field 'mPvPage'", PageView.class);
        target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
        target.mTvPreChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_pre_chapter, "field 'mTvPreChapter'", TextView.class);
        target.mSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'", SeekBar.class);
        target.mTvNextChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_next_chapter, "field 'mTvNextChapter'", TextView.class);
        target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.read_tv_category, "field 'mTvCategory'", TextView.class);
        target.mTvNightMode = Utils.findRequiredViewAsType(source, R.id.read_tv_night_mode, "field 'mTvNightMode'", RadioButton.class);
        target.mTvDis = Utils.findRequiredViewAsType(source, R.id.read_tv_dis, "field 'mTvDis'", TextView.class);
        target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.read_tv_setting, "field 'mTvSetting'", TextView.class);
        target.tvDisNum = Utils.findRequiredViewAsType(source, R.id.tv_dis_num, "field 'tvDisNum'", TextView.class);
        target.ivReadTts = Utils.findRequiredViewAsType(source, R.id.iv_read_tts, "field 'ivReadTts'", ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityReadBook target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes unbind single-use: a second call throws instead
        // of running again.
        this.target = null;

        // Nulling the fields stops the activity from holding on to its views after unbind.
        target.drawerRead = null;
        target.vpRead = null;
        target.slideTab = null;
        target.tvOrderBy = null;
        target.tvTotalChapters = null;
        target.ivBack = null;
        target.mAblTopMenu = null;
        target.ivShare = null;
        target.mPvPage = null;
        target.mLlBottomMenu = null;
        target.mTvPreChapter = null;
        target.mSbChapterProgress = null;
        target.mTvNextChapter = null;
        target.mTvCategory = null;
        target.mTvNightMode = null;
        target.mTvDis = null;
        target.mTvSetting = null;
        target.tvDisNum = null;
        target.ivReadTts = null;
        target.tvBookName = null;
    }
}
