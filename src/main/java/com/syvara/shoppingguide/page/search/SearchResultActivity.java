/*
 * Reuses SearchActivity's setup and only swaps the hosted fragment; the keyword extra is read by
 * AllSearchPresenterImpl.loadData.
 */
package com.syvara.shoppingguide.page.search;

import android.content.Context;
import android.content.Intent;

import com.syvara.shoppingguide.base.BaseFragment;

/**
 * The results screen: it hosts AllSearchFragment for the keyword it is started with.
 */
public class SearchResultActivity extends SearchActivity {

    public static final String EXTRA_KEYWORD = "keyword";

    public static Intent createIntent(Context context, String keyword) {
        return new Intent(context, SearchResultActivity.class).putExtra(EXTRA_KEYWORD, keyword);
    }

    @Override
    protected BaseFragment createFragment() {
        return AllSearchFragment.newInstance("search_result");
    }
}
