/*
 * Lists one order's products for review, loading them by the "orderId" extra. onCreate reads
 * customerId before loadReviewRemark, which sends nothing without it; the GET to review/remark is
 * handled by EvaluateProductListResponseHandler. Tapping an item opens EvaluateEditActivity for
 * that model unless its review type is 3. When that activity returns RESULT_OK, the list is
 * reloaded and reviewUpdated is set, so pressing back reports RESULT_OK to whatever opened this
 * screen.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.model.EvaluateModel;
import com.galbenor.net.ApiClient;
import com.lanrivo.adapter.EvaluateAdapter.OnReviewClickListener;

import com.loopj.android.http.RequestParams;
import java.util.ArrayList;

/**
 * 订单商品评价界面
 * 
 */
public class EvaluateProductActivity extends BaseActivity implements
		OnReviewClickListener {

	ListView listView;
	ArrayList<EvaluateModel> evaluateList;
	private String customerId;
	/**
	 * Once set to true it stays true for the life of the activity, so a later back press still
	 * reports the change.
	 */
	boolean reviewUpdated;// 标识是否修改过评论

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluateproduct);

		setupTitleBar();
		loadCustomerId();
		bindViews();
		loadReviewRemark(this.getIntent().getStringExtra("orderId"));
	}

	private void loadCustomerId() {
		customerId = prefs.getString("customerId", "");
	}

	private void setupTitleBar() {
		((ImageView) findViewById(R.id.iv_back))
				.setOnClickListener(new EvaluateProductBackListener(this));
		((TextView) findViewById(R.id.tv_top_title)).setText("");
	}

	private void bindViews() {
		listView = (ListView) findViewById(R.id.listview);
	}

	private void loadReviewRemark(String increment_id) {
		if (this.customerId != null && !"".equals(this.customerId)) {
			showLoading();
			RequestParams params = new RequestParams();
			String curTime = String.valueOf(System.currentTimeMillis());
			params.put("token", AesEncryptor.encrypt("", curTime));
			params.put("customer_id", customerId);
			params.put("increment_id", increment_id);
			System.out.println(params.toString());
			ApiClient.get(buildApiUrl("review/remark"), params,
					new EvaluateProductListResponseHandler(this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// setResult is called before super.onKeyDown, so the result is in place before the default
		// back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (reviewUpdated) {
				setResult(RESULT_OK);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is ignored, so any child returning RESULT_OK marks reviews as changed
		// and reloads the list.
		if (resultCode == RESULT_OK) {
			reviewUpdated = true;
			loadReviewRemark(this.getIntent().getStringExtra("orderId")); // 刷新评价列表
		}
	}

	@Override
	public void onReviewClick(int position) {
		// 评价类型为3时不进行下一步操作
		if (evaluateList.get(position).getReview_type() != 3) {
			// position indexes evaluateList directly, and the chosen model is handed over whole as
			// the "info" extra that EvaluateEditActivity reads.
			Intent intent = new Intent(this, EvaluateEditActivity.class);
			intent.putExtra("info", evaluateList.get(position));
			intent.putExtra("orderId", this.getIntent()
					.getStringExtra("orderId"));
			startActivityForResult(intent, 100);
		}
	}
}
