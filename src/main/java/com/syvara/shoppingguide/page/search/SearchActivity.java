/*
 * Adds the fragment from createFragment to the content view and marks it visible to the user right
 * away. Subclasses change the hosted page by overriding createFragment alone.
 */
package com.syvara.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvara.shoppingguide.base.BaseFragment;

/**
 * The search screen, opened by the home search bar: it hosts DtkSearchFragment as its only page,
 * shown to the user from the start.
 */
public class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseFragment fragment = createFragment();
        // commitNow attaches the fragment synchronously, so setUserVisibleHint runs on an attached
        // fragment.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
    }

    protected BaseFragment createFragment() {
        return DtkSearchFragment.newInstance("search");
    }
}
