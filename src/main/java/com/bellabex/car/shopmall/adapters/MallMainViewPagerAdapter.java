/*
 * Feeds a ViewPager from a LinkedList of page views built ahead of time. addAdPages inflates one
 * page per MallAdListModles image, and addGoodsPages inflates one per MallSaleDetailGoodsListModel
 * main picture, each loading its image through ImageLoader. Pager callbacks then add and remove
 * these same view objects by position, and each view is its own page key.
 */
package com.bellabex.car.shopmall.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellabex.car.R;
import com.bellabex.util.ImageCacheUtils;
import com.bellabex.car.shopmall.models.MallAdListModles;
import com.bellabex.car.shopmall.models.MallSaleDetailGoodsListModel;

import java.util.LinkedList;
import java.util.List;

/**
 * Description 主页的ViewPager的Adapter
 */
public class MallMainViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List pageViews;
    private LayoutInflater inflater;
    OnPageClickListener pageListener;


    public MallMainViewPagerAdapter( Context context ){

        this.context = context;

        inflater = LayoutInflater.from( context );

        pageViews = new LinkedList();
    }

    public void setPageListener( OnPageClickListener pageListener ){
        this.pageListener = pageListener;
    }

    /**
     * Appends rather than replaces, and does not notify, so pages added after the adapter is set
     * on a pager need notifyDataSetChanged to appear. The index given to the click listener counts
     * within this list, starting at 0 on each call, not within pageViews.
     */
    public void addAdPages( List list, int type ){

        for (int i = 0; i < list.size(); i++) {
            String uri = ( (MallAdListModles) list.get( i ) ).getImage();
            View itemView = inflater.inflate( R.layout.item_mall_main_pager_layout, null );
            ImageView pageImageView = (ImageView) itemView.findViewById( R.id.iv_item_main_pager_pic );
            ImageLoader.getInstance().displayImage( uri, pageImageView, ImageCacheUtils.getDisplayOptions() );

            pageViews.add( itemView );
            pageImageView.setOnClickListener( new MainPagerTabClickListener( this, i ) );
        }


    }

    public void addGoodsPages( List list, boolean type ){
        for (int i = 0; i < list.size(); i++) {
            String uri = ( (MallSaleDetailGoodsListModel) list.get( i ) ).getMain_picture();
            View itemView = inflater.inflate( R.layout.item_mall_main_pager_layout, null );
            ImageView pageImageView = (ImageView) itemView.findViewById( R.id.iv_item_main_pager_pic );
            ImageLoader.getInstance().displayImage(uri , pageImageView, ImageCacheUtils.getDisplayOptions());
            pageViews.add( itemView );
            pageImageView.setOnClickListener( new MainPagerItemClickListener( this, i ) );
        }
    }

    @Override
    public void destroyItem( ViewGroup container, int position, Object object ){
        // Removes the view so the same object can be added again by instantiateItem later, since a
        // view still attached to a parent cannot be added to another.
        container.removeView( (View) pageViews.get( position ) );
    }

    @Override
    public int getCount(){
        return pageViews.size();
    }

    @Override
    public Object instantiateItem( ViewGroup container, int position ){
        // Inserts the stored view at index 0 of the container and returns the view itself, which
        // isViewFromObject then matches by identity.
        container.addView( (View) pageViews.get( position ), 0 );
        return pageViews.get( position );
    }

    @Override
    public boolean isViewFromObject( View arg0, Object arg1 ){
        return ( arg0 == ( arg1 ) );
    }

}
