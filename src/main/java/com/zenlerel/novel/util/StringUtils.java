/*
 * Maps full-width ASCII forms and the ideographic space to their half-width counterparts, one
 * character at a time.
 */
package com.zenlerel.novel.util;

public class StringUtils {
    /** Full-width characters to half-width ones. */
    public static String full2Half(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
                // Subtracting 0xFEE0 maps U+FF01..U+FF5E onto ASCII 0x21..0x7E, e.g. U+FF21
                // becomes 'A'.
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }
}
