/*
 * Decodes a Base64 string and reads the resulting bytes as UTF-8 text.
 */
package com.zenlerel.novel.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The book server sends encoded payloads as Base64 of the UTF-8 text.
 */
public class TextDecoder {

    public static String getText(String encoded) {
        // Base64.DEFAULT accepts line breaks; malformed input throws IllegalArgumentException.
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
