/*
 * Shows the customer's shopping cart and sends every change to the server: removing an item,
 * raising or lowering a quantity, selecting one or all items. It also loads the cart list, the
 * shipping address and the totals. CartAdapter rows report actions through the
 * OnCartActionListener callbacks, which map onto the request methods. Responses go to handler
 * classes constructed with this activity, and those classes can reach its package-private view
 * fields. Settlement and product screens are opened for a result, and a RESULT_OK from either
 * reloads the cart. Every request is skipped when no customer id is stored.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.entity.CartProduct;
import com.galbenor.entity.CartSelect;
import com.galbenor.entity.CartTotals;
import com.galbenor.entity.Cartadd;
import com.galbenor.net.ApiClient;
import com.galbenor.ui.view.SwipeListView;
import com.google.gson.Gson;
import com.lanrivo.adapter.CartAdapter;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 购物车Activity
 * 
 */
public class CartActivity extends BaseActivity implements View.OnClickListener, CartAdapter.OnCartActionListener {
	private TextView shopButton, settlementButton; // 去逛逛，去结算Button
	LinearLayout noNetworkLayout;// 无网络时显示的页面
	/**
	 * The empty and list layouts are alternatives for an empty and a non-empty cart; the
	 * shipping-fee row sits inside the totals area.
	 */
	LinearLayout emptyLayout, shippingFeeLayout;// 空购物车和运费布局
	RelativeLayout listLayout; // 购物车不为空时显示的页面
	TextView freightText, totalText, subsidyText, shippingFeeText;
	ImageView freightIcon;
	private ImageView noNetworkIcon;
	private TextView reloadButton; // 重新加载按钮
	private ImageView backButton; // 返回按钮
	CheckBox selectAllCheckBox; // 全选按钮
	SwipeListView cartList; // 购物车列表
	CartAdapter cartAdapter; // 购物车适配器
	/**
	 * The adapter is built over this list instance, and the same list is sent to
	 * SettlementActivity.
	 */
	ArrayList<CartProduct> cartProducts; // 购物车商品集合
	ArrayList<CartTotals> cartTotals;
	private String customerId; // 顾客ID

	/**
	 * App-defined result codes for the caller. The values 1 and 2 do not clash with RESULT_OK (-1)
	 * or RESULT_CANCELED (0).
	 */
	private final int resultShopping = 1; // 去逛逛时的结果码
	private final int resultClosed = 2; // 关闭当前页面时的结果码
	/**
	 * onActivityResult checks this value, and onProductClick passes the literal 10 too, so both
	 * started screens count as this request.
	 */
	private final int requestCode = 10; // 结算页面的请求码
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cart);
		initViews();
		// Read after initViews but before loadCart, which needs it for its guard.
		customerId = prefs.getString("customerId", "");
		loadCart();
		MobclickAgent.onEvent(this, "cart_views");
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		shopButton = (TextView) findViewById(R.id.tv_go_shopping);

		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		shopButton.setOnClickListener(this);
		selectAllCheckBox = (CheckBox) findViewById(R.id.cb_select);
		selectAllCheckBox.setOnClickListener(this);

		settlementButton = (TextView) findViewById(R.id.tv_go_settlement);
		settlementButton.setOnClickListener(this);

		freightText = (TextView) findViewById(R.id.tv_freight);
		totalText = (TextView) findViewById(R.id.tv_total);
		freightIcon = (ImageView) findViewById(R.id.iv_freight);
		subsidyText = (TextView) findViewById(R.id.tv_subsidy);
		shippingFeeText = (TextView) findViewById(R.id.tv_yf);// 运费金额

		noNetworkLayout = (LinearLayout) findViewById(R.id.ll_no_network);
		reloadButton = (TextView) findViewById(R.id.tv_reload);
		noNetworkIcon = (ImageView) findViewById(R.id.iv_nonetwork);
		reloadButton.setOnClickListener(this);
		emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);
		listLayout = (RelativeLayout) findViewById(R.id.layout_list);
		shippingFeeLayout = (LinearLayout) findViewById(R.id.ll_yf);
		cartProducts = new ArrayList<CartProduct>();
		cartList = (SwipeListView) findViewById(R.id.listview);

		// The swipe list's right-view width is passed to the adapter when the adapter is built.
		cartAdapter = new CartAdapter(this, cartProducts, cartList.getRightViewWidth());
		cartAdapter.setActionListener(this);
		cartList.setAdapter(cartAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_go_shopping:
			// The intent is empty, so the caller receives only the result code.
			setResult(resultShopping, new Intent());
			finish();
			break;
		case R.id.cb_select:
			// A CheckBox toggles itself before its click listener runs, so this line restores the
			// state it had before the tap. Example: the box is unchecked and the user taps it. The
			// platform checks it, this line unchecks it, and selectAll(1) asks the server to
			// select everything.
			selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
			if (selectAllCheckBox.isChecked()) {
				selectAll(0);
			} else {
				selectAll(1);
			}
			break;
		case R.id.tv_go_settlement:
			// Settlement opens only for a non-empty list, which is passed whole as a Serializable
			// extra.
			if (cartProducts != null && cartProducts.size() != 0) {
				Intent intent = new Intent(this, SettlementActivity.class);
				intent.putExtra("cartlist", cartProducts);
				startActivityForResult(intent, requestCode);
			}
			break;
		case R.id.tv_reload:
			loadCart();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/* 处理SettlementActivity返回的结果 */
		if (resultCode == RESULT_OK && requestCode == this.requestCode) {
			loadCart();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		setResult(resultClosed, new Intent());
		finish();
	}

	/**
	 * 
	 * 删除购物车商品
	 */
	private void removeFromCart(String product_id) {
		// Each cart request shares this guard and the time-based token. It serializes a Cartadd
		// holding the customer and product ids into the JSON "data" parameter.
		if (customerId != null && !"".equals(customerId)) {
			showLoading();
			RequestParams params = new RequestParams();
			String token = "";
			token = AesEncryptor.encrypt(token, System.currentTimeMillis() + "");
			params.put("token", token);

			Cartadd cartadd = new Cartadd();
			cartadd.setCustomer_id(customerId);
			cartadd.setProduct_id(product_id);
			

			Gson jsonconvert = new Gson();
			params.put("data", jsonconvert.toJson(cartadd));
			System.out.println(params.toString());
			ApiClient.get(buildApiUrl("customer/cartremove"), params, new CartRequestHandler(this));
		}
	}

	/**
	 * 
	 * 数量加一
	 */
	private void increaseQuantity(String product_id) {
		// Builds the same Cartadd payload as removeFromCart; only the endpoint and the response
		// handler differ.
		if (customerId != null && !"".equals(customerId)) {
			showLoading();
			RequestParams params = new RequestParams();
			String token = "";
			token = AesEncryptor.encrypt(token, System.currentTimeMillis() + "");
			params.put("token", token);

			Cartadd cartadd = new Cartadd();
			cartadd.setCustomer_id(customerId);
			cartadd.setProduct_id(product_id);

			Gson jsonconvert = new Gson();
			params.put("data", jsonconvert.toJson(cartadd));
			System.out.println("cartplus  " + params.toString());
			ApiClient.get(buildApiUrl("customer/cartplus"), params, new CartPlusHandler(this));
		}
	}

	/**
	 * 
	 * 数量减一
	 */
	private void decreaseQuantity(String product_id) {
		// Mirrors increaseQuantity, but sends to customer/cartreduce with CartReduceHandler.
		if (customerId != null && !"".equals(customerId)) {
			showLoading();
			RequestParams params = new RequestParams();
			String token = "";
			token = AesEncryptor.encrypt(token, System.currentTimeMillis() + "");
			params.put("token", token);

			Cartadd cartadd = new Cartadd();
			cartadd.setCustomer_id(customerId);
			cartadd.setProduct_id(product_id);

			Gson jsonconvert = new Gson();
			params.put("data", jsonconvert.toJson(cartadd));
			System.out.println("cartreduce  "+params.toString());
			ApiClient.get(buildApiUrl("customer/cartreduce"), params, new CartReduceHandler(this));
		}
	}

	/**
	 * 
	 * 获取购物车商品列表
	 */
	public void loadCart() {
		// Called from onCreate, the reload button and onActivityResult; each call shows the
		// loading dialog again.
		if (customerId != null && !"".equals(customerId)) {
			showLoading();
			RequestParams params = new RequestParams();
			String token = "";
			token = AesEncryptor.encrypt(token, System.currentTimeMillis() + "");
			params.put("token", token);
			params.put("", customerId);
			ApiClient.get(buildApiUrl("customer/cart"), params, new CartListHandler(this));
		}

	}

	/**
	 * 购物车商品的选择和取消
	 * 
	 */
	private void selectItem(String item_id, int selected) {
		// selected is sent exactly as given. onCheckChanged supplies 0 for a row reported as
		// checked and 1 otherwise.
		if (customerId != null && !"".equals(customerId)) {
			showLoading();
			RequestParams params = new RequestParams();
			String token = "";
			token = AesEncryptor.encrypt(token, System.currentTimeMillis() + "");
			params.put("token", token);

			CartSelect select = new CartSelect();
			select.setCustomer_id(customerId);
			select.setItem_id(item_id);
			select.setSelected(selected);

			Gson jsonconvert = new Gson();
			params.put("data", jsonconvert.toJson(select));
			System.out.println("select  "+params.toString());
			ApiClient.get(buildApiUrl("product/select"), params, new CartActivitySelectHandler(this));
		}
	}

	/**
	 * 全选或者全部取消
	 * 
	 * @param selected
	 *            1：全选 0：全部取消
	 */
	private void selectAll(int selected) {
		if (customerId != null && !"".equals(customerId)) {
			showLoading();
			RequestParams params = new RequestParams();
			String token = "";
			token = AesEncryptor.encrypt(token, System.currentTimeMillis() + "");
			params.put("token", token);

			Map<String, String> map = new HashMap<String, String>();
			map.put("customer_id", customerId);
			// The flag goes into the map as a string, so 1 is sent as "1".
			map.put("allItemSelect", selected + "");

			Gson jsonconvert = new Gson();
			params.put("data", jsonconvert.toJson(map));

			ApiClient.get(buildApiUrl("product/allItemSelect"), params, new CartActivitySelectAllHandler(this));
		}
	}

	  /** 
     * 获取购物车的收货地址
     *   
     */
    public void loadShippingAddress(){
          // Unlike the other requests, this one and loadTotals show no loading dialog.
          if (customerId != null && !"".equals(customerId)) {
                RequestParams params = new RequestParams();
                String token = "";
                token = AesEncryptor.encrypt(token, System.currentTimeMillis() + "");
                params.put("token", token);
                params.put("customerId", customerId);
                System.out.println("cartshippingaddress----"+params.toString());
                ApiClient.get(buildApiUrl("product/cartshippingaddress"), params, new CartActivityShippingAddressHandler(this));
          }
    }
	
	/** 
     * 获取购物车合计
     *   
     */
    public void loadTotals(){
          if (customerId != null && !"".equals(customerId)) {
            RequestParams params = new RequestParams();
                String token = "";
                token = AesEncryptor.encrypt(token, System.currentTimeMillis() + "");
                params.put("token", token);
                params.put("customerId", customerId);
     ApiClient.get(buildApiUrl("product/carttotals"), params, new CartActivityTotalsHandler(this));
          }
    }
	


	@Override
	public void onCheckChanged(int position, boolean isChecked, String product_id) {
		// Example: a row reported as checked sends selectItem(id, 0); one reported as unchecked
		// sends selectItem(id, 1).
		if (isChecked) {
			selectItem(product_id, 0);
		} else {
			selectItem(product_id, 1);
		}
	}

	/**
	 * Counts the items whose getIsselected() is 1 and checks the box only when that count equals
	 * the list size. Example: 3 items with 2 selected gives 2 ≠ 3, so the box is unchecked; an
	 * empty list gives 0 == 0, so it is checked.
	 */
	void updateSelectAll(ArrayList<CartProduct> cartProducts) {
		// 判断是否选择了所有的商品
		int isselectall = 0; // 选中的商品数量
		for (int i = 0; i < cartProducts.size(); i++) {
			if (cartProducts.get(i).getIsselected() == 1) { // 判断选中的商品
				isselectall++;
			}
		}
		if (isselectall == cartProducts.size()){// 判断选中的商品是否等于购物车的商品数量
			selectAllCheckBox.setChecked(true); // 设置全选按钮选中
		} else {
			selectAllCheckBox.setChecked(false); //设置全选按钮为空
		}

	}

	/**
	 * Only the product id is forwarded to the server request.
	 */
	@Override
	public void onRemove(View v, int position, String product_id) {
		removeFromCart(product_id);

	}

	@Override
	public void onAdd(String product_id) {
		increaseQuantity(product_id);
	}

	@Override
	public void onSubtract(String product_id) {
		decreaseQuantity(product_id);
	}
	
	@Override
	public void onProductClick(String product_id) {
		Intent intent = new Intent(this, ProductActivity.class);
		intent.putExtra("product_id", product_id);
		// 10 equals requestCode, so onActivityResult reloads the cart when the product screen
		// returns RESULT_OK.
		startActivityForResult(intent, 10);
	}


}
