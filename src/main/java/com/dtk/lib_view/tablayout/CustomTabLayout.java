/*
 * Tab bar that, on each selection, resizes the tab texts and scrolls the strip. Sizes are in sp
 * and both default to 14. The helpers reach the tab views through TabLayout's first child, the
 * strip that holds the tab views in order.
 */
package com.dtk.lib_view.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A scrollable tab bar whose selected and normal tabs can have their own text size, and which
 * keeps the selected tab scrolled by a given offset.
 */
public class CustomTabLayout extends TabLayout {

    private float selectedTextSize = 14, normalTextSize = 14;
    private int scrollOffset;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Reapplies sizes to every tab, so the previously selected tab drops back to
                // normalTextSize.
                applyTextSizes();
                android.view.View selected = getTabView(tab.getPosition());
                if (selected != null) {
                    // Clamped at 0: with an offset of -100, a tab at left 60 scrolls to max(0,
                    // -40) = 0.
                    smoothScrollTo(Math.max(0, selected.getLeft() + scrollOffset), 0);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    public void setTabTextSize(float selectedSp, float normalSp) {
        selectedTextSize = selectedSp;
        normalTextSize = normalSp;
        // Applies at once to the tabs that exist now, while tabs added later get their sizes on
        // the next selection.
        applyTextSizes();
    }

    public void setScrollOffset(int offset) {
        // Used only at the next selection; it does not move the bar now.
        scrollOffset = offset;
    }

    private android.view.View getTabView(int position) {
        ViewGroup strip = (ViewGroup) getChildAt(0);
        // Returns null when the layout has no child yet, and callers check for that.
        return strip == null ? null : strip.getChildAt(position);
    }

    private void applyTextSizes() {
        for (int i = 0; i < getTabCount(); i++) {
            android.view.View tabView = getTabView(i);
            if (tabView instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) tabView;
                for (int j = 0; j < group.getChildCount(); j++) {
                    // Only direct TextView children of a tab view are resized.
                    if (group.getChildAt(j) instanceof TextView) {
                        ((TextView) group.getChildAt(j)).setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                i == getSelectedTabPosition() ? selectedTextSize : normalTextSize);
                    }
                }
            }
        }
    }
}
