/*
 * Encodes a chapter-list JSON that holds multi-byte text the way the server does, then checks that
 * TextDecoder.getText returns exactly the same string.
 */
package com.zenlerel.novel.http;

import static org.junit.Assert.assertEquals;

import com.zenlerel.novel.util.TextDecoder;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chapter-list payload (J32): the server's Base64 of UTF-8 JSON decodes back to the same text. */
@RunWith(RobolectricTestRunner.class)
public class TextDecoderTest {

    @Test
    public void serverPayloadDecodesToTheSameText() {
        String json = "{\"count\":\"1\",\"chapter\":[{\"chapter_num\":\"1\",\"title\":\"第一章 出山\",\"is_vip\":\"0\"}]}";
        // Java's standard padded Base64, taken over the UTF-8 bytes rather than the platform
        // charset.
        String payload = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(json, TextDecoder.getText(payload));
    }
}
