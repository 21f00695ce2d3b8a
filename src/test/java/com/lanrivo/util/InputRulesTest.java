package com.lanrivo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

import com.galbenor.model.CityModel;
import com.galbenor.model.DistrictModel;
import com.galbenor.model.ProvinceModel;
import com.lanrivo.parser.ProvinceXmlParser;

/**
 * 登录、注册和收货地址表单所依赖的校验规则, 以及地区选择读取的省市区数据
 */
public class InputRulesTest {

	@Test
	public void loginAcceptsAnEmailOrAMainlandMobile() {
		assertTrue(InputRules.isEmail("buyer@shop.example"));
		assertFalse(InputRules.isEmail("buyer@shop"));
		assertFalse(InputRules.isEmail("buyer shop.example"));
		assertTrue(InputRules.isPhoneNumber("13812345678"));
		assertFalse(InputRules.isPhoneNumber("12812345678"));
		assertFalse(InputRules.isPhoneNumber("1381234567"));
	}

	@Test
	public void addressNamesAndHongKongPhones() {
		assertTrue(InputRules.isChineseName("张三"));
		assertTrue(InputRules.isChineseName("买买提·艾力"));
		assertFalse(InputRules.isChineseName("Zhang San"));
		assertTrue(InputRules.isHkName("Chan Tai Man"));
		assertTrue(InputRules.isHkName("陈大文"));
		assertFalse(InputRules.isHkName("Chan3"));
		assertTrue(InputRules.isHkPhoneNumber("91234567"));
		assertFalse(InputRules.isHkPhoneNumber("13812345678"));
	}

	@Test
	public void identityNumberShowsOnlyItsEnds() {
		assertEquals("1101**********1234", InputRules.formatIdentityNumber("110101199001011234"));
	}

	@Test
	public void provinceDataGivesCitiesDistrictsAndZipCodes() throws Exception {
		ProvinceXmlParser parser = new ProvinceXmlParser();
		SAXParserFactory.newInstance().newSAXParser().parse(new File("src/main/assets/province_data.xml"), parser);
		List<ProvinceModel> provinces = parser.getProvinces();
		assertEquals("北京市", provinces.get(0).getName());
		ProvinceModel guangdong = provinces.get(2);
		assertEquals("广东省", guangdong.getName());
		CityModel shenzhen = guangdong.getCityList().get(1);
		assertEquals("深圳市", shenzhen.getName());
		DistrictModel nanshan = shenzhen.getDistrictList().get(1);
		assertEquals("南山区", nanshan.getName());
		assertEquals("518051", nanshan.getZipcode());
	}
}
