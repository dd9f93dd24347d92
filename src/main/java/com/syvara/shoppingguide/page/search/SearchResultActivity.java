package com.syvara.shoppingguide.page.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvara.shoppingguide.base.BaseFragment;
import com.syvara.shoppingguide.util.common.KeywordUtil;

/**
 * The results screen: it hosts AllSearchFragment for the keyword it is started with.
 */
public class SearchResultActivity extends SearchActivity {

    public static final String EXTRA_KEYWORD = "keyword";

    public static Intent createIntent(Context context, String keyword) {
        return new Intent(context, SearchResultActivity.class).putExtra(EXTRA_KEYWORD, keyword);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        KeywordUtil.init(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseFragment createFragment() {
        return AllSearchFragment.newInstance("search_result");
    }
}
