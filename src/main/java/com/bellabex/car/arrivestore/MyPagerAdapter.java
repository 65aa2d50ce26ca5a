/*
 * Feeds the store detail pager: the page count and each tab label come from the titles list, and
 * each page is a new FragmentContent whose arguments hold its title under the key "title".
 */
package com.bellabex.car.arrivestore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentPagerAdapter {

    private ArrayList titles;

    public MyPagerAdapter(FragmentManager fm,ArrayList titles) {
        super(fm);
        this.titles = titles;
    }


    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment is cached for the position, so each
     * page is built once per pager.
     */
    @Override
    public Fragment getItem(int position) {

        Bundle b = new Bundle();
        b.putString("title", (String) titles.get(position));
        return FragmentContent.newInstance(b);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
