/*
 * Cart page fragment that shows the customer's cart products in a swipe list and sends each cart
 * action to the server. Every request method returns early without a customer id. Each one builds
 * RequestParams with a time-based encrypted token plus either a Gson data payload or the customer
 * id, then sends it through ApiClient with a handler from this package. Those handlers call back
 * into loadCart, loadTotals, showToast and the package-visible views. onAttach must run first to
 * set callback, which most request paths use for loading, and updateCustomer must run to set
 * customerId.
 */
package com.galbenor.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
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
import com.lanrivo.callback.ActivityCallback;

import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Cart page
 *
 */
public class CartFragment extends Fragment implements View.OnClickListener, CartAdapter.OnCartActionListener {
    
	private final int pageSize = 10;
    CartAdapter adapter;
    SwipeListView listView;
    private TextView goShoppingView;
    private TextView goSettlementView;
    CheckBox selectAllBox;
    TextView freightView;
    TextView totalView;
    ImageView freightIcon;
    TextView subsidyView;
    LinearLayout yfLayout;
    TextView yfView;
    LinearLayout emptyLayout;
    RelativeLayout listLayout;
    LinearLayout noNetworkLayout;
    private TextView reloadView;
    private ImageView noNetworkIcon;
    private Toast toast;
    /**
     * Created once in initViews and handed to CartAdapter. The whole list is also sent as the
     * cartlist extra when going to settlement.
     */
    ArrayList<CartProduct> products;
    ArrayList<CartTotals> totals;
    SharedPreferences prefs;
    /**
     * Null until updateCustomer receives a non-empty id. Every request method returns at once
     * while it is null or empty.
     */
    private String customerId;
    /**
     * Cast from the host in onAttach, so a host that does not implement ActivityCallback fails
     * there with a ClassCastException.
     */
    ActivityCallback callback;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.cart, null);
		initViews(rootView);
		return rootView;
	}
    
	/**
	 * Initialize page component.
	 *
	 * @param root
	 *            the root view
	 */
    private void initViews(View root) {
    	goShoppingView = (TextView) root.findViewById(R.id.tv_go_shopping);
    	goShoppingView.setOnClickListener(this);
    	goSettlementView = (TextView) root.findViewById(R.id.tv_go_settlement);
    	goSettlementView.setOnClickListener(this);
    	selectAllBox = (CheckBox) root.findViewById(R.id.cb_select);
    	selectAllBox.setOnClickListener(this);
    	freightView = (TextView) root.findViewById(R.id.tv_freight);
    	totalView = (TextView) root.findViewById(R.id.tv_total);
    	freightIcon = (ImageView) root.findViewById(R.id.iv_freight);
    	subsidyView = (TextView) root.findViewById(R.id.tv_subsidy);
    	yfView = (TextView) root.findViewById(R.id.tv_yf);
    	noNetworkLayout = (LinearLayout) root.findViewById(R.id.ll_no_network);
    	reloadView = (TextView) root.findViewById(R.id.tv_reload);
    	noNetworkIcon = (ImageView) root.findViewById(R.id.iv_nonetwork);
    	reloadView.setOnClickListener(this);
    	emptyLayout = (LinearLayout) root.findViewById(R.id.layout_empty);
    	listLayout = (RelativeLayout) root.findViewById(R.id.layout_list);
    	yfLayout = (LinearLayout) root.findViewById(R.id.ll_yf);

    	products = new ArrayList<CartProduct>();
    	listView = (SwipeListView) root.findViewById(R.id.listview);
    	adapter = new CartAdapter(getActivity(), products, listView.getRightViewWidth());
    	// Registers this fragment for row actions, which arrive in onCheckChanged, onRemove,
    	// onAdd, onSubtract and onProductClick.
    	adapter.setActionListener(this);
    	listView.setAdapter(adapter);
    	
    	// buildUrl reads its base address from this preference file, so no request can be built
    	// before initViews has run.
    	prefs = getActivity().getSharedPreferences("prefs_cache", Context.MODE_PRIVATE); 
    }
    
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_go_shopping:	// 去购物
			callback.goShopping();
			break;
		case R.id.cb_select:
			// The CheckBox has already toggled itself by the time onClick runs, so this puts it
			// back to its state before the tap. SelectAllHandler flips it only after the server
			// accepts the change.
			selectAllBox.setChecked(!selectAllBox.isChecked());
			// Sends 0 when the restored state is checked and 1 otherwise, the same mapping
			// onCheckChanged uses for its checked flag.
			if (selectAllBox.isChecked()) {
				selectAll(0);
			} else {
				selectAll(1);
			}
			break;
		case R.id.tv_go_settlement:
			// With an empty or unloaded cart there is nothing to settle, so the tap is ignored
			// without a message.
			if (products == null || products.size() == 0) {
				return;
			}
			if (countSelected(products) == 0) {
				showToast("你还没有选择宝贝?");
				return;
			}
			Intent intent = new Intent(getActivity(), SettlementActivity.class);
			// putExtra takes the ArrayList as Serializable, so every CartProduct in it must be
			// serializable as well.
			intent.putExtra("cartlist", products);
			// Request code 10 is shared with onProductClick, so a RESULT_OK return from either the
			// settlement or the product screen reloads the cart.
			startActivityForResult(intent, 10);
			break;
		case R.id.tv_reload:
			loadCart();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == 10) {
			loadCart();
		}
	}
	
	/**
	 * Show toast message.
	 * 
	 * @param message
	 *            toast message
	 */
	final void showToast(String message) {
		// A single Toast is reused, so a new message replaces the text of the one on screen
		// instead of queuing another.
		if (toast == null) {
			toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
		} else {
			toast.setText(message);
		}
		toast.show();
	}
	
	/**
	 * Remove cart product.
	 * 
	 * @param productId
	 *            cart product id
	 */
	private void removeItem(String productId) {
		if (customerId == null || "".equals(customerId)) return;
		callback.showLoading();
		RequestParams params = new RequestParams();
		// The token is built from the current time in milliseconds, so each request carries a
		// fresh value.
		params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
		Cartadd cartadd = new Cartadd();
		cartadd.setCustomer_id(customerId);
		cartadd.setProduct_id(productId);
		params.put("data", new Gson().toJson(cartadd));
    	ApiClient.get(buildUrl("customer/cartremove"), params, new CartRemoveHandler(this));
	}
    
	/**
	 * Increase cart product quantity.
	 * 
	 * @param productId
	 *            cart product id
	 */
	private void increaseItem(String productId) {
		if (customerId == null || "".equals(customerId)) return;
    	callback.showLoading();
    	RequestParams params = new RequestParams();
    	params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
		Cartadd cartadd = new Cartadd();
		cartadd.setCustomer_id(customerId);
		cartadd.setProduct_id(productId);
		params.put("data", new Gson().toJson(cartadd));
    	ApiClient.get(buildUrl("customer/cartplus"), params, new CartIncreaseHandler(this));
    }
	
	/**
	 * Decrease cart product quantity.
	 * 
	 * @param productId
	 *            cart product id
	 */
	private void decreaseItem(String productId) {
		if (customerId == null || "".equals(customerId)) return;
    	callback.showLoading();
    	RequestParams params = new RequestParams();
    	params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
		Cartadd cartadd = new Cartadd();
		cartadd.setCustomer_id(customerId);
		cartadd.setProduct_id(productId);
		params.put("data", new Gson().toJson(cartadd));
    	// The payload matches removeItem and increaseItem; only the action path and the handler
    	// differ. Each of those handlers reloads the cart on success.
    	ApiClient.get(buildUrl("customer/cartreduce"), params, new CartDecreaseHandler(this));
    }
	
	/**
	 * Load cart.
	 */
    final void loadCart() {
		if (customerId == null || "".equals(customerId)) return;
    	callback.showLoading();
    	RequestParams params = new RequestParams();
    	params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
    	params.put("", customerId);
    	// Remove, add, subtract, select and select-all handlers all end by calling this method
    	// after a successful reply.
    	ApiClient.get(buildUrl("customer/cart"), params, new CartFragmentListHandler(this));
    }
	
	/**
	 * Calculate the total quantity of all cart products.
	 * 
	 * @param products
	 *            all cart products
	 * @return total quantity
	 */
	int sumQuantity(ArrayList<CartProduct> products) {
		// Adds up each product's qty. For example, quantities 2 and 3 give 5, an empty list gives
		// 0, and a null list throws.
		int num = 0;
		for (int i = 0; i < products.size(); i++) {
			num += products.get(i).getQty();
		}
		return num;
	}
    
    /**
     * Select cart item.
     * 
     * @param itemId
     *            item id
     * @param selected
     *            is selected
     */
    private void selectItem(String itemId, int selected) {
		if (customerId == null || "".equals(customerId)) return;
    	callback.showLoading();
    	RequestParams params = new RequestParams();
    	params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
		CartSelect select = new CartSelect();
		select.setCustomer_id(customerId);
		select.setItem_id(itemId);
		select.setSelected(selected);
		params.put("data", new Gson().toJson(select));
    	ApiClient.get(buildUrl("product/select"), params, new ProductSelectHandler(this));
	}
	
    /**
     * Select all cart items.
     * 
     * @param allItemSelect
     *            is select all items
     */
	private void selectAll(int allItemSelect) {
		if (customerId == null || "".equals(customerId)) return;
    	callback.showLoading();
    	RequestParams params = new RequestParams();
    	params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("customer_id", customerId);
		// The flag is sent as a string inside the JSON, so 0 travels as "0".
		map.put("allItemSelect", allItemSelect + "");
		params.put("data", new Gson().toJson(map));
    	ApiClient.get(buildUrl("product/allItemSelect"), params, new SelectAllHandler(this));
	}
	
    /**
     * Load cart shipping address.
     */
    public void loadShippingAddress() {
		if (customerId == null || "".equals(customerId)) return;
    	// Unlike most requests, this one shows no loading indicator. ShippingAddressHandler goes
    	// on to loadTotals when the status check passes.
    	RequestParams params = new RequestParams();
    	params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
    	params.put("customerId", customerId);
    	ApiClient.get(buildUrl("product/cartshippingaddress"), params, new ShippingAddressHandler(this));
    }
    
	/**
	 * Load cart totals.
	 */
    public void loadTotals() {
		if (customerId == null || "".equals(customerId)) return;
    	RequestParams params = new RequestParams();
    	params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
    	params.put("customerId", customerId);
    	ApiClient.get(buildUrl("product/carttotals"), params, new CartTotalsResponseHandler(this));
    }
    
    @Override
    public void onAttach(Activity activity) {
    	callback = (ActivityCallback) activity;
    	super.onAttach(activity);
    }
    
    /**
     * Update customer id.
     * 
     * @param customerId
     *            customer id
     */
    public void updateCustomer(String customerId) {
    	// The analytics event is logged on every call, whether or not a customer id is given.
    	MobclickAgent.onEvent(getActivity(), "cart_views");
    	if (customerId != null && !"".equals(customerId)) {
    		this.customerId = customerId;
    		// A new Handler binds to the calling thread's Looper, so this must be called from a
    		// thread that has one, such as the main thread.
    		new Handler().post(new ReloadTask(this));	// delay to load
    	} else {
    		// An empty id does not clear a customerId stored earlier; this branch only shows the
    		// empty cart.
    		new Handler().post(new EmptyCartRunnable(this));
    	}
    }
 
	@Override
	public void onCheckChanged(int position, boolean checked, String itemId) {
		if (checked) {
			selectItem(itemId, 0);
		} else {
			selectItem(itemId, 1);
		}
	}

	/**
	 * Update select all checkbox status.
	 * 
	 * @param products
	 *            product list
	 */
	void updateSelectAllState(ArrayList<CartProduct> products) {
		// Checks the box only when every product has isselected 1. For example, 3 products with 2
		// selected leave it unchecked, while an empty list counts 0 of 0 and checks it.
		int count = 0;
		for (int i = 0; i < products.size(); i++) {
			if (products.get(i).getIsselected() == 1) {
				count++;
			}
		}
		if (count == products.size()) {
			selectAllBox.setChecked(true);
		} else {
			selectAllBox.setChecked(false);
		}
	}
	
	/**
	 * Same count as in updateSelectAllState. Here it blocks settlement when no product is
	 * selected.
	 */
	private int countSelected(ArrayList<CartProduct> products) {
		int count = 0;
		for (int i = 0; i < products.size(); i++) {
			if (products.get(i).getIsselected() == 1) {
				count++;
			}
		}
		return count;
	}
	
	@Override
	public void onRemove(View view, int position, String productId) {
		removeItem(productId);
	}

	@Override
	public void onAdd(String productId) {
		increaseItem(productId);
	}

	@Override
	public void onSubtract(String productId) {
		decreaseItem(productId);
	}

	@Override
	public void onProductClick(String productId) {
		Intent intent = new Intent(getActivity(), ProductActivity.class);
    	intent.putExtra("product_id", productId);
    	startActivityForResult(intent, 10);
	}
    
	/**
	 * Build url with prefixs.
	 * 
	 * @param action
	 *            api action name
	 * @return api url
	 */
	private String buildUrl(String action) {
		// When the stored base is set, the action goes after /index.php/customapi/, so base B with
		// customer/cart gives B/index.php/customapi/customer/cart. Otherwise a fixed prefix is
		// used.
		String url = null;
		String apiUrl = prefs.getString("", "");
		if (!"".equals(prefs.getString("", ""))) {
			url = apiUrl + "/index.php/customapi/" + action;
		} else {
			url = "" + action;
		}
		return url;
	}
    
}
