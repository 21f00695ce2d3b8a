/*
 * Picker that lists the Reason items passed in "list", with the item at the intent's "index"
 * handed to the adapter. returnSelected sends back the chosen position as an int with RESULT_OK
 * and closes. Any touch that reaches the activity closes it without a result.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galbenor.R;
import com.galbenor.model.Reason;
import com.lanrivo.adapter.ReasonAdapter;

import java.util.ArrayList;

/**
 * 选择原因
 */
public class SelectReasonActivity extends BaseActivity {

	private ListView reasonList;
	private ArrayList<Reason> reasons;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_reason);
		
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		initAdapter();
		bindListeners();
	}

	private void initAdapter() {
		reasonList = (ListView) findViewById(R.id.listview);
		// The unchecked cast yields null when the extra is missing.
		reasons = (ArrayList<Reason>) getIntent().getSerializableExtra("list");
		// getIntExtra returns -1 when the intent carries no "index" extra.
		ReasonAdapter adapter = new ReasonAdapter(this, reasons, getIntent().getIntExtra("index", -1));
		reasonList.setAdapter(adapter);
	}
	
	private void bindListeners() {
		reasonList.setOnItemClickListener(new SelectReasonItemClickListener(this));
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.linearLayout_root);
		rootLayout.setOnClickListener(new SelectReasonNoopClickListener(this));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	void returnSelected(int position) {
		Intent intent = new Intent();
		// Only the position is returned, not the Reason object, so the caller maps it back into
		// its own list.
		intent.putExtra("", position);
		setResult(RESULT_OK, intent);
		finish();
	}
}
