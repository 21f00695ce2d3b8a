package com.brimelix.mytaobao.home;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galbenor.util.RequestSigner;
import com.brimelix.http.ApiClient;
import com.lanrivo.util.ChineseConverter;
import com.lanrivo.util.DensityUtil;

import java.util.ArrayList;

/**
 * 产品详情
 */
public class ProductActivity extends BaseActivity {

	private LinearLayout commitmentLayout, numLayout;
	LinearLayout noNetworkLayout;
	private RelativeLayout cartLayout;
	ScrollViewContainer scrollContainer; // 自定义scrollView
	ScrollView topScrollView;
	ProductDetails productDetails;
	ArrayList<CartProduct> cartProducts;
	int qty;
	DisplayMetrics metrics;
	AnimationDrawable loadingAnimation;
	/**
	 * requestQty, requestLogin and requestRefresh are request codes. resultFinish (1) is a result
	 * code, distinct from RESULT_OK (-1) and RESULT_CANCELED (0).
	 */
	private final int requestQty = 12,
			requestLogin = 10, requestRefresh = 11, resultFinish = 1;
	private ArrayList<View> pages;
	private RadioButton radio1Button, radio2Button;
	ImageView productImage, countryImage, noNetworkImage;
	private ImageView customerServiceIcon;
	TextView manufactureText, buyNowText, putInText, numText, dotText,
			sellOutText, nameText, priceText, referencePriceText,
			inventoryText, sellOutCircleText;
	private TextView reloadText, distributionFeeText, tariffText;
	ProductViewPager viewPager; // 自定义ViewPager
	float scrollOffset = 0;
	WebView productWebView, productWebView2;
	Boolean isLoaded = false;
	/**
	 * Created with the activity, before onCreate, so initHeaderAndTabs can attach it before
	 * bindClickListeners runs.
	 */
	View.OnClickListener clickListener = new ProductClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail);
		// Order matters. initPages fills pages before initProductViews reads pages.get(0) and
		// get(1). initSizes needs productImage and sellOutCircleText, and bindClickListeners needs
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
		dotText = (TextView) findViewById(R.id.tv_dot);
		buyNowText = (TextView) findViewById(R.id.tv_buy_now);
		putInText = (TextView) findViewById(R.id.tv_put_in);
		cartLayout = (RelativeLayout) findViewById(R.id.linear_cart);
		sellOutText = (TextView) findViewById(R.id.tv_sellout);
		// pages.get(0) is the product_page layout and pages.get(1) is the web-view page.
		sellOutCircleText = (TextView) pages.get(0).findViewById(R.id.tv_sellout_circle);
		productImage = (ImageView) pages.get(0).findViewById(R.id.iv_product);
		countryImage = (ImageView) pages.get(0).findViewById(R.id.iv_country);
		manufactureText = (TextView) pages.get(0).findViewById(
				R.id.tv_description_of_manufacture);
		inventoryText = (TextView) pages.get(0).findViewById(
				R.id.tv_inventory);
		nameText = (TextView) pages.get(0).findViewById(R.id.tv_name);
		priceText = (TextView) pages.get(0).findViewById(R.id.tv_price);
		referencePriceText = (TextView) pages.get(0).findViewById(R.id.tv_reference_price);
		commitmentLayout = (LinearLayout) pages.get(0).findViewById(R.id.commitment_layout);
		numLayout = (LinearLayout) pages.get(0).findViewById(R.id.layout_num);
		numText = (TextView) pages.get(0).findViewById(R.id.tv_num);
		// Both web views share the id R.id.web_view, so each must be looked up in its own page.
		productWebView2 = (WebView) pages.get(1).findViewById(R.id.web_view);
		productWebView = (WebView) pages.get(0).findViewById(R.id.web_view);
		noNetworkLayout = (LinearLayout) findViewById(R.id.ll_no_network);
		noNetworkImage = (ImageView) findViewById(R.id.iv_nonetwork);
		reloadText = (TextView) findViewById(R.id.tv_reload);
		distributionFeeText = (TextView) pages.get(0)
				.findViewById(R.id.tv_distribution_fee);
		distributionFeeText
				.setText(ChineseConverter.convert(("配送费：所有产品，香港寄出，邮费40元，满249包邮")));
		tariffText = (TextView) pages.get(0).findViewById(
				R.id.tv_tariff);
		tariffText.setText(ChineseConverter.convert(getResources().getString(
				R.string.tariff)));
	}

	private void initSizes() {
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ViewGroup.LayoutParams params = productImage.getLayoutParams();
		params.width = metrics.widthPixels;
		// Image height is 60% of screen width, e.g. 1080 px wide gives 648 px.
		params.height = (int) (metrics.widthPixels * 0.6); // 最好放在onWindowFocusChanged中处理
		productImage.setLayoutParams(params);
		ViewGroup.LayoutParams params2 = sellOutCircleText.getLayoutParams();
		// The sold-out circle is a square of 30% of screen width, e.g. 324 px on a 1080 px screen.
		params2.width = (int) (metrics.widthPixels * 0.3); // 最好放在onWindowFocusChanged中处理
		params2.height = (int) (metrics.widthPixels * 0.3);
		sellOutCircleText.setLayoutParams(params2);
		topScrollView = (ScrollView) pages.get(0).findViewById(R.id.scrollv_top);
	}

	/**
	 * The targets equal the sizes set in initSizes, so the listener brings the image and circle
	 * back from their current sizes to those values. The text size is passed in sp, converted from
	 * pixels.
	 */
	final void animateImageSize() {
		ViewGroup.LayoutParams params = productImage.getLayoutParams();
		ViewGroup.LayoutParams params2 = sellOutCircleText.getLayoutParams();
		final float oriWidth = productImage.getLayoutParams().width;
		final float oriHeight = productImage.getLayoutParams().height;
		final float desWidth = metrics.widthPixels;
		final float desHeight = (float) (metrics.widthPixels * 0.6);
		final float oriRoundHeight = sellOutCircleText.getLayoutParams().height;
		final float desRoundHeight = (float) (metrics.widthPixels * 0.3);
		final float textSize = DensityUtil.pxToSp(this, sellOutCircleText.getTextSize());
		// Create and run the animator.
		com.c.a.y animator = com.c.a.g.b(0f, 1f)
				.b(200);
		animator.a(new ImageSizeUpdateListener(this, params, oriWidth, desWidth,
				oriHeight, desHeight, params2, oriRoundHeight, desRoundHeight,
				textSize));
		animator.a();

	}

	private void bindClickListeners() {
		buyNowText.setOnClickListener(clickListener);
		putInText.setOnClickListener(clickListener);
		cartLayout.setOnClickListener(clickListener);
		commitmentLayout.setOnClickListener(clickListener);
		numLayout.setOnClickListener(clickListener);
		customerServiceIcon.setOnClickListener(clickListener);
		reloadText.setOnClickListener(clickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The quantity is read only on RESULT_OK, when data carries "num".
		if (resultCode == RESULT_OK && requestCode == requestQty) {
			numText.setText(data.getStringExtra("num"));
		} else if (requestCode == requestLogin) {
			// After login, resultFinish closes this page too with result 0; any other result just
			// refreshes the cart count.
			if (resultCode == resultFinish) {
				setResult(0, new Intent());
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
		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The top-bar back returns the qty field to the caller with RESULT_OK.
				Intent intent = new Intent();
				intent.putExtra("qty", qty);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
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
		// The hardware back sets the same result as the top-bar back. Calling super still lets the
		// default back handling close the page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("qty", qty);
			setResult(RESULT_OK, intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 页面初始化
	 */
	private void initPages() {
		// Drops any earlier list so the adapter sees exactly two fresh pages.
		if (pages != null) {
			pages.clear();
			pages = null;
		}
		pages = new ArrayList<View>();
		View page1 = LayoutInflater.from(this).inflate(R.layout.product_page,
				null);
		View page2 = LayoutInflater.from(this).inflate(
				R.layout.product_page_webview, null);
		scrollContainer = (ScrollViewContainer) page1
				.findViewById(R.id.scroollview);
		// Order fixes the pager positions: 0 is the product page and 1 is the web page.
		pages.add(page1);
		pages.add(page2);
		viewPager = (ProductViewPager) findViewById(R.id.iv_baby);
		// 监听viewPager滑动事件
		viewPager.setOnPageChangeListener(new ProductPageChangeListener(this));
		viewPager.setAdapter(new ProductPagerAdapter());

		// 监听ScrollViewContainer滑动事件
		scrollContainer.setOnScrollToScreenListener(new ProductScrollListener(this));
	}

	/**
	 * 获取产品详情
	 */
	final void loadProductDetail(final String productId) {
		showLoading();
		com.b.a.a.o params = new com.b.a.a.o();
		String token = RequestSigner.sign("YOUR_API_KEY", System.currentTimeMillis()
				+ "");
		params.a("token", token);
		params.a("id", productId);
		// An empty customer id is still sent when no user is stored.
		params.a("customerId",
				sharedPreferences.getString("customerId", ""));
		ApiClient.request("product/detail", params,
				new ProductDetailResponseHandler(this));
	}

	/**
	 * 添加购物车
	 */
	final void addToCart(String id, String qty, final boolean isBuyNow) {
		showLoading();
		com.b.a.a.o params = new com.b.a.a.o();
		String token = RequestSigner.sign("YOUR_API_KEY", System.currentTimeMillis()
				+ "");
		params.a("token", token);
		Cartadd cart = new Cartadd();
		cart.setCustomer_id(sharedPreferences
				.getString("customerId", ""));
		cart.setProduct_id(id);
		cart.setQty(qty);
		params.a("data", new com.a.a.j().a(cart));
		ApiClient.request("customer/cartadd", params,
				new AddToCartResponseHandler(this, isBuyNow));
	}

	/**
	 * 获取购物车数量
	 */
	private void refreshCartQty() {
		// Skips the request, with no loading shown, when no customer id is stored.
		if ("".equals(sharedPreferences.getString("customerId", "")))
			return;
		com.b.a.a.o params = new com.b.a.a.o();
		String token = RequestSigner.sign("YOUR_API_KEY", System.currentTimeMillis()
				+ "");
		params.a("token", token);
		params.a("customerId",
				sharedPreferences.getString("customerId", ""));
		ApiClient.request("product/cartproductqty", params,
				new CartQtyResponseHandler(this));
	}

	/**
	 * 获取购物车信息
	 */
	public void loadCart() {
		showLoading();
		com.b.a.a.o params = new com.b.a.a.o();
		String token = RequestSigner.sign("YOUR_API_KEY", System.currentTimeMillis()
				+ "");
		params.a("token", token);
		// This endpoint takes the customer id under the key "id".
		params.a("id",
				sharedPreferences.getString("customerId", ""));
		ApiClient.request("customer/cart", params,
				new CartResponseHandler(this));
	}

	// viewPager
	private class ProductPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself, so the view is its own key.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The same views are reused on the next instantiateItem; they must leave the container
			// here, or adding them again throws because they still have a parent.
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
