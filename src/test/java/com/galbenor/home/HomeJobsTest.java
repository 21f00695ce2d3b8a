/*
 * Robolectric tests drive the home and browsing screens against a shop server started before every
 * test and settled after it. Each test builds an activity, either directly or through open, which
 * turns paired string extras into the launching intent. It then waits with TestShop.await for
 * asynchronous loads, clicks or feeds views, and checks the next started activity, a toast, a
 * dialog or a preference. The tests share only the shop field and the preferences from
 * TestShop.prefs, which some of them fill before the screen is built. The later helper advances
 * main-looper time so that delayed or posted UI work runs.
 */
package com.galbenor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.TestShop;
import com.galbenor.entity.Promote;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home and browsing jobs against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	/**
	 * The running shop for the current test; its url() lets a test call the cart API directly,
	 * before any screen exists.
	 */
	private shop.ShopServer shop;

	@Before
	public void setUp() {
		// Runs before every test, so any test that reads shop.url() or waits on loaded data has a
		// running shop.
		shop = TestShop.start();
	}

	@After
	public void settle() throws Exception {
		// Runs after every test and pairs with the TestShop.start in setUp.
		TestShop.settle();
	}

	/**
	 * Extras come in key, value pairs, so open(X, "category_id", "11") puts one extra; the count
	 * must be even, because the last key also reads i + 1. setup() carries the activity through
	 * create, start and resume, so its views are already laid out.
	 */
	private static <T extends Activity> T open(Class<T> screen, String... extras) {
		Intent intent = new Intent();
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Removes the next started intent from the shadow's queue and names it by component class, or
	 * by action when it has no component, or returns null if nothing started; each call consumes
	 * one start.
	 */
	private static String next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
	}

	/**
	 * Fails unless the fragment in show_layout finishes loading its home model and at least one
	 * promote; the cast expects the home tab to be the one shown first.
	 */
	private static HomeFragment home(Main_FA main) {
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.show_layout);
		assertTrue(TestShop.await(() -> home.homeModel != null && home.promoteList.size() > 0));
		return home;
	}

	/**
	 * Runs everything due within ms of main-looper time; later(0) runs only what is already
	 * queued, such as a fragment transaction posted by a tab click.
	 */
	private static void later(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	// ---- job 2: first-run user guide

	@Test
	public void firstRunShowsTheGuideAndItsSkipOpensTheWelcomeScreen() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// peek leaves the intent queued, so getNextStartedActivity on the next line can still take
		// it.
		assertTrue(TestShop.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
		Intent first = shadowOf(splash).getNextStartedActivity();
		assertEquals(UserGuideActivity.class.getName(), first.getComponent().getClassName());
		UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, first).setup().get();
		guide.findViewById(R.id.tv_right).performClick();
		assertEquals(GuideLoginActivity.class.getName(), next(guide));
		// Defaulting to true makes the check fail if skipping never wrote the flag.
		assertFalse(TestShop.prefs().getBoolean("isFirst", true));
	}

	// ---- job 4: tab shell, cart badge, double back

	@Test
	public void mainShowsTheCartBadgeAndExitsOnTheSecondBack() throws Exception {
		// The badge is loaded for this customer, so it must be stored before Main_FA is built.
		TestShop.prefs().edit().putString("customerId", "1").commit();
		// Adds three of product 501 to customer 1's cart over HTTP, which is where the badge's "3"
		// comes from; reading the whole reply makes the request complete before the activity
		// starts.
		try (InputStream in = new URL(shop.url() + "/index.php/customapi/customer/cartadd?data="
				+ URLEncoder.encode("{\"customer_id\":\"1\",\"product_id\":\"501\",\"qty\":\"3\"}", "UTF-8")).openStream()) {
			in.readAllBytes();
		}
		Main_FA main = Robolectric.buildActivity(Main_FA.class).setup().get();
		TextView dot = main.findViewById(R.id.tv_dot);
		assertTrue(TestShop.await(() -> dot.getVisibility() == View.VISIBLE));
		assertEquals("3", dot.getText().toString());
		main.findViewById(R.id.rl_radio2).performClick();
		// The tab click posts the fragment switch; running the queue lets findFragmentById see the
		// new fragment.
		later(0);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.show_layout) instanceof CartFragment);
		main.findViewById(R.id.radio3).performClick();
		later(0);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.show_layout) instanceof UserFragment);
		// The first back only shows the hint toast; the second, straight after it, finishes the
		// activity.
		main.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	// ---- job 5: update check (rule: only a newer version is offered)

	@Test
	public void onlyANewerVersionOffersTheDownload() {
		Main_FA main = Robolectric.buildActivity(Main_FA.class).setup().get();
		// Clears any dialog Main_FA showed at startup, so the next assertion sees only what the
		// handler shows.
		ShadowDialog.reset();
		// Version number 13 is not offered as an update and brings no dialog; 14, two lines down,
		// does.
		new UpdateCheckResponseHandler(main).onSuccess(200, null, "{\"status\":\"OK\",\"result\":{\"number\":13,\"download_url\":\"http://x/app.apk\"}}");
		assertNull(ShadowDialog.getLatestDialog());
		new UpdateCheckResponseHandler(main).onSuccess(200, null, "{\"status\":\"OK\",\"result\":{\"number\":14,\"upgrade_note\":\"修复问题\",\"download_url\":\"http://x/app.apk\"}}");
		android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		// The positive button starts an intent whose data is the download_url from the reply.
		dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		later(0);
		assertEquals("http://x/app.apk", shadowOf(main).getNextStartedActivity().getDataString());
	}

	// ---- job 6: home page

	@Test
	public void homeShowsTheShopsDataAndATabLoadsItsCategory() {
		Main_FA main = Robolectric.buildActivity(Main_FA.class).setup().get();
		HomeFragment home = home(main);
		assertEquals("母婴", home.menu1.getText().toString());
		assertEquals(3, home.salesList.getAdapter().getCount());
		assertEquals(6, home.choiceGrid.getAdapter().getCount());
		home.menu1.performClick();
		// Tapping the first menu item loads that category; the grid counts as filled once its
		// adapter holds the two items the shop returns.
		assertTrue(TestShop.await(() -> home.categoryGrid.getAdapter() != null && home.categoryGrid.getAdapter().getCount() == 2));
		// The grid's shown state and the content's hidden state are switched by delayed UI work,
		// so a second of looper time passes first.
		later(1000);
		assertEquals(View.VISIBLE, home.categoryGrid.getVisibility());
		assertEquals(View.GONE, home.contentLayout.getVisibility());
		home.bannerImages.get(1).performClick();
		assertEquals("12", shadowOf(main).getNextStartedActivity().getStringExtra("category_id"));
		// A null view is enough here, because only the position decides which activity starts.
		home.salesList.performItemClick(null, 0, 0);
		assertEquals(ActivitiesActivity.class.getName(), next(main));
		home.banner2.performClick();
		assertEquals(SeckillActivity.class.getName(), next(main));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageUntilTheLast() {
		HomeFragment home = home(Robolectric.buildActivity(Main_FA.class).setup().get());
		// Scrolls to the bottom, then sends down at y 0 followed by move and up at y -200, a pull
		// past the end that asks for the next page.
		home.scrollView.scrollTo(0, 5000);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			home.scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, action == MotionEvent.ACTION_DOWN ? 0 : -200, 0));
		}
		// allText appears once the last page has arrived; by then two pages were loaded and
		// pull-from-end is turned off.
		assertTrue(TestShop.await(() -> home.allText.getVisibility() == View.VISIBLE));
		assertEquals(2, home.promotePage);
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, home.refreshLayout.getMode());
	}

	@Test
	public void homeWithoutServerShowsNoNetworkAndReloads() {
		TestShop.prefs().edit().putString("", "http://127.0.0.1:1").commit();
		Main_FA main = Robolectric.buildActivity(Main_FA.class).setup().get();
		// The home helper would wait for a model that cannot load yet, so the fragment is looked
		// up without waiting.
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.show_layout);
		assertTrue(TestShop.await(() -> home.noNetworkLayout.getVisibility() == View.VISIBLE));
		// The shop is started again before reload is tapped, and the test waits for the model to
		// arrive and the no-network layout to hide.
		TestShop.start();
		main.findViewById(R.id.tv_reload).performClick();
		assertTrue(TestShop.await(() -> home.homeModel != null && home.noNetworkLayout.getVisibility() == View.GONE));
	}

	// ---- job 7: home pop-up, job 8: scan

	@Test
	public void popUpOpensItsActivityList() {
		Main_FA main = Robolectric.buildActivity(Main_FA.class).setup().get();
		home(main);
		// The pop-up's image address is saved once the pop-up data has loaded, so waiting on it
		// ensures the dialog already exists.
		assertTrue(TestShop.await(() -> TestShop.prefs().getString("activityurl", "").endsWith("/media/pop1.jpg")));
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ActivitiesActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("11", intent.getStringExtra("category_id"));
	}

	@Test
	public void scanOpensTheScanner() {
		Main_FA main = Robolectric.buildActivity(Main_FA.class).setup().get();
		main.findViewById(R.id.iv_sao).performClick();
		// The scanner is named by string, and next returns its component class name.
		assertEquals("com.zxing.activity.CaptureActivity", next(main));
	}

	// ---- job 9: search

	@Test
	public void searchSuggestsProductsAndSearchesTheKey() {
		SearchActivity search = open(SearchActivity.class);
		ViewGroup hot = search.findViewById(R.id.flow_layout);
		// The six hot keywords arrive from the shop and fill the flow layout.
		assertTrue(TestShop.await(() -> hot.getChildCount() == 6));
		EditText input = search.findViewById(R.id.et_search);
		input.setText("奶粉");
		// Suggestions are requested only after a typing pause, so 600 ms pass before the result
		// list is checked.
		later(600);
		ListView results = search.findViewById(R.id.listview);
		assertTrue(TestShop.await(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getCount() == 1));
		// The IME search action starts the result list with the key, saves the key as history and
		// finishes the search screen.
		input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		Intent intent = shadowOf(search).getNextStartedActivity();
		assertEquals("奶粉", intent.getStringExtra("key"));
		assertEquals("奶粉", TestShop.prefs().getString("history", ""));
		assertTrue(search.isFinishing());
	}

	// ---- job 10: product list

	@Test
	public void categoryListShowsItsProductsAndLandingPage() {
		ProductClassifyActivity list = open(ProductClassifyActivity.class, "category_id", "11");
		assertTrue(TestShop.await(() -> list.promotes != null));
		assertEquals(2, list.promotes.size());
		assertEquals("母婴", list.titleView.getText().toString());
		// The product list carries two header views above its rows.
		assertEquals(2, list.listView.getHeaderViewsCount());
	}

	@Test
	public void searchListEmptyShowsTheEmptyViewAndBadCategoryTheError() {
		ProductClassifyActivity list = open(ProductClassifyActivity.class, "key", "没有的东西");
		assertTrue(TestShop.await(() -> list.emptyView.getVisibility() == View.VISIBLE));
		ProductClassifyActivity bad = open(ProductClassifyActivity.class, "category_id", "99");
		// An unknown category shows the error toast, and the list of promotes stays null.
		assertTrue(TestShop.await(() -> "分类不存在".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(bad.promotes);
	}

	// ---- jobs 6, 10, 12: a recycled product row given a price with no dot

	@Test
	public void aRecycledRowShowsAWholePriceWithoutTheLastRowsDecimals() {
		// A price of "89" has no decimal point, unlike the rows the shop returns.
		Promote whole = new Gson().fromJson("{\"name\":\"整价\",\"price\":\"89\",\"gallery\":\"\",\"inventory\":1}", Promote.class);
		HomeFragment home = home(Robolectric.buildActivity(Main_FA.class).setup().get());
		home.promoteList.add(whole);
		assertNoDecimals(home.choiceGrid, home.choiceGrid.getAdapter());
		ProductClassifyActivity list = open(ProductClassifyActivity.class, "category_id", "11");
		assertTrue(TestShop.await(() -> list.promotes != null));
		list.promotes.add(whole);
		assertNoDecimals(list.listView, list.promoteAdapter);
		Activities1Activity page = open(Activities1Activity.class, "activity_name", "summer", "title", "夏日活动");
		assertTrue(TestShop.await(() -> page.alternateModel != null));
		// The product is added to the first group's list, which the group row's inner list view
		// displays.
		page.alternateModel.getList().get(0).getList().add(whole);
		// Group 0's view is built fresh, and its inner list is the one checked.
		ListView products = page.adapter.getView(0, null, page.listView).findViewById(R.id.listview);
		assertNoDecimals(products, products.getAdapter());
	}

	/** Binds the last row into the view of row 0 (priced with decimals), as a list reuses a row scrolled away. */
	private static void assertNoDecimals(ViewGroup parent, Adapter adapter) {
		// Row 0 is built first and passed in as the convert view for the last row, so any decimals
		// left in tv_price_point from row 0 would show; the last row is the whole-priced product
		// just added.
		View row = adapter.getView(adapter.getCount() - 1, adapter.getView(0, null, parent), parent);
		assertEquals("", ((TextView) row.findViewById(R.id.tv_price_point)).getText().toString());
	}

	// ---- job 11: activity list, job 12: template page

	@Test
	public void activityListShowsTheCategoryAndOpensItsProducts() {
		ActivitiesActivity list = open(ActivitiesActivity.class, "category_id", "11");
		assertTrue(TestShop.await(() -> list.activitiesList != null));
		assertEquals(2, list.listView.getAdapter().getCount());
		assertEquals("母婴", list.titleView.getText().toString());
		// Tapping the first activity starts its product list with that category.
		list.listView.performItemClick(null, 0, 0);
		assertEquals("11", shadowOf(list).getNextStartedActivity().getStringExtra("category_id"));
	}

	@Test
	public void templatePageShowsGroupsAndShares() {
		Activities1Activity page = open(Activities1Activity.class, "activity_name", "summer", "title", "夏日活动");
		assertTrue(TestShop.await(() -> page.alternateModel != null));
		assertEquals(2, page.adapter.getCount());
		// The share button passes the page title on to the platform picker.
		page.findViewById(R.id.iv_right).performClick();
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals(SelectSharePlatformActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("夏日活动", share.getStringExtra("title"));
	}

	// ---- job 13: web page with JS bridge, job 14/15: video

	@Test
	public void webPageBridgeOpensScreensAndDownloads() {
		H5Activity h5 = open(H5Activity.class, "url", "http://127.0.0.1:1/page.html", "title", "活动");
		WebView web = h5.findViewById(R.id.web_view);
		// Only the load request is checked; nothing listens on port 1.
		assertEquals("http://127.0.0.1:1/page.html", shadowOf(web).getLastLoadedUrl());
		// The bridge is an inner class, so it needs an H5Activity instance; the category callback
		// starts a screen carrying that id.
		h5.new InJavaScriptLocalObj().marketingCategorycallback("12");
		assertEquals("12", shadowOf(h5).getNextStartedActivity().getStringExtra("category_id"));
		h5.new InJavaScriptLocalObj().videocallback("http://127.0.0.1:1/v.mp4");
		assertEquals(VideoViewActivity.class.getName(), next(h5));
		// A download request starts an intent whose data is the file's address.
		shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:1/f.apk", "", "", "", 0);
		assertEquals("http://127.0.0.1:1/f.apk", shadowOf(h5).getNextStartedActivity().getDataString());
		StringBuilder located = new StringBuilder();
		// The callback records the answer, so an empty builder means no answer was given yet.
		shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://127.0.0.1:1", (origin, allow, retain) -> located.append(allow));
		assertEquals("", located.toString()); // the page waits for the user's answer
		// Declining in the dialog and then draining the looper passes false to the callback.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("false", located.toString());
	}

	@Test
	public void videoScreensLoadTheirAddress() {
		VideoViewActivity video = open(VideoViewActivity.class, "url", "http://127.0.0.1:1/v.mp4");
		// The video screen hands its url straight to the video view.
		assertEquals("http://127.0.0.1:1/v.mp4", shadowOf(video.videoView).getVideoPath());
		VideoWebActivity web = open(VideoWebActivity.class);
		WebView page = (WebView) web.findViewById(R.id.webview);
		View player = new View(web);
		// The no-op callback stands for the page's hide hook, which this first case does not
		// check.
		shadowOf(page).getWebChromeClient().onShowCustomView(player, () -> { });
		assertTrue(player.isShown()); // full screen: the player shows in place of the page
		web.findViewById(R.id.back_btn).performClick();
		assertTrue(page.isShown());
		// Closing the full-screen player removes it from its parent.
		assertNull(player.getParent()); // the closed player is let go
		View next = new View(web);
		StringBuilder hidden = new StringBuilder();
		shadowOf(page).getWebChromeClient().onShowCustomView(next, () -> hidden.append("hidden"));
		assertTrue(next.isShown()); // a later video shows too
		// The back key also closes the full-screen player and calls the page's hide callback,
		// recorded as "hidden".
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isShown());
		assertEquals("hidden", hidden.toString());
	}

	// ---- job 16: flash sale

	@Test
	public void flashSaleShowsTheRunningSession() {
		SeckillActivity sale = open(SeckillActivity.class);
		assertTrue(TestShop.await(() -> sale.model1 != null));
		assertEquals("抢购中", sale.status1.getText().toString());
		// The session period reads as two times of day, HH:mm-HH:mm.
		assertTrue(sale.timePeriod1.getText().toString().matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d"));
		assertEquals(2, sale.model1.getResult().size());
		// With two products, position 0 is the countdown header and position 3 the footer; neither
		// of those, nor the first row of the second list, starts anything.
		sale.listView1.performItemClick(null, 0, 0); // the countdown header
		sale.listView1.performItemClick(null, 3, 0); // the description footer
		sale.listView2.performItemClick(null, 0, 0);
		assertNull(shadowOf(sale).getNextStartedActivity());
		// Position 1 is the first product, just below the header.
		sale.listView1.performItemClick(null, 1, 0);
		assertEquals(ProductActivity.class.getName(), next(sale));
	}

	// ---- job 17: red-packet campaign, job 18: share to a platform

	@Test
	public void redPacketPageShowsRankingProgressAndShares() {
		// The customer id becomes the promoter id in the shared url.
		TestShop.prefs().edit().putString("customerId", "1").commit();
		ShareActivity share = open(ShareActivity.class, "pageid", "7");
		assertTrue(TestShop.await(() -> share.shareTopList != null && share.shareProcess != null && share.shareModel != null));
		assertEquals(1, share.shareTopList.size());
		// Tapping the see view fills the progress text from the loaded progress data.
		share.seeView.performClick();
		assertEquals("已邀请2人\n已获得200元", share.shareProcessView.getText().toString());
		share.findViewById(R.id.tv_right).performClick();
		Intent intent = shadowOf(share).getNextStartedActivity();
		assertEquals("邀请好友领红包", intent.getStringExtra("title"));
		assertTrue(intent.getStringExtra("url").endsWith("promoter_id=1"));
	}

	@Test
	public void sharingToQqAnswersCancelled() {
		SelectSharePlatformActivity pick = open(SelectSharePlatformActivity.class, "title", "t", "url", "http://x");
		pick.findViewById(R.id.tv_qq).performClick();
		// The QQ path shows the cancel toast, and the test waits until it is the latest toast.
		assertTrue(TestShop.await(() -> "您取消了分享！".equals(ShadowToast.getTextOfLatestToast())));
	}

	// ---- job 22: service-commitment image

	@Test
	public void commitmentImageIsShown() {
		ShowImageActivity show = open(ShowImageActivity.class);
		// The commitment image is set when the screen is created, so no waiting is needed.
		assertNotNull(((ImageView) show.findViewById(R.id.iv_commitment)).getDrawable());
	}
}
