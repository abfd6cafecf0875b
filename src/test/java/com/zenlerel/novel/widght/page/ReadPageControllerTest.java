/*
 * Pages the reader through ReadPageController on a PageView sized 480 by 800. setUp gives two
 * chapters of book 1 the same thirty-paragraph text and opens chapter 0 at page 0. The first
 * chapter therefore fills more than one page.
 */
package com.zenlerel.novel.widght.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenlerel.novel.util.AppContextHolder;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Paging of the reader (J33, J38). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReadPageControllerTest {
    private ReadPageController controller;

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        controller = new ReadPageController(new PageView(RuntimeEnvironment.getApplication(), null));
        controller.setChapters(Arrays.asList(new ChapterBean("1", "1", "第一章", "0"),
                new ChapterBean("1", "2", "第二章", "0")));
        controller.setSize(480, 800);
        StringBuilder text = new StringBuilder();
        // Each of the thirty copies ends with \n\r, the break the text utilities split paragraphs
        // on.
        for (int i = 0; i < 30; i++) text.append("东海边的石湾村，每到秋夜都能看见满天流火，陆青舟坐在礁石上补网。\n\r");
        controller.setChapterText(0, text.toString());
        controller.setChapterText(1, text.toString());
        controller.openChapter(0, 0);
    }

    @Test
    public void pagesTurnForwardAndBackAcrossAChapterEnd() {
        int pages = controller.getPageCount();
        assertTrue(pages > 1);
        // Turns to the last page of chapter 0. The next turn enters chapter 1 at page 0, and
        // turning back lands on chapter 0's last page, index pages minus one.
        for (int i = 1; i < pages; i++) controller.nextPage();
        assertEquals(0, controller.getChapterPos());
        controller.nextPage();
        assertEquals(1, controller.getChapterPos());
        assertEquals(0, controller.getPagePos());
        controller.prevPage();
        assertEquals(0, controller.getChapterPos());
        assertEquals(pages - 1, controller.getPagePos());
    }

    /** A turn on a chapter whose text has not come keeps it on screen, not skipped unread (J33). */
    @Test
    public void turnsWaitForTheChapterOnScreen() {
        // Replaces the list with four chapters, where only the first two have text. A turn forward
        // or back from chapter 2 then leaves it where it is.
        controller.setChapters(Arrays.asList(new ChapterBean("1", "1", "第一章", "0"),
                new ChapterBean("1", "2", "第二章", "0"), new ChapterBean("1", "3", "第三章", "0"),
                new ChapterBean("1", "4", "第四章", "0")));
        controller.openChapter(2, 0);
        controller.nextPage();
        assertEquals(2, controller.getChapterPos());
        controller.prevPage();
        assertEquals(2, controller.getChapterPos());
    }

    @Test
    public void biggerTextSizeMakesMorePages() {
        // The same chapter on the same 480 by 800 area must need more pages at size 72 than at 24.
        controller.setTextSize(24);
        int pages = controller.getPageCount();
        controller.setTextSize(72);
        assertTrue(controller.getPageCount() > pages);
    }
}
