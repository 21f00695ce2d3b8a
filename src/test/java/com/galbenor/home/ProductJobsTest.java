package com.galbenor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galbenor.R;
import com.galbenor.TestShop;
import com.galbenor.entity.CartProduct;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solrarix.client.lib.ClientAgent;
import com.solrarix.client.ui.ClientChatActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Product jobs against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

	@Before
	public void startShop() {
		TestShop.start();
	}

	@After
	public void settle() throws Exception {
		TestShop.settle();
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the product page the way the lists do and waits for the details. */
	private static ProductActivity product(String id) {
		ProductActivity a = open(ProductActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("product_id", id));
		TestShop.settle(); // the product and the cart count it asks for at once have both answered
		return a;
	}

	private static void login() {
		TestShop.prefs().edit().putString("customerId", "1").commit();
	}

	private static Intent started(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	@Test
	public void detailsShowTheServersProduct() {
		ProductActivity a = product("501");
		assertEquals("婴儿配方奶粉 900g", a.nameView.getText().toString());
		assertEquals("199", a.priceView.getText().toString());
		assertEquals(".00", a.priceDecimalView.getText().toString());
		assertEquals("销量：1203", a.salesView.getText().toString());
		assertEquals("商品评论(1)", a.reviewTitleView.getText().toString());
		assertEquals(1, a.reviewListView.getAdapter().getCount());
		assertTrue(a.putInButton.isEnabled());
		a.findViewById(R.id.tv_customerservice).performClick();
		assertEquals(ClientChatActivity.class.getName(), started(a).getComponent().getClassName());
		assertEquals(a, ClientAgent.getInstance().chatListener);
	}

	@Test
	public void soldOutAndUnknownProducts() {
		ProductActivity soldOut = product("505");
		assertFalse(soldOut.putInButton.isEnabled());
		assertFalse(soldOut.buyNowButton.isEnabled());
		assertEquals(View.VISIBLE, soldOut.soldOutView.getVisibility());
		ProductActivity unknown = product("999");
		assertEquals(View.VISIBLE, unknown.errorView.getVisibility());
		assertEquals(View.GONE, unknown.pager.getVisibility());
	}

	@Test
	public void pickedQuantityGoesToTheCartAndBackToTheCaller() {
		login();
		ProductActivity a = product("501");
		a.findViewById(R.id.layout_num).performClick();
		Intent pick = started(a);
		assertEquals(20, pick.getIntExtra("max", 0));
		SetNumActivity picker = open(SetNumActivity.class, pick);
		picker.findViewById(R.id.btn_add).performClick();
		picker.findViewById(R.id.btn_add).performClick();
		picker.findViewById(R.id.btn_confirm).performClick();
		shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("3", a.quantityInput.getText().toString());
		a.putInButton.performClick();
		assertTrue(TestShop.await(() -> a.cartCount == 3));
		assertEquals("3", a.cartBadge.getText().toString());
		a.findViewById(R.id.iv_back).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("qty", 0));
	}

	@Test
	public void buyNowOpensSettlementWithTheCart() {
		login();
		ProductActivity a = product("504");
		a.buyNowButton.performClick();
		assertTrue(TestShop.await(a::isFinishing));
		Intent next = started(a);
		assertEquals(SettlementActivity.class.getName(), next.getComponent().getClassName());
		ArrayList<CartProduct> cart = (ArrayList<CartProduct>) next.getSerializableExtra("cartlist");
		assertEquals("504", cart.get(0).getProduct_id());
	}

	@Test
	public void addingRules() {
		ProductActivity guest = product("501");
		guest.putInButton.performClick();
		assertEquals(LoginActivity.class.getName(), started(guest).getComponent().getClassName());
		login();
		ProductActivity a = product("501");
		a.quantityInput.setText("7");
		a.putInButton.performClick();
		assertTrue(TestShop.await(() -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals("每人限购6件", ShadowToast.getTextOfLatestToast());
		assertEquals(0, a.cartCount);
	}

	@Test
	public void quantityPickerStaysWithinOneAndTheStock() {
		SetNumActivity picker = open(SetNumActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetNumActivity.class)
				.putExtra("num", "1").putExtra("max", 1));
		picker.findViewById(R.id.btn_add).performClick();
		assertEquals("1", picker.peopleNumView.getText().toString());
		picker.findViewById(R.id.btn_subtract).performClick();
		assertEquals("1", picker.peopleNumView.getText().toString());
	}

	@Test
	public void allReviewsListTheProductsReviews() {
		ProductActivity a = product("501");
		a.findViewById(R.id.tv_all).performClick();
		ReviewActivity reviews = open(ReviewActivity.class, started(a));
		assertTrue(TestShop.await(() -> reviews.reviews != null));
		assertEquals("全部评论(1)", reviews.countView.getText().toString());
		assertEquals(1, reviews.adapter.getCount());
		assertEquals(PullToRefreshBase.Mode.DISABLED, reviews.refreshView.getMode());
	}
}
