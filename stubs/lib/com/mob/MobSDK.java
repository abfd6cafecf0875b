// Stand-in for MobSDK: ShareSDK's set-up; there is no vendor service to set up.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
