/*
 * Fills the nine tab from two independent requests per load. The navigation answer fills a
 * four-column grid whose items open NineGatherGoodsListActivity; its failure is ignored. The
 * category answer drives the tab's load states and, the first time only, builds one tab title and
 * one NineGoodsListFragment per category. A refresh also forwards to the goods page being shown.
 */
package com.syvara.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.reflect.TypeToken;
import com.syvara.shoppingguide.base.TitledPagerAdapter;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.index.nine.IndexNineView;
import com.syvara.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.syvara.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.syvara.shoppingguide.page.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the nine tab from the server: the navigation items (each opens its album's goods list)
 * and one tab and goods page per nine category. A pull-to-refresh reloads them and the shown page.
 */
public class IndexNinePresenter {

    /** A navigation item: its name and picture, and the tag of the album it opens. */
    public static class NineNavigation {
        public String name;
        public String image;
        /**
         * Sent as intent_tag, with name as intent_title, when the item is clicked.
         */
        public String tag;
    }

    /** A tab of the nine pager: its name and the tag of the goods its page lists. */
    public static class NineCategory {
        public String name;
        /**
         * Passed to NineGoodsListFragment.newInstance as its page's tag.
         */
        public String tag;
    }

    private final IndexNineView view;
    /**
     * titles and pages are filled together by setPages, so index i of each belongs to the same
     * category and the same pager position.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<NineGoodsListFragment> pages = new ArrayList<>();
    /**
     * Starts with no data; convert binds each item's name and its image, resolved by ApiClient, as
     * the grid scrolls.
     */
    private final BaseQuickAdapter<NineNavigation, BaseViewHolder> navigationAdapter =
            new BaseQuickAdapter<NineNavigation, BaseViewHolder>(R.layout.item_nine_navigation, null) {
                @Override
                protected void convert(BaseViewHolder helper, NineNavigation item) {
                    helper.setText(R.id.tv_nine_navigation_name, item.name);
                    ((SuperDraweeView) helper.getView(R.id.img_nine_navigation_pic))
                            .setImageURI(ApiClient.resolve(helper.itemView.getContext(), item.image));
                }
            };

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
        // Looks up the clicked item by its adapter position in the current data.
        navigationAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            NineNavigation item = navigationAdapter.getData().get(position);
            view.getHostActivity().startActivity(new Intent(view.getHostActivity(),
                    NineGatherGoodsListActivity.class).putExtra("intent_title", item.name).putExtra("intent_tag", item.tag));
        });
    }

    /**
     * @param loadType 70001 pull-to-refresh, 70002 first load or retry
     */
    public void loadData(int loadType) {
        // pages stays empty until the first category answer, so a refresh before then reaches no
        // goods page; after it, the page at the pager's current item reloads.
        if (loadType == IndexNineView.LOAD_REFRESH && !pages.isEmpty()) {
            pages.get(view.getPagerView().getCurrentItem()).onRefresh();
        }
        // Takes no parameters; onFailure is empty, so a failed load leaves the grid as it was.
        ApiClient.<ApiClient.PageData<NineNavigation>>get(view.getHostActivity(), "nine_navigation", null,
                new TypeToken<ApiClient.PageData<NineNavigation>>() {
                }.getType(), new ApiClient.Callback<ApiClient.PageData<NineNavigation>>() {
                    @Override
                    public void onSuccess(ApiClient.PageData<NineNavigation> data) {
                        // Skips the answer when the view returns null.
                        if (view.getNavigationView() != null) {
                            // The layout manager and adapter are set again on every answer;
                            // setNewData then replaces the whole list.
                            view.getNavigationView().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
                            view.getNavigationView().setAdapter(navigationAdapter);
                            navigationAdapter.setNewData(data.list);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
        ApiClient.<ApiClient.PageData<NineCategory>>get(view.getHostActivity(), "nine_categories", null,
                new TypeToken<ApiClient.PageData<NineCategory>>() {
                }.getType(), new ApiClient.Callback<ApiClient.PageData<NineCategory>>() {
                    @Override
                    public void onSuccess(ApiClient.PageData<NineCategory> data) {
                        // The pull indicator stops first, before any early return, so it ends even
                        // when the answer is dropped or empty.
                        view.getSwipeLayout().setRefreshing(false);
                        if (view.getPagerView() == null) {
                            return;
                        }
                        // A null or empty category list shows the empty state, even when an
                        // earlier load built the tabs.
                        if (data.list == null || data.list.isEmpty()) {
                            view.showEmpty();
                            return;
                        }
                        // Only the first answer builds tabs; later ones leave titles and pages
                        // unchanged, so setPages never appends duplicates.
                        if (view.getPagerView().getAdapter() == null) {
                            setPages(data.list);
                        }
                        view.showContent();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.getSwipeLayout().setRefreshing(false);
                        // Only the category request reports errors.
                        view.showError(e);
                    }
                });
    }

    /** Pull-to-refresh: reloads the navigation and the goods of the page shown; the tabs are set once. */
    public void refresh() {
        loadData(IndexNineView.LOAD_REFRESH);
    }

    /** A push's URL opens in the web page. */
    public void handleIntentUrl(String url) {
        // TextUtils.isEmpty also covers null, so a missing URL opens nothing.
        if (!TextUtils.isEmpty(url)) {
            Activity activity = view.getHostActivity();
            activity.startActivity(WebViewActivity.createIntent(activity, ApiClient.resolve(activity, url)));
        }
    }

    /**
     * Example: categories A and B give titles [A, B] and two pages built with their tags, in the
     * same order.
     */
    private void setPages(List<NineCategory> list) {
        for (NineCategory category : list) {
            titles.add(category.name);
            pages.add(NineGoodsListFragment.newInstance(category.tag));
        }
        view.getPagerView().setAdapter(new TitledPagerAdapter(view.getPageFragmentManager(), pages, titles));
        // Linked after the adapter is set, so the tab layout sees the pager with its pages already
        // in place.
        view.getTabView().setupWithViewPager(view.getPagerView());
    }
}
