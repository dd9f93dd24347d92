/*
 * Binds the two row types of a snap-up ranking: the top row from getRankTopSnap and the list rows
 * from getRankListSnap. The top row also starts a countdown of deadline minus server_time seconds
 * that updates once per second. When it finishes, it calls the reload listener so the page fetches
 * the next ranking. The adapter keeps one timer, and every bind of the top row cancels the
 * previous one first.
 */
package com.syvara.shoppingguide.page.rank.adapter;

import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.syvara.shoppingguide.model.SnapUpListMultiItemPhp;
import com.syvara.shoppingguide.net.ApiClient;

import java.util.List;

/**
 * The rows of a snap-up ranking: the top row (banner, the time left until the ranking's deadline by
 * the server's clock, the first three goods) and one row per other goods with its rank. The ranking
 * changes at its deadline, so then the page is asked to reload it.
 */
public class SnapUpListMultiAdapter extends BaseMultiItemQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {

    /**
     * Set by the page; called only when a countdown reaches zero.
     */
    public interface OnReloadListener {
        void onReload();
    }

    /**
     * Cells for the first three goods, in order; the length of this array (3) also shifts the list
     * rows' rank numbers.
     */
    private static final int[] TOP_CELLS = {R.id.relative_rank_1_base, R.id.relative_rank_2_base, R.id.relative_rank_3_base};
    private OnReloadListener onReloadListener;
    /**
     * A single timer per adapter; it is replaced each time the top row binds.
     */
    private CountDownTimer countDownTimer;

    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(data);
        addItemType(SnapUpListMultiItemPhp.TYPE_TOP, R.layout.item_snap_up_top);
        addItemType(SnapUpListMultiItemPhp.TYPE_LIST, R.layout.item_snap_up_list);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        if (item.getItemType() == SnapUpListMultiItemPhp.TYPE_LIST) {
            // Row 1 holds the fourth goods.
            helper.setText(R.id.tv_snap_up_rank, String.valueOf(getData().indexOf(item) + TOP_CELLS.length));
            bindGoods(helper.getView(R.id.linear_snap_up_item_base), item.getRankListSnap());
            // Registered on the whole row so the adapter's child-click listener receives the tap.
            helper.addOnClickListener(R.id.linear_snap_up_item_base);
            return;
        }
        SnapUpListItemEntityPhp top = item.getRankTopSnap();
        SuperDraweeView banner = helper.getView(R.id.img_snap_up_banner);
        banner.setImageURI(ApiClient.resolve(banner.getContext(), top.getBanner()));
        for (int i = 0; i < TOP_CELLS.length; i++) {
            View cell = helper.getView(TOP_CELLS[i]);
            // With fewer than three goods, the spare cells become INVISIBLE, which keeps their
            // space so the others stay in place, and they get no click listener.
            cell.setVisibility(i < top.getData().size() ? View.VISIBLE : View.INVISIBLE);
            if (i < top.getData().size()) {
                bindGoods(cell, top.getData().get(i));
                helper.addOnClickListener(TOP_CELLS[i]);
            }
        }
        // Both times come from the server, so the device clock plays no part; for example,
        // deadline 1000 and server_time 940 give a 60-second countdown.
        startCountDown(helper.getView(R.id.tv_snap_up_countdown), top.getDeadline() - top.getServer_time());
    }

    private void bindGoods(View cell, NormGoodsBean goods) {
        ((SuperDraweeView) cell.findViewById(R.id.img_snap_up_goods)).setImageURI(ApiClient.resolve(cell.getContext(), goods.getImage()));
        ((TextView) cell.findViewById(R.id.tv_snap_up_title)).setText(goods.getTitle());
        ((TextView) cell.findViewById(R.id.tv_snap_up_price)).setText(cell.getContext().getString(R.string.goods_price, goods.getPrice()));
    }

    private void startCountDown(TextView text, long seconds) {
        // Cancelled first so that two timers never write the same text or fire two reloads.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // When the deadline is at or past the server time, no timer runs, the text keeps its old
        // value and no reload is asked for.
        if (seconds <= 0) {
            return;
        }
        // seconds * 1000 milliseconds in total, ticking every 1000 milliseconds.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // formatElapsedTime gives MM:SS, or H:MM:SS from one hour up; for example, 3725
                // seconds shows as 1:02:05.
                text.setText(DateUtils.formatElapsedTime(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The listener is optional; without one, the countdown simply stops at its last
                // tick.
                if (onReloadListener != null) {
                    onReloadListener.onReload();
                }
            }
        }.start();
    }
}
