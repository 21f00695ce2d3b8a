/*
 * Lets the user enter a name and an identity number for a customs declaration record and send it
 * to the server, either creating a new record or updating the one passed in as the "data" extra.
 * onCreate first reads the stored customer id and that optional record, then fills the inputs from
 * the record when there is one. Tapping the right title-bar button checks that both fields are
 * non-empty and then picks update when a record was passed in, create otherwise. Both requests put
 * the fields as one JSON string under "data", add a time-based token, and send nothing when no
 * customer id is stored.
 */
package com.galbenor.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.model.DeclareCustomsModel;
import com.galbenor.net.ApiClient;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import java.util.HashMap;
import java.util.Map;

/**
 * 添加或修改报关信息
 * 
 */
public class AddDeclarecustomsActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Both inputs are read trimmed on submit, and the only check is that they are not empty.
	 */
	private EditText nameInput, codeInput;
	/**
	 * The record being edited; null means the screen creates a new record. onClick reads it on
	 * every submit to choose between update and create.
	 */
	private DeclareCustomsModel customs;
	private String customerId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.declarecustoms_add);

		loadExtras();
		initTitleBar();
		initInputs();
	}

	private void loadExtras() {
		// The empty-string default stands for a logged-out user; create and update then return at
		// once without showing the loading dialog.
		customerId = prefs.getString("customerId", "");
		customs = (DeclareCustomsModel) getIntent().getSerializableExtra("data");
	}

	private void initTitleBar() {
		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new DeclareCloseListener(this));
		((TextView) findViewById(R.id.tv_top_title)).setText("");

		TextView rightBtn = ((TextView) findViewById(R.id.tv_right));
		rightBtn.setText("");
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(this);
	}

	private void initInputs() {
		nameInput = (EditText) findViewById(R.id.et_name);
		codeInput = (EditText) findViewById(R.id.et_code);
		nameInput.setOnClickListener(this);
		codeInput.setOnClickListener(this);
		// Prefilled only in edit mode, so submitting without changes sends the stored name and
		// number back unchanged.
		if (customs != null) {
			nameInput.setText(customs.getIdentity_name());
			codeInput.setText(customs.getIdentity_number());
		}
	}

	
	/**
	 * Sends customerId, identity_type, identity_number and identity_name as one JSON string in the
	 * "data" parameter, and the GET response is handed to DeclareSubmitHandler.
	 */
	private void createCustoms(String name, String code) {
		if (customerId != null && !"".equals(customerId)) {
			showLoading();
			RequestParams params = new RequestParams();
			String token = "";
			token = AesEncryptor.encrypt(token, System.currentTimeMillis() + "");
			params.put("token", token);

			Map<String, String> map = new HashMap<String, String>();
			map.put("customerId", customerId);
			map.put("identity_type", "");
			map.put("identity_number", code);
			map.put("identity_name", name);

			Gson jsonconvert = new Gson();
			params.put("data", jsonconvert.toJson(map));
			ApiClient.get(buildApiUrl("customs/create"), params, new DeclareSubmitHandler(this));
		}
	}
	/**
	 * Builds the same payload as createCustoms plus customs_id, which names the record to change;
	 * it goes to the update endpoint and DeclareUpdateHandler.
	 */
	private void updateCustoms(String customs_id, String name, String code) {
		if (customerId != null && !"".equals(customerId)) {
			showLoading();
			RequestParams params = new RequestParams();
			String token = "";
			token = AesEncryptor.encrypt(token, System.currentTimeMillis() + "");
			params.put("token", token);

			Map<String, String> map = new HashMap<String, String>();
			map.put("customerId", customerId);
			map.put("customs_id", customs_id);
			map.put("identity_type", "");
			map.put("identity_number", code);
			map.put("identity_name", name);

			Gson jsonconvert = new Gson();
			params.put("data", jsonconvert.toJson(map));
			ApiClient.get(buildApiUrl("customs/update"), params, new DeclareUpdateHandler(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right:

			// The name is checked before the number, so when both are blank only the name field
			// shows its error and takes focus.
			if (nameInput.getText().toString().trim().isEmpty()) {
				nameInput.setError("姓名不能为空！");
				nameInput.setFocusable(true);
				nameInput.requestFocus();
			} else if (codeInput.getText().toString().trim().isEmpty()) {
				codeInput.setError("身份证不能为空！");
				codeInput.setFocusable(true);
				codeInput.requestFocus();
			} else {
				// Example: opened with a record whose id is "7", a valid submit calls
				// updateCustoms("7", name, code); opened without the extra, it calls
				// createCustoms(name, code).
				if (customs != null) {
					updateCustoms(customs.getCustoms_id(), nameInput.getText().toString().trim(), codeInput.getText().toString().trim());
				} else {
					createCustoms(nameInput.getText().toString().trim(), codeInput.getText().toString().trim());
				}
			}
			
			break;
		}
	}



}
