// Stand-in for Tencent Bugly: crash reports go to the vendor's servers; nothing is reported here.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
