/*
 * Holds one search keyword and keeps the user's search history as a JSON list in a private
 * SharedPreferences file. loadHistory reads and parses that list, addHistory rewrites it with the
 * new keyword moved to the front, and clearHistory drops it. Every change is a full read, edit and
 * write of the whole list.
 */
package com.syvara.shoppingguide.model.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A search keyword: a hot word, category or related word of the server, or one the user searched.
 * The user's searches are kept in SharedPreferences, the latest first, each name once.
 */
public class Goods_Search_Hot_New {

    /**
     * The whole history is one JSON string stored under KEY_HISTORY in the PREFS_NAME file;
     * renaming either means history saved earlier is no longer found.
     */
    private static final String PREFS_NAME = "search_history";
    private static final String KEY_HISTORY = "history";

    private int act;
    private String name;
    private String describe;

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /** The name, as list adapters show an item. */
    @Override
    public String toString() {
        return name;
    }

    public static List<Goods_Search_Hot_New> loadHistory(Context context) {
        String json = prefs(context).getString(KEY_HISTORY, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // Gson fills each element's fields by name from the stored JSON, so the keys are act, name
        // and describe; a renamed field reads back as its default value.
        return new Gson().fromJson(json, new TypeToken<List<Goods_Search_Hot_New>>() {
        }.getType());
    }

    public static void addHistory(Context context, Goods_Search_Hot_New keyword) {
        List<Goods_Search_Hot_New> history = loadHistory(context);
        // Every older entry with the same name is removed before the new one goes in front, so
        // searching "shoes" with history [bag, shoes] gives [shoes, bag].
        for (Iterator<Goods_Search_Hot_New> it = history.iterator(); it.hasNext(); ) {
            if (it.next().name.equals(keyword.name)) {
                it.remove();
            }
        }
        history.add(0, keyword);
        // apply writes to disk in the background, but SharedPreferences updates its in-memory copy
        // at once, so a loadHistory right after already sees the new list.
        prefs(context).edit().putString(KEY_HISTORY, new Gson().toJson(history)).apply();
    }

    public static void clearHistory(Context context) {
        prefs(context).edit().remove(KEY_HISTORY).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
