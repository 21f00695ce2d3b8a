package com.galbenor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.TestShop;
import com.galbenor.model.Reason;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Me tab, orders and after-sales jobs against the shop stand-in, as customer 1 (Alice, order 100000001). */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

	@Before
	public void startShop() {
		TestShop.start();
		TestShop.prefs().edit().putString("customerId", "1").putString("nickname", "Alice").commit();
	}

	@After
	public void settle() throws Exception {
		TestShop.settle();
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static Intent orderId(String id) {
		return new Intent().putExtra("orderId", id);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static Intent next(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	private static String toast(Runnable action) {
		ShadowToast.reset();
		action.run();
		TestShop.await(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void meTabShowsProfileCouponBadgeAndOpensOrdersByStatus() {
		Main_FA main = Robolectric.buildActivity(Main_FA.class).setup().get();
		main.findViewById(R.id.radio3).performClick();
		assertTrue(TestShop.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.show_layout) instanceof UserFragment));
		UserFragment me = (UserFragment) main.getSupportFragmentManager().findFragmentById(R.id.show_layout);
		assertTrue(TestShop.await(() -> "1".equals(me.dotText.getText().toString()))); // WELCOME10; OLD20 is out of date
		assertEquals("Alice", ((TextView) me.getView().findViewById(R.id.tv_username)).getText().toString());

		main.findViewById(R.id.ll_user_waitingpayment).performClick();
		Intent orders = next(main);
		assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
		assertEquals("pending", orders.getStringExtra("status"));
		assertEquals(2, orders.getIntExtra("type", 0));

		// logged out: the entries ask for a login first
		TestShop.prefs().edit().remove("customerId").commit();
		main.findViewById(R.id.ll_user_order).performClick();
		assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void myOrdersListsByStatusAndOpensDetailsReviewAndTrack() {
		MyOrderActivity list = open(MyOrderActivity.class, new Intent().putExtra("status", "").putExtra("type", 1));
		assertTrue(TestShop.await(() -> list.orders != null && list.orders.size() == 1));
		View first = row(list.listView, 1); // below the pull header
		assertEquals("已完成", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
		assertEquals("共3件，实付：￥377.00", ((TextView) first.findViewById(R.id.tv_total)).getText().toString());
		assertEquals("评论", ((TextView) first.findViewById(R.id.tv_evaluate)).getText().toString());

		first.findViewById(R.id.tv_evaluate).performClick();
		assertEquals("100000001", next(list).getStringExtra("orderId"));
		ListView tracks = (ListView) first.findViewById(R.id.lv_track);
		tracks.performItemClick(null, 0, 0);
		Intent track = next(list);
		assertEquals(TrackActivity.class.getName(), track.getComponent().getClassName());
		assertEquals("1", track.getStringExtra("track_id"));
		list.listView.performItemClick(null, 1, 0); // the list's first row sits below the pull header
		assertEquals(OrderInfoActivity.class.getName(), next(list).getComponent().getClassName());

		// an empty tab shows the empty view, whose button goes shopping
		list.findViewById(R.id.tv_order_waitingpayment).performClick();
		assertTrue(TestShop.await(() -> list.orders.isEmpty()));
		assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
		list.findViewById(R.id.tv_submit).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
	}

	@Test
	public void orderDetailsShowTheOrderAndOpenRefund() {
		OrderInfoActivity info = open(OrderInfoActivity.class, orderId("100000001"));
		assertTrue(TestShop.await(() -> info.orderInfo != null));
		assertEquals("订单状态：已完成", text(info, R.id.tv_status));
		assertEquals("物流：顺丰速运", text(info, R.id.tv_track_title));
		assertEquals("收货地址：中国广东省深圳市南山区科技园1号", text(info, R.id.tv_address));
		assertEquals("应付总额：377.00", text(info, R.id.tv_grand_total));
		assertEquals(2, info.productList.getAdapter().getCount());
		assertEquals(View.VISIBLE, info.refundText.getVisibility());

		info.refundText.performClick();
		Intent refund = next(info);
		assertEquals(RefundActivity.class.getName(), refund.getComponent().getClassName());
		assertEquals("100000001", refund.getStringExtra("orderId"));
		shadowOf(info).receiveResult(refund, Activity.RESULT_OK, null);
		assertEquals(View.GONE, info.refundText.getVisibility());
	}

	@Test
	public void refundPicksAReasonAndSubmits() {
		RefundActivity refund = open(RefundActivity.class, orderId("100000001"));
		assertTrue(TestShop.await(() -> refund.reasons != null));
		assertEquals("377.00元", refund.refundTotalView.getText().toString());
		// no reason chosen: the shop's answer is shown
		assertEquals("请选择退货原因", toast(() -> refund.findViewById(R.id.tv_confirm).performClick()));

		refund.findViewById(R.id.tv_reason).performClick();
		Intent pick = next(refund);
		assertEquals(3, ((ArrayList<?>) pick.getSerializableExtra("list")).size());
		SelectReasonActivity picker = open(SelectReasonActivity.class, pick);
		((ListView) picker.findViewById(R.id.listview)).performItemClick(null, 1, 1);
		shadowOf(refund).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals(((Reason) ((ArrayList<?>) pick.getSerializableExtra("list")).get(1)).getName(), text(refund, R.id.tv_reason));

		((EditText) refund.findViewById(R.id.et_remarks)).setText("包装破损");
		assertEquals("提交成功！", toast(() -> refund.findViewById(R.id.tv_confirm).performClick()));
		assertEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());
		assertTrue(refund.isFinishing());

		OrderInfoActivity info = open(OrderInfoActivity.class, orderId("100000001"));
		assertTrue(TestShop.await(() -> info.orderInfo != null));
		assertEquals("退货状态：退货申请中", text(info, R.id.tv_refundstatus));
		assertEquals(View.GONE, info.refundText.getVisibility());
	}

	@Test
	public void trackShowsTheCarrierAndItsEvents() {
		TrackActivity track = open(TrackActivity.class, new Intent().putExtra("track_id", "1").putExtra("order_id", "100000001"));
		assertTrue(TestShop.await(() -> track.listView.getAdapter() != null));
		assertEquals("订单号：100000001", text(track, R.id.tv_orderid));
		assertEquals("顺丰速运：SF1000000001", text(track, R.id.tv_track));
		assertEquals(3, track.listView.getAdapter().getCount());
		assertEquals("已签收", ((TextView) row(track.listView, 0).findViewById(R.id.tv_context)).getText().toString()); // the latest first
	}

	@Test
	public void reviewListOpensEditorAndSubmitsFirstReviewAndFollowUp() {
		EvaluateProductActivity list = open(EvaluateProductActivity.class, orderId("100000001"));
		assertTrue(TestShop.await(() -> list.evaluateList != null));
		assertEquals("追加评论", ((TextView) row(list.listView, 0).findViewById(R.id.tv_evaluate)).getText().toString());
		View second = row(list.listView, 1);
		assertEquals("评论", ((TextView) second.findViewById(R.id.tv_evaluate)).getText().toString());

		second.findViewById(R.id.tv_evaluate).performClick();
		Intent toEdit = next(list);
		EvaluateEditActivity edit = open(EvaluateEditActivity.class, toEdit);
		edit.findViewById(R.id.tv_right).performClick();
		assertEquals("内容不能为空！", edit.contentInput.getError().toString());
		edit.contentInput.setText("孩子很喜欢");
		edit.anonymousCheck.setChecked(true);
		edit.findViewById(R.id.tv_right).performClick();
		assertTrue(TestShop.await(edit::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

		shadowOf(list).receiveResult(toEdit, Activity.RESULT_OK, null);
		assertTrue(TestShop.await(() -> list.evaluateList.get(1).getReview_type() == 2));

		// the follow-up to the first product's review hides the anonymous box
		row(list.listView, 0).findViewById(R.id.tv_evaluate).performClick();
		EvaluateEditActivity more = open(EvaluateEditActivity.class, next(list));
		assertEquals(View.GONE, more.anonymousCheck.getVisibility());
		assertEquals("宝宝很爱喝", text(more, R.id.tv_review_detail));
		more.contentInput.setText("还会回购");
		more.findViewById(R.id.tv_right).performClick();
		assertTrue(TestShop.await(more::isFinishing));
		list.findViewById(R.id.iv_back).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
	}
}
