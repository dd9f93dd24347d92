/*
 * Builds one product share poster with four product images, price and coupon text, a channel tag,
 * the title, an expiry line and a QR image. newInstance stores the product bean, the image URL
 * list and a show flag in the fragment arguments. initView reads them back, sizes the four image
 * slots, loads the images, applies the flag and fills the text through bindGoodsInfo. The QR image
 * is set separately through the public showQrCode or showQrError.
 */
package com.syvara.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.syvara.shoppingguide.util.time.DateUtil;
import com.syvara.shoppingguide.util.display.DensityUtil;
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

public class PosterFourFragment extends BaseMvpFragment implements SharePoster {

    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;

    /**
     * Product being shown, taken from the arguments in initView; bindGoodsInfo reads it again for
     * the expiry time, so it must be set before that call.
     */
    private GoodsShareBean shareGoods;
    /**
     * initView replaces this list with the one from the arguments, which may be null.
     */
    private ArrayList<String> pics = new ArrayList<>();

    public PosterFourFragment() {
    }

    /**
     * The keys "pics" and "show" written here must match the ones initView reads back.
     */
    public static PosterFourFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> pics
            , boolean isShow) {
        Bundle args = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        args.putSerializable(BundleKeys.GOODS_SHARE_BEAN, goodsShareBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", isShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    protected void initView(View rootView) {

        // posterPic1 is made square at 260dp minus 20dp, and each small slot at a third of 260dp
        // minus 20dp, using integer division on pixels. For example, if dip2px gives 520 for 260
        // and 40 for 20, the large image is 480 px square and each small one is 520 / 3 = 173,
        // minus 40, so 133 px square.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(260.0) - DensityUtil.dip2px(20.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        layoutParams = posterPic2.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(260.0) / 3 - DensityUtil.dip2px(20.0);
        layoutParams.height = layoutParams.width;
        posterPic2.setLayoutParams(layoutParams);

        layoutParams = posterPic3.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(260.0) / 3 - DensityUtil.dip2px(20.0);
        layoutParams.height = layoutParams.width;
        posterPic3.setLayoutParams(layoutParams);

        layoutParams = posterPic4.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(260.0) / 3 - DensityUtil.dip2px(20.0);
        layoutParams.height = layoutParams.width;
        posterPic4.setLayoutParams(layoutParams);


        // With no arguments nothing is loaded or filled, and the tip and QR views keep their
        // layout visibility.
        Bundle bundle = getArguments();
        if (bundle != null) {
            shareGoods = (GoodsShareBean) bundle.getSerializable(BundleKeys.GOODS_SHARE_BEAN);
            pics = bundle.getStringArrayList("pics");
            // Images load only when at least four URLs are present; entries past the fourth are
            // ignored, and with fewer than four every slot stays empty. Each uses a corner radius
            // of 5.
            if (pics != null && pics.size() > 3) {
                DraweeImageLoader.getInstance(getContext().getApplicationContext()).loadWithRadius(pics.get(0)
                        , posterPic1, 5.0F);
                DraweeImageLoader.getInstance(getContext().getApplicationContext()).loadWithRadius(pics.get(1)
                        , posterPic2, 5.0F);
                DraweeImageLoader.getInstance(getContext().getApplicationContext()).loadWithRadius(pics.get(2)
                        , posterPic3, 5.0F);
                DraweeImageLoader.getInstance(getContext().getApplicationContext()).loadWithRadius(pics.get(3)
                        , posterPic4, 5.0F);
            }
            // A missing flag counts as false, which hides the tip and QR views.
            setTipVisible(bundle.getBoolean("show", false));
            bindGoodsInfo(shareGoods);
        }
    }

    /**
     * 填充商品图文信息
     *
     * @param goodsInfo 分享商品详情
     */
    private void bindGoodsInfo(GoodsShareBean goodsInfo) {
        if (goodsInfo != null) {
            // 隐藏或显示优惠券信息
            boolean showCoupon = NumberUtil.toDouble(goodsInfo.getQuan_price()) > 0;
            // Only a coupon value above zero shows the coupon block and the struck-through
            // original price. The price prefix comes from getGoods_price_text in this branch and
            // from getGoods_price_type in the other.
            if (showCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPrice = "¥" + NumberUtil.formatNumber(goodsInfo.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                // setFlags replaces all paint flags, so anti-aliasing is set here together with
                // strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsInfo.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsInfo.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatNumber(goodsInfo.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon block's space. tvPriceOrigin is not touched on this
                // path, so it keeps whatever visibility it already had.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsInfo.getGoods_price_type() + "¥");
                tvPrice.setText(goodsInfo.getPrice());
            }
            // 传递淘宝渠道标识
            boolean isTmallGoods = goodsInfo.getIs_tmall() == 1;
            // Only the value 1 selects the first tag drawable; any other value selects the second.
            if (isTmallGoods) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String goodsTitle = goodsInfo.getTitle();
            if (!TextUtils.isEmpty(goodsTitle)) {
                SpannableString ss = new SpannableString(goodsTitle);
                // Standard indents only the first line by 23dp and later lines by 0, leaving room
                // at the start of the title. An empty or null title leaves the text view
                // unchanged.
                LeadingMarginSpan marginSpan = new LeadingMarginSpan.Standard(DisplayUtil.dip2px(tvGoodsName.getContext(), 23), 0);
                ss.setSpan(marginSpan, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }
            // The end time is scaled by 1000 from seconds to milliseconds before DateUtil reads
            // the month and day, so 90 becomes 90000. The text is the month, 月, the day, then
            // 日前有效.
            long endTime = shareGoods.getGoods_end_time() * 1000L;
            String limitText = DateUtil.getMonth(endTime) + "月" + DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(limitText);
        }
    }

    /**
     * Swaps in the error drawable without changing the view's visibility.
     */
    public void showQrError() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * INVISIBLE rather than GONE keeps the space of both views, so the poster layout does not
     * shift.
     */
    public void setTipVisible(boolean isShow) {
        tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 生成渠道二维码
     *
     * @param link 二维码内容
     */
    public void showQrCode(String link, boolean show) {
        // With an empty link the QR view is made visible with whatever image it already holds,
        // ignoring show.
        if (TextUtils.isEmpty(link)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            // With a link, visibility follows show and a freshly generated bitmap replaces the
            // image.
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            Bitmap qrCodeBitmap = QrBitmapCreator.create(link);
            imgQrShare.setImageBitmap(qrCodeBitmap);
        }
    }

    /**
     * Returns the bound view, which is null once the binder's unbind has run.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
