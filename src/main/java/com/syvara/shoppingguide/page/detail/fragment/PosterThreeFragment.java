/*
 * Builds a three-picture share poster for one item, with the same argument keys and goods binding
 * as the single-picture poster. newInstance stores the item bean, a URL list and a show flag.
 * initView first sizes one large square picture and two smaller squares. It then loads three URLs
 * only when the list holds at least three, applies the show flag, and fills the price, coupon,
 * platform, title and expiry views through bindGoods. The QR methods all act on the one imgQrShare
 * view, so they need the fragment's views to still be bound when called.
 */
package com.syvara.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.page.detail.bean.GoodsShareBean;
import com.syvara.shoppingguide.util.display.DensityUtil;
import com.syvara.shoppingguide.util.time.DateUtil;
import com.syvara.shoppingguide.util.picload.QrBitmapCreator;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.display.DisplayUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.DraweeImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 卡片3样式的生成海报
 */
public class PosterThreeFragment extends BaseMvpFragment implements SharePoster {

    // ———————————————— 初始化相关信息 ———————————————
    private GoodsShareBean      goodsShare;
    /**
     * Replaced in initView by the list from the arguments, which may be null.
     */
    private ArrayList<String> pics = new ArrayList<>();
    // ———————————————— 初始化控件 ————————————————
    @Bind(R.id.poster_pic_1)
    SuperDraweeView             posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView           tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView           tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView           tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView                    tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout                layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView          imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView           tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView                    tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout              layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView          imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView           tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView             posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView             posterPic3;

    // —————————————————————— Mvp ——————————————————————
    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    /**
     * Uses the same keys as the single-picture poster, so one argument set fits either poster
     * style.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> pics, boolean show) {
        Bundle              args = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        args.putSerializable(BundleKeys.KEY_BEAN, goodsShare);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", show);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected void initView(View view) {
        // The main picture is a 260dp square. Width and height come from one value, so it stays
        // square.
        ViewGroup.LayoutParams param1 = posterPic1.getLayoutParams();
        param1.width = DensityUtil.dip2px(260.0);
        param1.height = param1.width;
        posterPic1.setLayoutParams(param1);
        ViewGroup.LayoutParams param2 = posterPic2.getLayoutParams();
        // Each small picture is half the main width minus 20dp. For example, if dip2px gives 780
        // for 260 and 60 for 20, integer division yields 780 / 2 − 60 = 330 pixels per side. An
        // odd main width loses its half pixel before the subtraction.
        param2.width = DensityUtil.dip2px(260.0) / 2 - DensityUtil.dip2px(20.0);
        param2.height = param2.width;
        posterPic2.setLayoutParams(param2);
        // Uses the same size as the second picture, so both small pictures match.
        ViewGroup.LayoutParams param3 = posterPic3.getLayoutParams();
        param3.width = DensityUtil.dip2px(260.0) / 2 - DensityUtil.dip2px(20.0);
        param3.height = param3.width;
        posterPic3.setLayoutParams(param3);

        Bundle arguments = getArguments();
        if (arguments != null) {
            goodsShare = (GoodsShareBean) arguments.getSerializable(BundleKeys.KEY_BEAN);
            pics = arguments.getStringArrayList("pics");
            // All three URLs load only when the list has more than two entries. With one or two
            // entries no picture is loaded, not even the first. Entries beyond the third are
            // ignored.
            if (pics != null && pics.size() > 2) {
                DraweeImageLoader.getInstance(getContext().getApplicationContext()).loadWithRadius(pics.get(0), posterPic1, 5f);
                DraweeImageLoader.getInstance(getContext().getApplicationContext()).loadWithRadius(pics.get(1), posterPic2, 5f);
                DraweeImageLoader.getInstance(getContext().getApplicationContext()).loadWithRadius(pics.get(2), posterPic3, 5f);
            }
            setContentVisible(arguments.getBoolean("show", false));
            bindGoods(goodsShare);
        }

    }

    // 绑定商品信息
    private void bindGoods(GoodsShareBean goodsShare) {
        if (goodsShare != null) {
            // 原价处理
            if (NumberUtil.toDouble(goodsShare.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String origin = "¥" + NumberUtil.formatNumber(goodsShare.getOriginal_price());
                tvPriceOrigin.setText(origin);
                // setFlags overwrites the paint's flags with exactly these two.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShare.getPrice());
                // With %s the inserted text goes in as is, so a price text X gives "X¥".
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShare.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatNumber(goodsShare.getQuan_price())));
            } else {
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShare.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShare.getPrice());
            }

            // 平台
            if (goodsShare.getIs_tmall() == 1) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            // 标题
            String title = goodsShare.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // 首行缩进，留出平台标签的位置
                SpannableString spannableString = new SpannableString(title);
                // The 23dp indent is converted with the title view's own context. The span covers
                // the whole string, so only the first line is indented and every wrapped line
                // starts at margin 0.
                LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(DisplayUtil.dip2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(standard, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // 日期信息
            long endTime = this.goodsShare.getGoods_end_time() * 1000L;
            String indate = DateUtil.getMonth(endTime) + "月" + DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(indate);

        }
    }

    // 显示二维码生成错误
    public void showQrError() {
        // Swaps in the error drawable; visibility stays as last set.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    // 显示提示文字和二维码
    public void setContentVisible(boolean show) {
        // INVISIBLE keeps the space of both views, so the poster layout stays the same whether or
        // not they show.
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    // 显示二维码
    public void showQrCode(String url, boolean show) {
        // With an empty or null URL, no bitmap is made and the view is simply shown. Otherwise the
        // show flag decides visibility, and the bitmap encoded from the URL replaces the image.
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {

            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrBitmapCreator.create(url);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * Returns the bound QR view, or null after unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
