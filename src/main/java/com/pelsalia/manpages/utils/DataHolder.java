/*
 * Keeps objects under string keys in one shared instance, which the synchronized get() creates
 * lazily on first call. The public static strings name common keys for that map.
 */
package com.pelsalia.manpages.utils;

import java.util.HashMap;

//The class is a singleton and holds values with a key
public class DataHolder {
    private static DataHolder instance = null;
    public static  String DISPLAY_PAGES = "DISPLAY_PAGES";
    public static  String ARTICLE_DISPLAY_PAGES = "ARTICLE_DISPLAY_PAGES";
    public static  String SETTINGS = "SETTINGS";
    public static  String URL = "URL";
    /**
     * Counts puts. setLargeData returns the new count, for example 1 after the first put, and
     * overwriting a key still increments it.
     */
    private int sync = 0;
    private HashMap<String, Object> largeData = new HashMap<String, Object>();
    public static synchronized DataHolder get() {
        if (instance == null) {
            instance = new DataHolder();
        }
        return instance;
    }

    /**
     * A later put under the same key replaces the earlier object.
     */
    public int setLargeData(String key, Object data) {
        largeData.put(key, data);
        return ++sync;
    }

    /**
     * Returns null for a key that was never set. Callers cast the returned Object themselves.
     */
    public Object getLargeData(String key) {
        return largeData.get(key);
    }
}
