/*
 * Pull-to-refresh listener for HomeFragment's two kinds of tab. Pulling down resets the current
 * tab's page and list, reloads it, and also reloads the home data. Pulling up advances that tab's
 * page counter.
 */
package com.galbenor.home;

import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 首页下拉刷新当前选项卡, 上拉加载下一页
 */
class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

	final HomeFragment home;

	HomeRefreshListener(final HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// BOTH undoes the pull-down-only mode that is set after the last page, and allText is
		// hidden again.
		home.refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
		home.allText.setVisibility(View.GONE);
		if (home.currentTab == 2) {
			home.promotePage = 1;
			home.promoteList.clear();
			home.loadPromotes();
		} else {
			String categoryId = categoryId();
			home.categoryPage = 1;
			if (null != home.categoryPromoteList)
				home.categoryPromoteList.clear();
			home.loadProducts(categoryId, false);
		}
		// homeModel is cleared only after categoryId() has read it above, since that method needs
		// homeModel to be non-null.
		home.homeModel = null;
		home.loadHomeData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (home.currentTab == 2) {
			home.promotePage++;
			home.loadPromotes();
		} else {
			home.categoryPage++;
			home.loadProducts(categoryId(), false);
		}
	}

	/** 选项卡 0、1、3、4 对应主题馆 0~3 */
	private String categoryId() {
		// Example: tab 3 gives index 2 and tab 1 gives index 1; tab 2 never reaches this method.
		// homeModel must already be loaded.
		return home.homeModel.getZhutiguan().get(home.currentTab < 2 ? home.currentTab : home.currentTab - 1).getCategory_id();
	}
}
