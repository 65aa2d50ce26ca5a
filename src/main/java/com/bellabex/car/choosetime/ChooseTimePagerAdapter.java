/*
 * Shows a list of ready-made Views as ViewPager pages: instantiateItem adds the page's view to the
 * container and returns it as its key, and isViewFromObject matches by identity.
 */
package com.bellabex.car.choosetime;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ChooseTimePagerAdapter extends PagerAdapter
{

    private List items;

    public ChooseTimePagerAdapter()
    {
    }

    /**
     * setItems must have been called first.
     */
    public int getCount()
    {
        return items.size();
    }

    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        viewgroup.addView((View)items.get(i));
        return items.get(i);
    }

    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        viewgroup.removeView((View)obj);
    }

    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    public void setItems(List list)
    {
        items = list;
    }
}
