/*
 * Checks how counts are shortened and the two ways chapter text is split.
 */
package com.zenlerel.novel.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The counts on the book pages (J30, J42) and the reader's paragraphs and speech pieces (J33, J40). */
@RunWith(RobolectricTestRunner.class)
public class TextFormatUtilsTest {

    @Test
    public void countsAboveTenThousandAreShortened() {
        // 123456 divided by 10000 is 12.3456, shown to two places as 12.35 with w+. 10000 itself
        // is not above the limit and stays as is.
        assertEquals("12.35w+", TextFormatUtils.getNums("123456"));
        assertEquals("10000", TextFormatUtils.getNums("10000"));
    }

    @Test
    public void chapterTextSplitsIntoParagraphsAndSpeechPieces() {
        String text = "第一段\n\r第二段";
        // Both splits break at the \n\r pair. Paragraph pieces keep the newline, while speech
        // pieces drop it.
        assertEquals(Arrays.asList("第一段\n", "第二段"), TextFormatUtils.splitParaStr(text));
        assertEquals(Arrays.asList("第一段", "第二段"), TextFormatUtils.splitTtsStr(text));
    }
}
