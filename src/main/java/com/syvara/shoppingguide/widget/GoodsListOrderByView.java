/*
 * Adds one centred TextView per name and keeps the chosen index in selected, which starts at 0. A
 * tap calls select, which recolours every option and passes the listener the sort and order parsed
 * from the goods_order_by_sorts entry at the same index. Because the two arrays are matched by
 * index, goods_order_by_sorts needs at least as many entries as the names array, or getSort
 * throws.
 */
package com.syvara.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;

/**
 * The order-by bar over a goods list: one option per entry of goods_order_by_names; tapping one
 * selects it and tells the listener its sort field and order (goods_order_by_sorts, "field:order").
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChanged(String sort, String order);
    }

    private OnOrderChangeListener listener;
    private int selected;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] names = getResources().getStringArray(R.array.goods_order_by_names);
        for (int i = 0; i < names.length; i++) {
            TextView option = new TextView(context);
            option.setText(names[i]);
            option.setGravity(Gravity.CENTER);
            // The anonymous listener needs a final copy of the loop index to capture.
            final int index = i;
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // A width of 0 with weight 1 splits the bar evenly among the options.
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        applySelection();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public String getSort() {
        return getResources().getStringArray(R.array.goods_order_by_sorts)[selected].split(":")[0];
    }

    public String getOrder() {
        String[] parts = getResources().getStringArray(R.array.goods_order_by_sorts)[selected].split(":");
        // An entry without a colon gives an empty order. For example, "price:asc" gives sort
        // "price" and order "asc".
        return parts.length > 1 ? parts[1] : "";
    }

    private void select(int index) {
        selected = index;
        applySelection();
        if (listener != null) {
            listener.onOrderChanged(getSort(), getOrder());
        }
    }

    private void applySelection() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    i == selected ? R.color.color_theme : R.color.color_text_gray));
        }
    }
}
