/*
 * Reports each goods row as exposed at most once per record map. updateState keeps a page's state
 * in the same map under a caller's key.
 */
package com.syvara.shoppingguide.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dtk.lib_base.log.LogUtil;

import java.util.Map;

/**
 * The exposure stat of goods lists: which rows a page showed. The stat service is outside this
 * project: reports go to the log. A page's record keeps the rows already reported (by position),
 * so each is reported once, and the page's exposure state under its key.
 */
public class ExposureUtil {

    /** Reports the shown rows from the first visible one, at most threshold of them, that the record lacks. */
    public static void reportVisibleGoods(int firstVisible, String total, int threshold, String pageName, String pageType,
                                          String route, Map<String, Integer> record, RecyclerView list) {
        // The layout manager must be a LinearLayoutManager (grids qualify). For example,
        // firstVisible 4, threshold 6 and last visible 12 give last 9.
        int last = Math.min(((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition(),
                firstVisible + threshold - 1);
        // A first position of -1 (no position) starts at row 0.
        for (int row = Math.max(firstVisible, 0); row <= last; row++) {
            // put returns null only for a position not yet recorded, so a row is logged once
            // however often it reappears.
            if (record.put(String.valueOf(row), 1) == null) {
                LogUtil.log("exposure " + pageType + " " + pageName + " " + route + " row " + row + "/" + total);
            }
        }
    }

    public static void updateState(int state, String key, Map<String, Integer> record) {
        record.put(key, state);
    }
}
