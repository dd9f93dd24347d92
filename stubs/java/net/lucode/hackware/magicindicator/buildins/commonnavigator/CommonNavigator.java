// Stand-in for MagicIndicator (not served): a scrolling row of tab titles from its adapter, with
// the adapter's indicator over them; it colours the titles and moves the indicator as the pager
// scrolls, and keeps the current tab in view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private CommonNavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<PositionData> positions = new ArrayList<>();
    private int lastPosition;
    private float lastOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Only stores the adapter, whereas the library also watches it for data changes and rebuilds
     * the titles when it changes.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        // Throws if called before the navigator is attached, whereas the library returns null
        // then.
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    /** Builds the titles and the indicator; the MagicIndicator calls it when it takes this navigator. */
    public void onAttachToMagicIndicator() {
        removeAllViews();
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            titleContainer.addView((View) adapter.getTitleView(getContext(), i), new LinearLayout.LayoutParams(WRAP, MATCH));
        }
        content.addView(titleContainer, new LayoutParams(WRAP, MATCH));
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            content.addView((View) indicator, new LayoutParams(MATCH, MATCH));
        }
        scrollView.addView(content, new LayoutParams(WRAP, MATCH));
        addView(scrollView, new LayoutParams(MATCH, MATCH));
        onPageScrolled(lastPosition, lastOffset, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = title.getLeft();
            data.mRight = title.getRight();
            int textWidth = title instanceof TextView
                    ? (int) ((TextView) title).getPaint().measureText(((TextView) title).getText().toString()) : title.getWidth();
            data.mContentLeft = data.mLeft + (title.getWidth() - textWidth) / 2;
            data.mContentRight = data.mContentLeft + textWidth;
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
        }
        onPageScrolled(lastPosition, lastOffset, 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        lastPosition = position;
        lastOffset = positionOffset;
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == position + 1) {
                // Direction is always given as left to right, whereas the library passes the real
                // direction of the scroll.
                getPagerTitleView(i).onEnter(i, count, positionOffset, true);
            } else {
                getPagerTitleView(i).onLeave(i, count, i == position ? positionOffset : 1f, true);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (positionOffset == 0 && position < positions.size()) {
            PositionData current = positions.get(position);
            scrollView.smoothScrollTo((current.mLeft + current.mRight - getWidth()) / 2, 0);
        }
    }
}
