package com.solrarix.client;

import static com.galbenor.TestShop.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrarix.client.lib.ClientAgent;
import com.solrarix.client.lib.V5ClientService;
import com.solrarix.client.lib.callback.AuthListener;
import com.solrarix.client.lib.entity.Message;
import com.solrarix.client.ui.ClientChatActivity;
import com.solrarix.client.ui.ShowImageActivity;
import com.solrarix.client.ui.widget.ImageViewer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;

import chat.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	private ChatServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		server = ChatServer.start(0);
		setting("server", server.getBase());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void chatGreetsShowsHotQuestionsAnswersOpensAPictureAndClears() {
		ClientChatActivity chat = openChat();
		ListView list = view(chat, "id_recycler_msgs");
		ListView hot = view(chat, "id_candidate_list");
		assertTrue(await(() -> list.getCount() == 1 && hot.getCount() == 4));
		assertEquals("您好，请问有什么需要帮助的吗？", text(list, 0));
		assertEquals(View.VISIBLE, view(chat, "id_ques_layout").getVisibility());

		((TextView) view(chat, "et_chat")).setText("什么时候发货");
		view(chat, "btn_send").performClick();
		assertTrue(await(() -> list.getCount() == 3));
		assertEquals("付款后48小时内发货，节假日顺延。", text(list, 2));

		hot.performItemClick(null, 2, 0);
		assertTrue(await(() -> list.getCount() == 6));
		list.performItemClick(null, 5, 0);
		assertEquals(ShowImageActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

		view(chat, "header_right_btn").performClick();
		ShadowDialog.getLatestDialog().findViewById(id("id", "btn_dialog_warning_right")).performClick();
		assertEquals(0, list.getCount());
	}

	@Test
	public void initAuthenticatesOnlyTheServersSite() {
		StringBuilder result = new StringBuilder();
		setting("sid", "2");
		ClientAgent.init(app, new ResultListener(result));
		assertTrue(await(() -> result.length() > 0));
		setting("sid", "1");
		ClientAgent.init(app, new ResultListener(result));
		assertTrue(await(() -> result.toString().endsWith("success;")));
		assertEquals("failure;success;", result.toString());
	}

	@Test
	public void initFailsWhenAPageAnswersInsteadOfTheChatServer() throws Exception {
		HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		portal.createContext("/", exchange -> {
			byte[] page = "<html><body>Wi-Fi login</body></html>".getBytes();
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		portal.start();
		StringBuilder result = new StringBuilder();
		setting("server", "http://127.0.0.1:" + portal.getAddress().getPort());
		ClientAgent.init(app, new ResultListener(result));
		assertTrue(await(() -> result.length() > 0));
		portal.stop(0);
		assertEquals("failure;", result.toString());
	}

	@Test
	public void pictureZoomsByThePinchAndOneOutOfReachStillEndsLoading() {
		ImageViewer viewer = view(showImage(server.getBase() + "/image/size.png"), "id_image");
		assertTrue(await(() -> viewer.getDrawable() != null && ((BitmapDrawable) viewer.getDrawable()).getBitmap() != null));
		float fitted = scale(viewer);
		viewer.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		viewer.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 400));
		for (int x = 500; x <= 700; x += 100) {
			viewer.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, x));
		}
		assertEquals(600f / 400f, scale(viewer) / fitted, 0.01);

		server.stop();
		ImageViewer missing = view(showImage(server.getBase() + "/image/other.png"), "id_image");
		assertTrue(await(() -> missing.getDrawable() != null));
	}

	@Test
	public void withTheServerDownTheChatShowsTheFailedConnectionAndSend() {
		server.stop();
		ClientChatActivity chat = openChat();
		TextView title = view(chat, "header_htv_subtitle");
		assertTrue(await(() -> title.getText().toString().equals(app.getString(id("string", "v5_connect_error")))));

		((TextView) view(chat, "et_chat")).setText("你好");
		view(chat, "btn_send").performClick();
		ListView list = view(chat, "id_recycler_msgs");
		assertTrue(await(() -> ((Message) list.getItemAtPosition(0)).isFailed()));
	}

	/** Opens the chat as the app does (ClientAgent.getInstance().startChat(context, options)) and runs the connection it starts. */
	private ClientChatActivity openChat() {
		Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
		Bundle options = new Bundle();
		options.putInt("numOfMessagesOnOpen", 10);
		options.putString("clientOpenParam", "您好，请问有什么需要帮助的吗？");
		ClientAgent.getInstance().startChat(opener, options);
		ClientChatActivity chat = Robolectric.buildActivity(ClientChatActivity.class, shadowOf(opener).getNextStartedActivity()).setup().get();
		Robolectric.buildService(V5ClientService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		return chat;
	}

	/** Opens a chat picture full screen as a tap on it does. */
	private ShowImageActivity showImage(String url) {
		return Robolectric.buildActivity(ShowImageActivity.class, new Intent(app, ShowImageActivity.class).putExtra("url", url)).setup().get();
	}

	/** A touch of fingers on one line, pointer i at x[i]. */
	private static MotionEvent touch(int action, float... x) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[x.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[x.length];
		for (int i = 0; i < x.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = x[i];
			coords[i].y = 200;
		}
		return MotionEvent.obtain(0, 0, action, x.length, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	private static float scale(ImageViewer viewer) {
		float[] values = new float[9];
		viewer.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private void setting(String key, String value) {
		app.getSharedPreferences("v5_client", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	private int id(String type, String name) {
		return app.getResources().getIdentifier(name, type, app.getPackageName());
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T view(Activity activity, String name) {
		return (T) activity.findViewById(id("id", name));
	}

	private String text(ListView list, int position) {
		return ((Message) list.getItemAtPosition(position)).getDisplayText(app);
	}

	static class ResultListener implements AuthListener {
		private final StringBuilder result;

		ResultListener(StringBuilder result) {
			this.result = result;
		}

		@Override
		public void onSuccess(String message) {
			result.append("success;");
		}

		@Override
		public void onFailure(String message) {
			result.append("failure;");
		}
	}
}
