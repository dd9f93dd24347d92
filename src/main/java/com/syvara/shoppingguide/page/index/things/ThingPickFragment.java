/*
 * Shows one tab page per child category passed in through newInstance, with a MagicIndicator title
 * strip kept in step with a ViewPager and a popup grid of the same categories for jumping to a
 * page. newInstance stores the list and parent id in the arguments, and initView runs
 * setupIndicatorAndPager, which reads them back and builds the indicator, the pager adapter and
 * the link between them. The arrow image opens the grid, and a tap on a cell hides the popup and
 * selects the page at the same position, because the titles, pages and grid all index the one
 * categories list. The two update methods forward scroll state to FloatButtonUtil.
 */
package com.syvara.shoppingguide.page.index.things;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.util.FloatButtonUtil;
import com.syvara.shoppingguide.widget.RoundedLineIndicator;
import com.syvara.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ThingPickFragment extends BaseMvpFragment {

    @Bind(R.id.sub_viewpager)
    ViewPager viewpager;
    @Bind(R.id.sub_indicator)
    MagicIndicator magicIndicator;

    @Bind(R.id.pop_line)
    View pop_line;
    @Bind(R.id.img_arrrow_choise)
    AppCompatImageView img_arrow;

    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    /**
     * 悬浮按钮父容器
     */
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;

    //===========POP
    @Bind(R.id.img_pop_arrrow_choise)
    AppCompatImageView imgPopArrowChoice;
    @Bind(R.id.user_pop_choice_things_category)
    LinearLayout user_pop_choice_things_category;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * Null until setupIndicatorAndPager reads the arguments, and still null if they carry no list;
     * showCategoryPopup checks for that case.
     */
    private ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> categories;
    /**
     * Parent category id handed to every sub page that the pager adapter creates.
     */
    String parentId;


    @OnClick(R.id.img_arrrow_choise)
    void showPopup() {
        showCategoryPopup();
    }

    @OnClick(R.id.img_pop_arrrow_choise)
    void dismissPopup() {
        user_pop_choice_things_category.setVisibility(View.GONE);
    }

    /**
     * Both values go into the arguments Bundle rather than into fields, and setupIndicatorAndPager
     * reads them back with getArguments.
     */
    public static ThingPickFragment newInstance(String parent, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> categoryBeans) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(BundleKeys.KEY_LIST, categoryBeans);
        args.putString("parentId", parent);
        ThingPickFragment fragment = new ThingPickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_things_pick_page;
    }

    @Override
    protected void initView(View root) {

        // Sets a plain listener on the arrow that also calls showCategoryPopup, the same action as
        // the bound showPopup.
        img_arrow.setOnClickListener(v -> {
            showCategoryPopup();
        });

        setupIndicatorAndPager();
    }

    private void setupIndicatorAndPager() {
        Bundle args = getArguments();
        if (args != null) {
            categories = args.getParcelableArrayList(BundleKeys.KEY_LIST);
            parentId = args.getString("parentId");
        }
        // Without a list the method stops before any navigator or adapter is set, which leaves
        // both the indicator and the pager empty.
        if (categories == null) return;

        magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // There is one title per category, so title i matches pager page i.
                return categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);

                titleView.setNormalColor(context.getResources().getColor(R.color.color_category_level1_normal));
                titleView.setSelectedColor(context.getResources().getColor(R.color.color_home_pick_ddq_ani_bac));
                titleView.setText(categories.get(index).getName());
                titleView.setTextSize(13);

                // Each title captures its own index, so tapping the third title calls
                // setCurrentItem(2) and shows the third category's page.
                titleView.setOnClickListener(view -> {
                    viewpager.setCurrentItem(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                RoundedLineIndicator lineIndicator = new RoundedLineIndicator(context);
                lineIndicator.setMode(1);
                // Sizes are given in dp and converted to pixels for the screen density; for
                // example, 2dp becomes 4px at density 2.
                lineIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                lineIndicator.setRoundRadius(UIUtil.dip2px(context, 8));
                lineIndicator.setStartInterpolator(new AccelerateInterpolator());
                lineIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return lineIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // The limit equals the page count, so the pager keeps every created page alive instead of
        // destroying pages the user swipes away from; with 6 categories the limit is 6, more than
        // the 5 other pages.
        viewpager.setOffscreenPageLimit(categories.size());
        viewpager.setAdapter(new ThingPickPagerAdapter(getChildFragmentManager(), parentId, categories));

        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // title colours follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }


    /**
     * Popup grid adapter; each cell shows one category name, and a cell's position is the same
     * index that the pager uses.
     */
    public class GridAdapter extends BaseQuickAdapter<ThingsCategoryBean.CategoriesBean.ChildBean, BaseViewHolder> {

        public GridAdapter(int layoutResId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, ThingsCategoryBean.CategoriesBean.ChildBean item) {
            bindChildItem(helper, item);

        }

        /**
         * Expects a TextView with id name in the item layout and writes the category name into it.
         */
        protected void bindChildItem(BaseViewHolder helper, ThingsCategoryBean.CategoriesBean.ChildBean item) {
            TextView category = helper.getView(R.id.name);
            category.setText(item.getName());
        }
    }

    private void showCategoryPopup() {
        // An absent or empty list shows a toast and returns, so the popup stays hidden.
        if (categories == null || categories.size() == 0) {
            ToastUtil.show("暂无筛选数据");
            return;
        }

        user_pop_choice_things_category.setVisibility(View.VISIBLE);

        // A new adapter and a new four-column vertical grid are built each time the popup opens,
        // both over the current categories list.
        GridAdapter gridAdapter = new GridAdapter(R.layout.user_item_text_things_category, categories);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setAdapter(gridAdapter);

        // Hides the popup first, then selects the page at the tapped position; tapping the fifth
        // cell (position 4) shows the fifth category's page.
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            user_pop_choice_things_category.setVisibility(View.GONE);
            viewpager.setCurrentItem(position);
        });
    }

    /**
     * 设置悬浮按钮的状态
     */
    public void updateFloatButtons(int state) {
        // Passes state unchanged to FloatButtonUtil together with the number and to-top
        // containers.
        FloatButtonUtil.setFloatButtonState(state, linearFloatBtnNum, linearFloatBtnToTop);
    }

    /**
     * 设置悬浮按钮的状态
     */
    public void updateFloatButtonsOnScroll(int positionCurrent, int positionLast, RecyclerView recyclerView) {
        // Hands the scroll positions and the RecyclerView to FloatButtonUtil to update the
        // counter, then sets the button state to 0.
        FloatButtonUtil.updateFloatButtonNum(positionCurrent, "0", positionLast,
                relativeFloatBtn, tvFloatBtnNumCurrent, tvFloatBtnNumTotal, linearFloatBtnToTop, recyclerView);
        FloatButtonUtil.setFloatButtonState(0, linearFloatBtnNum, linearFloatBtnToTop);
    }


    /**
     * Static, so it holds no reference to the fragment; it shares the fragment's categories list,
     * so the page count always matches the title count.
     */
    private static class ThingPickPagerAdapter extends FragmentPagerAdapter {
        ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> categories;
        String parentId;

        public ThingPickPagerAdapter(FragmentManager fm, String parentId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> categories) {
            super(fm);
            this.categories = categories;
            this.parentId = parentId;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a page the fragment manager does not
            // already hold; each new page gets parentId and the category at its position.
            return ThingPickSubFragment.newInstance(parentId, categories.get(position));
        }

        @Override
        public int getCount() {
            return categories.size();
        }
    }

}
