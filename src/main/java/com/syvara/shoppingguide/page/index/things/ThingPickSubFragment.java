/*
 * One category page inside ThingPickFragment. It fetches the goods for its parent and child
 * category ids once, when its view is built, and shows them in a two-column grid. It reports
 * scroll events to the parent fragment, which owns the float buttons. It must be hosted by a
 * ThingPickFragment, since every scroll callback casts getParentFragment to it.
 */
package com.syvara.shoppingguide.page.index.things;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.google.gson.reflect.TypeToken;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of ThingPickFragment: the goods of its child category from the server, in two columns.
 * Its scrolling drives the float buttons of the ThingPickFragment around it.
 */
public class ThingPickSubFragment extends BaseMvpFragment {

    private final HomeGoodsAdapter adapter = new HomeGoodsAdapter();
    private LoadStatusView loadStatusView;

    /**
     * The parent id and the child category travel in the arguments; loadGoods reads both back on
     * each load.
     */
    public static ThingPickSubFragment newInstance(String parentId, ThingsCategoryBean.CategoriesBean.ChildBean category) {
        Bundle args = new Bundle();
        args.putString("parentId", parentId);
        args.putParcelable(BundleKeys.KEY_BEAN, category);
        ThingPickSubFragment fragment = new ThingPickSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // A plain presenter: this page makes its requests directly through ApiClient.
        return new MvpPresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_things_pick_sub;
    }

    @Override
    protected void initView(View rootView) {
        loadStatusView = rootView.findViewById(R.id.load_status_view);
        RecyclerView recyclerView = rootView.findViewById(R.id.things_goods_list);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Idle passes 1 to the parent; any other state passes 0.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ((ThingPickFragment) getParentFragment()).updateFloatButtons(newState == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0);
            }

            // Passes a shown count, the last visible index + 1, along with the current item count:
            // index 5 of 12 items sends 6 and 12.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy == 0) {
                    return; // a layout pass, not a scroll
                }
                ((ThingPickFragment) getParentFragment()).updateFloatButtonsOnScroll(
                        layoutManager.findLastVisibleItemPosition() + 1, adapter.getItemCount(), recyclerView);
            }
        });
        // Retry runs the same load, which shows the loading state again.
        loadStatusView.setRetryClickListener(v -> loadGoods());
        // Loads as soon as the view is built, not when the page is first shown.
        loadGoods();
    }

    private void loadGoods() {
        // Loading is shown first, so a retry gives feedback until an answer arrives.
        loadStatusView.showLoading();
        ThingsCategoryBean.CategoriesBean.ChildBean category = getArguments().getParcelable(BundleKeys.KEY_BEAN);
        Map<String, String> params = new HashMap<>();
        params.put("parent_id", getArguments().getString("parentId"));
        // The child category's getId is sent as child_id, beside the parent id.
        params.put("child_id", category.getId());
        ApiClient.<ApiClient.PageData<NormGoodsBean>>get(getContext(), "things_goods", params,
                new TypeToken<ApiClient.PageData<NormGoodsBean>>() {
                }.getType(), new ApiClient.Callback<ApiClient.PageData<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(ApiClient.PageData<NormGoodsBean> data) {
                        // setData replaces the list rather than appending to it.
                        adapter.setData(data.list);
                        if (adapter.getItemCount() == 0) {
                            loadStatusView.showEmpty();
                        } else {
                            loadStatusView.showContent();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Any failure switches to the failed status, whatever the list held
                        // before.
                        loadStatusView.showFailedStatus();
                    }
                });
    }
}
