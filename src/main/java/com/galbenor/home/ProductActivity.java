/*
 * Shows one product across two ViewPager pages. The first page holds the image, price, reviews and
 * a description web view inside a ScrollViewContainer, and the second holds a details web view.
 * onCreate finds views in both pages, sizes the image from the screen width, requests
 * product/detail for the "product_id" extra and fetches the cart count. Clicks, paging and server
 * replies go to separate listener and handler classes that get this activity and work on its
 * package-visible fields. Quantity, login and refresh results update the quantity or the cart
 * count, and the back key returns the cart count to the caller.
 */
package com.galbenor.home;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.entity.CartProduct;
import com.galbenor.entity.Cartadd;
import com.galbenor.entity.ProductDetails;
import com.galbenor.ui.view.ProductViewPager;
import com.galbenor.ui.view.ScrollViewContainer;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;
import com.google.gson.Gson;
import com.lanrivo.util.InputRules;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.ValueAnimator;
import com.solrarix.client.lib.ClientAgent;
import com.solrarix.client.ui.ClientChatActivity;
import com.solrarix.client.ui.callback.OnChatActivityListener;

import java.util.ArrayList;

/**
 * 产品详情
 */
public class ProductActivity extends BaseActivity implements OnChatActivityListener {

	private LinearLayout commitmentLayout, numLayout;
	LinearLayout errorView;
	private RelativeLayout cartLayout;
	ScrollViewContainer tabState; // 自定义scrollView
	ScrollView scrollView;
	ProductDetails productDetails;
	ArrayList<CartProduct> cartProducts;
	/**
	 * Returned to the caller as "qty" when the back key is pressed.
	 */
	int cartCount;
	DisplayMetrics displayMetrics;
	AnimationDrawable loadingAnimation;
	/**
	 * Request codes 12, 10 and 11 tell the three results apart in onActivityResult; resultFinish,
	 * equal to 1, is a result code, not a request code.
	 */
	private final int requestQty = 12,
			requestLogin = 10, requestRefresh = 11, resultFinish = 1;
	/**
	 * Two inflated pages, product_page at 0 and product_page_webview at 1, filled by initPages and
	 * served by ProductPagerAdapter.
	 */
	private ArrayList<View> pages;
	private RadioButton radio1Button, radio2Button;
	ImageView productImage, flagImage, noNetworkImage;
	private ImageView customerServiceIcon;
	TextView manufactureView, buyNowButton, putInButton, quantityInput, cartBadge,
			soldOutView, nameView, priceView, referencePriceView,
			salesView, captionView, priceDecimalView, reviewTitleView, noReviewView, distributionView;
	private TextView reloadText, tariffText;
	View reviewLayout;
	ListView reviewListView;
	ViewGroup flyLayer;
	Animation cartAnimation;
	// Set when the chat opened from this page connects: the next message carries the product card.
	boolean sendProductCard;
	ProductViewPager pager; // 自定义ViewPager
	float dragStartY = 0;
	WebView descriptionWebView, detailsWebView;
	boolean isDragging = false;
	/**
	 * Created at field initialization, so it exists before initHeaderAndTabs binds the radio
	 * buttons in onCreate.
	 */
	View.OnClickListener clickListener = new ProductButtonClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail);
		// Order matters. initPages fills pages before initProductViews reads pages.get(0) and
		// get(1). initSizes needs productImage and captionView, and bindClickListeners needs
		// all the views already found.
		initHeaderAndTabs();
		initPages();
		initProductViews();
		initSizes();
		bindClickListeners();
		loadProductDetail(getIntent().getStringExtra("product_id"));
		refreshCartQty(); // 刷新购物车数字
	}

	private void initProductViews() {
		customerServiceIcon = (ImageView) findViewById(R.id.tv_customerservice);
		cartBadge = (TextView) findViewById(R.id.tv_dot);
		buyNowButton = (TextView) findViewById(R.id.tv_buy_now);
		putInButton = (TextView) findViewById(R.id.tv_put_in);
		cartLayout = (RelativeLayout) findViewById(R.id.linear_cart);
		soldOutView = (TextView) findViewById(R.id.tv_sellout);
		captionView = (TextView) pages.get(0).findViewById(R.id.tv_sellout_circle);
		productImage = (ImageView) pages.get(0).findViewById(R.id.iv_product);
		flagImage = (ImageView) pages.get(0).findViewById(R.id.iv_country);
		manufactureView = (TextView) pages.get(0).findViewById(
				R.id.tv_description_of_manufacture);
		salesView = (TextView) pages.get(0).findViewById(
				R.id.tv_inventory);
		priceDecimalView = (TextView) pages.get(0).findViewById(R.id.tv_price_point);
		reviewTitleView = (TextView) pages.get(0).findViewById(R.id.tv_review_count);
		noReviewView = (TextView) pages.get(0).findViewById(R.id.tv_noreview);
		reviewLayout = pages.get(0).findViewById(R.id.ll_review);
		reviewListView = (ListView) pages.get(0).findViewById(R.id.lv_review);
		nameView = (TextView) pages.get(0).findViewById(R.id.tv_name);
		priceView = (TextView) pages.get(0).findViewById(R.id.tv_price);
		referencePriceView = (TextView) pages.get(0).findViewById(R.id.tv_reference_price);
		commitmentLayout = (LinearLayout) pages.get(0).findViewById(R.id.commitment_layout);
		numLayout = (LinearLayout) pages.get(0).findViewById(R.id.layout_num);
		quantityInput = (TextView) pages.get(0).findViewById(R.id.tv_num);
		// Both web views share the id web_view, so each is looked up inside its own page: page 1
		// gives the details view and page 0 the description view.
		detailsWebView = (WebView) pages.get(1).findViewById(R.id.web_view);
		descriptionWebView = (WebView) pages.get(0).findViewById(R.id.web_view);
		errorView = (LinearLayout) findViewById(R.id.ll_no_network);
		noNetworkImage = (ImageView) findViewById(R.id.iv_nonetwork);
		reloadText = (TextView) findViewById(R.id.tv_reload);
		distributionView = (TextView) pages.get(0)
				.findViewById(R.id.tv_distribution_fee);
		distributionView
				.setText(InputRules.localizeScript(("配送费：所有产品，香港寄出，邮费40元，满249包邮")));
		tariffText = (TextView) pages.get(0).findViewById(
				R.id.tv_tariff);
		tariffText.setText(InputRules.localizeScript(getResources().getString(
				R.string.tariff)));
	}

	/**
	 * Example for a 1080 px wide screen: the image becomes 1080 x 648 and the caption a 324 x 324
	 * square.
	 */
	private void initSizes() {
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		ViewGroup.LayoutParams params = productImage.getLayoutParams();
		params.width = displayMetrics.widthPixels;
		params.height = (int) (displayMetrics.widthPixels * 0.6); // 最好放在onWindowFocusChanged中处理
		productImage.setLayoutParams(params);
		ViewGroup.LayoutParams params2 = captionView.getLayoutParams();
		params2.width = (int) (displayMetrics.widthPixels * 0.3); // 最好放在onWindowFocusChanged中处理
		params2.height = (int) (displayMetrics.widthPixels * 0.3);
		captionView.setLayoutParams(params2);
		// scrollView lives in page 0, so this needs initPages to have run.
		scrollView = (ScrollView) pages.get(0).findViewById(R.id.scrollv_top);
	}

	/**
	 * Animates the image and caption from their current layout size back to the sizes initSizes
	 * sets, over 200 ms; ProductImageZoomListener gets the start and end values and applies them
	 * on each frame.
	 */
	final void resetLayout() {
		ViewGroup.LayoutParams params = productImage.getLayoutParams();
		ViewGroup.LayoutParams params2 = captionView.getLayoutParams();
		final float oriWidth = productImage.getLayoutParams().width;
		final float oriHeight = productImage.getLayoutParams().height;
		final float desWidth = displayMetrics.widthPixels;
		final float desHeight = (float) (displayMetrics.widthPixels * 0.6);
		final float oriRoundHeight = captionView.getLayoutParams().height;
		final float desRoundHeight = (float) (displayMetrics.widthPixels * 0.3);
		// Pixel text size divided by scaledDensity gives sp; e.g. 42 px at scaledDensity 3 is 14
		// sp.
		final float textSize = captionView.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
		// Create and run the animator.
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f)
				.setDuration(200);
		animator.addUpdateListener(new ProductImageZoomListener(this, params, oriWidth, desWidth,
				oriHeight, desHeight, params2, oriRoundHeight, desRoundHeight,
				textSize));
		animator.start();

	}

	private void bindClickListeners() {
		buyNowButton.setOnClickListener(clickListener);
		putInButton.setOnClickListener(clickListener);
		cartLayout.setOnClickListener(clickListener);
		commitmentLayout.setOnClickListener(clickListener);
		numLayout.setOnClickListener(clickListener);
		customerServiceIcon.setOnClickListener(clickListener);
		reloadText.setOnClickListener(clickListener);
		findViewById(R.id.iv_home).setOnClickListener(clickListener);
		pages.get(0).findViewById(R.id.tv_all).setOnClickListener(clickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The quantity screen returns the chosen amount as a string in "num"; any other result for
		// requestQty changes nothing.
		if (resultCode == RESULT_OK && requestCode == requestQty) {
			quantityInput.setText(data.getStringExtra("num"));
		} else if (requestCode == requestLogin) {
			// A login result of resultFinish closes this page too, returning RESULT_CANCELED; any
			// other login result refreshes the count.
			if (resultCode == resultFinish) {
				setResult(RESULT_CANCELED, new Intent());
				finish();
			} else {
				refreshCartQty();
			}
		} else if (requestCode == requestRefresh) {
			refreshCartQty();
		}
	}

	private void initHeaderAndTabs() {
		// 后退
		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new ReturnQuantityClickListener(this));
		// 分页图片选择器
		radio1Button = (RadioButton) findViewById(R.id.radio1);
		radio2Button = (RadioButton) findViewById(R.id.radio2);
		radio1Button.setOnClickListener(clickListener);
		radio2Button.setOnClickListener(clickListener);
		// 分享
		((ImageView) findViewById(R.id.iv_right)).setOnClickListener(new ShareClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key sets this result, before the default key handling runs, so the caller
		// receives the current cart count.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("qty", cartCount);
			setResult(RESULT_OK, intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 页面初始化
	 */
	private void initPages() {
		// Drops any previous list so a repeated call rebuilds from fresh inflations.
		if (pages != null) {
			pages.clear();
			pages = null;
		}
		pages = new ArrayList<View>();
		View page1 = LayoutInflater.from(this).inflate(R.layout.product_page,
				null);
		View page2 = LayoutInflater.from(this).inflate(
				R.layout.product_page_webview, null);
		// The ScrollViewContainer comes from page 0; its scroll-to-screen events go to
		// ProductScrollContainerListener.
		tabState = (ScrollViewContainer) page1
				.findViewById(R.id.scroollview);
		pages.add(page1);
		pages.add(page2);
		pager = (ProductViewPager) findViewById(R.id.iv_baby);
		// 监听viewPager滑动事件
		pager.setOnPageChangeListener(new ProductPageChangeListener(this));
		pager.setAdapter(new ProductPagerAdapter());

		// 监听ScrollViewContainer滑动事件
		tabState.setOnScrollToScreenListener(new ProductScrollContainerListener(this));
	}

	/**
	 * 获取产品详情
	 */
	final void loadProductDetail(final String productId) {
		showLoading();
		RequestParams params = new RequestParams();
		String token = AesEncryptor.encrypt("", System.currentTimeMillis()
				+ "");
		params.put("token", token);
		params.put("id", productId);
		// An empty customer id is sent when none is stored.
		params.put("customerId",
				prefs.getString("customerId", ""));
		ApiClient.get(buildApiUrl("product/detail"), params,
				new ProductDetailsResponseHandler(this));
	}

	/**
	 * 添加购物车
	 */
	final void addToCart(String id, String qty, final boolean isBuyNow) {
		showLoading();
		RequestParams params = new RequestParams();
		String token = AesEncryptor.encrypt("", System.currentTimeMillis()
				+ "");
		params.put("token", token);
		// The cart item is serialized with Gson into "data"; isBuyNow is handed to
		// AddToCartResponseHandler along with this activity.
		Cartadd cart = new Cartadd();
		cart.setCustomer_id(prefs
				.getString("customerId", ""));
		cart.setProduct_id(id);
		cart.setQty(qty);
		params.put("data", new Gson().toJson(cart));
		ApiClient.get(buildApiUrl("customer/cartadd"), params,
				new AddToCartResponseHandler(this, isBuyNow));
	}

	/**
	 * 获取购物车数量
	 */
	private void refreshCartQty() {
		// Without a stored customer id nothing is requested and the badge is left as it is; this
		// count request shows no loading indicator.
		if ("".equals(prefs.getString("customerId", "")))
			return;
		RequestParams params = new RequestParams();
		String token = AesEncryptor.encrypt("", System.currentTimeMillis()
				+ "");
		params.put("token", token);
		params.put("customerId",
				prefs.getString("customerId", ""));
		ApiClient.get(buildApiUrl("product/cartproductqty"), params,
				new CartCountResponseHandler(this));
	}

	/**
	 * 获取购物车信息
	 */
	public void refreshCart() {
		showLoading();
		RequestParams params = new RequestParams();
		String token = AesEncryptor.encrypt("", System.currentTimeMillis()
				+ "");
		params.put("token", token);
		// Here the customer id goes under the key "id", not "customerId".
		params.put("id",
				prefs.getString("customerId", ""));
		ApiClient.get(buildApiUrl("customer/cart"), params,
				new CartListResponseHandler(this));
	}

	/**
	 * 飞入购物车动画的图层，盖在整个窗口上
	 */
	ViewGroup createFlyLayer() {
		// Added to the decor view at MATCH_PARENT so the flying image is drawn above every other
		// view in the window.
		FrameLayout layer = new FrameLayout(this);
		((ViewGroup) getWindow().getDecorView()).addView(layer, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return layer;
	}

	/**
	 * 把图片放在商品图的位置，cartAnimation 让它缩小着飞向购物车
	 */
	static View createFlyAnimation(ProductActivity activity, ViewGroup layer, View view, int[] location) {
		// A square one fifth of the screen wide (216 px on a 1080 px screen), placed with its
		// top-left corner at location.
		int size = activity.displayMetrics.widthPixels / 5;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
		params.leftMargin = location[0];
		params.topMargin = location[1];
		view.setLayoutParams(params);
		int[] end = new int[2];
		activity.findViewById(R.id.linear_cart).getLocationInWindow(end);
		AnimationSet set = new AnimationSet(true);
		// No pivot is given, so the image shrinks to 30 percent toward its top-left corner.
		set.addAnimation(new ScaleAnimation(1f, 0.3f, 1f, 0.3f));
		// Shifts by the distance from the start to the cart's window position; e.g. a start of
		// (100, 300) and a cart at (900, 1700) give a shift of (800, 1400).
		set.addAnimation(new TranslateAnimation(0, end[0] - location[0], 0, end[1] - location[1]));
		set.setDuration(800);
		set.setAnimationListener(new CartFlyAnimationListener(view));
		// Stored for a caller to start; this method does not start it.
		activity.cartAnimation = set;
		return view;
	}

	// 客服聊天页的回调（客服按钮把本页设为监听）
	@Override
	public void onChatActivityCreate(ClientChatActivity activity) {
	}

	@Override
	public void onChatActivityStart(ClientChatActivity activity) {
	}

	@Override
	public void onChatActivityStop(ClientChatActivity activity) {
	}

	@Override
	public void onChatActivityDestroy(ClientChatActivity activity) {
	}

	/**
	 * The only chat callback that acts; all the others are empty.
	 */
	@Override
	public void onChatActivityConnect(ClientChatActivity activity) {
		sendProductCard = true;
	}

	@Override
	public void onChatActivityReceiveMessage(ClientChatActivity activity, com.solrarix.client.lib.entity.Message message) {
	}

	@Override
	public void onChatActivityServingStatusChange(ClientChatActivity activity, ClientAgent.ClientServingStatus status) {
	}

	// viewPager
	private class ProductPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so an identity check is
			// enough.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing a page from the container leaves it in pages, so instantiateItem can add
			// the same view again.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = pages.get(position);
			container.addView(view);
			return view;
		}
	}
}
