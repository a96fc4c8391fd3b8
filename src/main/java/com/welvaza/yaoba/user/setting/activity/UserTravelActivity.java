/*
 * Shows a two-tab screen whose pages are TravelFragment and HotelFragment, with tab titles taken
 * from string resources. initViews fills the title and fragment lists through initTabs, hands both
 * to a TabPagerAdapter, and links the tab layout to the pager. The page-change callbacks are
 * registered but empty.
 */
package com.welvaza.yaoba.user.setting.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import app.util.AppUtils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.TabPagerAdapter;
import com.welvaza.yaoba.user.setting.fragment.HotelFragment;
import com.welvaza.yaoba.user.setting.fragment.TravelFragment;
import com.welvaza.yaoba.utils.view.AutoTableLayout;
import com.welvaza.yaoba.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

public class UserTravelActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    private List<Fragment> fragments;
    /**
     * Shared with the adapter. Its order must match fragments, with index 0 the first tab and
     * index 1 the second.
     */
    private List<String> tabTitles = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;
    @BindView(R.id.travel_table)
    AutoTableLayout table;
    @BindView(R.id.travel_viewpager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_travel;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(AppUtils.getStringById(this,R.string.my_travel));
        initTabs();
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),tabTitles,fragments);
        viewPager.setAdapter(pagerAdapter);
        // The activity registers itself as listener, though each callback below ignores the
        // events.
        viewPager.addOnPageChangeListener(this);
        table.setupWithViewPager(viewPager);
    }


    /**
     * Must run before the adapter is built, because it creates the fragment list the adapter
     * receives. The title at each index labels the fragment at the same index.
     */
    public void initTabs() {
        tabTitles.clear();
        tabTitles.add(AppUtils.getStringById(this, R.string.shunfeng));
        tabTitles.add(AppUtils.getStringById(this,R.string.hotel));
        for (int i = 0;i < tabTitles.size();i++) {
            table.addTab(table.newTab().setText(tabTitles.get(i)));
        }

        fragments = new ArrayList<>();
        fragments.add(new TravelFragment());
        fragments.add(new HotelFragment());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
