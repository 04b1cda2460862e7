/*
 * Turns groups of route icons into ViewPager pages: each inner list of RouteImage becomes one page
 * holding a five-column grid, and tapping a cell routes by the item's type string to a detail,
 * list or web screen. instantiateItem inflates the page, builds a FindTransFormersListAdapter over
 * mDatas.get(position) and attaches a click listener that calls jump. destroyItem detaches that
 * same root view, which also serves as the page key checked by isViewFromObject. The Context given
 * at construction is used both for the grid's layout manager and to start every routed activity.
 */
package com.czt.android.gkdlm;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.activity.DynaInfoCalendarActivity;
import com.czt.android.gkdlm.activity.DynamicInfoDetailActivity;
import com.czt.android.gkdlm.activity.HomeStudioActivity;
import com.czt.android.gkdlm.activity.HotStudioActivity;
import com.czt.android.gkdlm.activity.InviteFriendWebViewActivity;
import com.czt.android.gkdlm.activity.MovingDetailActivity;
import com.czt.android.gkdlm.activity.ProdDetailActivity;
import com.czt.android.gkdlm.activity.ProdSortActivity;
import com.czt.android.gkdlm.activity.WorkDetailNewActivity;
import com.czt.android.gkdlm.activity.WorksListActivity;
import com.czt.android.gkdlm.adapter.FindTransFormersListAdapter;
import com.czt.android.gkdlm.bean.RouteImage;

import java.util.ArrayList;
import java.util.List;

public class JinGangPagerAdapter extends PagerAdapter {

	/**
	 * The outer index is the page position and each inner list fills that page's grid, so the page
	 * count equals the number of inner lists.
	 */
	private List<List<RouteImage>> mDatas;
	private Context context;

	public JinGangPagerAdapter(Context context,List<List<RouteImage>> mDatas) {
		this.context = context;
		this.mDatas = mDatas;
	}

	/**
	 * Only swaps the reference; pages already instantiated keep their old inner lists until the
	 * caller tells the pager the data changed.
	 */
	public void setmDatas(List<List<RouteImage>> mDatas) {
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {

		return mDatas.size();
	}

	/**
	 * instantiateItem returns the page's root LinearLayout as its key object, so a plain identity
	 * check matches a view to its page.
	 */
	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
		return view==o;
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		// Inflated with no parent and then added to the container by hand below, since a
		// PagerAdapter must attach its own page view before returning it; the cast assumes the
		// layout's root is a LinearLayout.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_dyna_info_list_view_child, null);
		RecyclerView recyclerView =  layout.findViewById(R.id.recyclerView);
		// Five columns per row, so a page whose inner list holds ten icons shows two rows.
		GridLayoutManager layoutManager = new GridLayoutManager(context,5);
		FindTransFormersListAdapter adapter = new FindTransFormersListAdapter(mDatas.get(position));
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		// The position here is the index inside this page's grid, so the item is read from the
		// clicked adapter's own data rather than from mDatas.
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				RouteImage routeImage = (RouteImage) adapter.getData().get(position);
				jump(routeImage);
			}
		});
		container.addView(layout);
		return layout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Detaches the view that instantiateItem added; the cast holds because only LinearLayout
		// roots are ever returned as keys.
		container.removeView((LinearLayout) object);
	}

	/**
	 * Routes one tapped item by its type string; a null item, or a type that matches no case, does
	 * nothing.
	 */
	private void jump(RouteImage routeImage){
		if(routeImage == null){
			return;
		}
		switch (routeImage.getType()){
			case "WORKS":
				Intent intent2 = new Intent(context, WorkDetailNewActivity.class);
				try{
					// The object id must parse as an int; a null or non-numeric id throws inside
					// the try and the tap is silently dropped.
					intent2.putExtra("guid", Integer.valueOf(routeImage.getObjectId()));
					context.startActivity(intent2);
				}catch (Exception e){
					// invalid work id: nothing to open
				}
				break;
			case "H5":
				// The web screen opens only for a non-empty URL; without a non-empty share URL the
				// intent carries just web_url.
				if(routeImage.getUrl() != null && !TextUtils.isEmpty(routeImage.getUrl())){
					Intent twoLevelWebIntent = new Intent(context,InviteFriendWebViewActivity.class);
					twoLevelWebIntent.putExtra("web_url", routeImage.getUrl());

					if(routeImage.getExtraData() != null &&
							routeImage.getExtraData().getShareUrl() != null &&
							routeImage.getExtraData().getShareUrl().length() >0){

						twoLevelWebIntent.putExtra("web_share_url", routeImage.getExtraData().getShareUrl());
						// Image, title and description are passed as they are, possibly null, once
						// the share URL has passed the check.
						twoLevelWebIntent.putExtra("web_share_img", routeImage.getExtraData().getShareImg());
						twoLevelWebIntent.putExtra("web_share_title", routeImage.getExtraData().getShareTitle());
						twoLevelWebIntent.putExtra("web_share_des", routeImage.getExtraData().getShareDes());

					}

					context.startActivity(twoLevelWebIntent);
				}
				break;
			case "PROD":
				Intent intent1 = new Intent(context, ProdDetailActivity.class);
				try{
					// Same parse rule as WORKS: a null or non-numeric id throws
					// NumberFormatException and nothing opens.
					intent1.putExtra("prodid", Integer.valueOf(routeImage.getObjectId()));
					context.startActivity(intent1);
				}catch (NumberFormatException e){
					// invalid prod id: nothing to open
				}
				break;
			case "CALENDAR":
				context.startActivity(new Intent(context,DynaInfoCalendarActivity.class));
				break;
			case "WORKS_LIST":
				// Without extra data there are no filters to pass, so nothing opens.
				if(routeImage.getExtraData() == null){
					break;
				}
				Intent intent = new Intent(context, WorksListActivity.class);
				intent.putExtra("work_search_state",routeImage.getExtraData().getState());
				// These casts require getIps and getShopIds to hand back ArrayList instances or
				// null; any other List type throws ClassCastException.
				intent.putIntegerArrayListExtra("ip_id_tag_list", (ArrayList<Integer>) routeImage.getExtraData().getIps());
				intent.putIntegerArrayListExtra("studio_id", (ArrayList<Integer>) routeImage.getExtraData().getShopIds());
				// A single category code is wrapped in a one-element list, e.g. code X becomes [X]
				// under tpte_id_list; with no code the extra is left out.
				if(routeImage.getExtraData().getCategoryCode() != null){
					ArrayList<String> items = new ArrayList<String>();
					items.add(routeImage.getExtraData().getCategoryCode());
					intent.putStringArrayListExtra("tpte_id_list", items);
				}
				context.startActivity(intent);
				break;
			case "WORK_ROOM":
				// The studio page opens only with a non-empty id, which is parsed to an int for
				// work_room_id.
				if(routeImage.getExtraData() != null &&
						routeImage.getExtraData().getId() != null &&
						!TextUtils.isEmpty(routeImage.getExtraData().getId())
						){
					Intent intent11 = new Intent();
					intent11.putExtra("work_room_id", Integer.valueOf(routeImage.getExtraData().getId()));
					intent11.setClass(context, HomeStudioActivity.class);
					context.startActivity(intent11);
				}
				break;
			case "WORK_ROOM_LIST":
				context.startActivity(new Intent(context,HotStudioActivity.class));
				break;
			case "DYNAMIC":
				// Needs both a sub-type and a non-empty id; sub-type INFO opens the info detail
				// screen and any other value opens the moving detail screen, each with the id
				// parsed to an int under its own extra key.
				if(routeImage.getExtraData() != null &&
						routeImage.getExtraData().getType() != null &&
						!TextUtils.isEmpty(routeImage.getExtraData().getId())){
					if (routeImage.getExtraData().getType().equals("INFO")){
						Intent toDynamicInfoIntent=new Intent(context,DynamicInfoDetailActivity.class);
						toDynamicInfoIntent.putExtra("dynamic_info_id",Integer.valueOf(routeImage.getExtraData().getId()));
						context.startActivity(toDynamicInfoIntent);
					}else {
						Intent toDynamicInfoIntent=new Intent(context, MovingDetailActivity.class);
						toDynamicInfoIntent.putExtra("DYNAMIC_ID",Integer.valueOf(routeImage.getExtraData().getId()));
						context.startActivity(toDynamicInfoIntent);
					}
				}
				break;
			case "MORE":
				context.startActivity(new Intent(context,ProdSortActivity.class));
				break;
		}
	}
}
