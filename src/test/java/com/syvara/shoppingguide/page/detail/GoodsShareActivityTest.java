/*
 * Robolectric tests of the goods share screen, which renders a poster fragment chosen by a style
 * number and a QR code for the share link. start() builds the activity through createIntent with a
 * goods id, the style and a show flag, then waits until the QR image view has a drawable, the last
 * step of loading. Goods 2001 is a Tmall goods item with a coupon; goods 2002 is a Taobao goods
 * item without a coupon or link. The last test decodes the QR bitmap with ZXing to check the
 * encoded URL.
 */
package com.syvara.shoppingguide.page.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syvara.shoppingguide.StubServerRule;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.syvara.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.syvara.shoppingguide.page.detail.fragment.PosterThreeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import static com.syvara.shoppingguide.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsShareActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private GoodsShareActivity start(String goodsId, int style, boolean show) {
        GoodsShareActivity activity = Robolectric.buildActivity(GoodsShareActivity.class, GoodsShareActivity
                .createIntent(RuntimeEnvironment.getApplication(), goodsId, style, show)).setup().get();
        await(() -> activity.findViewById(R.id.img_qr_share) != null
                && ((ImageView) activity.findViewById(R.id.img_qr_share)).getDrawable() != null);
        return activity;
    }

    private static String text(GoodsShareActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int resId(GoodsShareActivity activity, int id) {
        // Identifies an image by the resource its drawable was created from, which only works for
        // drawables loaded from resources.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachStyleShowsShareInfoPicturesAndQrCode() {
        // The coupon end date is converted in the system default zone, as the screen does, so the
        // expected month and day hold on any machine.
        LocalDate end = Instant.ofEpochSecond(1781524800L).atZone(ZoneId.systemDefault()).toLocalDate();
        // Each pair is a style number and the id of the last poster picture for that style, which
        // the test waits for before checking.
        int[][] styles = {{1, R.id.poster_pic_1}, {3, R.id.poster_pic_3}, {4, R.id.poster_pic_4}};
        // Kept in the same order as styles, so index i gives the poster fragment class expected
        // for style i.
        Class<?>[] posters = {PosterOneFragment.class, PosterThreeFragment.class, PosterFourFragment.class};
        for (int i = 0; i < styles.length; i++) {
            GoodsShareActivity activity = start("2001", styles[i][0], true);
            Fragment poster = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
            assertEquals(posters[i], poster.getClass());
            int lastPic = styles[i][1];
            await(() -> ((ImageView) activity.findViewById(lastPic)).getDrawable() != null);
            assertEquals("券后¥", text(activity, R.id.tv_price_pre));
            assertEquals("19.9", text(activity, R.id.tv_price));
            assertEquals("¥29.9", text(activity, R.id.tv_price_origin));
            assertEquals("10元券", text(activity, R.id.tv_coupon));
            // Month and day are concatenated without zero padding, so a date in early June is
            // expected as 6月5日, not 06月05日.
            assertEquals(end.getMonthValue() + "月" + end.getDayOfMonth() + "日前有效", text(activity, R.id.tv_limit_date));
            assertEquals(R.drawable.view_ic_tmall_tag_long, resId(activity, R.id.img_goods_channel));
            Spanned title = (Spanned) ((TextView) activity.findViewById(R.id.tv_goods_name)).getText();
            LeadingMarginSpan indent = title.getSpans(0, title.length(), LeadingMarginSpan.class)[0];
            assertEquals("纯棉短袖T恤 夏季宽松款", title.toString());
            // The first line of the title is indented by 23 dp converted to pixels through the
            // screen density, with a tolerance of one pixel for rounding; later lines start at the
            // margin.
            assertEquals(23 * activity.getResources().getDisplayMetrics().density, indent.getLeadingMargin(true), 1);
            assertEquals(0, indent.getLeadingMargin(false));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_coupon).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_tip1).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.img_qr_share).getVisibility());
        }
    }

    @Test
    public void noCouponTaobaoGoodsWithoutLinkShowsErrorQrAndHidesTip() {
        // Style 3 with the show flag false, for goods with no coupon and no share link.
        GoodsShareActivity activity = start("2002", 3, false);
        assertEquals(R.drawable.view_error_qr, resId(activity, R.id.img_qr_share));
        assertEquals(R.drawable.view_ic_taobao_tag_long, resId(activity, R.id.img_goods_channel));
        // INVISIBLE instead of GONE keeps the coupon, original price, tip and QR areas taking
        // their space, so the poster layout does not shift.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_coupon).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_price_origin).getVisibility());
        assertEquals("到手价¥", text(activity, R.id.tv_price_pre));
        // Without a coupon the price label switches to the final price wording and shows the plain
        // price.
        assertEquals("35", text(activity, R.id.tv_price));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_tip1).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img_qr_share).getVisibility());
    }

    @Test
    public void qrCodeDecodesToTheShareLink() throws Exception {
        GoodsShareActivity activity = start("2001", 1, true);
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_qr_share)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the ARGB pixels row by row, with the stride equal to the width, into the array
        // that ZXing's luminance source expects.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // The QR text must be the share page for 2001 under the same base URL that the app is
        // using for this run.
        assertEquals(ApiClient.getBaseUrl(activity) + "web/share_2001.html", new QRCodeReader().decode(image).getText());
    }
}
