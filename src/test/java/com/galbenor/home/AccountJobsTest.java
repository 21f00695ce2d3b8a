/*
 * Drives the account screens under Robolectric against a shop server that TestShop starts before
 * each test and settles after it, covering welcome, login, QQ binding, registration, password
 * recovery and change, settings, logout, about and the server address. Each test opens real
 * activities through Robolectric's builder and types into their fields through small helpers. It
 * follows every intent the app starts by reopening the named screen with that same intent, and
 * feeds child results back by hand with receiveResult. Shop replies arrive asynchronously, so
 * submit and reply click first and then give TestShop.await a condition (the screen finishing, or
 * a toast appearing) before anything is asserted. Stored outcomes are read back from
 * TestShop.prefs().
 */
package com.galbenor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.TestShop;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.tencent.qq.QQ;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shop.ShopServer;

/** Account jobs against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * The server started for this test; the phone tests read issued SMS codes from it with code(),
	 * and the URL test reads its base address with url().
	 */
	private ShopServer shop;

	@Before
	public void startShop() {
		shop = TestShop.start();
		// Granted before any screen opens, so a READ_PHONE_STATE check made by the account screens
		// finds the permission held.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void settle() throws Exception {
		// Runs after every test, pass or fail, as the counterpart of TestShop.start().
		TestShop.settle();
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so views exist and
		// any request made on creation has been sent before the test types anything.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static <T extends Activity> T open(Class<T> screen) {
		// For screens the test opens directly rather than by following an intent the app started.
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * Null when the field carries no validation message, so a non-null message shows that the
	 * local check fired.
	 */
	private static CharSequence error(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getError();
	}

	/** Clicks, then waits for the reply that finishes the screen. */
	private static void submit(Activity a, int id) {
		click(a, id);
		// The await result is asserted, so a reply that never finishes the screen fails here
		// instead of in a later, less telling assertion.
		assertTrue(TestShop.await(a::isFinishing));
	}

	/** Clicks, then waits for the reply's toast. */
	private static String reply(Activity a, int id) {
		// Cleared first so a toast left by an earlier step is not returned as this click's reply.
		ShadowToast.reset();
		click(a, id);
		// This wait is not asserted: if no toast comes, null is returned and the caller's
		// assertEquals fails on it.
		TestShop.await(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private static String pref(String key) {
		// A key the app never wrote, or has removed, reads as null, which the refusal and logout
		// tests assert.
		return TestShop.prefs().getString(key, null);
	}

	private static String started(Activity from) {
		// getNextStartedActivity consumes the intent, so repeated calls return later starts; if
		// nothing was started it returns null and getComponent throws.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	// job 3
	@Test
	public void welcomeScreenLeadsToLoginAndIntoTheShopAfterIt() {
		GuideLoginActivity guide = open(GuideLoginActivity.class);
		click(guide, R.id.bt_login);
		// The welcome screen starts login for a result with request code 100; Robolectric never
		// runs that child, so the test supplies its result itself.
		ShadowActivity.IntentForResult login = shadowOf(guide).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(100, login.requestCode);
		// RESULT_OK with no data is all the welcome screen needs to start Main_FA and finish
		// itself.
		shadowOf(guide).receiveResult(login.intent, Activity.RESULT_OK, null);
		assertEquals(Main_FA.class.getName(), started(guide));
		assertTrue(guide.isFinishing());
	}

	// job 36
	@Test
	public void loginWithPhoneStoresTheCustomer() {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.et_input_email, "13800000001");
		type(login, R.id.et_input_psw, "alice123");
		submit(login, R.id.tv_login);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// customerId and email come from the shop's answer, while tempemail keeps exactly what was
		// typed, here a phone number; the reopened login screen below shows tempemail pre-filling
		// the account field.
		assertEquals("1", pref("customerId"));
		assertEquals("alice@example.com", pref("email"));
		assertEquals("13800000001", pref("tempemail"));
		assertEquals("13800000001", ((EditText) open(LoginActivity.class).findViewById(R.id.et_input_email)).getText().toString());
	}

	@Test
	public void loginChecksItsFieldsAndShowsTheServersRefusal() {
		LoginActivity login = open(LoginActivity.class);
		// Checks run in field order and stop at the first failure: empty account, then a malformed
		// address, then a password of three characters against the six-character minimum; only
		// when all pass does a request go out.
		click(login, R.id.tv_login);
		assertEquals("邮箱或手机号不能为空！", error(login, R.id.et_input_email));
		type(login, R.id.et_input_email, "alice@example");
		click(login, R.id.tv_login);
		assertEquals("请输入正确的邮箱或手机格式！", error(login, R.id.et_input_email));
		type(login, R.id.et_input_email, "alice@example.com");
		type(login, R.id.et_input_psw, "ali");
		click(login, R.id.tv_login);
		assertEquals("密码不能少于6位且不能有空格！", error(login, R.id.et_input_psw));
		type(login, R.id.et_input_psw, "wrong123");
		// With valid fields the shop's refusal comes back as a toast; the screen stays open and no
		// customerId is stored.
		assertEquals("用户名或密码错误", reply(login, R.id.tv_login));
		assertFalse(login.isFinishing());
		assertNull(pref("customerId"));
	}

	// job 37
	@Test
	public void qqLoginIsCancelledByTheStandInAndABoundAccountNeedsAnEmail() {
		LoginActivity login = open(LoginActivity.class);
		// Tapping the QQ icon in this environment ends in the cancel callback, whose toast is the
		// auth_cancel string.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.auth_cancel), reply(login, R.id.iv_qq));
		HashMap<String, Object> user = new HashMap<String, Object>();
		user.put("figureurl_qq_2", "http://qq.example/face.png");
		// The test's own call stands for a QQ sign-in that succeeded.
		login.onComplete(new QQ(login) {
			@Override
			public PlatformDb getDb() {
				// Only getUserId is overridden, so the platform database reports the fixed QQ user
				// id to the login screen.
				return new PlatformDb() {
					@Override
					public String getUserId() {
						return "qq-openid-7";
					}
				};
			}
		}, Platform.ACTION_USER_INFOR, user);
		// The reply to onComplete arrives asynchronously, so the test waits for a started intent;
		// peek leaves it in place for getNextStartedActivity below.
		TestShop.await(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent toBind = shadowOf(login).getNextStartedActivity();
		BindEmailActivity bind = open(BindEmailActivity.class, toBind);
		type(bind, R.id.et_input_email, "alice@example.com");
		submit(bind, R.id.tv_register);
		// Binding an email known to the shop logs in as that email's account, customer 1, and
		// tempemail records the bound address.
		assertEquals("1", pref("customerId"));
		assertEquals("alice@example.com", pref("tempemail"));
		// Handing the bind screen's RESULT_OK back finishes the login screen as well.
		shadowOf(login).receiveResult(toBind, Activity.RESULT_OK, null);
		assertTrue(login.isFinishing());
	}

	// job 38
	@Test
	public void registerWithEmail() {
		EmailRegisterActivity register = open(EmailRegisterActivity.class);
		type(register, R.id.et_input_email, "erin@example.com");
		type(register, R.id.et_input_psw, "erin1234");
		type(register, R.id.et_input_repsw, "erin1235");
		click(register, R.id.tv_register);
		// A mismatched confirmation is caught as a field error, and the screen stays open for the
		// corrected retry.
		assertEquals("确认密码不一致！", error(register, R.id.et_input_repsw));
		type(register, R.id.et_input_repsw, "erin1234");
		submit(register, R.id.tv_register);
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("erin@example.com", pref("email"));
		// Both registration tests expect id 4, so each test's shop begins with the same accounts
		// and the first new one gets 4.
		assertEquals("4", pref("customerId"));
	}

	// job 39
	@Test
	public void registerWithPhoneAndSmsCode() {
		EmailRegisterActivity register = open(EmailRegisterActivity.class);
		click(register, R.id.tv_phone_register);
		PhoneRegisterActivity phone = open(PhoneRegisterActivity.class, shadowOf(register).getNextStartedActivity());
		type(phone, R.id.et_phone, "13900000009");
		assertEquals("验证码发送成功", reply(phone, R.id.tv_getcode));
		// After a successful send the get-code button stays disabled.
		assertFalse(phone.findViewById(R.id.tv_getcode).isEnabled());
		// shop.code returns the code the server issued for that number, so the test can type it
		// without any SMS.
		type(phone, R.id.et_input_code, shop.code("13900000009"));
		type(phone, R.id.et_input_psw, "phone123");
		type(phone, R.id.et_input_repsw, "phone123");
		submit(phone, R.id.tv_register);
		assertEquals("13900000009", pref("email"));
		assertEquals("4", pref("customerId"));
	}

	@Test
	public void phoneResetNeedsTheSentCode() {
		RetrievePasswordActivity retrieve = open(RetrievePasswordActivity.class);
		click(retrieve, R.id.tv_phone_find);
		Intent toReset = shadowOf(retrieve).getNextStartedActivity();
		// The reset flow opens the same PhoneRegisterActivity, with the intent the retrieve screen
		// built; the reset toast and the owner's id 2 below show it works as a reset here.
		PhoneRegisterActivity reset = open(PhoneRegisterActivity.class, toReset);
		click(reset, R.id.tv_getcode);
		assertEquals("手机号不能为空！", error(reset, R.id.et_phone));
		type(reset, R.id.et_phone, "13800000002");
		reply(reset, R.id.tv_getcode);
		// A leading x makes only the code wrong while every other field is valid, so the refusal
		// comes from the code check and the form stays usable.
		type(reset, R.id.et_input_code, "x" + shop.code("13800000002"));
		type(reset, R.id.et_input_psw, "bobnew99");
		type(reset, R.id.et_input_repsw, "bobnew99");
		assertEquals("验证码错误", reply(reset, R.id.tv_register));
		type(reset, R.id.et_input_code, shop.code("13800000002"));
		submit(reset, R.id.tv_register);
		assertEquals("找回成功！", ShadowToast.getTextOfLatestToast());
		// Resetting logs in as the phone number's owner, customer 2.
		assertEquals("2", pref("customerId"));
		// As with QQ binding, the child's RESULT_OK finishes the retrieve screen.
		shadowOf(retrieve).receiveResult(toReset, Activity.RESULT_OK, null);
		assertTrue(retrieve.isFinishing());
	}

	// job 40
	@Test
	public void recoverPasswordByEmail() {
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.tv_forget_password);
		RetrievePasswordActivity retrieve = open(RetrievePasswordActivity.class, shadowOf(login).getNextStartedActivity());
		type(retrieve, R.id.et_input_email, "nobody@example.com");
		// An unknown address is refused with a toast and the screen stays open; a registered one
		// finishes it.
		assertEquals("该邮箱未注册", reply(retrieve, R.id.tv_register));
		type(retrieve, R.id.et_input_email, "alice@example.com");
		submit(retrieve, R.id.tv_register);
		assertEquals("找回密码成功，请查收邮件！", ShadowToast.getTextOfLatestToast());
	}

	// job 41
	@Test
	public void changePassword() {
		// The change screen reads the logged-in customer from prefs, so it is set before the
		// screen opens.
		TestShop.prefs().edit().putString("customerId", "1").commit();
		ChangePasswordActivity change = open(ChangePasswordActivity.class);
		type(change, R.id.et_input_psw, "alice000");
		type(change, R.id.et_input_newpsw, "alice456");
		type(change, R.id.et_input_confirmpsw, "alice456");
		// A wrong old password is refused by the shop's reply as a toast, not as a field error.
		assertEquals("原密码错误", reply(change, R.id.tv_register));
		type(change, R.id.et_input_psw, "alice123");
		submit(change, R.id.tv_register);
		assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordsTravelInTheRequestBodyNotInTheAddress() throws Exception {
		// Filled on the server's handler thread and read on the test thread, hence the
		// synchronized add.
		List<String> requests = new ArrayList<String>();
		// Port 0 lets the system pick a free loopback port, read back through getAddress below.
		HttpServer recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		recorder.createContext("/", ex -> {
			String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			synchronized (requests) {
				// Each record is URI, a space, then the form body; a URI holds no raw spaces, so
				// the first space always splits address from body.
				requests.add(ex.getRequestURI() + " " + form);
			}
			// Every path gets the same answer: status 200 with the two-byte body {}, whose length
			// matches the declared 2.
			ex.sendResponseHeaders(200, 2);
			ex.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
			ex.close();
		});
		recorder.start();
		// Points the app's base-URL preference at the recorder and logs in customer 1 for the
		// change-password screen.
		TestShop.prefs().edit().putString("", "http://127.0.0.1:" + recorder.getAddress().getPort()).putString("customerId", "1").commit();
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.et_input_email, "alice@example.com");
		type(login, R.id.et_input_psw, "secret12");
		click(login, R.id.tv_login);
		// The phone screen is opened before the email form is filled, so both screens are live at
		// once; get-code is never pressed, leaving exactly four password-bearing requests: login,
		// email register, phone register and change.
		EmailRegisterActivity register = open(EmailRegisterActivity.class);
		click(register, R.id.tv_phone_register);
		PhoneRegisterActivity phone = open(PhoneRegisterActivity.class, shadowOf(register).getNextStartedActivity());
		type(register, R.id.et_input_email, "erin@example.com");
		type(register, R.id.et_input_psw, "secret12");
		type(register, R.id.et_input_repsw, "secret12");
		click(register, R.id.tv_register);
		type(phone, R.id.et_phone, "13900000009");
		type(phone, R.id.et_input_code, "123456");
		type(phone, R.id.et_input_psw, "secret12");
		type(phone, R.id.et_input_repsw, "secret12");
		click(phone, R.id.tv_register);
		ChangePasswordActivity change = open(ChangePasswordActivity.class);
		type(change, R.id.et_input_psw, "alice123");
		type(change, R.id.et_input_newpsw, "secret12");
		type(change, R.id.et_input_confirmpsw, "secret12");
		click(change, R.id.tv_register);
		// Asserted so a missing request fails here; otherwise the loop below would pass over a
		// short list.
		assertTrue(TestShop.await(() -> requests.size() == 4));
		// stop(0) closes at once, so nothing arriving later lands in the list being checked.
		recorder.stop(0);
		for (String request : requests) {
			// The address part must not hold the password while the whole record must, which
			// places the password in the body.
			assertFalse(request, request.substring(0, request.indexOf(' ')).contains("secret12"));
			assertTrue(request, request.contains("secret12"));
		}
	}

	// job 42
	@Test
	public void settingsMenu() {
		SetActivity set = open(SetActivity.class);
		// With no customer and a group other than debuger, the server-URL entry is hidden.
		assertEquals(View.GONE, set.findViewById(R.id.layout_set_url).getVisibility());
		click(set, R.id.layout_change_password);
		// Without a customer, change password goes to login instead and says why with a toast.
		assertEquals(LoginActivity.class.getName(), started(set));
		assertEquals("当前未登录！", ShadowToast.getTextOfLatestToast());
		click(set, R.id.layout_aboutus);
		assertEquals(AboutUsActivity.class.getName(), started(set));
		// checkActivities(true) makes starting an intent that nothing resolves throw, so the
		// rate-us entry ends in its no-market toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(set, R.id.layout_favourable);
		assertEquals("没有安装应用商店！", ShadowToast.getTextOfLatestToast());

		// A customer plus the debuger group unlock change password and the URL entry; the screen
		// is reopened because it reads these when created.
		TestShop.prefs().edit().putString("customerId", "1").putString("group", "debuger").commit();
		set = open(SetActivity.class);
		click(set, R.id.layout_change_password);
		assertEquals(ChangePasswordActivity.class.getName(), started(set));
		click(set, R.id.layout_set_url);
		assertEquals(SetUrlActivity.class.getName(), started(set));
	}

	// job 43
	@Test
	public void logoutForgetsTheCustomer() {
		TestShop.prefs().edit().putString("customerId", "1").putString("email", "alice@example.com").commit();
		SetActivity set = open(SetActivity.class);
		// Logging out finishes with RESULT_OK and removes both customerId and email, which pref()
		// then reads as null.
		click(set, R.id.tv_exit);
		assertTrue(set.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
		assertNull(pref("customerId"));
		assertNull(pref("email"));
	}

	// job 44
	@Test
	public void aboutShowsTheVersion() {
		AboutUsActivity about = open(AboutUsActivity.class);
		assertEquals("1.3", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
	}

	// job 45
	@Test
	public void serverUrlIsWhereRequestsGo() {
		// The stored base URL is removed first, so the value typed below is the only one the
		// screen can use.
		TestShop.prefs().edit().remove("").commit();
		SetUrlActivity setUrl = open(SetUrlActivity.class);
		type(setUrl, R.id.et_input_url, shop.url());
		click(setUrl, R.id.tv_set);
		assertTrue(setUrl.isFinishing());
		// buildApiUrl joins the base, /index.php/customapi/ and the path; for customer/login that
		// is the typed URL followed by /index.php/customapi/customer/login.
		assertEquals(shop.url() + "/index.php/customapi/customer/login", setUrl.buildApiUrl("customer/login"));
	}
}
