/*
 * Fills the home tab through IndexHomeView. It first sets up a pager that holds only the pick
 * page, then appends one page per home category when the server answers; it also loads the search
 * recommend word and the float ad. start registers with EventBus and refreshes the sign-in bar,
 * and stop unregisters, so sign-in events arrive only between the two. Network callbacks touch
 * views only while the host fragment is still added.
 */
package com.syvara.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.entity.LoginPoster;
import com.google.gson.reflect.TypeToken;
import com.syvara.shoppingguide.base.BaseFragment;
import com.syvara.shoppingguide.base.TitledPagerAdapter;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.syvara.shoppingguide.page.index.home.HomePickNewFragment;
import com.syvara.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.syvara.shoppingguide.page.index.home.IndexHomeView;
import com.syvara.shoppingguide.page.search.SearchActivity;
import com.syvara.shoppingguide.page.web.WebViewActivity;
import com.syvara.shoppingguide.user.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the home tab: the pick page and one page per home category from the server, the category
 * grid, the top bar (search recommend word, sign-in state) and the float ad. While started, it
 * follows sign-in changes.
 */
public class IndexHomePresenter {

    /**
     * The source tag passed to the pick and category pages built here and in HomePresenter.
     */
    static final String FROM_STAT = "首页";
    /**
     * The category type that makes a page a web column. Any other type, or none, gives a goods
     * category page.
     */
    static final String TYPE_WEB = "web";

    /** A home category as the server sends it: a goods category, or a web column with its url. */
    public static class HomeCategory {
        /**
         * id is used only for goods categories, and url only for web columns.
         */
        public int id;
        public String name;
        public String type;
        public String url;
    }

    /**
     * The search recommend answer, of which only word is read.
     */
    public static class SearchRecommend {
        public String word;
    }

    /**
     * The float ad answer: the picture path and the url that a tap opens.
     */
    public static class FloatAd {
        public String image;
        public String url;
    }

    private final IndexHomeView view;
    /**
     * Parallel lists: title i names page i. The pager, the tab layout and the grid all read them.
     */
    private final List<String> pageTitles = new ArrayList<>();
    private final List<BaseFragment> pages = new ArrayList<>();

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    public void start() {
        // The check keeps a second start from registering again, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Refreshes the sign-in bar on every start, so a change made while stopped is still shown.
        onShow();
    }

    public void stop() {
        // Guarded so that stop without a prior start does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChanged(LoginPoster loginPoster) {
        onShow();
    }

    /** Shows the sign-in entry for the current user: the sign base when signed in. */
    public void onShow() {
        boolean login = UserSession.getInstance().isLogin(view.getHostActivity());
        // Exactly one of the two bases is visible at a time.
        view.getSignBaseLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(login ? View.GONE : View.VISIBLE);
    }

    public void initTabPages() {
        // Clearing first lets a rebuild start over with only the pick page.
        pageTitles.clear();
        pages.clear();
        pageTitles.add(view.getHostActivity().getString(R.string.home_pick_title));
        // The pick page always sits at index 0.
        pages.add(HomePickNewFragment.newInstance(pageTitles.get(0), "0", 0, FROM_STAT));
        // The pager is set up with only the pick page, so the tab shows something before the
        // categories arrive.
        setPagerAdapter();
        ApiClient.<ApiClient.PageData<HomeCategory>>get(view.getHostActivity(), "home_categories", null,
                new TypeToken<ApiClient.PageData<HomeCategory>>() {
                }.getType(), new ApiClient.Callback<ApiClient.PageData<HomeCategory>>() {
                    @Override
                    public void onSuccess(ApiClient.PageData<HomeCategory> data) {
                        // Dropped if the fragment is gone or the list is missing. A failure or a
                        // dropped answer leaves only the pick page.
                        if (view.getHostFragment().isAdded() && data.list != null) {
                            addCategoryPages(data.list);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    private void addCategoryPages(List<HomeCategory> categories) {
        addPages(view.getHostActivity(), categories, pageTitles, pages);
        // The adapter works on these same lists, so it only needs notifying. The tab layout is
        // then bound again so it builds tabs for the larger page count.
        view.getPagerView().getAdapter().notifyDataSetChanged();
        view.getTabView().setupWithViewPager(view.getPagerView());
        view.onIdleState();
    }

    /** One page per home category, after the pages already there: a web column or a goods category. */
    static void addPages(Activity activity, List<HomeCategory> categories, List<String> titles, List<BaseFragment> pages) {
        for (HomeCategory category : categories) {
            // index is the page's position in the pager, taken before the page is added. With the
            // pick page already there, the first category gets index 1.
            int index = pages.size();
            titles.add(category.name);
            // TYPE_WEB comes first in equals, so a null type falls to the goods branch instead of
            // throwing.
            if (TYPE_WEB.equals(category.type)) {
                // A web column gets its url resolved through ApiClient; a goods category gets its
                // id instead.
                pages.add(HomeWebColumnFragment.newInstance(category.name, ApiClient.resolve(activity, category.url), index));
            } else {
                pages.add(HomeCategoryNewFragment.newInstance(category.name, category.id, index, FROM_STAT));
            }
        }
    }

    private void setPagerAdapter() {
        // The pages are nested under the host fragment's child fragment manager.
        view.getPagerView().setAdapter(new TitledPagerAdapter(view.getHostFragment().getChildFragmentManager(),
                pages, pageTitles));
        view.getTabView().setupWithViewPager(view.getPagerView());
    }

    public BaseFragment getPageFragment(int position) {
        // The position follows the pager's order. An index outside the pages throws
        // IndexOutOfBoundsException.
        return pages.get(position);
    }

    /** The category grid: one cell per page, in the pager's order. */
    public void loadCategoryPop() {
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                R.layout.item_index_home_category_pop, pageTitles));
    }

    public void initTopBar() {
        // A failed request or a missing answer leaves the text as it was.
        ApiClient.<SearchRecommend>get(view.getHostActivity(), "search_recommend", null, SearchRecommend.class,
                new ApiClient.Callback<SearchRecommend>() {
                    @Override
                    public void onSuccess(SearchRecommend data) {
                        if (view.getHostFragment().isAdded() && data != null) {
                            view.getSearchRecommendText().setText(data.word);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /** The float ad of the server's config: its picture opens its url, its close view hides it. */
    public void initFloatView() {
        // Stays hidden until an ad with a picture arrives.
        view.getFloatBaseLayout().setVisibility(View.GONE);
        // The close view hides the float view only and records nothing, so a later initFloatView
        // can show it again.
        view.getFloatCloseView().setOnClickListener(v -> view.getFloatBaseLayout().setVisibility(View.GONE));
        ApiClient.<FloatAd>get(view.getHostActivity(), "home_float_ad", null, FloatAd.class,
                new ApiClient.Callback<FloatAd>() {
                    @Override
                    public void onSuccess(FloatAd ad) {
                        // Needs the fragment to still be added, an answer, and a picture path that
                        // is not empty.
                        if (view.getHostFragment().isAdded() && ad != null && !TextUtils.isEmpty(ad.image)) {
                            view.getFloatImageView().setImageURI(ApiClient.resolve(view.getHostActivity(), ad.image));
                            // A tap opens the url from this answer; an empty url makes the tap do
                            // nothing.
                            view.getFloatImageView().setOnClickListener(v -> openUrl(ad.url));
                            view.getFloatBaseLayout().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    public void openUrl(String url) {
        // Empty or null URLs are ignored. Any other URL is resolved through ApiClient and opened
        // in WebViewActivity.
        if (!TextUtils.isEmpty(url)) {
            Activity activity = view.getHostActivity();
            activity.startActivity(WebViewActivity.createIntent(activity, ApiClient.resolve(activity, url)));
        }
    }

    public void toSearch() {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
