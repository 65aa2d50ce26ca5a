package com.bellabex.car.flagment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.bellabex.car.R;
import com.bellabex.car.main.MainAdvertisePagerAdapter;

import java.util.ArrayList;

public class MainFragment extends BaseFragment {

    private ViewPager viewPager; // 广告栏
    private ImageButton imageButton; // 广告栏手动移动按钮

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.advertise_viewpager);
        imageButton = (ImageButton) rootView.findViewById(R.id.advertise_imagebutton);

        MainAdvertisePagerAdapter pagerAdapter = new MainAdvertisePagerAdapter(new ArrayList<>(), context);
        viewPager.setAdapter(pagerAdapter);
        return rootView;
    }
}
