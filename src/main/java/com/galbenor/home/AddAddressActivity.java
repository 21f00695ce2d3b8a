/*
 * Lets the user create or edit a shipping address on one of two pager pages, a mainland form and a
 * Hong Kong form, and sends it to the server. onCreate reads the customer id and any address
 * passed in the intent, then builds the title bar, the tab cursor, the pager pages and finally the
 * form fields, which are looked up inside the inflated pages and prefilled when editing. Picker
 * results return through onActivityResult, and the save button validates the visible page before
 * calling updateAddress or saveAddress, which post the same JSON shape to different endpoints.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.entity.Address;
import com.galbenor.net.ApiClient;
import com.galbenor.ui.view.ProductViewPager;
import com.google.gson.Gson;
import com.lanrivo.util.DisplayUtils;
import com.lanrivo.util.InputRules;

import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView saveButton;
	private TextView titleView;
	private View cursorView;
	TextView mainlandTab;
	TextView hkTab;
	ProductViewPager viewPager;
	private TextView mainlandRegionView;
	private EditText mainlandNameField;
	private EditText mainlandPhoneField;
	private EditText mainlandZipcodeField;
	private EditText mainlandAddressField;
	private EditText identityField;
	private TextView hkAreaView;
	private EditText hkNameField;
	private EditText hkPhoneField;
	private EditText hkAddressField;
	
	/**
	 * Prepended to the street in both requests and appended to the region text after a pick.
	 */
	private String streetPrefix = "";
	
	/**
	 * region and city come from the mainland picker or the address being edited, not from the text
	 * view, and are what the mainland save sends.
	 */
	private String region;
	private String city;
	private String zipcode;
	private String customerId;
	private String addressId;
	/**
	 * Index 0 holds the mainland page and index 1 the Hong Kong page; initViews and the pager
	 * adapter both depend on this order.
	 */
	private ArrayList<View> pageViews;

	/**
	 * Non-null only when an address came in the "address" extra; it switches the title, prefills
	 * the forms and makes save call updateAddress.
	 */
	private Address editingAddress;
	
	/**
	 * Distinct request codes let onActivityResult tell the mainland region picker (100) from the
	 * Hong Kong area picker (101).
	 */
	private final int selectAddressRequestCode = 100;
    private final int selectAreaRequestCode = 101;
    
    /**
     * Half the screen width, one tab per page; currentPage is the page the cursor currently sits
     * under.
     */
    private int pageWidth = 0;
	private int cursorOffset;
	private int currentPage = 0;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_add);
		// initData must run first because initTitleBar reads editingAddress, and initPager must
		// precede initViews, which reads pageViews and calls viewPager.
		initData();
		initTitleBar();
		initCursor();
		initPager();
		initViews();
	}
	
	private void initCursor() {
		cursorView = findViewById(R.id.cursor);
		DisplayMetrics metrics = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(metrics);  
        pageWidth = metrics.widthPixels / 2; 
        
        currentPage = 0;  
		// Centres a 50dp cursor under its tab: on a 1080px screen at density 3, pageWidth is 540
		// and the cursor 150px wide, so the offset is (540 - 150) / 2 = 195.
		cursorOffset = (pageWidth - DisplayUtils.dipToPx(getApplicationContext(), 50)) / 2;  
        
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cursorView.getLayoutParams();
        // Places the cursor under page 0 by margin; later moves in moveCursor use animation and
        // leave this margin unchanged.
        lp.leftMargin = pageWidth * currentPage + cursorOffset;
        cursorView.setLayoutParams(lp);
	}
	
	/** 
	 * 移动光标 
	 */  
    void moveCursor(int index) {
        // 初始化动画
        Animation animation = new TranslateAnimation(pageWidth * currentPage, pageWidth * index, 0, 0);
        // The animation is relative to the initial margin, sliding from pageWidth * currentPage to
        // pageWidth * index, e.g. 0 to 540px from page 0 to 1 on a 1080px screen; currentPage is
        // updated before starting so the next move begins here.
        currentPage = index;
        // Without fill-after the view would snap back after 300ms, since a view animation does not
        // change layout params.
        animation.setFillAfter(true); // True:图片停在动画结束位置
        animation.setDuration(300);
        cursorView.startAnimation(animation);
    }

	private void initData() {
		customerId = prefs.getString("customerId", "");

		editingAddress = (Address) getIntent().getSerializableExtra("address");
	}

	private void initTitleBar() {
		ImageView closeButton = (ImageView) this.findViewById(R.id.iv_back);
		closeButton.setOnClickListener(new AddAddressCloseListener(AddAddressActivity.this));

		titleView = (TextView) findViewById(R.id.tv_top_title);
		if(editingAddress == null){
			titleView.setText("新建收货地址");
		}else{
			titleView.setText("修改收货地址");
		}
		saveButton = (TextView) findViewById(R.id.tv_right);
		saveButton.setText("");
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(this);
	}

	private void initViews() {
		mainlandTab = (TextView) findViewById(R.id.tv_mainland);
		hkTab = (TextView) findViewById(R.id.tv_hk);
		
		// All form fields are looked up inside the inflated pager pages, so pageViews must already
		// be filled by initPager.
		mainlandRegionView = (TextView) pageViews.get(0).findViewById(R.id.et_selectaddress);
		mainlandNameField = (EditText) pageViews.get(0).findViewById(R.id.et_name);
		mainlandPhoneField = (EditText) pageViews.get(0).findViewById(R.id.et_phone);
		mainlandZipcodeField = (EditText) pageViews.get(0).findViewById(R.id.et_zipcode);
		mainlandAddressField = (EditText) pageViews.get(0).findViewById(R.id.et_address);
		identityField = (EditText) pageViews.get(0).findViewById(R.id.et_code);
		hkAreaView = (TextView) pageViews.get(1).findViewById(R.id.et_selectaddress1);
		hkNameField = (EditText) pageViews.get(1).findViewById(R.id.et_name);
		hkPhoneField = (EditText) pageViews.get(1).findViewById(R.id.et_phone);
		hkAddressField = (EditText) pageViews.get(1).findViewById(R.id.et_address);
		
		mainlandRegionView.setOnClickListener(this);
		hkAreaView.setOnClickListener(this);
		mainlandNameField.setOnClickListener(this);
		mainlandPhoneField.setOnClickListener(this);
		mainlandZipcodeField.setOnClickListener(this);
		mainlandAddressField.setOnClickListener(this);
		
		mainlandTab.setOnClickListener(this);
		hkTab.setOnClickListener(this);

		if(editingAddress != null){
			// Kept so updateAddress can name the record being replaced.
			addressId = editingAddress.getCustomer_address_id();
			// The stored country id decides which form is prefilled; the matching case fills the
			// mainland page and restores region and city so saving works without reopening the
			// picker.
			if("".equals(editingAddress.getCountry_id())){
				region = editingAddress.getRegion();
				city = editingAddress.getCity();
				mainlandNameField.setText(editingAddress.getFirstname());
				mainlandPhoneField.setText(editingAddress.getTelephone());
				mainlandZipcodeField.setText(editingAddress.getPostcode());
				mainlandRegionView.setText(editingAddress.getRegion() + " " + editingAddress.getCity());
				mainlandAddressField.setText(editingAddress.getStreet());
				identityField.setText(editingAddress.getIdentity_number());
			}else{
				// Otherwise the pager switches to the Hong Kong page, showing the stored city as
				// the area.
				viewPager.setCurrentItem(1);
				hkNameField.setText(editingAddress.getFirstname());
				hkPhoneField.setText(editingAddress.getTelephone());
				hkAreaView.setText(editingAddress.getCity());
				hkAddressField.setText(editingAddress.getStreet());
			}
		}
	}
	
	private void initPager() {
		// Both pages are inflated once and kept for the activity's lifetime; the adapter adds and
		// removes these same views.
		pageViews = new ArrayList<View>();
		View mainlandView = LayoutInflater.from(AddAddressActivity.this).inflate(R.layout.address_add_mainland, null);
		View hkView = LayoutInflater.from(AddAddressActivity.this).inflate(R.layout.address_add_hk, null);
		pageViews.add(mainlandView);
		pageViews.add(hkView);
		
		viewPager = (ProductViewPager) findViewById(R.id.iv_baby);
		viewPager.setOnPageChangeListener(new AddAddressPageListener(AddAddressActivity.this));
		viewPager.setAdapter(new PagePagerAdapter());
	}
	
	/**
	 * 保存地址
	 * @param region
	 * @param city
	 */
	private void saveAddress(String firstname, String telephone, String zipcode, String region, String city, String street, String identityNumber) {
		String CustomerId = customerId;
		// With no customer id stored the method returns without a request or loading indicator.
		if (CustomerId == null || "".equals(CustomerId)) {
		} else {
			showLoading();
			RequestParams params = new RequestParams();
			params.put("token",
					AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
			Map<String, Object> data = new HashMap<String, Object>();
			// The address is nested under addressData next to customerId, and the whole map
			// becomes one JSON string in the data parameter.
			Map<String, Object> addressData = new HashMap<String, Object>();
			addressData.put("city", city);
			if("".equals(region)){  //香港
				addressData.put("country_id", "");
			}else{ //大陆
				addressData.put("country_id", "");
			}
			addressData.put("firstname", firstname);
			// lastname repeats firstname because the forms collect a single name field.
			addressData.put("lastname", firstname);
			addressData.put("postcode", zipcode);
			addressData.put("region", region);
			addressData.put("street", streetPrefix + street);
			addressData.put("telephone", telephone);
			addressData.put("identity_number", identityNumber);
			// Every saved address is sent as the default shipping address.
			addressData.put("is_default_shipping", "true");

			data.put("addressData", addressData);
			data.put("customerId", CustomerId);
			params.put("data", new Gson().toJson(data));
			ApiClient.get(buildApiUrl("customer/addresscreate"), params,
					new AddAddressSaveHandler(AddAddressActivity.this));
		}
	}

	/**
	 * 更新地址
	 * 
	 * @param region
	 * @param city
	 * @param addressId
	 */
	private void updateAddress(String firstname, String telephone, String zipcode, String region, String city, String street, String addressId, String identityNumber) {
		String CustomerId = customerId;
		// Skips the request when no customer id is stored, as saveAddress does.
		if (CustomerId == null || "".equals(CustomerId)) {
		} else {
			showLoading();
			RequestParams params = new RequestParams();
			params.put("token",
					AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
			Map<String, Object> data = new HashMap<String, Object>();
			Map<String, Object> addressData = new HashMap<String, Object>();
			addressData.put("city", city);
			if("".equals(region)){  //香港
				addressData.put("country_id", "");
			}else{ //大陆
				addressData.put("country_id", "");
			}
			addressData.put("firstname", firstname);
			addressData.put("lastname", firstname);
			addressData.put("postcode", zipcode);
			addressData.put("region", region);
			addressData.put("street", streetPrefix + street);
			addressData.put("telephone", telephone);
			addressData.put("identity_number", identityNumber);
			addressData.put("is_default_shipping", "true");
			data.put("addressData", addressData);
			data.put("customerId", CustomerId);
			// Besides the endpoint, addressId is the only difference from saveAddress; it selects
			// the record to update.
			data.put("addressId", addressId);
			params.put("data", new Gson().toJson(data));
			ApiClient.get(buildApiUrl("customer/addressupdate"), params,
					new AddAddressUpdateHandler(AddAddressActivity.this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.tv_mainland:
			viewPager.setCurrentItem(0);
			break;
			
		case R.id.tv_hk:
			viewPager.setCurrentItem(1);
			break;
			
		case R.id.et_selectaddress1: 
			// The pickers are started for a result; their choices come back in onActivityResult
			// keyed by these request codes.
			startActivityForResult(new Intent(AddAddressActivity.this,SelectHKActivity.class), selectAreaRequestCode); 
		    break;
		    
		case R.id.et_selectaddress: 
			startActivityForResult(new Intent(AddAddressActivity.this,SelectAddressActivity.class),selectAddressRequestCode); 
		    break;
		    
		case R.id.tv_right:
			// Validation follows the visible page, so data typed on the hidden page is ignored.
			if(viewPager.getCurrentItem() == 0){  //大陆地址
				// Checks run in order and the first failure breaks out of the switch, giving that
				// field an error and focus and sending nothing.
				if(mainlandNameField.getText().toString().isEmpty()){
					mainlandNameField.setError("姓名不能为空！");
					mainlandNameField.setFocusable(true);
					mainlandNameField.requestFocus();
					break;
				}
				if(!InputRules.isChineseName(mainlandNameField.getText().toString())){
					mainlandNameField.setError("姓名必须为汉字！");
					mainlandNameField.setFocusable(true);
					mainlandNameField.requestFocus();
					break;
				}
				if(mainlandPhoneField.getText().toString().isEmpty()){
					mainlandPhoneField.setError("号码不能为空！");
					mainlandPhoneField.setFocusable(true);
					mainlandPhoneField.requestFocus();
					break;
				}
				if(!InputRules.isPhoneNumber(mainlandPhoneField.getText().toString())){
					mainlandPhoneField.setError("号码格式不正确！");
					mainlandPhoneField.setFocusable(true);
					mainlandPhoneField.requestFocus();
					break;
				}
				// The identity number is required only on the mainland page; the Hong Kong page
				// sends null for it.
				if(identityField.getText().toString().isEmpty()){
					identityField.setError("身份证不能为空！");
					identityField.setFocusable(true);
					identityField.requestFocus();
					break;
				}
				if(mainlandZipcodeField.getText().toString().isEmpty()){
					mainlandZipcodeField.setError("邮编不能为空！");
					mainlandZipcodeField.setFocusable(true);
					mainlandZipcodeField.requestFocus();
					break;
				}
				if(mainlandRegionView.getText().toString().isEmpty()){
					mainlandRegionView.setError("省市不能为空！");
					mainlandRegionView.setFocusable(true);
					mainlandRegionView.requestFocus();
					break;
				}
				if(mainlandAddressField.getText().toString().isEmpty()){
					mainlandAddressField.setError("地址不能为空！");
					mainlandAddressField.setFocusable(true);
					mainlandAddressField.requestFocus();
					break;
				}
				// editingAddress decides between updating the existing record and creating a new
				// one; both send region and city from the picker or prefill.
				if (editingAddress != null) {
					updateAddress(
							mainlandNameField.getText().toString().trim(),
							mainlandPhoneField.getText().toString().trim(),
							mainlandZipcodeField.getText().toString().trim(),
							region,
							city,
							mainlandAddressField.getText().toString().trim(),
							addressId,
							identityField.getText().toString().trim());
				} else{
					saveAddress(
							mainlandNameField.getText().toString().trim(),
							mainlandPhoneField.getText().toString().trim(),
							mainlandZipcodeField.getText().toString().trim(),
							region,
							city,
							mainlandAddressField.getText().toString().trim(),
							identityField.getText().toString().trim());
				}
			}else{  //香港地址
				if(hkNameField.getText().toString().isEmpty()){
					hkNameField.setError("姓名不能为空！");
					hkNameField.setFocusable(true);
					hkNameField.requestFocus();
					break;
				}
				
				if(!InputRules.isHkName(hkNameField.getText().toString())){
					hkNameField.setError("");
					hkNameField.setFocusable(true);
					hkNameField.requestFocus();
					break;
				}
				
				if(hkPhoneField.getText().toString().isEmpty()){
					hkPhoneField.setError("号码不能为空！");
					hkPhoneField.setFocusable(true);
					hkPhoneField.requestFocus();
					break;
				}
				
				if(!InputRules.isHkPhoneNumber(hkPhoneField.getText().toString())){
					hkPhoneField.setError("号码格式不正确！");
					hkPhoneField.setFocusable(true);
					hkPhoneField.requestFocus();
					break;
				}
				
				if(hkAreaView.getText().toString().isEmpty()){
					hkAreaView.setError("区不能为空！");
					hkAreaView.setFocusable(true);
					hkAreaView.requestFocus();
					break;
				}
				
				if(hkAddressField.getText().toString().isEmpty()){
					hkAddressField.setError("地址不能为空！");
					hkAddressField.setFocusable(true);
					hkAddressField.requestFocus();
					break;
				}
				
				if (editingAddress != null) {
					// Hong Kong addresses send no zipcode or identity number and a fixed region
					// value, with the chosen area as the city.
					updateAddress(
							hkNameField.getText().toString().trim(),
							hkPhoneField.getText().toString().trim(),
							null,
							"",
							hkAreaView.getText().toString().trim(),
							hkAddressField.getText().toString().trim(),
							addressId,
							null);
				} else{
					saveAddress(
							hkNameField.getText().toString().trim(),
							hkPhoneField.getText().toString().trim(),
							null,
							"",
							hkAreaView.getText().toString().trim(),
							hkAddressField.getText().toString().trim(),
							null);
				}
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A mainland pick stores region, city and zipcode for the save request and shows region
		// and city in the selector.
		if (RESULT_OK == resultCode && selectAddressRequestCode == requestCode) {
			region = intent.getStringExtra("region");
			city = intent.getStringExtra("city");
			zipcode = intent.getStringExtra("zipcode");
			mainlandRegionView.setText(region + " " + city + " " + streetPrefix);
			// The picked zipcode fills the field only when it is empty, so a zipcode the user
			// typed is kept.
			if(mainlandZipcodeField.getText().toString().isEmpty()){
				mainlandZipcodeField.setText(zipcode);
			}
		} else if (RESULT_OK == resultCode && selectAreaRequestCode == requestCode) {
			// The area is only shown in the view; save reads it back from that text.
			String area = intent.getStringExtra("area");
			hkAreaView.setText(area);
		}
	}
	
	/**
	 * Serves the two prebuilt pages from pageViews, so the count is the list size, 2.
	 */
	private class PagePagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// the key object.
			return view == (object);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Detaching keeps the view instance, so instantiateItem can add the same page again
			// later.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = pageViews.get(position);
			container.addView(view);
			return view;
		}
	}
	
}
