/*
 * Hosts three bottom tabs, each a fragment built once in onCreate and kept in the tabs array at
 * its TAB_ index. showTab switches tabs by hiding the shown fragment and then showing or adding
 * the new one, so each fragment and its state last as long as the activity. currentTab is -1 until
 * the first showTab at the end of onCreate, and the key and intent handlers index tabs with it.
 * Key presses and new intents go to the shown tab before the activity's default handling.
 */
package com.syvara.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.syvara.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.syvara.shoppingguide.page.index.personal.IndexPersonalCenterFragment;

/**
 * The launcher: the bottom tabs, Home first. The back key and push intents go to the tab first.
 */
public class IndexActivity extends AppCompatActivity {

    /**
     * These constants index both tabButtons and tabs, so their order must match the button id
     * order.
     */
    static final int TAB_HOME = 0;
    static final int TAB_NINE = 1;
    static final int TAB_PERSONAL = 2;

    private final int[] tabButtons = {R.id.tab_index_home, R.id.tab_index_nine, R.id.tab_index_personal};
    /**
     * Sized from tabButtons, so there is one fragment slot per button.
     */
    private final Fragment[] tabs = new Fragment[tabButtons.length];
    /**
     * -1 means no tab is shown yet, and showTab hides a previous tab only when this is 0 or more.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        tabs[TAB_HOME] = IndexHomeNewFragment.newInstance("home");
        tabs[TAB_NINE] = IndexNineNewFragment.newInstance("nine");
        tabs[TAB_PERSONAL] = IndexPersonalCenterFragment.newInstance("personal");
        for (int i = 0; i < tabButtons.length; i++) {
            // Each listener captures its own final copy of the index, because the loop variable
            // can't be used inside the anonymous class.
            final int tab = i;
            findViewById(tabButtons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        showTab(TAB_HOME);
    }

    public void showTab(int tab) {
        // Tapping the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        // A fragment is added to the content frame only the first time it is shown. After that it
        // is shown again with its views and state kept.
        if (tabs[tab].isAdded()) {
            transaction.show(tabs[tab]);
        } else {
            transaction.add(R.id.frame_index_content, tabs[tab]);
        }
        // commitNow applies the change before it returns, so the fragment is already added when
        // later code calls isAdded or calls into it.
        transaction.commitNow();
        // Only the button at the chosen index is marked selected, and every other button is
        // cleared.
        for (int i = 0; i < tabButtons.length; i++) {
            findViewById(tabButtons[i]).setSelected(i == tab);
        }
        // Set last, after the transaction, so the hide step above still used the previous tab.
        currentTab = tab;
    }

    public Fragment getCurrentTab() {
        return tabs[currentTab];
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each tab type is matched with instanceof and offered the key. The first tab that returns
        // true consumes it; otherwise the default handling runs.
        Fragment shown = getCurrentTab();
        if (shown instanceof IndexHomeNewFragment && ((IndexHomeNewFragment) shown).handleKeyEvent(keyCode, event)) {
            return true;
        }
        if (shown instanceof IndexNineNewFragment && ((IndexNineNewFragment) shown).shouldConsumeKey(keyCode, event)) {
            return true;
        }
        if (shown instanceof IndexPersonalCenterFragment && ((IndexPersonalCenterFragment) shown).shouldHandleKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that
        // launched the activity.
        setIntent(intent);
        // When the nine tab is shown, it takes the intent and stays shown. In every other case
        // Home is shown first and then handles the intent.
        if (currentTab == TAB_NINE) {
            ((IndexNineNewFragment) tabs[TAB_NINE]).handleNewIntent(intent);
            return;
        }
        // showTab runs first so that, through commitNow, the home fragment is added before it
        // handles the intent.
        showTab(TAB_HOME);
        ((IndexHomeNewFragment) tabs[TAB_HOME]).handleNewIntent(intent);
    }

    /** The pick page was pulled to refresh: the home tab's backgrounds go back to their start. */
    public void onHomeRefresh() {
        ((IndexHomeNewFragment) tabs[TAB_HOME]).resetBackgroundAlpha();
    }
}
