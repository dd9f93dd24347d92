/*
 * Lists the widgets of the search screen that DtkSearchPresenterImpl wires up: the edit box and
 * search icon, the hot, category and history sections (each a layout around a tag flow), the
 * clear-history button, the related-word list, and keyword access. In the shown presenter,
 * setKeyword with the typed keyword is how a search from the icon starts.
 */
package com.syvara.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvara.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public interface DtkSearchView {

    Activity getHostActivity();

    Intent getHostIntent();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTextLayout();

    TextView getSearchKeywordText();

    LinearLayout getRightSearchIcon();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordListView();

    String getKeyword();

    void setKeyword(String keyword);
}
