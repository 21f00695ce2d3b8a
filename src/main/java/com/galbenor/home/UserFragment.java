/*
 * Runs the account tab: shows login state, name and avatar from the "prefs_cache" preferences,
 * sends taps to the order, address, coupon, feedback, settings and customer-service screens, and
 * drives a pull-to-stretch header. onAttach stores the host as ActivityCallback. onCreateView runs
 * initViews, which must set prefs before onResume reads it. onResume refreshes the header and
 * starts the coupon request, whose CouponCountHandler fills dotText. HeaderTouchListener and
 * HeaderAnimatorListener share the package-private header fields. Results return through
 * onActivityResult, keyed by three request codes.
 */
package com.galbenor.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;
import com.lanrivo.callback.ActivityCallback;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.ValueAnimator;
import com.solrarix.client.lib.ClientAgent;
import com.solrarix.client.lib.Config;
import com.solrarix.client.lib.Logger;
import com.solrarix.client.ui.ClientChatActivity;
import com.solrarix.client.ui.callback.OnChatActivityListener;

public class UserFragment extends Fragment implements View.OnClickListener, OnChatActivityListener {
	/**
	 * Request codes for startActivityForResult. onActivityResult uses them to tell which screen
	 * returned.
	 */
	private final int loginRequestCode = 11;
	private final int orderRequestCode = 12;
	private final int modeRequestCode = 13;
	private LinearLayout orderLayout;
	private LinearLayout addressLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout waitingPaymentLayout;
	private LinearLayout waitingDeliveryLayout;
	private LinearLayout alreadyDeliveryLayout;
	private LinearLayout completeLayout;
	private LinearLayout setLayout;
	private LinearLayout couponsLayout;
	private LinearLayout userLayout;
	private LinearLayout serviceLayout;
	private TextView loginText;
	private TextView usernameText;
	private SimpleDraweeView headImage;
	/**
	 * Set only in initViews, so it stays null until onCreateView has run.
	 */
	private SharedPreferences prefs;

	// animator
	float touchStartY = 0;
	Boolean isScrolling = false;
	/**
	 * Filled once in initViews. Its widthPixels sets both the resting header width and height.
	 */
	DisplayMetrics metrics;
	ScrollView scrollView;
	ImageView topImage;
	TextView dotText;

	// callback
	ActivityCallback callback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_fg, null);
		initViews(view);
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After login or settings returns OK, the header is rebuilt from prefs as onResume does,
		// but the coupon count is not reloaded.
		if (resultCode == Activity.RESULT_OK && loginRequestCode == requestCode) {
			if ("".equals(prefs.getString("customerId", ""))) {
				loginText.setVisibility(View.VISIBLE);
				userLayout.setVisibility(View.GONE);
			} else {
				loginText.setVisibility(View.GONE);
				userLayout.setVisibility(View.VISIBLE);
				// The display name falls back from nickname to email to a fixed text.
				if (!"".equals(prefs.getString("nickname", ""))) {
					usernameText.setText(prefs.getString("nickname", ""));
				} else if (!"".equals(prefs.getString("email", ""))) {
					usernameText.setText(prefs.getString("email", ""));
				} else {
					usernameText.setText("");
				}
				if (!"".equals(prefs.getString("headimgurl", ""))) {
					headImage.setImageURI(Uri.parse(prefs.getString("headimgurl", "")));
				} else {
					headImage.setImageURI(Uri.parse("res:///" + R.drawable.default_image));
				}
			}
		} else if (resultCode == Activity.RESULT_OK && orderRequestCode == requestCode) {
			// An OK result from any order list asks the host activity to switch to shopping.
			callback.goShopping();
		} else if (resultCode == Activity.RESULT_OK && modeRequestCode == requestCode) {
			// SelectModeActivity returns mode. A missing extra reads as -1 and matches neither
			// branch. Mode 0 opens in-app chat and mode 1 opens CustomerServiceActivity.
			if (data.getIntExtra("mode", -1) == 0) {
				Config chatSettings = Config.getInstance(getActivity());
				// USE_HTTPS is a static field, so setting it affects every Config user in the
				// process, not only chatSettings.
				Config.USE_HTTPS = true;
				chatSettings.setShowLog(false);
				chatSettings.setLogLevel(4);
				if (!"".equals(prefs.getString("nickname", ""))) {
					chatSettings.setNickname(prefs.getString("nickname", ""));
				} else if (!"".equals(prefs.getString("email", ""))) {
					chatSettings.setNickname(prefs.getString("email", ""));
				} else {
					chatSettings.setNickname("");
				}
				chatSettings.setGender(0);
				chatSettings.setAvatar(prefs.getString("headimgurl", ""));
				// 启动对话页面, ClientChatActivity
				Bundle bundle = new Bundle();
				bundle.putInt("numOfMessagesOnRefresh", 10); // 下拉刷新获取的消息数
				bundle.putInt("numOfMessagesOnOpen", 10); // 进入页面时获取的消息数
				bundle.putBoolean("enableVoice", true); // 录音开启
				bundle.putBoolean("showAvatar", true); // 收发方是否头像
				bundle.putInt("clientOpenMode", ClientAgent.ClientOpenMode.clientOpenModeDefault.ordinal());
				bundle.putString("clientOpenParam", "您好，请问有什么需要帮助的吗？");
				ClientAgent.getInstance().startChat(getActivity(), bundle);
				// The listener is registered after startChat. Of the callbacks below, only the
				// serving-status one changes anything, by retitling the chat.
				ClientAgent.getInstance().setChatActivityListener(this);
			} else if (data.getIntExtra("mode", -1) == 1) {
				startActivity(new Intent(getActivity(), CustomerServiceActivity.class));
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every return to this tab, so a login or logout made elsewhere shows up
		// here. With no stored customerId the login prompt appears and the badge is hidden.
		if ("".equals(prefs.getString("customerId", ""))) {
			loginText.setVisibility(View.VISIBLE);
			userLayout.setVisibility(View.GONE);
			dotText.setVisibility(View.GONE);
		} else {
			loginText.setVisibility(View.GONE);
			userLayout.setVisibility(View.VISIBLE);
			if (!"".equals(prefs.getString("nickname", ""))) {
				usernameText.setText(prefs.getString("nickname", ""));
			} else if (!"".equals(prefs.getString("email", ""))) {
				usernameText.setText(prefs.getString("email", ""));
			} else {
				usernameText.setText("");
			}
			if (!"".equals(prefs.getString("headimgurl", ""))) {
				headImage.setImageURI(Uri.parse(prefs.getString("headimgurl", "")));
			} else {
				headImage.setImageURI(Uri.parse("res:///" + R.drawable.default_image));
			}
			
			// The badge count is refreshed on each resume while the user is logged in.
			loadCouponCount(prefs.getString("customerId", ""));
		}
	}

	/**
	 * Binds the views, makes this fragment the click listener for each tappable row, opens prefs,
	 * and sizes the header to screen width by 0.4 of it, e.g. 1080 wide gives 432 high. The touch
	 * listener goes on the scroll view, so pulls over the content stretch the header.
	 */
	private void initViews(View view) {
		orderLayout = (LinearLayout) view.findViewById(R.id.ll_user_order);
		addressLayout = (LinearLayout) view.findViewById(R.id.ll_user_address);
		feedbackLayout = (LinearLayout) view.findViewById(R.id.ll_user_feedback);
		waitingPaymentLayout = (LinearLayout) view
					.findViewById(R.id.ll_user_waitingpayment);
		waitingDeliveryLayout = (LinearLayout) view
					.findViewById(R.id.ll_user_waitingdelivery);
		alreadyDeliveryLayout = (LinearLayout) view
					.findViewById(R.id.ll_user_alreadydelivery);
		completeLayout = (LinearLayout) view.findViewById(R.id.ll_user_complete);
		couponsLayout = (LinearLayout) view.findViewById(R.id.ll_user_coupons);
		serviceLayout = (LinearLayout) view.findViewById(R.id.ll_customerservice);
		setLayout = (LinearLayout) view.findViewById(R.id.ll_user_set);
		userLayout = (LinearLayout) view.findViewById(R.id.ll_user);
		loginText = (TextView) view.findViewById(R.id.tv_login);
		usernameText = (TextView) view.findViewById(R.id.tv_username);
		dotText = (TextView) view.findViewById(R.id.tv_dot);
		topImage = (ImageView) view.findViewById(R.id.img_top);
		headImage = (SimpleDraweeView) view.findViewById(R.id.iv_head);

		orderLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		waitingPaymentLayout.setOnClickListener(this);
		waitingDeliveryLayout.setOnClickListener(this);
		alreadyDeliveryLayout.setOnClickListener(this);
		completeLayout.setOnClickListener(this);
		setLayout.setOnClickListener(this);
		loginText.setOnClickListener(this);
		couponsLayout.setOnClickListener(this);
		serviceLayout.setOnClickListener(this);
		prefs = getActivity().getSharedPreferences("prefs_cache", Context.MODE_PRIVATE);
		metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ViewGroup.LayoutParams params = topImage.getLayoutParams();
		params.width = metrics.widthPixels;
		params.height = (int) (metrics.widthPixels * 0.4);
		topImage.setLayoutParams(params);
		scrollView = (ScrollView) view.findViewById(R.id.scrollView);
		scrollView.setOnTouchListener(new HeaderTouchListener(this));
	}

	/**
	 * Starts a 200 ms animation from the header's current, possibly stretched, size back to its
	 * resting size. HeaderAnimatorListener writes each frame into this same params object, so
	 * topImage is resized in place.
	 */
	final void animateHeaderBack() {
		ViewGroup.LayoutParams params = topImage.getLayoutParams();
		float sw = topImage.getLayoutParams().width;
		float sh = topImage.getLayoutParams().height;
		float ew = metrics.widthPixels;
		float eh = (float) (metrics.widthPixels * 0.4);
		ValueAnimator animator = ValueAnimator.ofFloat(new float[] { 0f, 1f }).setDuration(200L);
		animator.addUpdateListener(new HeaderAnimatorListener(this, params, sw, ew, sh, eh));
		animator.start();
	}

	@Override
	public void onClick(View v) {
		// Customer service is handled before the login check, so it opens even when the user is
		// logged out.
		switch (v.getId()) {
		case R.id.ll_customerservice:
			// 选择客服模式
			startActivityForResult(new Intent(getActivity(), SelectModeActivity.class),
						modeRequestCode);
			return;
		default:
			break;
		}
		// With a null default, getString returns null when no customerId is stored. In that case
		// every other tap opens login instead of its own target.
		if (prefs.getString("customerId", null) == null) {
			startActivityForResult(new Intent(getActivity(), LoginActivity.class),
						loginRequestCode);
			return;
		}
		switch (v.getId()) {
		case R.id.tv_login:
			startActivityForResult(new Intent(getActivity(), LoginActivity.class),
						loginRequestCode);
			break;
		case R.id.ll_user_order:
			// Each order entry opens MyOrderActivity with a status filter and a type number, from
			// 1 for this entry up to 5 for complete. All use orderRequestCode, so an OK result
			// triggers goShopping.
			Intent allIntent = new Intent(getActivity(), MyOrderActivity.class);
			allIntent.putExtra("status", "");
			allIntent.putExtra("type", 1);
			startActivityForResult(allIntent, orderRequestCode);
			break;
		case R.id.ll_user_waitingpayment:
			Intent pendingIntent = new Intent(getActivity(), MyOrderActivity.class);
			pendingIntent.putExtra("status", "pending");
			pendingIntent.putExtra("type", 2);
			startActivityForResult(pendingIntent, orderRequestCode);
			break;
		case R.id.ll_user_waitingdelivery:
			Intent processingIntent = new Intent(getActivity(), MyOrderActivity.class);
			processingIntent.putExtra("status", "processing");
			processingIntent.putExtra("type", 3);
			startActivityForResult(processingIntent, orderRequestCode);
			break;
		case R.id.ll_user_alreadydelivery:
			Intent shippingIntent = new Intent(getActivity(), MyOrderActivity.class);
			shippingIntent.putExtra("status", "shipping");
			shippingIntent.putExtra("type", 4);
			startActivityForResult(shippingIntent, orderRequestCode);
			break;
		case R.id.ll_user_complete:
			Intent completeIntent = new Intent(getActivity(), MyOrderActivity.class);
			completeIntent.putExtra("status", "complete");
			completeIntent.putExtra("type", 5);
			startActivityForResult(completeIntent, orderRequestCode);
			break;
		case R.id.ll_user_coupons:
			startActivity(new Intent(getActivity(), MyCouponActivity.class));
			break;
		case R.id.ll_user_address:
			Intent adressIntent = new Intent(getActivity(), AddressListActivity.class);
			adressIntent.putExtra("isManage", true);
			startActivity(adressIntent);
			break;
		case R.id.ll_user_feedback:
			startActivity(new Intent(getActivity(), FeedbackActivity.class));
			break;
		case R.id.ll_user_set:
			// Settings reuses loginRequestCode, so an OK result from it rebuilds the header as a
			// login does.
			startActivityForResult(new Intent(getActivity(), SetActivity.class),
						loginRequestCode);
			break;
		default:
			break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		// The host must implement ActivityCallback, or this cast throws ClassCastException. The
		// stored callback is used when an order screen returns OK.
		callback = (ActivityCallback)activity;
		super.onAttach(activity);
	}
	
	/**
	 * Sends a GET to rulecoupon/canusecount with two values: a token made by encrypting the
	 * current time in milliseconds, as a decimal string, and the customerId read from prefs.
	 * CouponCountHandler updates dotText when the reply arrives.
	 */
	void loadCouponCount(String customerId) {
		RequestParams params = new RequestParams();
		params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
		params.put("customerId", prefs.getString("customerId", ""));
		ApiClient.get(buildUrl("rulecoupon/canusecount"), params,
					new CouponCountHandler(this));
	}

	public void setDotText(String customerId) {
		// The no-argument Handler binds to the calling thread's Looper. This must therefore be
		// called from a thread that has one, and the badge update runs later on that thread.
		new Handler().post(new DotTextUpdater(this, customerId));
	}
	
	/**
	 * With a stored base value in prefs, the URL is that base + "/index.php/customapi/" + apiName.
	 * Otherwise it is apiName behind the fixed prefix.
	 */
	private String buildUrl(String apiName) {
		return !"".equals(prefs.getString("", "")) ?
					prefs.getString("", "") + "/index.php/customapi/" + apiName
					: "" + apiName;
	}

	@Override
	public void onChatActivityCreate(ClientChatActivity activity) {
		// The chat lifecycle callbacks only write debug log lines.
		Logger.d("Fragment", "<onChatActivityCreate>");
	}

	@Override
	public void onChatActivityStart(ClientChatActivity activity) {
		Logger.d("Fragment", "<onChatActivityStart>");
	}

	@Override
	public void onChatActivityStop(ClientChatActivity activity) {
		Logger.d("Fragment", "<onChatActivityStop>");
	}

	@Override
	public void onChatActivityDestroy(ClientChatActivity activity) {
		Logger.d("Fragment", "<onChatActivityDestroy>");
	}

	@Override
	public void onChatActivityConnect(ClientChatActivity activity) {
		Logger.d("Fragment", "<onChatActivityConnect>");
	}

	@Override
	public void onChatActivityReceiveMessage(ClientChatActivity activity, com.solrarix.client.lib.entity.Message message) {
		Logger.d("Fragment", "<onChatActivityReceiveMessage> " + message.getDisplayText(getActivity()));
	}

	@Override
	public void onChatActivityServingStatusChange(ClientChatActivity activity,
				ClientAgent.ClientServingStatus status) {
		// Robot and queued states share one title. A human agent shows the worker name from
		// Config, and + "" turns it into a String. Other states leave the title unchanged.
		switch (status) {
		case clientServingStatusRobot:
		case clientServingStatusQueue:
			activity.setChatTitle("机器人服务中");
			break;
		case clientServingStatusWorker:
			activity.setChatTitle(Config.getInstance(getActivity()).getWorkerName() + "");
			break;
		case clientServingStatusInTrust:
			activity.setChatTitle("机器人托管中");
			break;
		default:
			break;
		}
	}
}
