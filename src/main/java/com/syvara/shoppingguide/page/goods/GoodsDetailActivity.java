/*
 * Shows one goods item handed over in the intent: a square picture above one line of text with its
 * name, id and event route. The views are built in code, and the bean is the screen's only input.
 */
package com.syvara.shoppingguide.page.goods;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.syvara.shoppingguide.model.IntentGoodsDetailBean;
import com.syvara.shoppingguide.net.ApiClient;

/**
 * The goods detail, plain: it shows the goods it was opened with (picture, name, id) and the event
 * route of the tap. Its own content is not in this project.
 */
public class GoodsDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the caller puts the serialized bean under this key. Without it, bean is
        // null and the getters below are called on null.
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) getIntent().getSerializableExtra(BundleKeys.KEY_BEAN);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        SuperDraweeView image = new SuperDraweeView(this);
        // The height is the screen width in pixels and the width fills the parent, so the picture
        // area is square. On a 1080-pixel-wide screen it is 1080 by 1080.
        layout.addView(image, LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().widthPixels);
        TextView text = new TextView(this);
        text.setId(R.id.tv_goods_detail_info);
        layout.addView(text);
        setContentView(layout);
        // The image path is resolved through ApiClient with this activity as context before it
        // reaches the view.
        image.setImageURI(ApiClient.resolve(this, bean.getImage()));
        // The format string's placeholders are filled in order with the name, the id and the event
        // route.
        text.setText(getString(R.string.goods_detail_info, bean.getGoodsName(), bean.getId(), bean.getEventRoute()));
    }
}
