/*
 * Shows the brand rows of a brand-sale list and runs a live countdown in each row on screen.
 * setData replaces the rows and stamps the moment they arrived. Each bind computes the time left
 * from that stamp and the row's server countdown, so a row bound later still shows the same
 * deadline. Every holder owns one CountDownTimer, replaced on rebind, and a timer that ends posts
 * CountdownTimerFinishEvent on the default EventBus.
 */
package com.syvara.shoppingguide.page.brand.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.brand.bean.BrandListItemData;
import com.syvara.shoppingguide.page.brand.bean.CountdownTimerFinishEvent;
import com.syvara.shoppingguide.page.brand.model.BrandItemState;
import com.syvara.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The brand rows of a brand-sale page: logo, name, label, tag, the time left of the sale and the
 * brand's goods. When a shown row's time runs out it posts a CountdownTimerFinishEvent.
 */
public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.BrandHolder> {

    /**
     * Owned by the adapter: setData copies the given items in, so later changes to the caller's
     * list are not seen here.
     */
    private final List<BrandItemState> brands = new ArrayList<>();
    /** When the rows arrived: the server's countdowns count from then. */
    private long loadedAt;

    public void setData(List<BrandItemState> list) {
        brands.clear();
        if (list != null) {
            brands.addAll(list);
        }
        // elapsedRealtime ignores changes to the wall clock, so a user changing the phone's time
        // does not shift the deadlines.
        loadedAt = SystemClock.elapsedRealtime();
        notifyDataSetChanged();
    }

    @Override
    public BrandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final BrandHolder holder, int position) {
        BrandItemState item = brands.get(position);
        BrandListItemData data = item.getItemData();
        final Context context = holder.itemView.getContext();
        holder.logo.setImageURI(ApiClient.resolve(context, data.getLogo()));
        holder.title.setText(item.getTitle());
        // Label and tag both use the brand_info format, filled with a title and a subtitle.
        holder.label.setText(context.getString(R.string.brand_info, item.getLabelInfo().getTitle(), item.getLabelInfo().getSubtitle()));
        holder.tag.setText(context.getString(R.string.brand_info, item.getTagInfo().getTitle(), item.getTagInfo().getSubtitle()));
        holder.goodsAdapter.setData(data.getGoods());
        // Cancelling the holder's previous timer stops a recycled row from counting down another
        // brand's time.
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        // Time left is loadedAt plus the server's seconds in milliseconds, minus now: countdown
        // 3600 bound 600 s after setData starts at 3,000,000 ms. If the deadline has already
        // passed, the value is zero or less and CountDownTimer calls onFinish at once.
        holder.timer = new CountDownTimer(loadedAt + data.getCountdown() * 1000 - SystemClock.elapsedRealtime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A row no longer shown stops counting; binding it again starts it anew.
                if (!ViewCompat.isAttachedToWindow(holder.itemView)) {
                    cancel();
                    return;
                }
                // Rounding up shows 59,999 ms as 60 seconds, so the display reaches zero only at
                // the end; formatElapsedTime shows 3000 s as "50:00" and 3661 s as "1:01:01".
                holder.countdown.setText(context.getString(R.string.brand_countdown,
                        DateUtils.formatElapsedTime((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                // Reached only by timers that were not cancelled, including one whose deadline had
                // already passed when it was bound.
                EventBus.getDefault().post(new CountdownTimerFinishEvent());
            }
        }.start();
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    static class BrandHolder extends RecyclerView.ViewHolder {
        final SuperDraweeView logo;
        final TextView title, label, tag, countdown;
        /**
         * Each holder has its own goods adapter in a three-column grid, refilled on every bind.
         */
        final HomeGoodsAdapter goodsAdapter = new HomeGoodsAdapter();
        /**
         * Null until the first bind; after that, the timer of the brand last bound to this holder.
         */
        CountDownTimer timer;

        BrandHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.img_brand_logo);
            title = itemView.findViewById(R.id.tv_brand_title);
            label = itemView.findViewById(R.id.tv_brand_label);
            tag = itemView.findViewById(R.id.tv_brand_tag);
            countdown = itemView.findViewById(R.id.tv_brand_countdown);
            RecyclerView goods = itemView.findViewById(R.id.recycler_brand_goods);
            goods.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            goods.setAdapter(goodsAdapter);
        }
    }
}
