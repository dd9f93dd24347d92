/*
 * Reads parallel arrays of ranking codes and names, a source stat and a goods id from the intent.
 * It builds one SnapUpListFragment page per code in a ViewPager and labels the tabs with the
 * names. A page-change listener keeps currentPage and clears the shared exposure record, so each
 * page counts its exposures from empty. The getExposure methods answer for whichever page is
 * current, and the fragments read them from this activity.
 */
package com.syvara.shoppingguide.page.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.util.stat.track.page.PageStatHelper;

import java.util.HashMap;

/**
 * The snap-up ranking: one SnapUpListFragment page per ranking category it is started with (codes
 * and names), under their tabs. The shown page reports its rows through the exposure values here.
 */
public class SnapUpActivity extends AppCompatActivity {

    /**
     * Public keys, written by createIntent and read once in onCreate.
     */
    public static final String EXTRA_RANKINGS_CODES = "rankings_codes";
    public static final String EXTRA_RANKINGS_NAMES = "rankings_names";
    public static final String EXTRA_PAGE_FROM_STAT = "page_from_stat";
    public static final String EXTRA_PAGE_STR_PARAM1 = "PAGE_STR_PARAM1";
    private static final String EXPOSURE_PAGE_TYPE = "snap_up";

    /**
     * Parallel to names: page i uses codes[i] and names[i], and the page count is codes.length, so
     * names must be at least as long as codes.
     */
    private int[] codes;
    private String[] names;
    private String fromStat;
    /**
     * Starts at 0, which matches the page the ViewPager first shows; only onPageSelected changes
     * it.
     */
    private int currentPage;
    /**
     * One map shared by all pages and handed out live by getExposureRecord; it is cleared on every
     * page change.
     */
    private final HashMap<String, Integer> exposureRecord = new HashMap<>();

    /** goodsId: a goods of a ranking to scroll to, or null. */
    public static Intent createIntent(Context context, int[] rankingsCodes, String[] rankingsNames, String pageFromStat,
                                      String goodsId) {
        // goodsId goes under EXTRA_PAGE_STR_PARAM1 and reaches every page's fragment unchanged.
        return new Intent(context, SnapUpActivity.class).putExtra(EXTRA_RANKINGS_CODES, rankingsCodes)
                .putExtra(EXTRA_RANKINGS_NAMES, rankingsNames).putExtra(EXTRA_PAGE_FROM_STAT, pageFromStat)
                .putExtra(EXTRA_PAGE_STR_PARAM1, goodsId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_up);
        codes = getIntent().getIntArrayExtra(EXTRA_RANKINGS_CODES);
        names = getIntent().getStringArrayExtra(EXTRA_RANKINGS_NAMES);
        fromStat = getIntent().getStringExtra(EXTRA_PAGE_FROM_STAT);
        String param1 = getIntent().getStringExtra(EXTRA_PAGE_STR_PARAM1);
        ViewPager pager = findViewById(R.id.vp_snap_up);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every page gets the same fromStat and param1; only the code, the name and the
                // position differ.
                return SnapUpListFragment.newInstance(codes[position], names[position], position, fromStat, param1);
            }

            @Override
            public int getCount() {
                // The tab count comes from codes alone, so a names array shorter than codes throws
                // in getPageTitle.
                return codes.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return names[position];
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Cleared so that the newly shown page starts its exposure counts from nothing.
                exposureRecord.clear();
            }
        });
        ((TabLayout) findViewById(R.id.tab_snap_up)).setupWithViewPager(pager);
    }

    public String getExposurePageName() {
        // Follows currentPage, so the name changes as soon as the user swipes to another tab.
        return names[currentPage];
    }

    public String getExposurePageType() {
        return EXPOSURE_PAGE_TYPE;
    }

    public String getExposureRoute() {
        // The route combines the source stat with the current page's name.
        return PageStatHelper.buildEventRoute(false, fromStat, names[currentPage]);
    }

    public HashMap<String, Integer> getExposureRecord() {
        return exposureRecord;
    }

    public String getExposureKey() {
        // Keys each page by its code; for example, code 3 gives "snap_up_3".
        return EXPOSURE_PAGE_TYPE + "_" + codes[currentPage];
    }
}
