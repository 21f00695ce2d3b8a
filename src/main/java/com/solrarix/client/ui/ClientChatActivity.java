/*
 * Runs the customer chat screen. onCreate wires the views and listeners, starts V5ClientService
 * and a thread running HotReqsLoader, and registers a ChatMessageListener with the ClientAgent
 * singleton. Once connected, onConnected asks the agent for a page of history, and
 * HistoryLoadedCallback hands it to showHistory, which shows it or greets. chatMessages is the one
 * list behind chatAdapter and is shared with the listener classes, so every change to it is
 * followed by notifyDataSetChanged. onDestroy drops the message listener and stops the service
 * again.
 */
package com.solrarix.client.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrarix.client.lib.AppSettings;
import com.solrarix.client.lib.ClientAgent;
import com.solrarix.client.lib.JsonUtils;
import com.solrarix.client.lib.MessageFactory;
import com.solrarix.client.lib.V5ClientService;
import com.solrarix.client.lib.entity.Message;
import com.solrarix.client.lib.entity.TextMessage;
import com.solrarix.client.ui.adapter.ClientChatListAdapter;
import com.solrarix.client.ui.callback.OnChatActivityListener;
import com.solrarix.client.ui.util.ResourceUtil;
import com.solrarix.client.ui.widget.ActionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线客服对话页面: opens the connection, shows the history or else the greeting, the hot questions,
 * sends the visitor's texts and shows the answers. The app's listener (set on ClientAgent) hears
 * of every step.
 */
public class ClientChatActivity extends Activity {
	/**
	 * Created with the activity on the main thread, so runnables posted to it from loader threads
	 * run on the UI thread.
	 */
	final Handler handler = new Handler();
	/** The hot questions and their list's adapter. */
	final List<Message> hotQuestions = new ArrayList<Message>();
	BaseAdapter hotQuestionAdapter;
	TextView hotQuestionView;
	ActionDialog dialog;
	/**
	 * Backing list of chatAdapter; ImageOpenListener also reads it by row position, so its order
	 * must match the rows shown.
	 */
	final List<Message> chatMessages = new ArrayList<Message>();
	ClientChatListAdapter chatAdapter;
	EditText inputText;
	private TextView titleView;
	private View hotLayout;
	private ListView chatList;
	private OnChatActivityListener chatListener;
	private String openParam;
	/**
	 * How many history messages onConnected asks for: 10 unless the starting intent says
	 * otherwise.
	 */
	private int numOfMessagesOnOpen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(id("layout", "v5_activity_client_chat"));
		titleView = (TextView) findViewById(id("id", "header_htv_subtitle"));
		String appTitle = new AppSettings(this).getAppTitle();
		// An empty app title falls back to the built-in string resource.
		titleView.setText(appTitle.isEmpty() ? getString(id("string", "v5_chat_title")) : appTitle);
		hotLayout = findViewById(id("id", "id_ques_layout"));
		hotQuestionView = (TextView) findViewById(id("id", "id_ques_text"));
		hotQuestionAdapter = new ArrayAdapter<Message>(this, id("layout", "v5_item_ques_text"), hotQuestions);
		ListView hotList = (ListView) findViewById(id("id", "id_candidate_list"));
		hotList.setAdapter(hotQuestionAdapter);
		hotList.setOnItemClickListener(new HotQuestionClickListener(this));
		chatAdapter = new ClientChatListAdapter(this, chatMessages);
		// Taps on the candidate questions in a received row go to CandidateClickListener.
		chatAdapter.itemActionListener = new CandidateClickListener(this);
		chatList = (ListView) findViewById(id("id", "id_recycler_msgs"));
		chatList.setAdapter(chatAdapter);
		chatList.setOnItemClickListener(new ImageOpenListener(this));
		inputText = (EditText) findViewById(id("id", "et_chat"));
		findViewById(id("id", "btn_send")).setOnClickListener(new SendClickListener(this));
		findViewById(id("id", "header_right_btn")).setOnClickListener(new ClearClickListener(this));
		// May be null; showHistory uses it as the greeting when there is no history.
		openParam = getIntent().getStringExtra("clientOpenParam");
		numOfMessagesOnOpen = getIntent().getIntExtra("numOfMessagesOnOpen", 10);

		ClientAgent agent = ClientAgent.getInstance();
		chatListener = agent.chatListener;
		// Replaces whatever message listener the singleton held, so incoming messages reach this
		// screen; onDestroy sets it back to null.
		agent.setMessageListener(new ChatMessageListener(this));
		startService(new Intent(this, V5ClientService.class));
		// Hot questions load off the main thread.
		new Thread(new HotReqsLoader(this)).start();
		if (chatListener != null) {
			chatListener.onChatActivityCreate(this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (chatListener != null) {
			chatListener.onChatActivityStart(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (chatListener != null) {
			chatListener.onChatActivityStop(this);
		}
	}

	@Override
	protected void onDestroy() {
		// Replaces the listener set in onCreate with null before the service is stopped.
		ClientAgent.getInstance().setMessageListener(null);
		stopService(new Intent(this, V5ClientService.class));
		if (chatListener != null) {
			chatListener.onChatActivityDestroy(this);
		}
		super.onDestroy();
	}

	/** Connected: the listener learns who serves, and the newest history is loaded. */
	void onConnected() {
		// The serving status is read from the agent once, at connect time.
		if (chatListener != null) {
			chatListener.onChatActivityConnect(this);
			chatListener.onChatActivityServingStatusChange(this, ClientAgent.getInstance().getStatus());
		}
		// Offset 0 with numOfMessagesOnOpen as the size; the result arrives through
		// HistoryLoadedCallback.
		ClientAgent.getInstance().getMessages(0, numOfMessagesOnOpen, new HistoryLoadedCallback(this));
	}

	/** With no history the page greets: with the app's open text, else with the robot's intro. */
	void showHistory(List<Message> history) {
		// History goes in front, so messages sent before it arrived stay last. For example, one
		// sent text plus three history items gives history at 0..2 and the text at 3.
		chatMessages.addAll(0, history);
		chatAdapter.notifyDataSetChanged();
		// The greeting branches run only when the history and any earlier sent messages are all
		// empty.
		if (!chatMessages.isEmpty()) {
			chatList.setSelection(chatMessages.size() - 1);
		} else if (!TextUtils.isEmpty(openParam)) {
			TextMessage greeting = MessageFactory.getInstance().createTextMessage(openParam);
			// Direction 2 makes ClientChatListAdapter draw the greeting as a received row.
			greeting.setDirection(2);
			addMessage(greeting);
		} else {
			// Nothing is added here; the intro is only requested from the agent.
			ClientAgent.getInstance().getRobotIntro();
		}
	}

	/**
	 * Appends a message, scrolls to it and tells the app's listener. Unlike sendText, this path
	 * reports the message as received.
	 */
	void addMessage(Message message) {
		chatMessages.add(message);
		chatAdapter.notifyDataSetChanged();
		chatList.setSelection(chatMessages.size() - 1);
		if (chatListener != null) {
			chatListener.onChatActivityReceiveMessage(this, message);
		}
	}

	/** An empty text is refused with a toast; a sent one shows at once and its answers follow. */
	void sendText(String text) {
		// trim() is used only for the test; text with surrounding spaces is sent as typed.
		if (text.trim().isEmpty()) {
			showToast(this, id("string", "v5_msg_input_empty"));
			return;
		}
		TextMessage message = MessageFactory.getInstance().createTextMessage(text);
		// Create time is kept in seconds, and the adapter multiplies it by 1000 to format it. For
		// example, 12345 ms is stored as 12 and shown as 12000 ms.
		message.setCreateTime(JsonUtils.currentTimeMillis() / 1000L);
		chatMessages.add(message);
		chatAdapter.notifyDataSetChanged();
		chatList.setSelection(chatMessages.size() - 1);
		// The field is cleared before the send, so a failed message stays in the list, where
		// MessageSendCallback marks it.
		inputText.setText("");
		ClientAgent.getInstance().sendMessage(message, new MessageSendCallback(this));
	}

	/**
	 * Only makes the hot-question area visible; its rows come from hotQuestions and its adapter.
	 */
	void showHotReqs() {
		hotLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Clears only the on-screen list; nothing is asked of the agent here.
	 */
	void clearMessages() {
		chatMessages.clear();
		chatAdapter.notifyDataSetChanged();
	}

	/** Sets the title line, e.g. who serves. */
	public void setChatTitle(String title) {
		titleView.setText(title);
	}

	static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Looks up a resource by type and name at run time through ResourceUtil, as the rest of the
	 * package does.
	 */
	int id(String type, String name) {
		return ResourceUtil.getResourceId(this, type, name);
	}
}
