// Stand-in for JPush's JPushInterface. Push needs the vendor's servers: registration and the alias are only kept
// here in the app, and no push ever arrives.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean sInitialized;
    private static String sAlias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        sInitialized = true;
    }

    /** Keeps the alias locally and reports code 0 with it. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        sAlias = alias;
        if (callback != null) {
            // Answers at once; JPush answers later, after its servers reply.
            callback.gotResult(0, sAlias, null);
        }
    }
}
