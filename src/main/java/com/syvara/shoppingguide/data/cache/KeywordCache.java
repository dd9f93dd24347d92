/*
 * Process-wide static field that holds the last keyword.
 */
package com.syvara.shoppingguide.data.cache;

/**
 * The last shared keyword the app has asked about, kept while the app runs.
 */
public class KeywordCache {

    /**
     * Starts as "", not null, and is lost when the process ends; the setter also accepts null.
     */
    private static String lastKeyword = "";

    public static String getLastKeyword() {
        return lastKeyword;
    }

    public static void setLastKeyword(String keyword) {
        lastKeyword = keyword;
    }
}
