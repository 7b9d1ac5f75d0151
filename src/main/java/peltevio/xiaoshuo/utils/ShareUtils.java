/*
 * Reads and writes strings in the private config preferences through the context kept by
 * SYApplication. Calls therefore need SYApplication.onCreate to have run first.
 */
package peltevio.xiaoshuo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import peltevio.xiaoshuo.application.SYApplication;

/**
 * 应用的SharedPreferences
 */
public class ShareUtils {
    // 正在阅读的文章
    public static final String RED_ARTICLE_TITLE = "RED_ARTICLE_TITLE";
    public static final String RED_ARTICLE_CONENT = "RED_ARTICLE_CONENT";
    // 我的文章，json数组
    public static final String MY_ARTICLE_LIST = "MY_ARTICLE_LIST";

    private static SharedPreferences getSp() {
        return SYApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        getSp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }
}
