/*
 * Shows the all-goods search screen: a header with a back button, a keyword editor and a keyword
 * text. An AllSearchPresenter reaches those views through the AllSearchView getters. Views are
 * bound in onCreateView and released in onDestroyView. initView wires the back button, marks the
 * view prepared and calls lazyLoad, which asks the presenter to load once the fragment is visible
 * and prepared. When the fragment becomes visible, and on each resume while it stays visible, it
 * compares the shared keyword with the cached last keyword. If they differ, a dialog offers to
 * search the new one.
 */
package com.syvara.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.data.cache.KeywordCache;
import com.syvara.shoppingguide.model.db.Goods_Search_Hot_New;
import com.syvara.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.syvara.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.syvara.shoppingguide.base.BaseFragment;
import com.syvara.shoppingguide.ui.widget.CleanableEditText;
import com.syvara.shoppingguide.ui.widget.dialog.CommonDialog;
import com.syvara.shoppingguide.util.common.KeyboardUtil;
import com.syvara.shoppingguide.util.common.KeywordUtil;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {

    private static String TAG = AllSearchFragment.class.getSimpleName();


    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    @Bind(R.id.linear_search_edit_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;


    private AllSearchPresenter presenter;


    /**
     * Set in onVisible and cleared in onInvisible. onResume checks it so that a resume of the host
     * rechecks the shared keyword only while this fragment is showing.
     */
    private boolean resumed = false;

    /**
     * 同步关键字 到界面
     */
    private void syncKeyword() {
        // Offers a search only when the shared keyword is non-empty and differs from the cached
        // last keyword. It then caches the shared keyword whether or not the user accepts.
        // Example: with "phone" cached and "shoes" shared, the dialog appears and "shoes" is
        // cached. The next check finds the two equal and does nothing.
        String lastKeyword = KeywordCache.getLastKeyword();
        final String sharedKeyword = KeywordUtil.getSharedKeyword();
        if (!lastKeyword.equals(sharedKeyword) && sharedKeyword != null && !sharedKeyword.equals("")) {
            showSearchDialog(sharedKeyword);
            KeywordCache.setLastKeyword(sharedKeyword);
        }
    }


    /**
     * 弹窗 - 询问是否搜索该关键字
     */
    private void showSearchDialog(final String keyword) {
        // Without an attached activity no dialog can be built, so the prompt is skipped. The
        // keyword is still cached by syncKeyword afterwards.
        if (activity != null) {
            String dialogStr = "" + keyword + "";
            SpannableString spannableString = new SpannableString(dialogStr);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, dialogStr.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            builder.setMessage(spannableString);
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // Wraps the keyword the same way setKeyword does: act 1, with the keyword as
                    // both name and describe. The presenter's search receives it.
                    final Goods_Search_Hot_New goodsSearchHotNew = new Goods_Search_Hot_New();
                    goodsSearchHotNew.setAct(1);
                    goodsSearchHotNew.setName(keyword);
                    goodsSearchHotNew.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.search(goodsSearchHotNew);
                    }
                }
            });
            // Declining only closes the dialog. Because syncKeyword has already cached the
            // keyword, it will not be offered again.
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }


    /**
     * 静态方法 创建全部商品搜索结果 界面
     */
    public static AllSearchFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onItemClick(int id) {

    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skips the check while resumed is false, that is, before onVisible has run or after
        // onInvisible. A hidden fragment therefore never prompts.
        if (resumed) {
            //校验关键字
            syncKeyword();
        }
    }


    @Override
    public void onVisible() {
        super.onVisible();
        //校验关键字
        syncKeyword();
        resumed = true;
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        resumed = false;
    }


    @Override
    protected void lazyLoad() {
        // 界面可见且视图已初始化时加载数据
        if (isUserVisible && isPrepared) {
            // Has no once-only guard. Every call made while both flags are true asks the presenter
            // to load again.
            presenter.loadData();
        }
    }


    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its AllSearchView. lazyLoad and setKeyword call it
        // without a null check, so it must be set before either runs.
        presenter = new AllSearchPresenterImpl(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through AllSearchFragment$$ViewBinder. The getters and the
        // back-button handler read those fields.
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onRefresh() {

    }


    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all_search, container, false);
    }


    @Override
    protected void initView() {
        // 返回上一页
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });

        // isPrepared must be true before lazyLoad runs; otherwise the load waits for a later
        // lazyLoad call.
        isPrepared = true;
        lazyLoad();
    }


    @Override
    public void onNewIntent(Intent intent) {

    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields. From then on the getters return null and getKeyword
        // returns an empty string.
        ButterKnife.unbind(this);
    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }


    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }


    @Override
    public LinearLayout getSearchTextLayout() {
        return linearSearchTvBac;
    }


    @Override
    public TextView getSearchKeywordText() {
        return tvSearchKeyword;
    }


    @Override
    public LinearLayout getRightSearchIcon() {
        return linearRightIconSearchAll;
    }


    // 取 关键字
    public String getKeyword() {
        // Returns the trimmed editor text, for example "  bag " becomes "bag". It returns an empty
        // string when the editor is not bound.
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword = "" + edtSearchKeyword.getText().toString();
            keyword = keyword.trim();
        }
        return keyword;
    }


    // 预设 关键字
    public void setKeyword(String keyword) {
        // Ignores null and empty keywords. Otherwise it fills both the editor and the keyword
        // text, puts the cursor at the end and hands the presenter an act-1 search object. It
        // needs bound views and a presenter.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            final Goods_Search_Hot_New goodsSearchHotNew = new Goods_Search_Hot_New();
            goodsSearchHotNew.setAct(1);
            goodsSearchHotNew.setName(keyword);
            goodsSearchHotNew.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            presenter.presetKeyword(goodsSearchHotNew);
        }
    }

}
