/*
 * Fills the earlier home tab through IndexViewHost. It fetches the search recommend word, the home
 * categories and the float ad through ApiClient, and turns the categories into pager pages after a
 * fixed pick page. init must run first, so that the error view starts hidden and reloads when
 * tapped. Each network callback checks that the host fragment is still added before it touches any
 * view.
 */
package com.syvara.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app792729.R;
import com.google.gson.reflect.TypeToken;
import com.syvara.shoppingguide.base.BaseFragment;
import com.syvara.shoppingguide.base.TitledPagerAdapter;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.index.home.HomePickNewFragment;
import com.syvara.shoppingguide.page.index.home.IndexViewHost;
import com.syvara.shoppingguide.page.search.SearchActivity;
import com.syvara.shoppingguide.page.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The earlier home tab: the pick page and the server's home categories as tabs and pages, the
 * category grid, the search recommend word, the float ad, and an error view that reloads.
 */
public class HomePresenter {

    private final IndexViewHost host;
    /**
     * Parallel lists: title i names page i. Only showPages fills them, and nothing clears them.
     */
    private final List<String> pageTitles = new ArrayList<>();
    private final List<BaseFragment> pages = new ArrayList<>();

    public HomePresenter(IndexViewHost host) {
        this.host = host;
    }

    public void init() {
        host.getErrorReloadLayout().setVisibility(View.GONE);
        // Tapping the error view runs loadData again, which requests both the word and the
        // categories.
        host.getErrorReloadLayout().setOnClickListener(v -> loadData());
    }

    /** The search recommend word, then the pages, once: the error view shows when they can't be had. */
    public void loadData() {
        ApiClient.<IndexHomePresenter.SearchRecommend>get(host.getHostActivity(), "search_recommend", null,
                IndexHomePresenter.SearchRecommend.class, new ApiClient.Callback<IndexHomePresenter.SearchRecommend>() {
                    @Override
                    public void onSuccess(IndexHomePresenter.SearchRecommend data) {
                        // An answer that arrives after the fragment is gone, or that has no body,
                        // is dropped.
                        if (host.getHostFragment().isAdded() && data != null) {
                            host.getSearchDescView().setText(data.word);
                        }
                    }

                    // A failed word request leaves the current text and does not show the error
                    // view.
                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
        ApiClient.<ApiClient.PageData<IndexHomePresenter.HomeCategory>>get(host.getHostActivity(), "home_categories",
                null, new TypeToken<ApiClient.PageData<IndexHomePresenter.HomeCategory>>() {
                }.getType(), new ApiClient.Callback<ApiClient.PageData<IndexHomePresenter.HomeCategory>>() {
                    @Override
                    public void onSuccess(ApiClient.PageData<IndexHomePresenter.HomeCategory> data) {
                        if (host.getHostFragment().isAdded()) {
                            // Success hides any error view left by an earlier failure.
                            host.getErrorReloadLayout().setVisibility(View.GONE);
                            // Pages are built only once. A second success, such as a reload after
                            // the pages exist, adds nothing.
                            if (pages.isEmpty()) {
                                showPages(data.list);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (host.getHostFragment().isAdded()) {
                            // Only a failed categories request shows the error view.
                            host.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void showPages(List<IndexHomePresenter.HomeCategory> categories) {
        // The pick page is always page 0, before the server's categories.
        pageTitles.add(host.getHostActivity().getString(R.string.home_pick_title));
        pages.add(HomePickNewFragment.newInstance(pageTitles.get(0), "0", 0, IndexHomePresenter.FROM_STAT));
        // Appends one page per category after the pick page, using the same builder as
        // IndexHomePresenter.
        IndexHomePresenter.addPages(host.getHostActivity(), categories, pageTitles, pages);
        // The pager's adapter uses the host fragment's child fragment manager, so the pages are
        // nested in that fragment.
        host.getViewPager().setAdapter(new TitledPagerAdapter(host.getHostFragment().getChildFragmentManager(),
                pages, pageTitles));
        // The tab layout is bound after the adapter is set, so it builds its tabs from that
        // adapter.
        host.getTabLayout().setupWithViewPager(host.getViewPager());
    }

    public BaseFragment getPage(int position) {
        // The position follows the pager's order. An index outside the built pages throws
        // IndexOutOfBoundsException.
        return pages.get(position);
    }

    /** The category grid: one cell per page, in the pager's order. */
    public void initGridData() {
        host.getGridView().setAdapter(new ArrayAdapter<>(host.getHostActivity(),
                R.layout.item_index_home_category_pop, pageTitles));
    }

    public void initListener() {
        // Closing only hides the float view and records nothing, so a later initFloatView can show
        // it again.
        host.getFloatCloseLayout().setOnClickListener(v -> host.getDragFloatView().setVisibility(View.GONE));
    }

    /** The float ad of the server's config: its picture opens its url. */
    public void initFloatView() {
        // Stays hidden until an ad with a picture arrives, so a failed or empty answer leaves it
        // hidden.
        host.getDragFloatView().setVisibility(View.GONE);
        ApiClient.<IndexHomePresenter.FloatAd>get(host.getHostActivity(), "home_float_ad", null,
                IndexHomePresenter.FloatAd.class, new ApiClient.Callback<IndexHomePresenter.FloatAd>() {
                    @Override
                    public void onSuccess(IndexHomePresenter.FloatAd ad) {
                        // Needs the fragment to still be added, an answer, and a picture path that
                        // is not empty.
                        if (host.getHostFragment().isAdded() && ad != null && !TextUtils.isEmpty(ad.image)) {
                            // Glide loads the resolved picture into the float image view.
                            Glide.with(host.getHostActivity()).load(ApiClient.resolve(host.getHostActivity(), ad.image))
                                    .into(host.getFloatContentImage());
                            // A tap opens the url from this answer; an empty url makes the tap do
                            // nothing.
                            host.getFloatContentImage().setOnClickListener(v -> openUrl(ad.url));
                            host.getDragFloatView().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    public void openUrl(String url) {
        // Empty or null URLs are ignored. Any other URL is resolved through ApiClient before it
        // opens in WebViewActivity.
        if (!TextUtils.isEmpty(url)) {
            host.getHostActivity().startActivity(WebViewActivity.createIntent(host.getHostActivity(),
                    ApiClient.resolve(host.getHostActivity(), url)));
        }
    }

    public void openSearch() {
        host.getHostActivity().startActivity(new Intent(host.getHostActivity(), SearchActivity.class));
    }
}
