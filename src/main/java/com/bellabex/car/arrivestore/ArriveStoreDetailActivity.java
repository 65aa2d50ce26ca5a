/*
 * Store detail screen pairing a ViewPager with a PagerSlidingTabStrip: onCreate sets the layout,
 * then initViews finds both views, fills the pager through MyPagerAdapter with one FragmentContent
 * page per title, attaches the strip to the pager and styles it.
 */
package com.bellabex.car.arrivestore;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.gxz.PagerSlidingTabStrip;
import com.bellabex.car.R;
import com.bellabex.view.BaseActivity;

import java.util.ArrayList;

public class ArriveStoreDetailActivity extends BaseActivity {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;




    private void initViews(){
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // The five category titles are added twice, giving ten tabs; each string becomes both a
        // tab label and the "title" argument of its page.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("洗车 ");
        titles.add("美容 ");
        titles.add("保养");
        titles.add("维修");
        titles.add("检测");
        titles.add("洗车 ");
        titles.add("美容 ");
        titles.add("保养");
        titles.add("维修");
        titles.add("检测");
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(),titles));

        // The pager gets its adapter first because the strip reads its tab titles from that
        // adapter when attached.
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(getResources().getColor(R.color.indicator_color));
        tabStrip.setDividerPaddingTopBottom(12);
        tabStrip.setUnderlineHeight(1);
        tabStrip.setUnderlineColor(getResources().getColor(R.color.indicator_color));
        tabStrip.setIndicatorHeight(4);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.indicator_color));
        tabStrip.setTextSize(16);
        tabStrip.setSelectedTextColor(getResources().getColor(R.color.Yellow));
        tabStrip.setTextColor(getResources().getColor(R.color.Black));
        tabStrip.setTabPaddingLeftRight(15);
        tabStrip.setFadeEnabled(false);
        tabStrip.setSmoothScrollWhenClickTab(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arriveore_detail_layout);
        // initViews must run after setContentView so findViewById can locate the pager and tabs.
        initViews();
    }
}
