/*
 * Province and city picker with two WheelViews, filled from the asset province_data.xml.
 * loadAddressData parses the file into a provinces array and three name-keyed maps: province to
 * cities, city to districts, and district to zipcode. It also seeds the four selection fields from
 * the first entries. Turning the province wheel refills the city wheel and resets it to 0. Turning
 * the city wheel sets the city, and district and zipcode always come from that city's first
 * district. returnResult sends the four fields back with RESULT_OK, and any touch that reaches the
 * activity closes it without a result.
 */
package com.galbenor.home;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galbenor.R;
import com.galbenor.model.CityModel;
import com.galbenor.model.DistrictModel;
import com.galbenor.model.ProvinceModel;
import com.lanrivo.parser.ProvinceXmlParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 选择所在地区
 */
public class SelectAddressActivity extends BaseActivity implements OnWheelChangedListener {
	
	// 所有省
	protected String[] provinces;
	// key - 省 value - 市
	protected Map<String, String[]> citiesByProvince = new HashMap<String, String[]>();
	// key - 市 value - 区
	protected Map<String, String[]> districtsByCity = new HashMap<String, String[]>();
	// key - 区 value - 邮政编码
	protected Map<String, String> zipByDistrict = new HashMap<String, String>();
	// 邮政编码
	protected String zipcode = "";
	// 地区
	protected String district = "";
	// 省
	protected String province;
	// 市
	protected String city;
	
	private WheelView provinceWheel;
	private WheelView cityWheel;
	
	private Button confirmButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectaddress);
		
		// The window spans the screen width and wraps its content in height.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		bindViews();
		setListeners();
		initData();
	}

	private void bindViews() {
		provinceWheel = (WheelView) findViewById(R.id.id_province);
		cityWheel = (WheelView) findViewById(R.id.id_city);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
	}

	private void setListeners() {
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		
		confirmButton.setOnClickListener(new SelectAddressClickListener(this));
		
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.linearLayout_root);
		rootLayout.setOnClickListener(new SelectAddressNoopClickListener(this));
	}

	/**
	 * The method is package-private and final so that listener classes in this package can call
	 * it. It puts province under the extra "region", alongside city, district and zipcode.
	 */
	final void returnResult() {
		Intent intent = new Intent();
		intent.putExtra("region", this.province);
		intent.putExtra("city", this.city);
		intent.putExtra("district", this.district);
		intent.putExtra("zipcode", this.zipcode);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * loadAddressData must run first because it fills provinces, which the province adapter needs.
	 * The two calls at the end apply the current wheel positions (0 at start) to the selection
	 * fields.
	 */
	private void initData() {
		loadAddressData();
		
		provinceWheel.setViewAdapter(new ArrayWheelAdapter(SelectAddressActivity.this, provinces));
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		
		onProvinceChanged();
		onCityChanged();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Both wheels share this listener. oldValue and newValue are not used, and the current
		// item is read again from the wheel.
		if (wheel == provinceWheel) {
			onProvinceChanged();
		} else if (wheel == cityWheel) {
			onCityChanged();
		}
	}

	/**
	 * 城市改变
	 */
	private void onCityChanged() {
		// The index points into the current province's city array. For example, with cities [A, B]
		// and the wheel at 1, city becomes B, district becomes B's first district, and zipcode
		// becomes that district's code.
		int pCurrent = cityWheel.getCurrentItem();
		this.city = citiesByProvince.get(province)[pCurrent];
		
		this.district = districtsByCity.get(city)[0];
		this.zipcode = zipByDistrict.get(district);
	}

	/**
	 * 省份改变
	 */
	private void onProvinceChanged() {
		int pCurrent = provinceWheel.getCurrentItem();
		this.province = provinces[pCurrent];
		
		// A province with no cities gets a single empty entry, so the city wheel is never given an
		// empty adapter.
		String[] cities = citiesByProvince.get(province);
		if (cities == null) {
			cities = new String[] {""};
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter(SelectAddressActivity.this, cities));
		// Resetting to 0 keeps the index inside the new city array, which may be shorter than the
		// previous one.
		cityWheel.setCurrentItem(0);
		
		onCityChanged();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch event that reaches the activity closes it without setting a result. The root
		// layout's click listener handles taps on the layout itself.
		finish();
		return true;
	}
	
	/**
	 * 读取资源文件解析所有地区信息
	 */
	protected void loadAddressData() {
		// 读取资源文件
		AssetManager assetManager = getAssets();
		// Any Throwable, including a parse error, is only printed. The array and maps may then be
		// left partly filled or empty.
		try {
            // 读取XML文件
    		InputStream stream = assetManager.open("province_data.xml");
    		//创建一个解析xml的工厂对象
    		SAXParserFactory spf = SAXParserFactory.newInstance();
    		//解析xml
    		SAXParser parser = spf.newSAXParser();
    		ProvinceXmlParser mParser = new ProvinceXmlParser();
    		// mParser继承于DefaultHandler类
    		parser.parse(stream, mParser);
    		// The stream is closed only when parsing succeeds.
    		stream.close();
    		
    		// 解析成地区信息
    		List<ProvinceModel> provinceList = mParser.getProvinces();
    		// The seeding only applies when at least one province, and a first city under it,
    		// exist.
    		if (provinceList != null && !provinceList.isEmpty()) {
    			province = provinceList.get(0).getName();
    			List<CityModel> cityList = provinceList.get(0).getCityList();
    			if (cityList != null && !cityList.isEmpty()) {
        			city = cityList.get(0).getName();
        			List<DistrictModel> districtList = cityList.get(0).getDistrictList();
        			district = districtList.get(0).getName();
        			zipcode = districtList.get(0).getZipcode();
    			}
    		}
    		
    		// Each province, city and district is copied into the lookup structures by name. A
    		// duplicate name overwrites the earlier entry, so two same-named cities share the last
    		// parsed district list.
    		provinces = new String[provinceList.size()];
            for (int i=0; i< provinceList.size(); i++) {
            	// 遍历所有省的数据
            	provinces[i] = provinceList.get(i).getName();
            	List<CityModel> cityList = provinceList.get(i).getCityList();
            	String[] cities = new String[cityList.size()];
                for (int j=0; j< cityList.size(); j++) {
                	// 遍历省下面的所有市的数据
                	cities[j] = cityList.get(j).getName();
                	List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                	String[] distrinctNameArray = new String[districtList.size()];
                	DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                    for (int k=0; k<districtList.size(); k++) {
                        // 市下面所有区的数据
                    	DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        // The zipcode is keyed by district name alone, so same-named districts in
                        // different cities keep only the last zipcode parsed.
                        zipByDistrict.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    districtsByCity.put(cities[j], distrinctNameArray);
                }
            	citiesByProvince.put(provinceList.get(i).getName(), cities);
            }
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
