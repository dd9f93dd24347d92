/*
 * Lists what the results presenter needs from its screen: the host activity, the header's edit
 * box, keyword text and search icon, and a way to read and set the keyword.
 */
package com.syvara.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvara.shoppingguide.ui.widget.CleanableEditText;

public interface AllSearchView {

    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTextLayout();

    TextView getSearchKeywordText();

    LinearLayout getRightSearchIcon();

    String getKeyword();

    void setKeyword(String keyword);
}
