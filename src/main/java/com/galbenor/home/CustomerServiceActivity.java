/*
 * Shows a customer-service screen whose content is fetched from the server, and lets a long press
 * on the head image save a bitmap to external storage. onCreate binds the views and installs the
 * long-click listener before calling loadCustomerService, so the views exist when
 * CustomerServiceResponseHandler fills them. That method GETs product/kefu with a time-based
 * token. SaveImageTask writes the bitmap off the UI thread, then on completion toasts the outcome
 * and turns off the head image's drawing cache.
 */
package com.galbenor.home;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;

import com.loopj.android.http.RequestParams;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * 
 * 客户服务界面
 * 
 */
public class CustomerServiceActivity extends BaseActivity {
	TextView weixinText;
	TextView contentText;
	SimpleDraweeView headImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customerservice);

		setupTitleBar();
		bindViews();
		setupHeadLongClickListener();

		loadCustomerService();
	}

	/**
	 * Uses the raw AsyncTask type: params[0] must be a Bitmap, and the result handed to
	 * onPostExecute is the String built by saveImage.
	 */
	class SaveImageTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return saveImage((Bitmap) params[0]);
		}

		@Override
		protected void onPostExecute(Object result) {
			showResult((String) result);
		}

		/**
		 * Returns an empty string when storage is not mounted or any exception is caught.
		 * Otherwise it returns the success text followed by the Download directory path, and the
		 * file is named after the current epoch milliseconds plus ".jpg".
		 */
		protected String saveImage(Bitmap... params) {
			String path = "";
			boolean sdCardExist = Environment.MEDIA_MOUNTED
					.equals(Environment.getExternalStorageState()); // 判断sd卡是否存在
			try {
				if (sdCardExist) {
					String externalPath = Environment
							.getExternalStorageDirectory().toString();
					File dir = new File(externalPath + "/Download");
					if (!dir.exists()) {
						dir.mkdirs();
					}
					File file = new File(dir.getAbsolutePath(), (new Date())
							.getTime() + ".jpg");
					// try-with-resources closes the stream even if compress or flush throws; JPEG
					// quality 100 is the highest setting.
					try (FileOutputStream fos = new FileOutputStream(file)) {
						params[0]
								.compress(Bitmap.CompressFormat.JPEG, 100, fos);

						fos.flush();
					}

					path = "保存图片成功！" + dir.getAbsolutePath();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return path;

		}

		/**
		 * Runs on the UI thread via onPostExecute; an empty result still shows a toast, and the
		 * drawing cache is disabled after every attempt, whether it succeeded or not.
		 */
		protected void showResult(String result) {
			Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT)
					.show();
			headImage.setDrawingCacheEnabled(false);
		}
	}

	private void bindViews() {
		headImage = (SimpleDraweeView) findViewById(R.id.iv_head);
		weixinText = (TextView) findViewById(R.id.tv_weixinhao);
		contentText = (TextView) findViewById(R.id.tv_content);
	}

	private void setupHeadLongClickListener() {
		headImage
				.setOnLongClickListener(new CustomerServiceLongClickListener(
						this));
	}

	private void setupTitleBar() {
		((ImageView) findViewById(R.id.iv_back))
				.setOnClickListener(new CustomerServiceBackListener(this));
		((TextView) findViewById(R.id.tv_top_title)).setText("");
	}

	private void loadCustomerService() {
		showLoading();
		RequestParams params = new RequestParams();
		String curTime = String.valueOf(System.currentTimeMillis());
		params.put("token", AesEncryptor.encrypt("", curTime));
		ApiClient.get(buildApiUrl("product/kefu"), params,
				new CustomerServiceResponseHandler(this));
	}
}
