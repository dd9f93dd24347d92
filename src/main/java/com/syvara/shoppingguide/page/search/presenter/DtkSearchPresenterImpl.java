/*
 * init wires the edit box, search icon, related-word list and clear-history button, and loadData
 * fetches the tag sections. Every search path ends in search(), which adds the keyword to the
 * history and opens the results screen with its name. Related words are requested on every text
 * change, and an answer is shown only if its word is still the typed one. The history is kept by
 * Goods_Search_Hot_New and read again by refresh.
 */
package com.syvara.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.google.gson.reflect.TypeToken;
import com.syvara.shoppingguide.model.db.Goods_Search_Hot_New;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.search.DtkSearchView;
import com.syvara.shoppingguide.page.search.SearchResultActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The search screen: the server's hot words and categories and the user's history as tags, and the
 * server's related words for what is typed. A tag, a related word or the search button searches:
 * the keyword joins the history and the results screen opens.
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    /**
     * One Type serves all three word requests because they share the
     * PageData<Goods_Search_Hot_New> shape; it is built once.
     */
    private static final Type WORDS = new TypeToken<ApiClient.PageData<Goods_Search_Hot_New>>() {
    }.getType();

    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, clearing included, starts a lookup with the trimmed text; for
                // example, "  tea " is looked up as "tea".
                loadRelatedWords(s.toString().trim());
            }
        });
        // setKeyword hands a typed keyword back to presetKeyword, which searches it.
        view.getRightSearchIcon().setOnClickListener(v -> view.setKeyword(view.getKeyword()));
        // Items are Goods_Search_Hot_New because loadRelatedWords fills the list with data.list.
        view.getRelativeWordListView().setOnItemClickListener((parent, itemView, position, id) ->
                search((Goods_Search_Hot_New) parent.getItemAtPosition(position)));
        view.getClearHistoryLayout().setOnClickListener(v -> {
            // The history is cleared first, so refresh finds an empty list and hides the section.
            Goods_Search_Hot_New.clearHistory(view.getHostActivity());
            refresh();
        });
    }

    @Override
    public void loadData() {
        // Hot words and categories are fetched side by side, and each fills its own section when
        // it arrives, in any order.
        loadTags("search_hot_words", view.getHotListLayout(), view.getHotFlowLayout());
        loadTags("search_categories", view.getCategoryListLayout(), view.getCategoryFlowLayout());
        // History comes from local storage, so it shows without waiting for the server.
        refresh();
    }

    /** Shows the history again: it changes while the results screen is on top. */
    @Override
    public void refresh() {
        showTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(),
                Goods_Search_Hot_New.loadHistory(view.getHostActivity()));
    }

    @Override
    public void presetKeyword(Goods_Search_Hot_New keyword) {
        search(keyword);
    }

    private void search(Goods_Search_Hot_New keyword) {
        Activity activity = view.getHostActivity();
        // The history is written before the results screen opens, so a refresh on return already
        // includes it.
        Goods_Search_Hot_New.addHistory(activity, keyword);
        // Only the name reaches the results screen; the other fields of the entry are not passed
        // on.
        activity.startActivity(SearchResultActivity.createIntent(activity, keyword.getName()));
    }

    private void loadTags(String name, final LinearLayout layout, final TagFlowLayout flowLayout) {
        ApiClient.<ApiClient.PageData<Goods_Search_Hot_New>>get(view.getHostActivity(), name, null, WORDS,
                new ApiClient.Callback<ApiClient.PageData<Goods_Search_Hot_New>>() {
                    @Override
                    public void onSuccess(ApiClient.PageData<Goods_Search_Hot_New> data) {
                        showTags(layout, flowLayout, data.list);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    private void showTags(LinearLayout layout, TagFlowLayout flowLayout, final List<Goods_Search_Hot_New> tags) {
        // An empty list hides the whole section layout, its title included.
        layout.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        flowLayout.setAdapter(new TagAdapter<Goods_Search_Hot_New>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_Hot_New tag) {
                TextView text = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_tag, parent, false);
                text.setText(tag.getName());
                return text;
            }
        });
        // The listener captures this call's tags, so it is set again alongside each new adapter to
        // keep tap positions in step; returning true marks the tap as handled.
        flowLayout.setOnTagClickListener((tagView, position, parent) -> {
            search(tags.get(position));
            return true;
        });
    }

    /** The related words of the server for the typed word; an empty word or none found hides them. */
    private void loadRelatedWords(final String word) {
        // Hidden first, so old words vanish while a new request is out and stay hidden for an
        // empty word.
        view.getRelativeWordLayout().setVisibility(View.GONE);
        if (word.isEmpty()) {
            return;
        }
        final View layout = view.getRelativeWordLayout();
        final ListView list = view.getRelativeWordListView();
        Map<String, String> params = Collections.singletonMap("keyword", word);
        ApiClient.<ApiClient.PageData<Goods_Search_Hot_New>>get(view.getHostActivity(), "search_related_words", params, WORDS,
                new ApiClient.Callback<ApiClient.PageData<Goods_Search_Hot_New>>() {
                    @Override
                    public void onSuccess(ApiClient.PageData<Goods_Search_Hot_New> data) {
                        // An answer for a word that has been typed over since is dropped.
                        if (word.equals(view.getKeyword()) && !data.list.isEmpty()) {
                            // A new ArrayAdapter is made for each answer, and each row shows its
                            // word's toString.
                            list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, data.list));
                            layout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }
}
