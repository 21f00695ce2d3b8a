/*
 * Shows one order product from the EvaluateModel passed as "info" and submits a review for it.
 * loadArguments must run before bindViews, because bindViews reads evaluateInfo to fill in the
 * name, price, quantity and image. When the model carries review type info with a review detail
 * id, the screen shows the earlier review and its date, hides the anonymous checkbox and shows the
 * additional text. EvaluateSubmitListener on the right title button and EvaluateTextWatcher on the
 * content field drive input, and submitReview hands the server's reply to
 * EvaluateSubmitResponseHandler.
 */
package com.galbenor.home;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.model.EvaluateModel;
import com.galbenor.net.ApiClient;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import java.util.HashMap;
import java.util.Map;

public class EvaluateEditActivity extends BaseActivity {
	private TextView productNameText;
	private TextView productPriceText;
	private TextView productQtyText;
	private SimpleDraweeView productImage;
	EditText contentInput;
	CheckBox anonymousCheck;
	private LinearLayout reviewLayout;
	private LinearLayout contentLayout;
	private TextView reviewDetailText;
	private TextView reviewCreatedAtText;
	private TextView additionalText;
	TextView wordCountText;
	private View lineView;

	private String customerId;
	private EvaluateModel evaluateInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluateedit);

		setupTitleBar();
		loadArguments();
		bindViews();
	}

	private void loadArguments() {
		// An absent customerId becomes an empty string, which makes submitReview do nothing.
		customerId = prefs.getString("customerId", "");
		evaluateInfo = (EvaluateModel) this.getIntent().getSerializableExtra(
				"info");
	}

	private void setupTitleBar() {
		((ImageView) findViewById(R.id.iv_back))
				.setOnClickListener(new EvaluateEditBackListener(this));
		((TextView) findViewById(R.id.tv_top_title)).setText("");

		TextView rightButton = (TextView) findViewById(R.id.tv_right);
		rightButton.setText("");
		rightButton.setVisibility(View.VISIBLE);
		rightButton
				.setOnClickListener(new EvaluateSubmitListener(this));
	}

	private void bindViews() {
		reviewLayout = (LinearLayout) findViewById(R.id.ll_review);
		contentLayout = (LinearLayout) findViewById(R.id.layout);
		lineView = (View) findViewById(R.id.v_line);
		reviewDetailText = (TextView) findViewById(R.id.tv_review_detail);
		reviewCreatedAtText = (TextView) findViewById(R.id.tv_review_created_at);
		anonymousCheck = (CheckBox) findViewById(R.id.cb_anonymous);
		additionalText = (TextView) findViewById(R.id.tv_additional);

		// Both the type info and its review detail id must be non-null to switch into the mode
		// that shows the earlier review; otherwise the layout keeps its XML defaults.
		if (evaluateInfo.getReview_type_info() != null
				&& evaluateInfo.getReview_type_info().getReview_detail_id() != null) {
			reviewLayout.setVisibility(View.VISIBLE);
			anonymousCheck.setVisibility(View.GONE);
			additionalText.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.GONE);
			// In this mode the content area gets a solid gray background, and the divider line is
			// hidden.
			contentLayout.setBackgroundResource(R.drawable.shape_solid_gray);

			reviewDetailText.setText(evaluateInfo.getReview_type_info()
					.getReview_detail());
			reviewCreatedAtText.setText(evaluateInfo.getReview_type_info()
					.getReview_created_at());
		}

		productNameText = (TextView) findViewById(R.id.tv_name);
		productPriceText = (TextView) findViewById(R.id.tv_price);
		productQtyText = (TextView) findViewById(R.id.tv_qty);
		productImage = (SimpleDraweeView) findViewById(R.id.iv_product);
		// The image address is taken from the model string through Uri.parse and loaded by the
		// Drawee view.
		productImage.setImageURI(Uri.parse(evaluateInfo.getProduct_image_url()));

		productNameText.setText(evaluateInfo.getProduct_name());
		productPriceText.setText(evaluateInfo.getProduct_price());
		// Concatenating with "" turns the product count into a String before it is displayed.
		productQtyText.setText("" + evaluateInfo.getProduct_num());

		wordCountText = (TextView) findViewById(R.id.tv_num);
		contentInput = (EditText) findViewById(R.id.et_content);
		// The watcher is attached last, after wordCountText is bound, so it can update the counter
		// from the first keystroke.
		contentInput.addTextChangedListener(new EvaluateTextWatcher(this));
	}

	void submitReview(String increment_id, String detail,
			boolean isAnonymous) {
		// Without a customer id, nothing is shown or sent.
		if (customerId != null && !"".equals(customerId)) {
			showLoading();
			RequestParams params = new RequestParams();
			String curTime = String.valueOf(System.currentTimeMillis());
			params.put("token", AesEncryptor.encrypt("", curTime));
			// product_id travels as its own request parameter, while the review fields below go
			// together in the JSON "data" parameter.
			params.put("product_id", evaluateInfo.getProduct_id());

			Map<String, String> entries = new HashMap<String, String>();
			entries.put("customer_id", customerId);
			entries.put("increment_id", increment_id);
			// An anonymous review is sent as review_code "0" and a named one as "1".
			if (isAnonymous) {
				entries.put("review_code", "0");
			} else {
				entries.put("review_code", "1");
			}
			entries.put("review_detail", detail);
			// review_detail_id is read from the model's review type info and ties this submission
			// to the earlier review entry.
			entries.put("review_detail_id", evaluateInfo.getReview_type_info()
					.getReview_detail_id());
			params.put("data", new Gson().toJson(entries));
			System.out.println(params.toString());
			ApiClient.get(buildApiUrl("review/upreview"), params,
					new EvaluateSubmitResponseHandler(this));
		}
	}
}
