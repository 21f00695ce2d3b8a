/*
 * Dispatches clicks on HomeFragment's reload text, search icon, two banners and five menu tabs by
 * view id. Menu tabs 1, 2, 4 and 5 reset category paging, clear the category list and load
 * products for zhutiguan entries 0, 1, 2 and 3. Tab 3 returns to the promoted content without any
 * request.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.galbenor.R;

class HomeClickListener implements View.OnClickListener {

	final HomeFragment home;

	HomeClickListener(final HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_reload:
			// Reload calls both loaders; loadHomeData only sends a request while homeModel is
			// still null.
			home.loadHomeData();
			home.loadPromotes();
			break;
		case R.id.iv_search:
			intent = new Intent(home.getActivity(), SearchActivity.class);
			home.startActivity(intent);
			break;
		case R.id.img_banner1:
			// Same login-or-share choice as the activity dialog's confirm button, using the first
			// banner2 entry's page id.
			if (home.prefs.getString("customerId", null) == null) {
				intent = new Intent(home.getActivity(), LoginActivity.class);
				home.startActivityForResult(intent, 100);
			} else {
				intent = new Intent(home.getActivity(), ShareActivity.class);
				intent.putExtra("pageid", home.homeModel.getBanner2().get(0).getPage_id());
				home.startActivity(intent);
			}
			break;
		case R.id.img_banner2:
			intent = new Intent(home.getActivity(), SeckillActivity.class);
			home.startActivity(intent);
			break;
		case R.id.tv_menu1:
			// The page is reset and the list cleared before loadProducts, so the request asks for
			// page 1 and the grid starts from an empty list.
			home.categoryPage = 1;
			home.moveCursor(0);
			if (null != home.categoryPromoteList)
				home.categoryPromoteList.clear();
			home.refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
			// The tab index and the zhutiguan index differ: tab 4 uses index 2 and tab 5 uses
			// index 3, because tab 3 is not a category.
			home.loadProducts(home.homeModel.getZhutiguan().get(0).getCategory_id(), true);
			break;
		case R.id.tv_menu2:
			home.categoryPage = 1;
			home.moveCursor(1);
			if (null != home.categoryPromoteList)
				home.categoryPromoteList.clear();
			home.refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
			home.loadProducts(home.homeModel.getZhutiguan().get(1).getCategory_id(), true);
			break;
		case R.id.tv_menu3:
			home.moveCursor(2);
			// Tab 3 restores the pull mode from the saved promoted paging. With promotePage 3 and
			// totalPages 3, pull-up is disabled and the "all" text shown. With promotePage 1 and
			// totalPages 1, both directions stay enabled.
			if (home.promotePage >= home.totalPages && home.promotePage != 1) {
				home.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				home.allText.setVisibility(View.VISIBLE);

			} else {
				home.refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
				home.allText.setVisibility(View.GONE);
			}

			break;
		case R.id.tv_menu4:
			home.categoryPage = 1;
			home.moveCursor(3);
			if (null != home.categoryPromoteList)
				home.categoryPromoteList.clear();
			home.refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
			home.loadProducts(home.homeModel.getZhutiguan().get(2).getCategory_id(), true);
			break;
		case R.id.tv_menu5: {
			home.categoryPage = 1;
			home.moveCursor(4);
			if (null != home.categoryPromoteList)
				home.categoryPromoteList.clear();
			home.refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
			home.loadProducts(home.homeModel.getZhutiguan().get(3).getCategory_id(), true);
			break;
		}
		default:
			break;
		}
	}
}
