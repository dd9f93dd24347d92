/*
 * Binds a list of goods beans to card views in a RecyclerView. The adapter owns the list: setData
 * replaces it and addData appends to it, and both end with a full notifyDataSetChanged, so every
 * visible card is rebound. The texts on each card are format strings filled with the bean's
 * values.
 */
package com.syvara.shoppingguide.page.index.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.syvara.shoppingguide.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods cards of the home pages: picture, title, price after coupon, coupon and sales.
 */
public class HomeGoodsAdapter extends RecyclerView.Adapter<HomeGoodsAdapter.GoodsHolder> {

    /**
     * getData returns this live list itself, so changes made through it skip the notification.
     */
    private final List<NormGoodsBean> goods = new ArrayList<>();

    public void setData(List<NormGoodsBean> list) {
        // Clearing before addData means a null list leaves the adapter empty instead of keeping
        // the old items.
        goods.clear();
        addData(list);
    }

    public void addData(List<NormGoodsBean> list) {
        // A null list adds nothing, but the change is still announced.
        if (list != null) {
            goods.addAll(list);
        }
        // This notifies the whole set rather than an inserted range, so appending a page also
        // rebinds the cards already shown.
        notifyDataSetChanged();
    }

    public List<NormGoodsBean> getData() {
        return goods;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the item view
        // itself.
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        NormGoodsBean item = goods.get(position);
        // The picture path is resolved through ApiClient with the card's context.
        holder.image.setImageURI(ApiClient.resolve(holder.itemView.getContext(), item.getImage()));
        holder.title.setText(item.getTitle());
        holder.price.setText(holder.itemView.getContext().getString(R.string.goods_price, item.getPrice()));
        holder.coupon.setText(holder.itemView.getContext().getString(R.string.goods_coupon, item.getCoupon()));
        holder.sales.setText(holder.itemView.getContext().getString(R.string.goods_sales, item.getSales()));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Looks up the five child views once per inflated card, so binding does not search the view
     * tree again.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        final SuperDraweeView image;
        final TextView title, price, coupon, sales;

        GoodsHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_goods_pic);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            coupon = itemView.findViewById(R.id.tv_goods_coupon);
            sales = itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
