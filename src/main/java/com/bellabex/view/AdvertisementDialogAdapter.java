/*
 * Supplies a ViewPager with one image page per NavigationEntry. The constructor inflates every
 * page up front, starts each image load through ImageLoader and attaches a click listener. The
 * pager callbacks then only attach, detach and match those cached views by position.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellabex.car.model.NavigationEntry;
import com.bellabex.util.ImageCacheUtils;

import java.util.LinkedList;
import java.util.List;

public class AdvertisementDialogAdapter extends PagerAdapter {
    private List dataList;
    private List viewList;
    private LayoutInflater inflater;
    BaseActivity activity;

    public AdvertisementDialogAdapter(List list, BaseActivity baseactivity) {
        dataList = list;
        activity = baseactivity;
        viewList = new LinkedList();
        inflater = LayoutInflater.from(baseactivity);
        // Walks the list from last to first, so viewList holds the pages in reverse order: with
        // entries A, B, C, page 0 shows C and page 2 shows A.
        for (int i = list.size() - 1; i >= 0; i--) {
            NavigationEntry navigationentry = (NavigationEntry) list.get(i);
            View view = inflater.inflate(R.layout.advertisement_dialog_item, null);
            String s = navigationentry.getTitle();
            ImageView imageview = (ImageView) view.findViewById(R.id.advertisement_image);
            // The entry's title value is what gets passed to ImageLoader as the image address,
            // together with the shared display options from ImageCacheUtils.
            ImageLoader.getInstance().displayImage(s, imageview,
                    ImageCacheUtils.getDisplayOptions());
            viewList.add(view);
            imageview.setOnClickListener(new AdvertisementClickListener(
                    AdvertisementDialogAdapter.this, navigationentry));
        }

    }

    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) viewList.get(i));
    }

    @Override
    public int getCount() {
        // Counts dataList, which matches viewList only because the constructor builds exactly one
        // view per entry.
        return dataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i) {
        // Returns the page view itself as the key object, which is why isViewFromObject can
        // compare by identity.
        viewgroup.addView((View) viewList.get(i), 0);
        return viewList.get(i);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
