/*
 * Lets the user type a server URL and save it. Tapping the set button writes the EditText's text
 * into prefs with commit and closes the screen; the settings screen's group-restricted row opens
 * it.
 */
package com.galbenor.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenor.R;

public class SetUrlActivity extends BaseActivity implements View.OnClickListener{
    
	private EditText urlInput;
	private TextView setView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seturl_layout);
        initTopBar();
        initViews();
    }
    
    private void initTopBar() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new SetUrlCloseClickListener(this));
        ((TextView) findViewById(R.id.tv_top_title)).setText("");
    }
    
    private void initViews() {
    	urlInput = (EditText) findViewById(R.id.et_input_url);
    	setView = (TextView) findViewById(R.id.tv_set);
    	
    	setView.setOnClickListener(this);
    }

	@Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_set:
            // commit writes synchronously, so the value is already stored when finish returns the
            // user to the previous screen.
            prefs.edit().putString("", urlInput.getText().toString()).commit();
            finish();
            break;
        }
    }
    
}
