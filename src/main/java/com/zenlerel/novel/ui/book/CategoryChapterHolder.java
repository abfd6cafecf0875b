/*
 * Binds one chapter row. The title is black only when the chapter has a number, a book id and a
 * cached file whose content is neither empty nor contains the purchase notice; otherwise it is
 * grey. A side label shows VIP in red when getIsVip is "1", and the free label in grey otherwise.
 * setSelectedChapter, which the adapter calls after binding, then overrides colour and selection
 * for the current chapter.
 */
package com.zenlerel.novel.ui.book;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenlerel.novel.R;
import com.zenlerel.novel.util.BookCacheUtils;
import com.zenlerel.novel.util.FileUtils;
import com.zenlerel.novel.widght.page.ChapterBean;

public class CategoryChapterHolder extends BaseItemHolder<ChapterBean> {

    private TextView chapterText;
    private TextView vipText;
    private int holderType;

    public CategoryChapterHolder(int holderType) {
        this.holderType = holderType;
    }

    @Override
    public void initView() {
        chapterText = findViewById(R.id.category_tv_chapter);
        vipText=findViewById(R.id.tv_is_vip);
    }

    @Override
    public void onBind(ChapterBean data, int pos) {
        // A null chapter number is enough to make the title grey, and no cache lookup is made.
        if (data.getChapter_num()==null){
            chapterText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey_dark1));
        }else {
            if (data.getBookId()!=null){
                // The cached file is read in full each time this row binds.
                if (BookCacheUtils.isChapterCached(data.getBookId(),data.getTitle())){
                    // A cached chapter that is empty or only holds the purchase notice stays greyed out
                    String chapterContent = FileUtils.getFileContent(BookCacheUtils.getBookFile(data.getBookId(), data.getTitle()));
                    if (chapterContent.contains("付费章节购买才可观看")||TextUtils.isEmpty(chapterContent)){
                        chapterText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey_dark1));
                    }else {
                        chapterText.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                    }
                }else {
                    chapterText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey_dark1));
                }
            }else {
                chapterText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey_dark1));
            }
        }
        // Selection is reset because a recycled row may still carry setSelectedChapter's state
        // from another position.
        chapterText.setSelected(false);
        chapterText.setText(data.getTitle());
        // Only the exact string "1" counts as VIP; values such as "01" or " 1" show the free
        // label.
        if (data.getIsVip().equals("1")){
            vipText.setText("VIP");
            vipText.setTextColor(getContext().getResources().getColor(R.color.color_red_text));
        }else {
            vipText.setText("免费");
            vipText.setTextColor(getContext().getResources().getColor(R.color.text_grey_dark1));

        }
    }

    /**
     * Called after onBind for the current row, so its red colour and selected state replace
     * whatever onBind set.
     */
    public void setSelectedChapter() {
        chapterText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_red_text));
        chapterText.setSelected(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_category;
    }
}
