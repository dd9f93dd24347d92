/*
 * Sets up the brand page from the brand_categories call. It fills the title and makes back finish
 * the activity at once. When the category list arrives, it builds one BrandPickListFragment per
 * category in server order and binds them to the view pager and the tab layout. The stat route
 * given to initTabs is passed to every page. A failed call or a null list leaves the page without
 * tabs.
 */
package com.syvara.shoppingguide.page.brand.presenter;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.syvara.shoppingguide.base.TitledPagerAdapter;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.brand.BrandPickListFragment;
import com.syvara.shoppingguide.page.brand.BrandTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the brand page: its title, its back button, and one BrandPickListFragment tab per brand
 * category from the server.
 */
public class BrandTabPresenter extends MvpPresenter<BrandTabView> {

    /** A brand category as the server sends it, with the picture its page shows behind the list. */
    public static class BrandCategory {
        /**
         * Gson fills these fields by name, with the JSON key page_url mapped onto pageUrl.
         */
        public int id;
        public String name;
        @SerializedName("page_url")
        public String pageUrl;
    }

    public void initTabs(final String fromStat) {
        getView().getTitleView().setText(R.string.brand_title);
        getView().getBackButton().setOnClickListener(v -> getView().getFgActivity().finish());
        ApiClient.<ApiClient.PageData<BrandCategory>>get(getView().getFgActivity(), "brand_categories", null,
                new TypeToken<ApiClient.PageData<BrandCategory>>() {
                }.getType(), new ApiClient.Callback<ApiClient.PageData<BrandCategory>>() {
                    @Override
                    public void onSuccess(ApiClient.PageData<BrandCategory> data) {
                        // Pages are built only while the view is still attached and only when the
                        // server sent a list.
                        if (isViewAttached() && data.list != null) {
                            setPages(data.list, fromStat);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    private void setPages(final List<BrandCategory> categories, String fromStat) {
        final List<BrandPickListFragment> pages = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        for (BrandCategory category : categories) {
            titles.add(category.name);
            // pages.size() before the add is the new page's index, so the first category gets 0
            // and the second 1, matching its tab position; the picture path is made absolute here.
            pages.add(BrandPickListFragment.newInstance(category.id, category.name, null, null, pages.size(),
                    ApiClient.resolve(getView().getFgActivity(), category.pageUrl), fromStat));
        }
        getView().getViewPager().setAdapter(new TitledPagerAdapter(getView().getFgActivity().getSupportFragmentManager(),
                pages, titles));
        // The tabs take their labels from the pager adapter's titles, so titles and pages must
        // keep the same length and order.
        getView().getTabLayout().setupWithViewPager(getView().getViewPager());
    }
}
