/*
 * Exercises the address book, address form and region picker, the customs entry list, coupons,
 * feedback and customer service screens under Robolectric, with customer 1 in the general group
 * logged in through prefs before each test. Screens are reached the way the app reaches them:
 * through the Me tab of Main_FA, or through intents one screen started for a result. next() checks
 * and reopens those intents, and back() answers the parent with the child's own result code and
 * intent. Shop replies arrive asynchronously, so every check that depends on one waits through
 * TestShop.await. A few tests switch customer or call the shop's URL directly to set up server
 * state.
 */
package com.galbenor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.TestShop;

import java.net.URL;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Addresses, customs entries, coupons, feedback and customer service, as Alice (customer 1). */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

	@Before
	public void startShop() {
		// The returned server is not kept; the one direct call later builds its address from the
		// base-URL preference.
		TestShop.start();
		// Group general is set so the coupon screens show coupons instead of the reseller notice.
		TestShop.prefs().edit().putString("customerId", "1").putString("group", "general").commit();
	}

	@After
	public void settle() throws Exception {
		TestShop.settle();
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(View row, int id) {
		// Reads the text of a label inside a bound row or form, not inside the activity.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static View row(Activity a, int list, int position) {
		ListView view = (ListView) a.findViewById(list);
		// getView with a null convertView binds a fresh row from the adapter's data, independent
		// of what the ListView has laid out; clicks on that row still reach the listeners the
		// adapter attaches.
		return view.getAdapter().getView(position, null, view);
	}

	private static int rows(Activity a, int list) {
		// Reflects the data last handed to the adapter, not what has been drawn.
		return ((ListView) a.findViewById(list)).getAdapter().getCount();
	}

	private static String toast(Runnable action) {
		// Cleared first so an earlier toast is not taken for this action's reply; null comes back
		// if none appears.
		ShadowToast.reset();
		action.run();
		TestShop.await(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Clicks, then waits for the reply that closes the screen. */
	private static void submit(Activity a, int id) {
		a.findViewById(id).performClick();
		// Asserted so a reply that never closes the screen fails at once.
		assertTrue(TestShop.await(a::isFinishing));
	}

	/** Opens the screen the activity started for a result under that request code. */
	private static <T extends Activity> T next(Activity from, Class<T> screen, int requestCode) {
		// Consumes the next for-result start, so each call sees a later one; a wrong class or
		// request code fails before the screen is opened.
		ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		assertEquals(requestCode, started.requestCode);
		return open(screen, started.intent);
	}

	/** Hands the finished screen's result back to the one that started it. */
	private static void back(Activity from, Activity done) {
		// receiveResult matches the intent the parent started; done was opened with exactly that
		// intent, so getIntent() supplies it along with the child's code and data.
		shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	/** The app's Me tab, shown. */
	private static Main_FA meTab() {
		Main_FA main = Robolectric.buildActivity(Main_FA.class).setup().get();
		// radio3 switches to the Me tab; its views can appear after the click, so the test waits
		// until ll_user_address exists.
		main.findViewById(R.id.radio3).performClick();
		assertTrue(TestShop.await(() -> main.findViewById(R.id.ll_user_address) != null));
		return main;
	}

	/** Taps the Me tab's entry and opens the screen it starts. */
	private static <T extends Activity> T fromMeTab(int entry, Class<T> screen) {
		Main_FA main = meTab();
		main.findViewById(entry).performClick();
		// Only the plain started intent is read here; for-result starts from the tab are not
		// checked by this helper.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return open(screen, started);
	}

	private static AddressListActivity addressBook() {
		AddressListActivity list = fromMeTab(R.id.ll_user_address, AddressListActivity.class);
		// addresses stays null until the list reply has been applied.
		assertTrue(TestShop.await(() -> list.addresses != null));
		return list;
	}

	// job 32 (Me tab: manage)
	@Test
	public void addressBookListsTheAddressesAndDeletesOne() {
		AddressListActivity list = addressBook();
		View first = row(list, R.id.listview, 0);
		assertEquals("张三", text(first, R.id.tv_carrier_title));
		assertEquals("13800000001", text(first, R.id.tv_price));
		assertEquals("广东省深圳市南山区科技园1号", text(first, R.id.tv_method_title));
		// The 18-digit ID number shows its first four and last four digits with ten stars between.
		assertEquals("4403**********1234", text(first, R.id.tv_identity_number));
		// Customer 1 has a single address, so deleting it switches the screen to the empty layout
		// and hides the list.
		assertEquals("删除成功!", toast(() -> first.findViewById(R.id.tv_delete).performClick()));
		assertTrue(TestShop.await(() -> list.findViewById(R.id.ll_no_address).getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, list.findViewById(R.id.ll_list).getVisibility());
		list.findViewById(R.id.iv_back).performClick();
		// Back reports RESULT_OK to whatever opened the book.
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
	}

	// job 32 (checkout: choose)
	@Test
	public void checkoutChoosesTheTappedAddress() {
		TestShop.prefs().edit().putString("customerId", "3").commit();
		AddressListActivity list = open(AddressListActivity.class, new Intent()); // as checkout opens it
		assertTrue(TestShop.await(() -> list.addresses != null));
		// Opened with a bare intent, a row tap sets that address with the shop, toasts, and
		// finishes with RESULT_OK instead of opening the editor.
		assertEquals("设置成功!", toast(() -> ((ListView) list.findViewById(R.id.listview)).performItemClick(null, 0, 0)));
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
	}

	// job 33 (mainland, new)
	@Test
	public void newMainlandAddressWithTheRegionPickerJoinsTheBook() {
		AddressListActivity list = addressBook();
		list.findViewById(R.id.tv_add).performClick();
		// The form is started for a result with request code 100, and the form starts the region
		// picker the same way.
		AddAddressActivity add = next(list, AddAddressActivity.class, 100);
		type(add, R.id.et_name, "李四");
		type(add, R.id.et_phone, "13900000002");
		type(add, R.id.et_code, "110101199202021234");
		add.findViewById(R.id.et_selectaddress).performClick();
		SelectAddressActivity picker = next(add, SelectAddressActivity.class, 100);
		((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(2);
		((WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(1);
		picker.findViewById(R.id.btn_confirm).performClick();
		// Wheel positions 2 and 1 give the picker's result city 深圳市, checked before that result is
		// handed back.
		assertEquals("深圳市", shadowOf(picker).getResultIntent().getStringExtra("city"));
		back(add, picker);
		// Province and city are shown each followed by a space, and the postal code is filled from
		// the same choice.
		assertEquals("广东省 深圳市 ", ((TextView) add.findViewById(R.id.et_selectaddress)).getText().toString());
		assertEquals("518033", ((EditText) add.findViewById(R.id.et_zipcode)).getText().toString());
		type(add, R.id.et_address, "福田区深南大道1号");
		submit(add, R.id.tv_right);
		back(list, add);
		// After the form's RESULT_OK the list reloads: one address becomes two, the new one second
		// and marked default.
		assertTrue(TestShop.await(() -> list.addresses.size() == 2));
		View added = row(list, R.id.listview, 1);
		assertEquals("李四", text(added, R.id.tv_carrier_title));
		assertEquals("广东省深圳市福田区深南大道1号", text(added, R.id.tv_method_title));
		assertTrue(((CheckBox) added.findViewById(R.id.cbox_default)).isChecked());
	}

	// job 33 (edit): each address opens on its own page (the address book gives the mainland a blank country id) and saves
	@Test
	public void eachAddressOpensOnItsOwnPageAndSavesTheChange() {
		editFirstAddress(0, R.id.et_selectaddress, "广东省 深圳市", "南山区科技园2号", "广东省深圳市南山区科技园2号");
		TestShop.prefs().edit().putString("customerId", "3").commit();
		editFirstAddress(1, R.id.et_selectaddress1, "九龙", "弥敦道200号", "九龙弥敦道200号");
	}

	/**
	 * page is the pager page the address should open on, area the region field on that page, shown
	 * its text, street the new street line, and listed the joined line the list shows after
	 * saving.
	 */
	private static void editFirstAddress(int page, int area, String shown, String street, String listed) {
		AddressListActivity list = addressBook();
		((ListView) list.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		AddAddressActivity edit = next(list, AddAddressActivity.class, 100);
		assertEquals(page, edit.viewPager.getCurrentItem());
		// Each pager page holds its own et_address, so the street field is looked up inside the
		// region field's parent rather than the whole activity.
		View form = (View) edit.findViewById(area).getParent();
		assertEquals(shown, ((TextView) form.findViewById(area)).getText().toString());
		((EditText) form.findViewById(R.id.et_address)).setText(street);
		submit(edit, R.id.tv_right);
		back(list, edit);
		// Waits until row 0 shows the saved address: the region text without its spaces followed
		// by the street.
		assertTrue(TestShop.await(() -> listed.equals(text(row(list, R.id.listview, 0), R.id.tv_method_title))));
	}

	@Test
	public void addressFormChecksItsFieldsAndShowsTheServersRefusal() {
		AddAddressActivity add = open(AddAddressActivity.class, new Intent());
		// Fields are checked in order, stopping at the first failure: empty name, a name not in
		// Chinese characters, a phone of seven digits, then no region chosen.
		add.findViewById(R.id.tv_right).performClick();
		assertEquals("姓名不能为空！", ((EditText) add.findViewById(R.id.et_name)).getError());
		type(add, R.id.et_name, "Li Si");
		add.findViewById(R.id.tv_right).performClick();
		assertEquals("姓名必须为汉字！", ((EditText) add.findViewById(R.id.et_name)).getError());
		type(add, R.id.et_name, "李四");
		type(add, R.id.et_phone, "1390000");
		add.findViewById(R.id.tv_right).performClick();
		assertEquals("号码格式不正确！", ((EditText) add.findViewById(R.id.et_phone)).getError());
		type(add, R.id.et_phone, "13900000002");
		type(add, R.id.et_code, "1101");
		type(add, R.id.et_zipcode, "518000");
		add.findViewById(R.id.tv_right).performClick();
		assertEquals("省市不能为空！", ((TextView) add.findViewById(R.id.et_selectaddress)).getError());
		add.findViewById(R.id.et_selectaddress).performClick();
		// Hands the form a result carrying the region and city extras the picker returns, without
		// opening the picker.
		shadowOf(add).receiveResult(new Intent(add, SelectAddressActivity.class), Activity.RESULT_OK,
				new Intent().putExtra("region", "广东省").putExtra("city", "深圳市"));
		type(add, R.id.et_address, "福田区1号");
		// With every field set, the four-digit ID number is refused by a toast rather than a field
		// error, and the form stays open.
		assertEquals("身份证号码格式不正确", toast(() -> add.findViewById(R.id.tv_right).performClick()));
		assertFalse(add.isFinishing());
	}

	// job 34 (registered; nothing in the app opens it)
	@Test
	public void customsEntriesAreListedAddedAndDeleted() throws Exception {
		DeclareCustomsActivity customs = open(DeclareCustomsActivity.class, new Intent());
		assertTrue(TestShop.await(() -> customs.declareList != null));
		assertEquals("张三", text(row(customs, R.id.listview, 0), R.id.tv_name));
		customs.findViewById(R.id.tv_right).performClick();
		AddDeclarecustomsActivity add = next(customs, AddDeclarecustomsActivity.class, 100);
		// Name is checked before the ID number, each failing as a field error.
		add.findViewById(R.id.tv_right).performClick();
		assertEquals("姓名不能为空！", ((EditText) add.findViewById(R.id.et_name)).getError());
		type(add, R.id.et_name, "李四");
		add.findViewById(R.id.tv_right).performClick();
		assertEquals("身份证不能为空！", ((EditText) add.findViewById(R.id.et_code)).getError());
		type(add, R.id.et_code, "110101199202021234");
		submit(add, R.id.tv_right);
		back(customs, add);
		// After the form's RESULT_OK the list reloads with both entries.
		assertTrue(TestShop.await(() -> rows(customs, R.id.listview) == 2));
		View second = row(customs, R.id.listview, 1);
		// 18 digits shown as first four, ten stars, last four.
		assertEquals("1101**********1234", text(second, R.id.tv_card));
		// Deleting row 0 removes the earlier entry, leaving the new one first.
		assertEquals("删除成功!", toast(() -> row(customs, R.id.listview, 0).findViewById(R.id.tv_delete).performClick()));
		assertTrue(TestShop.await(() -> rows(customs, R.id.listview) == 1));
		assertEquals("李四", text(row(customs, R.id.listview, 0), R.id.tv_name));
		// Builds the shop's delete address from the base-URL preference, so the remaining entry
		// can be removed without the screen knowing.
		String removedElsewhere = TestShop.prefs().getString("", "") + "/index.php/customapi/customs/delete?customerId=1&customs_id=";
		new URL(removedElsewhere + customs.declareList.get(0).getCustoms_id()).openStream().close();
		// The screen still lists the removed entry, so its own delete is refused with the shop's
		// message.
		assertEquals("报关信息不存在", toast(() -> row(customs, R.id.listview, 0).findViewById(R.id.tv_delete).performClick()));
		// After the refusal the progress dialog must no longer be showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	// job 52
	@Test
	public void couponsAreSortedIntoTabsAndACodeIsRedeemed() {
		MyCouponActivity coupons = fromMeTab(R.id.ll_user_coupons, MyCouponActivity.class);
		assertTrue(TestShop.await(() -> coupons.coupons != null));
		// The usable tab holds only WELCOME10; OLD20 sits under overdue, and the used tab shows
		// the empty layout.
		assertEquals(1, coupons.adapter.getCount());
		assertEquals("兑换码：WELCOME10", text(coupons.adapter.getView(0, null, coupons.listView), R.id.tv_code));
		coupons.findViewById(R.id.tv_overdue).performClick();
		assertEquals("兑换码：OLD20", text(coupons.adapter.getView(0, null, coupons.listView), R.id.tv_code));
		coupons.findViewById(R.id.tv_used).performClick();
		assertEquals(View.VISIBLE, coupons.emptyLayout.getVisibility());
		coupons.findViewById(R.id.tv_canuse).performClick();
		coupons.findViewById(R.id.tv_right).performClick();
		// The redeem dialog refuses an empty code, then an unknown one, each with a toast while
		// staying open.
		assertEquals("输入不能为空！", toast(() -> coupons.dialog.findViewById(R.id.confirm_btn).performClick()));
		((EditText) coupons.dialog.findViewById(R.id.et_input)).setText("NOPE");
		assertEquals("兑换码不存在", toast(() -> coupons.dialog.findViewById(R.id.confirm_btn).performClick()));
		((EditText) coupons.dialog.findViewById(R.id.et_input)).setText("VIP95");
		assertEquals("兑换成功！", toast(() -> coupons.dialog.findViewById(R.id.confirm_btn).performClick()));
		// VIP95 joins the usable tab as its second row, its discount shown as 9.5折.
		assertTrue(TestShop.await(() -> coupons.adapter.getCount() == 2));
		assertEquals("9.5折", text(coupons.adapter.getView(1, null, coupons.listView), R.id.tv_discount));
	}

	@Test
	public void resellersAreToldCouponsDoNotApply() {
		// Customer 2 in the purchasing group gets an alert as the screen is created instead of a
		// coupon list.
		TestShop.prefs().edit().putString("customerId", "2").putString("group", "purchasing").commit();
		open(MyCouponActivity.class, new Intent());
		assertEquals("代购用户已享有最低价格，无法再使用代金券", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	// job 53
	@Test
	public void feedbackIsCheckedThenSent() {
		FeedbackActivity feedback = fromMeTab(R.id.ll_user_feedback, FeedbackActivity.class);
		feedback.findViewById(R.id.tv_right).performClick();
		// Content is checked before mail, each as a field error; a valid pair is sent, the screen
		// closes and a thanks toast follows.
		assertEquals("内容不能为空！", feedback.contentInput.getError());
		type(feedback, R.id.et_content, "希望多上些保健品");
		type(feedback, R.id.et_mail, "alice@example");
		feedback.findViewById(R.id.tv_right).performClick();
		assertEquals("请输入正确的邮箱格式！", feedback.mailInput.getError());
		type(feedback, R.id.et_mail, "alice@example.com");
		submit(feedback, R.id.tv_right);
		assertEquals("感谢你的反馈", ShadowToast.getTextOfLatestToast());
	}

	// jobs 23 and 25
	@Test
	public void weChatServiceIsChosenAndItsQrCodeSaved() {
		Main_FA main = meTab();
		main.findViewById(R.id.ll_customerservice).performClick();
		// Customer service first starts a mode chooser for a result; tv_picture picks the WeChat
		// route, and once its result is handed back the Me tab starts CustomerServiceActivity.
		SelectModeActivity mode = open(SelectModeActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
		mode.findViewById(R.id.tv_picture).performClick();
		back(main, mode);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(CustomerServiceActivity.class.getName(), started.getComponent().getClassName());
		CustomerServiceActivity service = open(CustomerServiceActivity.class, started);
		// The WeChat id and working hours arrive from the shop after the screen opens.
		assertTrue(TestShop.await(() -> service.weixinText.getText().length() > 0));
		assertEquals("shop_kefu", service.weixinText.getText().toString());
		assertEquals("工作时间 9:00-18:00", service.contentText.getText().toString());
		// Set explicitly so the save finds external storage mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A long press on the QR image asks before saving; the positive button performs the save.
		service.headImage.performLongClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("保存微信二维码到你的相册", shadowOf(ask).getMessage().toString());
		String saved = toast(() -> ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		// Only the prefix is checked, since the toast continues beyond it.
		assertTrue(saved, saved.startsWith("保存图片成功！"));
	}
}
