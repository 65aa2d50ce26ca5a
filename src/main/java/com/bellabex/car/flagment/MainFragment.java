/*
 * Builds the main screen around an advertisement banner held in a ViewPager, plus a button in the
 * same layout. onCreateView inflates the layout, looks up both views and gives the pager an
 * adapter over an empty list. initBanners later replaces that adapter with one built from the
 * orders kept in SessionManager. initBanners therefore only has an effect after onCreateView has
 * run. The ResideMenu passed in is only stored here.
 */
package com.bellabex.car.flagment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.bellabex.car.R;
import com.bellabex.car.main.MainAdvertisePagerAdapter;
import com.bellabex.car.session.SessionManager;
import com.bellabex.view.AdvertisementDialogAdapter;
import com.bellabex.view.BaseActivity;
import com.special.ResideMenu.ResideMenu;

import java.util.ArrayList;

public class MainFragment extends BaseFragment {

    private ViewPager viewPager; // 广告栏
    private ImageButton imageButton; // 广告栏手动移动按钮
    private ResideMenu resideMenu;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.advertise_viewpager);
        imageButton = (ImageButton) rootView.findViewById(R.id.advertise_imagebutton);

        // The pager gets an adapter at once, over an empty list, so it has one before any banner
        // data exists.
        MainAdvertisePagerAdapter pagerAdapter = new MainAdvertisePagerAdapter(new ArrayList<>(), context);
        viewPager.setAdapter(pagerAdapter);
        return rootView;
    }

    public void setResideMenu(ResideMenu resideMenu) {
        this.resideMenu = resideMenu;
    }

    // 广告列表到了（GetAdvertiseListAction 存在 SessionManager 里）以后填充广告栏
    public void initBanners() {
        // Does nothing when called before onCreateView has set viewPager, or when the host is not
        // a BaseActivity, which the banner adapter requires.
        if (viewPager != null && activity instanceof BaseActivity) {
            viewPager.setAdapter(new AdvertisementDialogAdapter(SessionManager.getInstance().getOrders(),
                    (BaseActivity) activity));
        }
    }
}
