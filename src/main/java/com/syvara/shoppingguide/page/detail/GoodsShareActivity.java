/*
 * Builds a goods' share poster in two steps. onCreate asks goods_share for the share info and
 * pictures. showPoster makes the pictures absolute and puts the poster fragment for the requested
 * style into the content area. It then asks goods_share_link for the link whose QR code the poster
 * draws. The first step's failure shows a toast, the second's shows the poster's QR error image.
 */
package com.syvara.shoppingguide.page.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.detail.bean.GoodsShareBean;
import com.syvara.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.syvara.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.syvara.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.syvara.shoppingguide.page.detail.fragment.SharePoster;

import java.util.ArrayList;

/**
 * The share page: a goods' share poster in the style it was started with (1, 3 or 4), made from the
 * server's share info and pictures, with the QR code of the goods' share link.
 */
public class GoodsShareActivity extends AppCompatActivity {

    public static final String EXTRA_GOODS_ID = "goods_id";
    public static final String EXTRA_POSTER_STYLE = "poster_style";
    /** Whether the poster shows its tip and QR code; shown when absent. */
    public static final String EXTRA_SHOW = "show";

    /** The share info with the goods' pictures, as the server sends them. */
    static class ShareInfo extends GoodsShareBean {
        /**
         * Picture paths as the server sends them; showPoster resolves each against the backend
         * address before the poster receives them.
         */
        ArrayList<String> pics;
    }

    static class ShareLink {
        String link;
    }

    public static Intent createIntent(Context context, String goodsId, int posterStyle, boolean show) {
        // These three extras are all the page reads; the goods id feeds both server calls.
        return new Intent(context, GoodsShareActivity.class).putExtra(EXTRA_GOODS_ID, goodsId)
                .putExtra(EXTRA_POSTER_STYLE, posterStyle).putExtra(EXTRA_SHOW, show);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        ApiClient.get(this, "goods_share/" + goodsId, null, ShareInfo.class, new ApiClient.Callback<ShareInfo>() {
            @Override
            public void onSuccess(ShareInfo info) {
                showPoster(goodsId, info);
            }

            @Override
            public void onFailure(Throwable e) {
                // The toast shows the exception's message, for an ApiException the text in the
                // form "msg (code)".
                Toast.makeText(GoodsShareActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showPoster(String goodsId, ShareInfo info) {
        ArrayList<String> pics = new ArrayList<>();
        for (String pic : info.pics) {
            pics.add(ApiClient.resolve(this, pic));
        }
        boolean show = getIntent().getBooleanExtra(EXTRA_SHOW, true);
        // Styles 4 and 3 pick their own posters; 1, a missing style and any other number all get
        // the first poster.
        int style = getIntent().getIntExtra(EXTRA_POSTER_STYLE, 1);
        Fragment fragment = style == 4 ? PosterFourFragment.newInstance(info, pics, show)
                : style == 3 ? PosterThreeFragment.newInstance(info, pics, show)
                : PosterOneFragment.newInstance(info, pics, show);
        // commitNow attaches the fragment before the link request starts, and the cast below
        // requires every poster fragment to implement SharePoster.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        SharePoster poster = (SharePoster) fragment;
        ApiClient.get(this, "goods_share_link/" + goodsId, null, ShareLink.class, new ApiClient.Callback<ShareLink>() {
            @Override
            public void onSuccess(ShareLink data) {
                poster.showQrCode(ApiClient.resolve(GoodsShareActivity.this, data.link), show);
                // An empty QR image after showQrCode counts as a failure and is replaced by the
                // error image.
                if (poster.getImgQrShare().getDrawable() == null) {
                    poster.showQrError();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                poster.showQrError();
            }
        });
    }
}
