/*
 * Starts screens. openGoodsDetail passes the goods bean as an extra under BundleKeys.KEY_BEAN.
 */
package com.syvara.shoppingguide.util.navigation;

import android.content.Context;
import android.content.Intent;

import com.dtk.lib_base.BundleKeys;
import com.syvara.shoppingguide.model.IntentGoodsDetailBean;
import com.syvara.shoppingguide.page.goods.GoodsDetailActivity;

/**
 * Opens the app's screens with what they need.
 */
public class PageNavigator {

    public static void openGoodsDetail(Context context, IntentGoodsDetailBean bean) {
        // No new-task flag is added, so the given context should be an activity.
        context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra(BundleKeys.KEY_BEAN, bean));
    }
}
