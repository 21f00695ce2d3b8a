/*
 * Settings screen with rows for rating the app in a store, an about page, changing the password, a
 * server URL setting shown only to one group, and logging out. All the rows share this activity's
 * onClick, which branches on the view id. Logging out clears the stored account entries from
 * prefs, reports RESULT_OK to the caller and finishes.
 */
package com.galbenor.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbenor.R;

public class SetActivity extends BaseActivity implements View.OnClickListener {
    
    private LinearLayout favourableLayout;
    private LinearLayout aboutUsLayout;
    private LinearLayout changePasswordLayout;
    private LinearLayout setUrlLayout;
    private TextView exitView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set);
        initTopBar();
        initViews();
    }
    
    private void initTopBar() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new SetActivityCloseClickListener(this));
        ((TextView) findViewById(R.id.tv_top_title)).setText("");
    }
    
    private void initViews() {
        favourableLayout = (LinearLayout) findViewById(R.id.layout_favourable);
        aboutUsLayout = (LinearLayout) findViewById(R.id.layout_aboutus);
        changePasswordLayout = (LinearLayout) findViewById(R.id.layout_change_password);
        exitView = (TextView) findViewById(R.id.tv_exit);
        
        favourableLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        exitView.setOnClickListener(this);
        
        setUrlLayout = (LinearLayout) findViewById(R.id.layout_set_url);
        setUrlLayout.setOnClickListener(this);
        // The URL-setting row is shown only when the saved group is exactly "debuger"; any other
        // value, or a missing one, hides it with GONE so it takes up no space.
        if("debuger".equals(prefs.getString("group",""))){
        	setUrlLayout.setVisibility(View.VISIBLE);
        	}else{
        	setUrlLayout.setVisibility(View.GONE);
        	}
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.layout_favourable:
        	try {
				// A market: URI asks an installed store app to open this package's page; if no app
				// can handle it, startActivity throws ActivityNotFoundException and a toast says
				// that no app store is installed.
				Uri uri = Uri.parse("market://details?id="+getPackageName());
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(it);
			} catch (ActivityNotFoundException e) {
				showToast("没有安装应用商店！");
			}
            break;
        
        case R.id.layout_aboutus:
            startActivity(new Intent(this, AboutUsActivity.class));
            break;
            
        case R.id.layout_change_password:
            // A true result from checkLogin shows the not-logged-in toast; only a false result
            // opens ChangePasswordActivity.
            if(checkLogin()){
                showToast("当前未登录！");
            }else{
                startActivity(new Intent(this, ChangePasswordActivity.class));
            }
            break;
   
        case R.id.layout_set_url:
            openActivity(SetUrlActivity.class); 
            break;
            
        case R.id.tv_exit:
            // Removes the account entries and the history through a single editor; commit writes
            // them synchronously, so they are gone before the result is set and the screen closes.
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("customerId")
                    .remove("email")
                    .remove("nickname")
                    .remove("headimgurl")
                    .remove("group")
                    .remove("")
                    .remove("history");
            editor.commit();
            setResult(RESULT_OK);
            finish();
            break;
        }
    }
}
