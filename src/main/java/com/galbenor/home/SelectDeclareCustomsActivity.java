/*
 * Picker that lists the DeclareCustomsModel items passed in the extra "list". returnSelected puts
 * the item at the given position under "model", sets RESULT_OK and closes. Any touch that reaches
 * the activity closes it without a result.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galbenor.R;
import com.galbenor.model.DeclareCustomsModel;
import com.lanrivo.adapter.DeclareCustomsAdapter;

import java.util.ArrayList;

/**
 * 选择报关信息Activity
 */
public class SelectDeclareCustomsActivity extends BaseActivity {

	private ListView listView;
	private ArrayList<DeclareCustomsModel> declareCustoms;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_declarecustoms);
		
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		initAdapter();
		bindListeners();
	}

	private void initAdapter() {
		listView = (ListView) findViewById(R.id.listview);
		// The unchecked cast yields null when the extra is missing. The same list backs both the
		// adapter and returnSelected.
		declareCustoms = (ArrayList<DeclareCustomsModel>) getIntent().getSerializableExtra("list");
		DeclareCustomsAdapter adapter = new DeclareCustomsAdapter(this, declareCustoms, true);
		listView.setAdapter(adapter);
	}
	
	private void bindListeners() {
		listView.setOnItemClickListener(new SelectDeclareCustomsItemClickListener(this));
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.linearLayout_root);
		rootLayout.setOnClickListener(new SelectDeclareCustomsNoopClickListener(this));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	void returnSelected(int position) {
		Intent intent = new Intent();
		// The position must be a valid index into the list passed in, or get throws.
		intent.putExtra("model", declareCustoms.get(position));
		setResult(RESULT_OK, intent);
		finish();
	}
}
