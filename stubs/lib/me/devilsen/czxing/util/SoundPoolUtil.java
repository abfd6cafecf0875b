// Stand-in for CZXing's SoundPoolUtil: the scan beep; this stand-in plays nothing.
package me.devilsen.czxing.util;

import android.content.Context;

public class SoundPoolUtil {

    public void loadDefault(Context context) {
    }

    public void play() {
    }

    public void release() {
    }
}
