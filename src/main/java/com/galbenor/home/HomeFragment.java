/*
 * Builds the home screen: inflates the layout, wires listeners that reach back into this
 * fragment's package-visible fields, and requests the home model and the first promoted page from
 * onCreateView. Five tabs share one scroll view. Tab index 2 shows the promoted content, and the
 * others show categoryGrid, filled by loadProducts, with a cursor underline sliding between them.
 * Paging state lives in promotePage and categoryPage, while totalPages and allText decide whether
 * pull-up loading stays on. onAttach must run first, because it sets activityCallback, which the
 * loaders use to show progress.
 */
package com.galbenor.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.galbenor.R;
import com.galbenor.circleviewpager.BannerFactory;
import com.galbenor.circleviewpager.CycleViewPager;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.entity.Promote;
import com.galbenor.entity.Zhutiguan;
import com.galbenor.model.ActivitiesForm;
import com.galbenor.model.HomePageModel;
import com.galbenor.net.ApiClient;
import com.galbenor.ui.view.GridViewForScrollView;
import com.galbenor.ui.view.ListViewForScrollView;
import com.galbenor.loading.FooterLoadingLayout;
import com.galbenor.loading.HeaderLoadingLayout;
import com.lanrivo.adapter.PromoteAdapter;
import com.lanrivo.callback.ActivityCallback;

import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 * 
 */
public class HomeFragment extends Fragment {
	private LinearLayout scrollLayout;
	/**
	 * Assigned in onCreateView before any loader runs. A stored customerId marks a logged-in user
	 * for every listener here.
	 */
	SharedPreferences prefs;
	/**
	 * Replaced on each showActivityDialog call; both dialog listeners dismiss whichever instance
	 * is current.
	 */
	AlertDialog activityDialog;
	ActivityCallback activityCallback;
	PullToRefreshScrollView refreshLayout;

	private TextView reloadText;
	private ImageView searchIcon;
	/**
	 * Compared with promotePage when tab 3 is chosen, to decide whether pull-up stays enabled.
	 */
	int totalPages;//整个精选分类的页码数
	int pageLimit;

	TextView menu1, menu2, allText, menu5, menu4;
	private TextView menu3;
	ScrollView scrollView;
	SimpleDraweeView banner1, banner2;
	List<ImageView> bannerImages = new ArrayList<ImageView>();
	CycleViewPager cycleViewPager;

	/**
	 * 精选
	 */
	ArrayList<Promote> promoteList;// 精选产品对象
	PromoteAdapter choiceAdapter;// 精选Adapter
	GridViewForScrollView choiceGrid;// 精选gridview
	/**
	 * Starts at 1 and is sent as the "page" value of promoted requests.
	 */
	int promotePage = 1;

	/**
	 * 主题馆
	 */
	ArrayList<Promote> categoryPromoteList;// 主题馆的产品集合
	PromoteAdapter categoryAdapter;
	GridViewForScrollView categoryGrid;// 主题馆gridview
	ListViewForScrollView salesList;// 帅品特卖listview
	/**
	 * Reset to 1 whenever a category tab is chosen.
	 */
	int categoryPage = 1;

	/**
	 * Stays null until home data arrives; loadHomeData treats null as not loaded yet.
	 */
	HomePageModel homeModel;

	LinearLayout noNetworkLayout;// 无网络布局
	LinearLayout contentLayout;// 首页内容

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_f, null);
		initViews(view);

		// Set after initViews but before the loaders, because loadPromotes and buildUrl both read
		// prefs.
		prefs = getActivity().getSharedPreferences("prefs_cache", Context.MODE_PRIVATE);

		loadHomeData();
		loadPromotes();
		// initCursor puts the cursor under the middle tab, index 2.
		initCursor(view);
		return view;
	}

	private View cursorView;// 游标
	private int cursorWidth = 0;// 游标宽度
	/**
	 * Ranges from 0 to 4; index 2 is the promoted tab.
	 */
	int currentTab = 0;
	private Animation inLeftAnim, outLeftAnim, inRightAnim, outRightAnim;// 左移入、左移出、右移入、右移出

	private void initCursor(View view) {
		cursorView = view.findViewById(R.id.cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// Five equal tabs: a 1080-pixel-wide screen gives a 216-pixel cursor, placed with
		// leftMargin 432 under tab 2.
		cursorWidth = screenW / 5;// 得到游标的宽
		currentTab = 2;
		RelativeLayout.LayoutParams cursorParams = (RelativeLayout.LayoutParams) cursorView.getLayoutParams();
		cursorParams.width = cursorWidth;
		cursorParams.leftMargin = cursorWidth * currentTab;
		cursorView.setLayoutParams(cursorParams);

		inLeftAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.cu_push_left_in);
		outLeftAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.cu_push_left_out);
		inRightAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.cu_push_right_in);
		outRightAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.cu_push_right_out);

	}

	/**
	 * Only contentLayout and categoryGrid animate. Moving to or from tab 2 swaps the two, moving
	 * between category tabs only slides categoryGrid out, and choosing the current tab starts no
	 * animation.
	 */
	private void animateTab(int position) {
		contentLayout.clearAnimation();
		categoryGrid.clearAnimation();
		// Going from tab 2 to 4 slides contentLayout out left and categoryGrid in from the right;
		// going from 0 to 1 only slides categoryGrid out left.
		if (position > currentTab) {
			if (position == 2) {
				contentLayout.startAnimation(inRightAnim);
				categoryGrid.startAnimation(outLeftAnim);
			} else if (currentTab == 2) {
				contentLayout.startAnimation(outLeftAnim);
				categoryGrid.startAnimation(inRightAnim);
			} else {
				categoryGrid.startAnimation(outLeftAnim);
			}
		} else if (position < currentTab) {
			if (position == 2) {
				contentLayout.startAnimation(inLeftAnim);
				categoryGrid.startAnimation(outRightAnim);
			} else if (currentTab == 2) {
				contentLayout.startAnimation(outRightAnim);
				categoryGrid.startAnimation(inLeftAnim);
			} else {
				categoryGrid.startAnimation(outRightAnim);
			}
		}
		// Both out-animation listeners are replaced on every call, so they always carry the latest
		// target position.
		outLeftAnim.setAnimationListener(new LeftOutAnimationListener(this, position));

		outRightAnim.setAnimationListener(new RightOutAnimationListener(this, position));
	}

	/**
	 * @param item
	 *            选项卡的位置
	 */
	void moveCursor(int item) {
		animateTab(item);
		// Offsets are relative to the cursor's leftMargin at tab 2, so the offset is cursorWidth
		// times (tab − 2). With width 216, moving from tab 2 to 4 goes from 0 to 432. currentTab
		// changes only after animateTab and this line have read the old value.
		Animation animation = new TranslateAnimation(cursorWidth * (currentTab - 3 + 1), cursorWidth * (item - 3 + 1), 0, 0);
		currentTab = item;
		// fillAfter is needed because the translation never changes the layout params, so without
		// it the cursor would jump back.
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(300);
		cursorView.startAnimation(animation);

	}

	final void showNoNetwork() {
		noNetworkLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 首页资源加载
	 * 
	 */

	public void loadHomeData() {
		// The null check keeps a reload from refetching once the model exists; the loading
		// indicator shows before the request.
		if (null == homeModel) {
			activityCallback.showLoading();
			RequestParams params = new RequestParams();
			params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
			params.put("", "");

			ApiClient.get(buildUrl("product/homegg"), params, new HomePageResponseHandler(this));
		}
	}

	public void loadPromotes() {
		RequestParams params = new RequestParams();
		params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
		Map<String, Object> map = new HashMap<String, Object>();
		// Ten items per page are requested; customerId is sent empty when no one is logged in.
		map.put("page", promotePage + "");
		map.put("perNum", "10");
		map.put("customerId", prefs.getString("customerId", ""));
		Gson converter = new Gson();
		params.put("data", converter.toJson(map));

		ApiClient.get(buildUrl("product/promote"), params, new PromotePageHandler(this));

	}

	/**
	 * needProgress lets a caller skip the loading indicator. allText is hidden first, so the "all"
	 * marker vanishes during every category load.
	 */
	public void loadProducts(String categoryId, final boolean needProgress) {
		allText.setVisibility(View.GONE);
		if (needProgress) {
			activityCallback.showLoading();
		}

		RequestParams params = new RequestParams();
		params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("category_id", categoryId);
		map.put("page", categoryPage + "");
		map.put("perNum", "10");
		map.put("customerId", prefs.getString("customerId", ""));
		Gson converter = new Gson();
		params.put("data", converter.toJson(map));
		ApiClient.get(buildUrl("product/list"), params, new CategoryProductsHandler(this));

	}

	private final String testTag = "test";

	private CycleViewPager.OnItemClickListener bannerClickListener = new SlideClickListener(this);
	/**
	 * onActivityResult acts only on this code.
	 */
	final int REQUEST_PRODUCT = 10;
	final int REQUEST_SCAN = 11;// 扫描

	private ImageView noNetworkImage;

	private void initViews(View view) {

		noNetworkImage = (ImageView) view.findViewById(R.id.iv_nonetwork);

		refreshLayout = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
		refreshLayout.setHeaderLayout(new HeaderLoadingLayout(getActivity()));
		refreshLayout.setFooterLayout(new FooterLoadingLayout(getActivity()));
		scrollView = refreshLayout.getRefreshableView();
		scrollView.setOnTouchListener(new ScrollEndDetector(this));
		refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
		refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);

		scrollLayout = (LinearLayout) view.findViewById(R.id.ll_scroll);
		contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
		noNetworkLayout = (LinearLayout) view.findViewById(R.id.ll_no_network);
		reloadText = (TextView) view.findViewById(R.id.tv_reload);
		reloadText.setOnClickListener(clickListener);

		menu1 = (TextView) view.findViewById(R.id.tv_menu1);
		menu2 = (TextView) view.findViewById(R.id.tv_menu2);
		menu3 = (TextView) view.findViewById(R.id.tv_menu3);
		menu4 = (TextView) view.findViewById(R.id.tv_menu4);
		menu5 = (TextView) view.findViewById(R.id.tv_menu5);
		allText = (TextView) view.findViewById(R.id.tv_all);

		menu1.setOnClickListener(clickListener);
		menu2.setOnClickListener(clickListener);
		menu3.setOnClickListener(clickListener);
		menu4.setOnClickListener(clickListener);
		menu5.setOnClickListener(clickListener);

		banner1 = (SimpleDraweeView) view.findViewById(R.id.img_banner1);
		banner2 = (SimpleDraweeView) view.findViewById(R.id.img_banner2);

		banner1.setOnClickListener(clickListener);
		banner2.setOnClickListener(clickListener);

		salesList = (ListViewForScrollView) view.findViewById(R.id.salelistview);
		salesList.setFocusable(false);
		salesList.setOnItemClickListener(new SpecialItemClickListener(this));

		choiceGrid = (GridViewForScrollView) view.findViewById(R.id.choicegridview);
		choiceGrid.setFocusable(false);
		choiceGrid.setOnItemClickListener(new PromoteItemClickListener(this));
		promoteList = new ArrayList<Promote>();
		choiceAdapter = new PromoteAdapter(getActivity(), promoteList);
		choiceGrid.setAdapter(choiceAdapter);

		categoryGrid = (GridViewForScrollView) view.findViewById(R.id.ztgridview);
		categoryGrid.setFocusable(false);
		categoryGrid.setOnItemClickListener(new CategoryItemClickListener(this));

		(view.findViewById(R.id.iv_sao)).setOnClickListener(new ScanClickListener(this));

		searchIcon = (ImageView) view.findViewById(R.id.iv_search);
		searchIcon.setOnClickListener(clickListener);
	}

	View.OnClickListener clickListener = new HomeClickListener(this);

	/** 初使化轮播图片资源 */
	void bindBanners(ArrayList<Zhutiguan> banners) {
		if (bannerImages != null && bannerImages.size() > 0) {
			return;
		}
		// cycleViewPager is looked up in the host activity's fragment manager, not among this
		// fragment's children.
		cycleViewPager = (CycleViewPager) getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
		bannerImages.add(BannerFactory.createBanner(getActivity(), banners.get(banners.size() - 1).getImage()));
		for (int i = 0; i < banners.size(); i++) {
			bannerImages.add(BannerFactory.createBanner(getActivity(), banners.get(i).getImage()));
		}
		bannerImages.add(BannerFactory.createBanner(getActivity(), banners.get(0).getImage()));
		// 设置循环，在调用setData方法前调用
		cycleViewPager.setLoop(true);
		cycleViewPager.setData(bannerImages, banners, bannerClickListener);
		cycleViewPager.setAutoPlay(true);
		cycleViewPager.setInterval(2000);
		cycleViewPager.centerIndicators();
	}

	/**
	 * The response goes to ActivityFormsCallback, which decides whether to call
	 * showActivityDialog.
	 */
	final void loadActivityForms() {
		RequestParams params = new RequestParams();
		params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
		params.put("", "");

		ApiClient.get(buildUrl("product/activityforms"), params, new ActivityFormsCallback(this));
	}

	void showActivityDialog(ActivitiesForm form) {
		// show() comes before setContentView so the custom layout replaces what AlertDialog
		// installs when shown; the findViewById calls below search that layout.
		activityDialog = new AlertDialog.Builder(getActivity()).create();
		activityDialog.setCanceledOnTouchOutside(false);
		activityDialog.show();
		Window window = activityDialog.getWindow();
		window.setContentView(R.layout.activitydialog);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取屏的宽高
		// The dialog takes 80% of the screen width, so 1080 pixels gives 864.
		int width = (int) (dm.widthPixels * 0.8);
		activityDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		SimpleDraweeView head = (SimpleDraweeView) activityDialog.findViewById(R.id.iv_head);
		head.setImageURI(Uri.parse(form.getImage()));
		Button confirmBtn = (Button) activityDialog.findViewById(R.id.confirm_btn);
		confirmBtn.setOnClickListener(new ActivityDialogConfirmListener(this, form));

		ImageView close = (ImageView) activityDialog.findViewById(R.id.iv_close);
		close.setOnClickListener(new DialogCloseListener(this));

	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PRODUCT) {
			// The quantity defaults to 0 when the result carries no "qty".
			int qty = data.getIntExtra("qty", 0);
			activityCallback.updateCartCount(qty);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		// The host activity must implement ActivityCallback, or this cast throws
		// ClassCastException.
		activityCallback = (ActivityCallback) activity;
		super.onAttach(activity);
	}

	public void scrollToTop() {
		if (null != scrollView)
			scrollView.fullScroll(ScrollView.FOCUS_UP);
	}

	/**
	 * When prefs holds a non-empty value under this key, it becomes the base followed by
	 * "/index.php/customapi/", so "product/list" is appended after that path. With nothing stored,
	 * the command is returned alone.
	 */
	private String buildUrl(String command) {
		String url = "";
		if (!"".equals(prefs.getString("", ""))) {
			url += prefs.getString("", "");
			url += "/index.php/customapi/";
		}

		return url += command;
	}
}
