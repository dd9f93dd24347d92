/*
 * loadData wires the header and sets the keyword from the intent, and setKeyword leads to
 * presetKeyword, which fetches the goods. search takes the same path after adding the keyword to
 * the history. The header switches between the edit box and the keyword text through
 * showSearchEdit. loadData has to run after the views exist, because it reads them straight away.
 */
package com.syvara.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.google.gson.reflect.TypeToken;
import com.syvara.shoppingguide.model.db.Goods_Search_Hot_New;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;
import com.syvara.shoppingguide.page.search.AllSearchView;
import com.syvara.shoppingguide.page.search.SearchResultActivity;

import java.util.Collections;

/**
 * The results screen: the keyword it was started with in its header (setKeyword hands it back to
 * presetKeyword) and the goods the server finds for it. Tapping the keyword opens the edit box; the
 * right search icon searches what is typed there.
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Tapping the keyword text swaps the header to the edit box.
        view.getSearchTextLayout().setOnClickListener(v -> showSearchEdit(true));
        view.getRightSearchIcon().setOnClickListener(v -> {
            String typed = view.getKeyword();
            // Empty text is ignored: nothing is searched and the header stays in edit mode.
            if (!typed.isEmpty()) {
                Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
                // Typed text becomes a keyword entry with act 1 and the typed text as both name
                // and describe.
                keyword.setAct(1);
                keyword.setName(typed);
                keyword.setDescribe(typed);
                search(keyword);
                // After a search, the header goes back to showing the keyword text.
                showSearchEdit(false);
            }
        });
        // Without the extra, null is passed to setKeyword.
        view.setKeyword(view.getHostActivity().getIntent().getStringExtra(SearchResultActivity.EXTRA_KEYWORD));
    }

    /** A keyword the user chose on this screen: it joins the history and replaces the shown one. */
    @Override
    public void search(Goods_Search_Hot_New keyword) {
        // History is written before the fetch starts, so the keyword is kept even if the fetch
        // fails.
        Goods_Search_Hot_New.addHistory(view.getHostActivity(), keyword);
        view.setKeyword(keyword.getName());
    }

    /** The header shows either the edit box (its parent layout) or the searched keyword's text. */
    private void showSearchEdit(boolean edit) {
        ((View) view.getSearchEditText().getParent()).setVisibility(edit ? View.VISIBLE : View.GONE);
        view.getSearchTextLayout().setVisibility(edit ? View.GONE : View.VISIBLE);
    }

    @Override
    public void presetKeyword(Goods_Search_Hot_New keyword) {
        Activity activity = view.getHostActivity();
        final LoadStatusView loadStatusView = activity.findViewById(R.id.load_status_search_goods);
        final RecyclerView goodsList = activity.findViewById(R.id.recycler_search_goods);
        loadStatusView.showLoading();
        // A single query parameter, keyword, set to the entry's name; the TypeToken carries
        // PageData's generic type for parsing.
        ApiClient.<ApiClient.PageData<NormGoodsBean>>get(activity, "goods", Collections.singletonMap("keyword", keyword.getName()),
                new TypeToken<ApiClient.PageData<NormGoodsBean>>() {
                }.getType(), new ApiClient.Callback<ApiClient.PageData<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(ApiClient.PageData<NormGoodsBean> data) {
                        // A new adapter for each answer replaces the previous results as a whole.
                        HomeGoodsAdapter adapter = new HomeGoodsAdapter();
                        adapter.setData(data.list);
                        goodsList.setAdapter(adapter);
                        // An empty answer still sets its adapter, so the old results disappear and
                        // the empty state shows.
                        if (data.list.isEmpty()) {
                            loadStatusView.showEmpty();
                        } else {
                            loadStatusView.showContent();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The list keeps whatever adapter it had; only the status view changes.
                        loadStatusView.showError();
                    }
                });
    }
}
