/*
 * Adds nothing to FileProvider; it exists only as a separately named provider class.
 */
package com.zenlerel.novel;

import androidx.core.content.FileProvider;

public class File7Provider extends FileProvider {
}
