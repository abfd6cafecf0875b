/*
 * Shows a book's chapter list in a ListView for the reading activity, which supplies the chapters
 * and the current chapter position. lazyLoad must run first, because it creates the adapter that
 * initChapters and reFreshData later fill. Both of those read the activity's list, reverse it when
 * needed, map the current position into the shown order, then reattach and redraw the adapter. The
 * ascending field records which order was last requested.
 */
package com.zenlerel.novel.ui.fragment.book;

import android.widget.ListView;

import butterknife.BindView;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseLazyFragment;
import com.zenlerel.novel.ui.book.ActivityReadBook;
import com.zenlerel.novel.ui.book.CategoryChapterAdapter;
import com.zenlerel.novel.widght.page.ChapterBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentBookChapters extends BaseLazyFragment {


    @BindView(R.id.read_iv_category)
    ListView mLvCategory;

    private CategoryChapterAdapter chapterAdapter;
    private List<ChapterBean> chapters = new ArrayList<>();
    private boolean ascending = true;
    private int chapterCount;
    private int chapterPos;

    @Override
    protected void lazyLoad() {
        chapterAdapter = new CategoryChapterAdapter(chapterCount);

        mLvCategory.setFastScrollEnabled(true);
        chapterAdapter.notifyDataSetChanged();

        // The raw row position goes to the activity without being mapped back, so when the list is
        // reversed it is an index into the reversed order.
        mLvCategory.setOnItemClickListener((parent, view, position, id) -> ((ActivityReadBook) getActivity()).setClickPos(position));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_chapters;
    }

    public void initChapters(boolean ascending) {
        chapters = ((ActivityReadBook) getActivity()).getChapterLists();
        if (!ascending) {
            Collections.reverse(chapters);
        }
        chapterPos = ((ActivityReadBook) getActivity()).getChapterPos();
        // In descending order the position is mirrored: with 10 chapters and current chapter 2,
        // the row becomes (10 - 1) - 2 = 7.
        chapterPos = ascending ? chapterPos : (chapters.size() - 1) - chapterPos;
        this.ascending = ascending;
        // The items must be set before setChapter marks the current row, and setSelection then
        // scrolls the ListView to that row.
        chapterAdapter.refreshItems(chapters);
        chapterAdapter.setChapter(chapterPos);
        mLvCategory.setAdapter(chapterAdapter);
        mLvCategory.setSelection(chapterPos);
        chapterAdapter.notifyDataSetChanged();
    }

    public void reFreshData(boolean ascending) {
        chapters = ((ActivityReadBook) getActivity()).getChapterLists();
        // Unlike initChapters, this reverses the list on every call whatever the flag; only the
        // position mapping below depends on it.
        Collections.reverse(chapters);
        this.ascending = ascending;
        if (!this.ascending) {
            chapterPos = (chapters.size() - 1) - ((ActivityReadBook) getActivity()).getChapterPos();
        } else {
            chapterPos = ((ActivityReadBook) getActivity()).getChapterPos();
        }
        chapterAdapter.refreshItems(chapters);
        chapterAdapter.setChapter(chapterPos);
        mLvCategory.setAdapter(chapterAdapter);
        // Scrolls to the top instead of to the current chapter row.
        mLvCategory.setSelection(0);
        chapterAdapter.notifyDataSetChanged();
    }

}
