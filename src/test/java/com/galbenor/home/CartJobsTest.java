/*
 * Runs cart, checkout, coupon, shipping, customs and payment screens under Robolectric as customer
 * 1 in the general group, with two cart lines put in through the shop's API before each test:
 * product 501 once and product 504 twice. The call helper talks to the shop over HTTP, so a test
 * can place orders or change addresses outside the screen under test. checkout() walks the usual
 * path from the cart screen to SettlementActivity and waits for its asynchronous totals. Most
 * tests start there, follow the intents it starts and feed results back with receiveResult.
 * IWXAPI.answer is a static that the WeChat test changes, so @After resets it.
 */
package com.galbenor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.TestShop;
import com.galbenor.entity.CartProduct;
import com.galbenor.model.DeclareCustomsModel;
import com.galbenor.wxapi.WXPayEntryActivity;
import com.soltetia.sdk.pay.AppRegister;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shop.ShopServer;

/** Cart, checkout and pay jobs against the shop stand-in, as customer 1 (Alice). */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
	/**
	 * Kept for its base URL in call().
	 */
	private ShopServer shop;

	@Before
	public void startShop() throws Exception {
		shop = TestShop.start();
		TestShop.prefs().edit().putString("customerId", "1").putString("group", "general").commit();
		// The totals asserted below follow from these lines: 501 at 199 once plus 504 at 89 twice
		// is 377.
		call("customer/cartadd", "data", "{\"customer_id\":\"1\",\"product_id\":\"501\",\"qty\":1}");
		call("customer/cartadd", "data", "{\"customer_id\":\"1\",\"product_id\":\"504\",\"qty\":2}");
	}

	@After
	public void unpaid() throws Exception {
		TestShop.settle();
		// Reset to -2 after every test, so the 0 set by the WeChat test does not carry into later
		// ones.
		IWXAPI.answer = -2;
	}

	/** A call to the shop as another screen of the app makes it (cart filling, placing an order), answering the body. */
	private String call(String path, String... params) throws Exception {
		// params are name and value pairs, each value URL-encoded, with customerId=1 always first;
		// an odd count throws at params[i + 1].
		StringBuilder query = new StringBuilder("?customerId=1");
		for (int i = 0; i < params.length; i += 2) {
			query.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		try (InputStream in = new URL(shop.url() + "/index.php/customapi/" + path + query).openStream()) {
			// The \A delimiter makes next() return the whole body as one token; an empty body
			// throws NoSuchElementException. The stream is closed by the try block.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean showing(Activity a, int id, String value) {
		return value.equals(text(a, id));
	}

	/** The screen the activity opened last (and forgets it). */
	private static Intent next(Activity from) {
		// Null when nothing was started, which settlementRules asserts for a reseller's coupon
		// tap.
		return shadowOf(from).getNextStartedActivity();
	}

	/** A cart row as the cart's adapter binds it. */
	private static View row(ListView list, int position) {
		// A freshly bound row from the adapter, not the one on screen; clicks still reach the
		// adapter's listeners.
		return list.getAdapter().getView(position, null, list);
	}

	private static String toast(Runnable action) {
		// Cleared first so an earlier toast is not returned; null comes back if none appears.
		ShadowToast.reset();
		action.run();
		TestShop.await(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Checkout opened from the cart screen with its lines, once address, shipping and totals have arrived. */
	private SettlementActivity checkout() {
		CartActivity cart = open(CartActivity.class, new Intent());
		// The cart screen shows its total in tv_freight; waiting for both lines and that total
		// means the cart reply has been applied before settlement is started.
		assertTrue(TestShop.await(() -> cart.cartProducts.size() == 2 && !text(cart, R.id.tv_freight).isEmpty()));
		cart.findViewById(R.id.tv_go_settlement).performClick();
		SettlementActivity settlement = open(SettlementActivity.class, next(cart));
		// Waits for both the total and the coupon count, so tests begin from a fully loaded
		// checkout.
		assertTrue(TestShop.await(() -> text(settlement, R.id.tv_total1).length() > 0 && text(settlement, R.id.tv_dot).length() > 0));
		return settlement;
	}

	/** The cart tab of the main screen, once its lines and totals have arrived. */
	private static View cartTab(Main_FA main) {
		main.findViewById(R.id.rl_radio2).performClick();
		// idle() runs the pending tab switch, so layout_list exists before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// The parent of layout_list is the tab's root, used to scope the later lookups to the cart
		// tab.
		View tab = (View) main.findViewById(R.id.layout_list).getParent();
		assertTrue(TestShop.await(() -> ((ListView) tab.findViewById(R.id.listview)).getCount() == 2 && text(tab, R.id.tv_total).length() > 0));
		return tab;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void cartTabListsTheLinesAndRaisesRemovesAndGoesToSettlement() {
		Main_FA main = Robolectric.buildActivity(Main_FA.class).setup().get();
		View tab = cartTab(main);
		ListView list = (ListView) tab.findViewById(R.id.listview);
		assertEquals("￥377.00", text(tab, R.id.tv_total)); // 199 + 2 x 89
		// The dot counts items, not lines: 1 of 501 plus 2 of 504 is 3.
		assertEquals("3", text(main, R.id.tv_dot));
		assertTrue(((CheckBox) tab.findViewById(R.id.cb_select)).isChecked());

		row(list, 0).findViewById(R.id.btn_add).performClick();
		// Raising 501 to two adds 199: 377 + 199 = 576.
		assertTrue(TestShop.await(() -> "￥576.00".equals(text(tab, R.id.tv_total))));
		assertEquals("x2", text(row(list, 0), R.id.tv_qty));

		// Removing the 504 line drops its two items, leaving 501's two, so the dot reads 2.
		row(list, 1).findViewById(R.id.item_right).performClick(); // the swipe pane's 删除
		assertTrue(TestShop.await(() -> list.getCount() == 1));
		assertEquals("2", text(main, R.id.tv_dot));

		tab.findViewById(R.id.tv_go_settlement).performClick();
		Intent settlement = next(main);
		assertEquals(SettlementActivity.class.getName(), settlement.getComponent().getClassName());
		// The settlement intent carries the selected lines as a serializable list, 501 first.
		assertEquals("501", ((CartProduct) ((List<?>) settlement.getSerializableExtra("cartlist")).get(0)).getProduct_id());
	}

	@Test
	public void cartScreenLowersSelectsAndSelectsAll() {
		CartActivity cart = open(CartActivity.class, new Intent());
		assertTrue(TestShop.await(() -> cart.cartProducts.size() == 2 && "￥377.00".equals(text(cart, R.id.tv_freight))));

		row(cart.cartList, 1).findViewById(R.id.btn_subtract).performClick(); // CartReduceHandler
		// Lowering 504 from 2 to 1 and raising it back later exercise both quantity handlers
		// through the shop.
		assertTrue(TestShop.await(() -> cart.cartProducts.get(1).getQty() == 1));

		row(cart.cartList, 0).findViewById(R.id.cbox).performClick(); // unselect 501
		// Unselecting one line also clears select-all; clicking select-all then reselects it.
		assertTrue(TestShop.await(() -> cart.cartProducts.get(0).getIsselected() == 0 && !cart.selectAllCheckBox.isChecked()));

		cart.selectAllCheckBox.performClick();
		assertTrue(TestShop.await(() -> cart.cartProducts.get(0).getIsselected() == 1 && cart.selectAllCheckBox.isChecked()));

		row(cart.cartList, 1).findViewById(R.id.btn_add).performClick(); // CartPlusHandler
		assertTrue(TestShop.await(() -> cart.cartProducts.get(1).getQty() == 2));
	}

	@Test
	public void cartRules() {
		CartActivity cart = open(CartActivity.class, new Intent());
		assertTrue(TestShop.await(() -> cart.cartProducts.size() == 2));
		// plus stops once the shown count reaches the inventory (20 of 501)
		View full = row(cart.cartList, 0);
		((TextView) full.findViewById(R.id.tv_peoplenum)).setText("20");
		// The plus check compares the number shown in the row, so writing 20 there reaches 501's
		// inventory of 20 without any request.
		assertEquals("库存量为20", toast(() -> full.findViewById(R.id.btn_add).performClick()));

		// the tab refuses settlement with nothing selected
		Main_FA main = Robolectric.buildActivity(Main_FA.class).setup().get();
		View tab = cartTab(main);
		CheckBox all = (CheckBox) tab.findViewById(R.id.cb_select);
		all.performClick();
		// Clearing select-all zeroes the total, after which the tab refuses settlement with a
		// toast.
		assertTrue(TestShop.await(() -> !all.isChecked() && "￥0.00".equals(text(tab, R.id.tv_total))));
		assertEquals("你还没有选择宝贝?", toast(() -> tab.findViewById(R.id.tv_go_settlement).performClick()));
	}

	@Test
	public void cartsTheShopRefusesStopLoadingAndOfferTheReload() {
		TestShop.prefs().edit().putString("customerId", "99").commit(); // an account the shop no longer knows
		CartActivity cart = open(CartActivity.class, new Intent());
		// The refused cart reply shows the reload layout and the loading dialog is dismissed
		// rather than left up.
		assertTrue(TestShop.await(cart.noNetworkLayout::isShown));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Main_FA main = Robolectric.buildActivity(Main_FA.class).setup().get();
		main.findViewById(R.id.rl_radio2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View tab = (View) main.findViewById(R.id.layout_list).getParent();
		// The cart tab takes the same path to its own no-network layout.
		assertTrue(TestShop.await(() -> tab.findViewById(R.id.ll_no_network).isShown()));
	}

	@Test
	public void settlementShowsAddressShippingTotalsAndOpensPay() {
		SettlementActivity settlement = checkout();
		assertEquals("收货人：张三", text(settlement, R.id.tv_consignee));
		assertEquals("收货地址：广东省深圳市南山区科技园1号", text(settlement, R.id.tv_address));
		assertEquals("顺丰速运 标准快递 ￥0.00", text(settlement, R.id.tv_shippingmethod)); // free over 299
		// 377 is above the free-shipping line, so freight is 0 and the total equals the goods.
		assertEquals("应付总额： ￥377.00", text(settlement, R.id.tv_total1));
		assertEquals("1", text(settlement, R.id.tv_dot)); // WELCOME10 fits, OLD20 is out of date
		assertEquals(2, settlement.feeListView.getAdapter().getCount()); // 商品总额 and 运费; the total stands below

		((EditText) settlement.findViewById(R.id.et_remark)).setText("请尽快发货");
		settlement.findViewById(R.id.tv_submit_orders).performClick();
		Intent pay = next(settlement);
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		// customs_id 1 is customer 1's existing declaration, passed to the pay screen along with
		// the remark.
		assertEquals("1", pay.getStringExtra("customs_id"));
		assertEquals("请尽快发货", pay.getStringExtra("remark"));
	}

	@Test
	public void settlementRules() throws Exception {
		// a reseller cannot use coupons
		TestShop.prefs().edit().putString("group", "purchasing").commit();
		SettlementActivity reseller = checkout();
		reseller.findViewById(R.id.layout_coupon).performClick();
		assertEquals("代购用户已享有最低价格，无法再使用代金券", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A reseller's coupon tap shows the alert and starts no screen.
		assertEquals(null, next(reseller));

		// without an address neither shipping nor the order can go on
		call("customer/addressdelete", "addressId", "1");
		// The group is reset so only the missing address differs from the usual checkout.
		TestShop.prefs().edit().putString("group", "general").commit();
		SettlementActivity settlement = checkout();
		// With no address the tip shows, and both submitting and choosing shipping are refused
		// with the same toast.
		assertTrue(settlement.tipView.getVisibility() == View.VISIBLE);
		assertEquals("请选择收货地址！", toast(() -> settlement.findViewById(R.id.tv_submit_orders).performClick()));
		assertEquals("请选择收货地址！", toast(() -> settlement.findViewById(R.id.layout_shippingmethod).performClick()));
	}

	@Test
	public void resellerChoosesTheShippingMethod() {
		TestShop.prefs().edit().putString("group", "purchasing").commit();
		SettlementActivity settlement = checkout();
		// Only the purchasing group gets a shipping list; the general group sees a fixed method.
		settlement.findViewById(R.id.layout_shippingmethod).performClick();
		Intent choose = next(settlement);
		ShippingMethodActivity shipping = open(ShippingMethodActivity.class, choose);
		assertTrue(TestShop.await(() -> shipping.listView.getAdapter() != null));
		assertEquals(2, shipping.listView.getAdapter().getCount());
		// Position 1 is EMS; the screen finishes with RESULT_OK after the choice is accepted.
		shipping.listView.performItemClick(null, 1, 1); // EMS
		assertTrue(TestShop.await(shipping::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(shipping).getResultCode());

		shadowOf(settlement).receiveResult(choose, Activity.RESULT_OK, null);
		// After the result the updated shipping line arrives asynchronously, showing EMS at 6.00.
		assertTrue(TestShop.await(() -> showing(settlement, R.id.tv_shippingmethod, "EMS 经济快递 ￥6.00")));
	}

	@Test
	public void couponIsChosenForTheOrderOrRedeemed() {
		SettlementActivity settlement = checkout();
		settlement.findViewById(R.id.layout_coupon).performClick();
		Intent choose = next(settlement);
		SelectCouponActivity coupons = open(SelectCouponActivity.class, choose);
		// Only WELCOME10 fits this order before redeeming.
		assertEquals(1, coupons.coupons.size());

		coupons.findViewById(R.id.tv_right).performClick();
		EditText code = (EditText) coupons.inputDialog.findViewById(R.id.et_input);
		code.setText("VIP95");
		assertEquals("兑换成功！", toast(() -> coupons.inputDialog.findViewById(R.id.confirm_btn).performClick()));
		// Redeeming VIP95 adds a second usable coupon to the list.
		assertTrue(TestShop.await(() -> coupons.coupons.size() == 2));

		coupons.listView.performItemClick(null, 1, 0); // first row under the pull header: WELCOME10
		assertTrue(TestShop.await(coupons::isFinishing));
		shadowOf(settlement).receiveResult(choose, Activity.RESULT_OK, null);
		// WELCOME10 takes 10 off: 377 − 10 = 367.
		assertTrue(TestShop.await(() -> showing(settlement, R.id.tv_total1, "应付总额： ￥367.00")));
	}

	@Test
	public void couponRules() {
		SelectCouponActivity coupons = open(SelectCouponActivity.class, new Intent());
		assertTrue(TestShop.await(() -> coupons.coupons != null));
		coupons.findViewById(R.id.tv_right).performClick();
		View confirm = coupons.inputDialog.findViewById(R.id.confirm_btn);
		// Opened directly with a bare intent, the redeem dialog still refuses an empty code and an
		// unknown one.
		assertEquals("输入不能为空！", toast(confirm::performClick));
		((EditText) coupons.inputDialog.findViewById(R.id.et_input)).setText("NOPE");
		assertEquals("兑换码不存在", toast(confirm::performClick));
	}

	@Test
	public void newOrderIsPlacedFromThePayScreen() throws Exception {
		SettlementActivity settlement = checkout();
		settlement.findViewById(R.id.tv_submit_orders).performClick();
		PayActivity pay = open(PayActivity.class, next(settlement));
		assertTrue(TestShop.await(() -> pay.payTypes != null));
		assertEquals("微信支付", text(pay, R.id.tv_wxpay));
		assertEquals("支付宝", text(pay, R.id.tv_alipay));
		// WeChat Pay is checked by default once the payment types arrive.
		assertTrue(pay.wxpayCheckBox.isChecked());

		pay.findViewById(R.id.layout_alipay).performClick();
		// Choosing the Alipay row moves the check from WeChat Pay.
		assertTrue(TestShop.await(() -> pay.alipayCheckBox.isChecked() && !pay.wxpayCheckBox.isChecked()));

		pay.findViewById(R.id.tv_confirm_payment).performClick();
		TestShop.await(() -> pay.totalPay != null);
		// Confirming places the order; totalPay holds the amount as text, 377 with no decimals.
		assertEquals("377", pay.totalPay);
		String orders = call("order/list", "data", "{\"customer_id\":\"1\",\"status\":\"pending\"}");
		// The new order appears in the pending list under increment id 100000002.
		assertTrue(orders, orders.contains("\"increment_id\":\"100000002\""));
	}

	@Test
	public void unpaidOrderIsPaidAgainAndTheResultComesBack() throws Exception {
		// Places an unpaid order directly with customs 1 and an empty remark, so the repay screen
		// has something to pay.
		call("product/cartcreateorder", "customsid", "1", "remark", "");
		MyOrderActivity orders = open(MyOrderActivity.class, new Intent());
		// onRemind with the increment id starts RePayActivity for that order.
		orders.onRemind("100000002");
		RePayActivity repay = open(RePayActivity.class, next(orders));
		assertTrue(TestShop.await(() -> repay.paymentTypes != null));
		assertEquals("支付宝", repay.labelFirst.getText().toString());
		assertEquals("微信支付", repay.labelSecond.getText().toString());
		// The second row is checked because the order carries WeChat Pay.
		assertTrue(repay.radioSecond.isChecked()); // the order was placed with WeChat Pay

		repay.findViewById(R.id.layout_wxpay).performClick(); // the first row: Alipay
		repay.findViewById(R.id.tv_confirm_payment).performClick();
		assertTrue(TestShop.await(repay::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(repay).getResultCode());
		// The order's recorded payment now names Alipay.
		assertTrue(call("order/info", "data", "{\"customer_id\":\"1\",\"increment_id\":\"100000002\"}").contains("支付宝"));
	}

	@Test
	public void weChatPayResultScreenReportsBack() throws Exception {
		call("product/cartcreateorder", "customsid", "1", "remark", "");
		RePayActivity repay = open(RePayActivity.class, new Intent().putExtra("increment_id", "100000002"));
		IWXAPI.answer = 0; // the test's own call: WeChat says paid
		// With answer 0 the request leads to WXPayEntryActivity being started from the repay
		// screen.
		WXAPIFactory.createWXAPI(repay, null).sendReq(new PayReq());
		WXPayEntryActivity entry = open(WXPayEntryActivity.class, next(repay));
		// The entry screen finishes at once and toasts success, and the repay screen then finishes
		// with RESULT_OK.
		assertTrue(entry.isFinishing());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertTrue(TestShop.await(repay::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(repay).getResultCode());
	}

	@Test
	public void payScreensHearThePayResultFromThisAppAlone() {
		// Opens three pay screens, including the one in the other package, so each registers its
		// receiver.
		open(com.brimelix.mytaobao.home.PayActivity.class, new Intent());
		open(PayActivity.class, new Intent());
		open(RePayActivity.class, new Intent());
		int screens = 0;
		for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (receiver.broadcastReceiver.getClass().getSimpleName().equals("ReceiveBroadCast")) {
				// Every receiver whose class is named ReceiveBroadCast must carry
				// RECEIVER_NOT_EXPORTED; three in all must be found.
				assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags & Context.RECEIVER_NOT_EXPORTED);
				screens++;
			}
		}
		assertEquals(3, screens);
	}

	@Test
	public void weChatRefreshBroadcastReachesTheAppRegistration() {
		Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
		// The first receiver the app holds for WeChat's refresh action must be AppRegister.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).get(0) instanceof AppRegister);
	}

	@Test
	public void customsDeclarationIsPickedForTheOrder() throws Exception {
		// Adds a second customs entry for customer 1 through the API.
		call("customs/create", "data", "{\"customerId\":\"1\",\"identity_type\":\"\",\"identity_number\":\"110101199202021234\",\"identity_name\":\"李四\"}");
		SettlementActivity settlement = checkout();
		settlement.findViewById(R.id.layout_address).performClick();
		Intent addresses = next(settlement);
		shadowOf(settlement).receiveResult(addresses, Activity.RESULT_OK, null); // an address was chosen
		// After an address is chosen, settlement starts the customs picker asynchronously; peek
		// waits without consuming the intent.
		assertTrue(TestShop.await(() -> shadowOf(settlement).peekNextStartedActivity() != null));
		Intent choose = next(settlement);
		SelectDeclareCustomsActivity pick = open(SelectDeclareCustomsActivity.class, choose);
		ListView list = (ListView) pick.findViewById(R.id.listview);
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 is the new entry; picking finishes at once with the model in the result
		// intent.
		list.performItemClick(null, 1, 1);
		assertTrue(pick.isFinishing());
		DeclareCustomsModel picked = (DeclareCustomsModel) shadowOf(pick).getResultIntent().getSerializableExtra("model");
		assertEquals("李四", picked.getIdentity_name());

		shadowOf(settlement).receiveResult(choose, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
		settlement.findViewById(R.id.tv_submit_orders).performClick();
		// The pay intent carries the picked entry's customs_id rather than 1.
		assertEquals(picked.getCustoms_id(), next(settlement).getStringExtra("customs_id"));
	}
}
