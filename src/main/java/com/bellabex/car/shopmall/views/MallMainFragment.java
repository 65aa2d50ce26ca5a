/*
 * Builds the mall home page: a banner pager sized to half the screen width, a row of category
 * icons, and a grid of hot goods. initViews sends three asynchronous HTTP requests with this
 * fragment as their listener. onResult tells the replies apart by action type and fills the
 * matching adapter and stored list. The click handlers use those stored lists to map a tapped
 * position to its model, then open a detail or category screen with that model's ids.
 */
package com.bellabex.car.shopmall.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bellabex.car.R;
import com.bellabex.util.DensityUtils;
import com.bellabex.car.shopmall.adapters.CateIconAdapter;
import com.bellabex.car.shopmall.adapters.MallMainHotGoodsAdapter;
import com.bellabex.car.shopmall.adapters.MallMainViewPagerAdapter;
import com.bellabex.car.shopmall.adapters.OnCateIconClickListener;
import com.bellabex.car.shopmall.adapters.OnPageClickListener;
import com.bellabex.car.shopmall.customutil.SpaceItemDecoration;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallGetAdListAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallGetCateIconAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallGetHotGoodsAction;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallGetAdListResult;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallGetCateIconResult;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallHotGoodsResult;
import com.bellabex.car.shopmall.models.MallAdListModles;
import com.bellabex.car.shopmall.models.MallCateIconModles;
import com.bellabex.car.shopmall.models.MallHotGoodsModles;
import com.bellabex.custom.autoscrollviewpager.AutoScrollViewPager;
import com.bellabex.custom.view.MyGridView;
import com.bellabex.custom.view.PageIndexView;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;

import java.util.List;

public class MallMainFragment extends Fragment implements OnPageChangeListener,
		OnClickListener, OnItemClickListener, OnPageClickListener,
		OnCateIconClickListener, ResultCallback {
	private ImageView backButton;
	private AutoScrollViewPager adPager;
	private PageIndexView pageIndex;
	private RecyclerView cateRecycler;
	private MyGridView hotGoodsGrid;
	private MallMainViewPagerAdapter adPagerAdapter;
	private CateIconAdapter cateAdapter;
	private MallMainHotGoodsAdapter hotGoodsAdapter;
	private List<MallCateIconModles> cateIcons;
	private List<MallHotGoodsModles> hotGoodsList;
	private List<MallAdListModles> adList;
	private PullToRefreshScrollView scrollView;


	/**
	 * 获取广告图片列表
	 */
	private void requestAdList() {
		MallGetAdListAction action = new MallGetAdListAction();
		action.setListener(this);
		HttpRequester.getInstance().send(action);
	}

	private void initViews(View view) {
		backButton = (ImageView) view.findViewById(R.id.iv_mallmain_back);
		adPager = (AutoScrollViewPager) view
				.findViewById(R.id.asvp_mallmain_viewpager);
		pageIndex = (PageIndexView) view.findViewById(R.id.piv_mallmain_index);
		cateRecycler = (RecyclerView) view
				.findViewById(R.id.rv_mallmain_cateicon);
		hotGoodsGrid = (MyGridView) view.findViewById(R.id.gv_mallmain_hotgoods);
		scrollView=(PullToRefreshScrollView)view.findViewById(R.id.psv_mallmain_scrollview);
		// Pull-to-refresh is turned off, so the view only scrolls, and data is loaded once each
		// time the view is created.
		scrollView.setMode(Mode.DISABLED);
		
		backButton.setOnClickListener(this);
		hotGoodsGrid.setOnItemClickListener(this);
		cateAdapter = new CateIconAdapter(getActivity());
		hotGoodsAdapter=new MallMainHotGoodsAdapter(getActivity());
		hotGoodsGrid.setAdapter(hotGoodsAdapter);
		int screenWidth = DensityUtils.getScreenWidth(getActivity());
		// The banner height is half its width in integer math, so a 1080 px screen gives 1080x540
		// and a 1081 px screen gives 1081x540.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				screenWidth, screenWidth * 1 / 2);
		adPager.setLayoutParams(params);
		// The three requests run independently, and their replies may arrive in any order, because
		// onResult handles each one on its own.
		requestAdList();
		requestCateIcons();
		requestHotGoods();
	}
	

	/**
	 * 获取分类icons
	 */
	private void requestCateIcons() {
		MallGetCateIconAction action = new MallGetCateIconAction();
		action.setListener(this);
		HttpRequester.getInstance().send(action);
	}

	/**
	 * 获取热销商品
	 */
	private void requestHotGoods() {
		MallGetHotGoodsAction action=new MallGetHotGoodsAction();
		action.setListener(this);
		HttpRequester.getInstance().send(action);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mallmain_layout, null);
		initViews(view);
		return view;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// The position passed here is the page currently scrolled into view, so the indicator
		// follows a drag before it settles.
		pageIndex.setSelectIndex(arg0);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_mallmain_back:
			getActivity().finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		if (action instanceof MallGetAdListAction) {
			// The banner reply is used only while the fragment is attached, because the adapter
			// and the indicator need the activity as a context.
			if (getActivity() != null) {
				MallGetAdListResult adListResult = (MallGetAdListResult) result;
				adPager.setOnPageChangeListener(this);
				adPagerAdapter = new MallMainViewPagerAdapter(getActivity());
				// Auto-scroll advances the banner every 3000 ms.
				adPager.setInterval(3000);
				adPager.startAutoScroll();
				// The indicator gets one dot per ad, and the pager adapter receives the same list
				// and count.
				pageIndex.setCount(adListResult.getAdList().size(),
						getActivity());
				adPagerAdapter.addAdPages(adListResult.getAdList(),
						adListResult.getAdList().size());
				adPager.setAdapter(adPagerAdapter);
				adPagerAdapter.setPageListener(this);
				// adList is set last, and onPageClick does nothing until it is set.
				adList=adListResult.getAdList();
			}

		} else if (action instanceof MallGetCateIconAction) {
			MallGetCateIconResult cateIconResult = (MallGetCateIconResult) result;
			if (cateIconResult != null) {
				cateIcons = cateIconResult.getIconList();
				cateAdapter.setIconList(cateIcons);
				// More than four icons go in a horizontal scrolling row, and one to four fill a
				// 4-column grid (three icons take three of the four cells). An empty list sets no
				// layout manager or adapter, so the strip stays blank.
				if (cateIcons.size() > 4) {
					LinearLayoutManager manager = new LinearLayoutManager(
							getActivity());
					cateRecycler.setLayoutManager(manager);
					manager.setOrientation(LinearLayoutManager.HORIZONTAL);
					cateRecycler.addItemDecoration(new SpaceItemDecoration(30, 30, 30, 30));
					cateRecycler.setAdapter(cateAdapter);
					// The icon adapter and cateIcons hold the same list, so a clicked position
					// indexes cateIcons directly.
					cateAdapter.setItemListener(this);
				} else if (cateIcons.size() > 0 && cateIcons.size() <= 4) {
					GridLayoutManager layoutManager = new GridLayoutManager(
							getActivity(), 4);
					cateRecycler.setLayoutManager(layoutManager);
					cateRecycler.addItemDecoration(new SpaceItemDecoration(30, 30, 30, 30));
					cateRecycler.setAdapter(cateAdapter);
					cateAdapter.setItemListener(this);
				}
			}
		} else if(action instanceof MallGetHotGoodsAction){
				MallHotGoodsResult goodsResult=(MallHotGoodsResult)result;
				if(goodsResult!=null){
					// The grid adapter and hotGoodsList are set from the same result, so a grid
					// position matches a list index.
					hotGoodsAdapter.setList(goodsResult.getHotGoods());
					hotGoodsList=goodsResult.getHotGoods();
				}
		}
	}

	@Override
	public void onError(Object errorMessage, Throwable exception) {

	}

	/* 广告位点击事件 */
	@Override
	public void onPageClick(int postion) {
		if (adList != null) {
			// The position indexes adList, the same list the pager adapter was built from.
			MallAdListModles mallAdListModles = adList.get(postion);
			Intent intent = new Intent(getActivity(),
					MallCommdityDetailActivity.class);
			intent.putExtra("sale_id", mallAdListModles.getSale_id());
			getActivity().startActivity(intent);
		}
	}

	/* 分类icon点击事件 */
	@Override
	public void onIconClick(int postion) {
		// Icon clicks only arrive after onResult has set cateIcons and attached this listener.
		MallCateIconModles iconModles = cateIcons.get(postion);
		Intent intent = new Intent(getActivity(), MallClassifyActivity.class);
		intent.putExtra("categroy_id", iconModles.getCategory_id());
		// The category screen receives both the category id and the tapped position.
		intent.putExtra("postion", postion);
		startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		// Only taps on the hot goods grid are handled; other parents fall through.
		case R.id.gv_mallmain_hotgoods:
			if (hotGoodsList!=null) {
				MallHotGoodsModles goodsModles=hotGoodsList.get(position);
				Intent intent=new Intent(getActivity(),MallCommdityDetailActivity.class);
				intent.putExtra("sale_id", goodsModles.getSale_id());
				// The detail screen receives both the sale id and the category id of the tapped
				// item.
				intent.putExtra("category_id", goodsModles.getCategory_id());
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

}
