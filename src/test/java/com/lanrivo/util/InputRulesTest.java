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
		assertTrue(EmailValidator.isValid("buyer@shop.example"));
		assertFalse(EmailValidator.isValid("buyer@shop"));
		assertFalse(EmailValidator.isValid("buyer shop.example"));
		assertTrue(EmailValidator.isPhoneNumber("13812345678"));
		assertFalse(EmailValidator.isPhoneNumber("12812345678"));
		assertFalse(EmailValidator.isPhoneNumber("1381234567"));
	}

	@Test
	public void addressNamesAndHongKongPhones() {
		assertTrue(EmailValidator.isChineseName("张三"));
		assertTrue(EmailValidator.isChineseName("买买提·艾力"));
		assertFalse(EmailValidator.isChineseName("Zhang San"));
		assertTrue(EmailValidator.isHkName("Chan Tai Man"));
		assertTrue(EmailValidator.isHkName("陈大文"));
		assertFalse(EmailValidator.isHkName("Chan3"));
		assertTrue(EmailValidator.isHkPhoneNumber("91234567"));
		assertFalse(EmailValidator.isHkPhoneNumber("13812345678"));
	}

	@Test
	public void identityNumberShowsOnlyItsEnds() {
		assertEquals("1101**********1234", EmailValidator.formatIdentityNumber("110101199001011234"));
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
