/*
 * Calls a fragment makes on its host to switch to shopping, show or hide loading, and update the
 * cart badge count.
 */
package com.lanrivo.callback;

/**
 * Fragment 通知宿主 Activity(Main_FA)
 */
public interface ActivityCallback {

	/** 切换到首页 */
	void goShopping();

	void showLoading();

	void hideLoading();

	/** 更新购物车角标 */
	void updateCartCount(int qty);
}
