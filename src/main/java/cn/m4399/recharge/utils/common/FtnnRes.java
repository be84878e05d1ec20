package cn.m4399.recharge.utils.common;

import android.content.Context;

/**
 * Resolves the app's resources by name, so the widgets need no generated R class.
 */
public class FtnnRes {
    private static Context sContext;

    /**
     * Called once by the host before any widget is created.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static int RLayout(String name) {
        return identifier(name, "layout");
    }

    public static int RId(String name) {
        return identifier(name, "id");
    }

    private static int identifier(String name, String type) {
        return sContext.getResources().getIdentifier(name, type, sContext.getPackageName());
    }
}
