/*
 * Holds the paging state behind a PageView: chapter texts cached by index, the current chapter's
 * pages as lists of lines, and chapterPos and pagePos. Opening a chapter clears its pages and asks
 * the listener for the missing texts of that chapter and its neighbours. repaginate rebuilds the
 * pages when a text arrives through setChapterText or the size or settings change. nextPage and
 * prevPage step within a chapter or across its ends, and turn takes a snapshot before each change
 * so PageView can animate it.
 */
package com.zenlerel.novel.widght.page;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.zenlerel.novel.util.ReadSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the chapters' text into pages for the PageView's size and the reading settings, keeps the
 * current chapter and page, and steps across chapter ends. Texts come in through setChapterText.
 */
public class ReadPageController {
    /** Page to open when stepping back into a chapter: its last one. */
    public static final int LAST_PAGE = Integer.MAX_VALUE;

    public interface PageListener {
        /** The chapter at this index became the current one. */
        void onChapterChange(int chapterPos);

        /** The text of this chapter is needed (current one or a neighbour). */
        void requestChapter(int chapterPos);

        void onPageChange(int pagePos, int pageCount);
    }

    private final PageView pageView;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<ChapterBean> chapters = new ArrayList<>();
    /**
     * Texts by chapter index; entries stay after leaving a chapter, so going back to it needs no
     * new request.
     */
    private final SparseArray<String> texts = new SparseArray<>();
    /**
     * Pages of the current chapter only. An empty list means the text has not come or the view has
     * no size, and the rest of the class treats that as loading.
     */
    private List<List<String>> pages = new ArrayList<>();
    private int chapterPos;
    private int pagePos;
    /**
     * The page asked for while the chapter had no pages; repaginate uses it once they exist, and
     * clamping makes LAST_PAGE the final page.
     */
    private int pendingPage;
    private int width, height;
    private int textSize;
    private int lineSpace;
    private int pageMode;
    private PageStyle pageStyle;
    private boolean nightMode;
    private PageListener listener;

    public ReadPageController(PageView pageView) {
        this.pageView = pageView;
        density = pageView.getResources().getDisplayMetrics().density;
        infoPaint.setTextSize(12 * density);
        ReadSettings settings = ReadSettings.getInstance();
        textSize = settings.getTextSize();
        // The stored background is an ordinal into PageStyle's values.
        pageStyle = PageStyle.values()[settings.getReadBgTheme()];
        loadSettings();
        // Registering with the view lets the view pass its size back once it is laid out.
        pageView.setController(this);
    }

    public void setPageListener(PageListener listener) {
        this.listener = listener;
    }

    private void loadSettings() {
        ReadSettings settings = ReadSettings.getInstance();
        // Line spacing is stored in dp and kept here in whole pixels.
        lineSpace = (int) (settings.getJianJu() * density);
        pageMode = settings.getPageMode();
        String face = settings.getTypeFaceString();
        textPaint.setTypeface(TextUtils.isEmpty(face) ? Typeface.DEFAULT
                : Typeface.createFromAsset(pageView.getContext().getAssets(), face));
        textPaint.setTextSize(textSize);
    }

    public void setChapters(List<ChapterBean> chapters) {
        this.chapters = chapters;
    }

    public void setChapterText(int pos, String text) {
        texts.put(pos, text);
        if (pos == chapterPos) {
            // If the chapter was already showing, a new text opens it at its first page. If it was
            // still waiting, the page asked for in openChapter stays.
            if (!pages.isEmpty()) pendingPage = 0;
            // Clearing the pages makes repaginate treat this as a first layout and use
            // pendingPage.
            pages = new ArrayList<>();
            repaginate();
        }
    }

    /** Opens the chapter at the given page (LAST_PAGE for its last one); asks for missing texts. */
    public void openChapter(int pos, int page) {
        chapterPos = pos;
        pendingPage = page;
        pagePos = 0;
        pages = new ArrayList<>();
        if (listener != null) {
            listener.onChapterChange(pos);
            // Requests the chapter and both neighbours when their texts are not cached, so turning
            // across a chapter end usually finds the text ready.
            for (int p = pos - 1; p <= pos + 1; p++) {
                if (p >= 0 && p < chapters.size() && texts.get(p) == null) listener.requestChapter(p);
            }
        }
        // With a cached text this lays the chapter out at once; otherwise the pages stay empty
        // until setChapterText.
        repaginate();
    }

    /** A turn while the chapter on screen has no pages yet (its text is loading) does nothing. */
    public boolean nextPage() {
        // While loading, the turn is reported as handled. false comes only at the end of the last
        // chapter.
        if (pages.isEmpty()) return true;
        if (pagePos < pages.size() - 1) {
            turn(1, chapterPos, pagePos + 1);
        } else if (chapterPos < chapters.size() - 1) {
            turn(1, chapterPos + 1, 0);
        } else {
            return false;
        }
        return true;
    }

    public boolean prevPage() {
        if (pages.isEmpty()) return true;
        if (pagePos > 0) {
            turn(-1, chapterPos, pagePos - 1);
        } else if (chapterPos > 0) {
            // Stepping back opens the previous chapter at LAST_PAGE, which repaginate clamps to
            // its final page.
            turn(-1, chapterPos - 1, LAST_PAGE);
        } else {
            return false;
        }
        return true;
    }

    private void turn(int direction, int chapter, int page) {
        // The snapshot has to be taken before any state changes so it shows the page being left.
        pageView.snapshot();
        if (chapter != chapterPos) {
            openChapter(chapter, page);
        } else {
            pagePos = page;
            notifyPage();
        }
        pageView.startTurn(direction);
    }

    public void skipToPage(int page) {
        if (!pages.isEmpty()) {
            // Clamps into range: 12 in a chapter of 10 pages gives index 9.
            pagePos = Math.max(0, Math.min(page, pages.size() - 1));
            notifyPage();
            pageView.invalidate();
        }
    }

    private void notifyPage() {
        if (listener != null) listener.onPageChange(pagePos, pages.size());
    }

    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        repaginate();
    }

    /** Lays the current chapter out again; a chapter that had no pages yet opens at the page asked for. */
    private void repaginate() {
        boolean waiting = pages.isEmpty();
        pages = paginate(chapterPos);
        if (!pages.isEmpty()) {
            // Laying out again keeps the current page, but a chapter that had no pages uses
            // pendingPage. Both are clamped, so a change that shortens the chapter cannot leave
            // pagePos past its end.
            pagePos = Math.max(0, Math.min(waiting ? pendingPage : pagePos, pages.size() - 1));
            notifyPage();
        }
        pageView.invalidate();
    }

    private int margin() {
        return (int) (16 * density);
    }

    private int infoHeight() {
        return (int) (infoPaint.getTextSize() + 8 * density);
    }

    /** The chapter's pages of lines; empty while its text has not come or the view has no size. */
    private List<List<String>> paginate(int pos) {
        List<List<String>> result = new ArrayList<>();
        String text = texts.get(pos);
        int lineWidth = width - 2 * margin();
        // Height left after the top and bottom margins and the header and page-number lines.
        int usable = height - 2 * (margin() + infoHeight());
        if (text == null || lineWidth <= 0 || usable <= 0) return result;
        List<String> lines = new ArrayList<>();
        breakLines(chapters.get(pos).getTitle(), lineWidth, lines);
        // An empty line separates the title from the text.
        lines.add("");
        // Blank lines and runs of line breaks are dropped, and each paragraph is trimmed and
        // indented with two ideographic spaces.
        for (String para : text.split("[\r\n]+")) {
            if (!para.trim().isEmpty()) breakLines("\u3000\u3000" + para.trim(), lineWidth, lines);
        }
        // Every line but the last also takes lineSpace, hence usable + lineSpace. For example,
        // usable 1000, textSize 40 and lineSpace 10 give 1010 / 50 = 20 lines per page, and the
        // floor of 1 keeps a huge font from stalling the loop.
        int perPage = Math.max(1, (usable + lineSpace) / (textSize + lineSpace));
        for (int i = 0; i < lines.size(); i += perPage) {
            // The subList views share the lines list, which is not changed after this.
            result.add(lines.subList(i, Math.min(lines.size(), i + perPage)));
        }
        return result;
    }

    private void breakLines(String text, int lineWidth, List<String> lines) {
        while (text.length() > 0) {
            // At least one character goes on each line, so a width too narrow for any glyph still
            // moves on instead of looping forever.
            int n = Math.max(1, textPaint.breakText(text, true, lineWidth, null));
            lines.add(text.substring(0, n));
            text = text.substring(n);
        }
    }

    void draw(Canvas canvas) {
        // Night mode overrides the chosen style without replacing it, so switching it off brings
        // the previous background back.
        PageStyle style = nightMode ? PageStyle.NIGHT : pageStyle;
        canvas.drawColor(ContextCompat.getColor(pageView.getContext(), style.getBgColorRes()));
        textPaint.setColor(style.getFontColor());
        infoPaint.setColor(style.getFontColor());
        int m = margin();
        // With no chapters or pages, only a fixed message is drawn, at the left margin halfway
        // down.
        if (chapters.isEmpty() || pages.isEmpty()) {
            canvas.drawText("正在加载…", m, height / 2f, textPaint);
            return;
        }
        canvas.drawText(chapters.get(chapterPos).getTitle(), m, m + infoPaint.getTextSize(), infoPaint);
        float y = m + infoHeight();
        for (String line : pages.get(pagePos)) {
            // textSize serves as the line height: each baseline sits textSize below the previous
            // line's gap.
            y += textSize;
            canvas.drawText(line, m, y, textPaint);
            y += lineSpace;
        }
        canvas.drawText((pagePos + 1) + "/" + pages.size(), m, height - m, infoPaint);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        // Also saved to ReadSettings, where TextDraw and the next reader pick it up.
        ReadSettings.getInstance().setTextSize(textSize);
        repaginate();
    }

    public void setPageStyle(PageStyle pageStyle) {
        this.pageStyle = pageStyle;
        ReadSettings.getInstance().setReadBgTheme(pageStyle.ordinal());
        pageView.invalidate();
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        pageView.invalidate();
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setPageMode(int pageMode) {
        // Only stored; PageView reads it while drawing, so the new mode shows from the next turn.
        this.pageMode = pageMode;
    }

    int getPageMode() {
        return pageMode;
    }

    /** Re-reads line spacing, font and page mode from ReadSettings and lays the pages out again. */
    public void updataSetting() {
        loadSettings();
        repaginate();
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public int getPagePos() {
        return pagePos;
    }

    public int getPageCount() {
        return pages.size();
    }

    public String getPageText() {
        return pages.isEmpty() ? "" : TextUtils.join("", pages.get(pagePos));
    }
}
