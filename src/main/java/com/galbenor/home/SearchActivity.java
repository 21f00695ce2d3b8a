/*
 * Search screen that shows hot words from the server, saved history from prefs and, while typing,
 * suggested products in a list. Each text change reschedules searchRunnable on the main handler,
 * so requests go out only after typing pauses; search then either restores the word panel or asks
 * product/searchwords. Tapping a history or hot word goes through WordClickListener, which saves
 * the word to history before opening a screen and finishing. History is one comma-separated string
 * under the history key, written by saveSearchHistory and read by showHistory.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.model.SearchModel;
import com.galbenor.net.ApiClient;
import com.lanrivo.adapter.SearchAdapter;

import com.loopj.android.http.RequestParams;
import java.util.ArrayList;

/**
 * 搜索页: 热门搜索、搜索历史, 输入时显示联想商品
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, TextWatcher, SearchAdapter.OnSearchItemClickListener {

	EditText searchInput;
	ViewGroup wordsContainer;// 热门搜索
	View historyPanel;
	ViewGroup historyContainer;// 搜索历史
	SearchAdapter historyAdapter;// 联想商品
	private ListView resultList;
	private View wordsPanel;

	private Handler handler = new Handler();
	private Runnable searchRunnable = new SearchRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		initViews();
		showHistory();
		loadHotWords();
	}

	private void initViews() {
		searchInput = (EditText) findViewById(R.id.et_search);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchInput.addTextChangedListener(this);
		findViewById(R.id.tv_cancel).setOnClickListener(new SearchBackListener(this));
		findViewById(R.id.tv_delete).setOnClickListener(this);

		wordsPanel = findViewById(R.id.scrollview);
		wordsContainer = (ViewGroup) findViewById(R.id.flow_layout);
		historyPanel = findViewById(R.id.ll_history);
		historyContainer = (ViewGroup) findViewById(R.id.historyflow_layout);

		resultList = (ListView) findViewById(R.id.listview);
		historyAdapter = new SearchAdapter(this, new ArrayList<SearchModel>(), this);
		resultList.setAdapter(historyAdapter);
	}

	/** 搜索历史, 最近的在前, 以逗号分隔保存 */
	static void saveSearchHistory(SearchActivity activity, String key) {
		// The new key goes first and any earlier copy is dropped: with history b,a and key a the
		// result is a,b. Empty parts, such as the single one from an empty history, are skipped.
		StringBuilder words = new StringBuilder(key);
		for (String word : activity.prefs.getString("history", "").split(",")) {
			if (!"".equals(word) && !word.equals(key)) {
				words.append(",").append(word);
			}
		}
		// commit writes synchronously, so the history is stored before WordClickListener calls
		// finish.
		activity.prefs.edit().putString("history", words.toString()).commit();
	}

	private void showHistory() {
		for (String word : prefs.getString("history", "").split(",")) {
			if (!"".equals(word)) {
				TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.simple_item, historyContainer, false);
				view.setText(word);
				// History words carry no product id, so a tap searches by keyword.
				view.setOnClickListener(new WordClickListener(null, word));
				historyContainer.addView(view);
				// The panel stays hidden when history holds no non-empty word.
				historyPanel.setVisibility(View.VISIBLE);
			}
		}
	}

	private void loadHotWords() {
		RequestParams params = new RequestParams();
		params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
		ApiClient.get(buildApiUrl("product/hotsearch"), params, new SearchWordsRenderResponse(this));
	}

	/** 联想搜索, 输入停止0.5秒后执行 */
	void search() {
		String key = searchInput.getText().toString().trim();
		// An empty or blank input hides the suggestion list and shows the hot word panel again,
		// without a request.
		if ("".equals(key)) {
			resultList.setVisibility(View.GONE);
			wordsPanel.setVisibility(View.VISIBLE);
			return;
		}
		RequestParams params = new RequestParams();
		params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
		params.put("key", key);
		ApiClient.get(buildApiUrl("product/searchwords"), params, new SearchWordsResponse(this));
	}

	void showResults() {
		wordsPanel.setVisibility(View.GONE);
		resultList.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// tv_delete is the only view given this listener in initViews, so every click here asks
		// before clearing the history.
		showConfirmDialog("确定清空搜索历史吗？", "确定", "取消", new ClearHistoryDialogListener(this));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Removing the pending run first means a burst of edits triggers one search, 500 ms after
		// the last change.
		handler.removeCallbacks(searchRunnable);
		handler.postDelayed(searchRunnable, 500);
	}

	@Override
	public void onItemSelected(String product_id, String product_name) {
		Intent intent = new Intent(this, ProductActivity.class);
		intent.putExtra("product_id", product_id);
		// The current trimmed input goes along as the search term.
		intent.putExtra("search", searchInput.getText().toString().trim());
		startActivity(intent);
	}

	/**
	 * 热门搜索/搜索历史点击: 有商品id时打开商品, 否则按关键字搜索
	 */
	public class WordClickListener implements View.OnClickListener {
		private final String id;
		private final String name;

		public WordClickListener(String id, String name) {
			this.id = id;
			this.name = name;
		}

		@Override
		public void onClick(View v) {
			// The word is saved before navigating, even when it opens a product.
			saveSearchHistory(SearchActivity.this, name);
			Intent intent;
			if (id != null) {
				intent = new Intent(SearchActivity.this, ProductActivity.class);
				intent.putExtra("product_id", id);
				intent.putExtra("search", name);
			} else {
				intent = new Intent(SearchActivity.this, ProductClassifyActivity.class);
				intent.putExtra("key", name);
			}
			startActivity(intent);
			// finish closes the search screen, so going back skips past it.
			finish();
		}
	}
}
