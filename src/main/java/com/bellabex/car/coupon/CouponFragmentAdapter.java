/*
 * Supplies a two-page pager where page 0 is a new usable-coupon fragment and every other position
 * an unusable-coupon one, and records the fragment object the pager actually attaches at each
 * position so callers can fetch it later.
 */
package com.bellabex.car.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.bellabex.car.flagment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponFragmentAdapter extends FragmentPagerAdapter {
    private List fragments;

    public CouponFragmentAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList();
    }

    /**
     * Returns null for a position that has not been instantiated yet or that is still a null
     * padding slot.
     */
    public  Fragment getFragment(int position){
        if(fragments.size() > position){
            return (Fragment)fragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment f;
        if(position == 0){
            f = new UseableCouponFragment();
        }
        else {
            f = new UnuseableCouponFragment();
        }
        return f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the FragmentManager already holds instead of
        // calling getItem, so the returned object is what gets stored.
        Object item = super.instantiateItem(container, position);
        // Pads with nulls so set() has a slot; e.g. instantiating position 1 first on an empty
        // list adds two nulls, then replaces index 1.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, item);
        return item;
    }

    // The first page is never destroyed
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(position != 0)
            super.destroyItem(container, position, object);
    }
}
