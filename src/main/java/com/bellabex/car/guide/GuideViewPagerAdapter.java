/*
 * Supplies four fixed guide pages to a ViewPager, each an inflated layout showing one of four
 * guide images. The constructor builds every page up front and keeps it in a list. The pager then
 * adds and removes those same view objects as it scrolls, so each page's key object is the view
 * itself.
 */
package com.bellabex.car.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bellabex.car.R;

import java.util.ArrayList;
import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

    private List views = new ArrayList();

    @SuppressLint("InflateParams")
    public GuideViewPagerAdapter(Activity context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The loop index picks the image: 0 shows guide_img_1, and so on up to 3, which shows
        // guide_img_4.
        for (int i = 0; i < 4; i++) {
            // Inflated with a null parent because the pager attaches the view later in
            // instantiateItem; the lint warning for this is suppressed on the constructor.
            View view = inflater.inflate(R.layout.guide_view_pager_item, null);
            ImageView guideImg = (ImageView) view.findViewById(R.id.guide_img);
            if (i == 0)
                guideImg.setImageResource(R.drawable.guide_img_1);
            else if (i == 1)
                guideImg.setImageResource(R.drawable.guide_img_2);
            else if (i == 2)
                guideImg.setImageResource(R.drawable.guide_img_3);
            else if (i == 3)
                guideImg.setImageResource(R.drawable.guide_img_4);
            views.add(view);
        }
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) views.get(position));
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) views.get(position), 0);
        // Returns the view itself so isViewFromObject can match by identity.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so restoreState has nothing to read back.
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }

}
