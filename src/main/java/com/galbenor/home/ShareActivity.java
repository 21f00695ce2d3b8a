/*
 * Share page that loads three things on creation: a top list, the customer's share progress, and a
 * page identified by the "pageid" extra. Each request goes through ApiClient to a handler class
 * that is given this activity. Tapping the see text or the right top-bar icon goes to
 * ShareActivityClickListener. When a child screen started with request code 11 returns RESULT_OK,
 * onActivityResult picks a platform from its "platform" extra and shares the contents of
 * shareModel. Share outcomes come back through SharePlatformListener as messages to
 * ShareResultHandler.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.model.ShareModel;
import com.galbenor.model.ShareTopModel;
import com.galbenor.net.ApiClient;
import com.galbenor.ui.view.ListViewForScrollView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;

public class ShareActivity extends BaseActivity {
    
    TextView shareProcessView;
    TextView seeView;
    ListViewForScrollView pageListView;
    ScrollView scrollView;
    
    ArrayList<ShareTopModel> shareTopList;
    ShareModel shareModel;
    String shareProcess;
    /**
     * Request code whose OK result triggers a share; results for any other code are ignored.
     */
    final int requestShare = 11;
    
    /**
     * A single listener instance serves both the see view and the top-bar right icon.
     */
    View.OnClickListener clickListener = new ShareActivityClickListener(this);
    /**
     * Receives the share outcome messages posted by SharePlatformListener.
     */
    private Handler handler = new ShareResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout);
        initTopBar();
        initViews();
        bindShareButton();
        loadShareTop();
        loadShareProcess();
        loadPage(getIntent().getStringExtra("pageid"));
        // The SDK is initialised after the requests are sent; sharing only starts from an activity
        // result, so the SDK is ready by then.
        ShareSDK.initSDK(getApplicationContext());
    }
    
    private void initViews() {
        shareProcessView = (TextView) findViewById(R.id.tv_shareprocess);
        seeView = (TextView) findViewById(R.id.tv_see);
        pageListView = (ListViewForScrollView) findViewById(R.id.listview);
        scrollView = (ScrollView) findViewById(R.id.scrollView1);
    }
    
    private void bindShareButton() {
        seeView.setOnClickListener(clickListener);
    }
    
    private void initTopBar() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new ShareCloseListener(this));
        ((TextView) findViewById(R.id.tv_top_title)).setText("");
        ((ImageView) findViewById(R.id.tv_right)).setOnClickListener(clickListener);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        
        if (resultCode == RESULT_OK && requestCode == requestShare) {
            Platform platform = null;
            // A platform extra of 1 means QQ, 2 QZone, 3 WeChat and 4 WeChat Moments; a missing
            // extra gives 0, matches no case, and nothing is shared. Every case reads shareModel,
            // so it must be set before a share result comes back.
            switch (intent.getIntExtra("platform", 0)) {
            case 1:
                platform = ShareSDK.getPlatform(getApplicationContext(), QQ.NAME);
                platform.setPlatformActionListener(new SharePlatformListener());
                
                QQ.ShareParams qqShareParams = new QQ.ShareParams();
                qqShareParams.title = shareModel.getShare_title();
                qqShareParams.text = shareModel.getShare_content();
                qqShareParams.imageUrl = shareModel.getShare_image();
                // QQ receives the link through titleUrl, whereas the two WeChat cases set url.
                qqShareParams.titleUrl = shareModel.getShare_url();
                
                platform.share(qqShareParams);
                break;
            
            case 2:
                // QZone is looked up with the getPlatform overload that takes no Context.
                platform = ShareSDK.getPlatform(QZone.NAME);
                platform.setPlatformActionListener(new SharePlatformListener());
                
                QZone.ShareParams qzoneShareParams = new QZone.ShareParams();
                qzoneShareParams.setTitle(shareModel.getShare_title());
                qzoneShareParams.setTitleUrl(shareModel.getShare_url());
                qzoneShareParams.setText(shareModel.getShare_content());
                qzoneShareParams.setImageUrl(shareModel.getShare_image());
                qzoneShareParams.setSite("");
                qzoneShareParams.setSiteUrl("");
                
                platform.share(qzoneShareParams);
                break;
    
            case 3:
                platform = ShareSDK.getPlatform(getApplicationContext(), Wechat.NAME);
                platform.setPlatformActionListener(new SharePlatformListener());
                
                Wechat.ShareParams wechatShareParams = new Wechat.ShareParams();
                wechatShareParams.title = shareModel.getShare_title();
                wechatShareParams.text = shareModel.getShare_content();
                wechatShareParams.imageUrl = shareModel.getShare_image();
                wechatShareParams.url = shareModel.getShare_url();
                wechatShareParams.shareType = 4;
                
                platform.share(wechatShareParams);
                break;
            
            case 4:
                platform = ShareSDK.getPlatform(getApplicationContext(), WechatMoments.NAME);
                platform.setPlatformActionListener(new SharePlatformListener());
                
                WechatMoments.ShareParams wmShareParams = new WechatMoments.ShareParams();
                wmShareParams.title = shareModel.getShare_title();
                wmShareParams.text = shareModel.getShare_content();
                wmShareParams.imageUrl = shareModel.getShare_image();
                wmShareParams.url = shareModel.getShare_url();
                wmShareParams.shareType = 4;
                
                platform.share(wmShareParams);
                break;
            }
        }
    }

    private void loadShareTop() {
        // Only this first request shows the loading indicator.
        showLoading();
        RequestParams params = new RequestParams();
        params.put("token", AesEncryptor.encrypt("", String.valueOf(System.currentTimeMillis())));
        ApiClient.get(buildApiUrl("product/getShareTop"), params, new ShareTopListHandler(this));
    }
    
    /**
     * Unlike loadShareTop, this sends the customer id inside a JSON string in the "data"
     * parameter, which Gson builds from a map.
     */
    final void loadShareProcess() {
        RequestParams params = new RequestParams();
        params.put("token", AesEncryptor.encrypt("", String.valueOf(System.currentTimeMillis())));
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("customerId", prefs.getString("customerId", ""));
        params.put("data", new Gson().toJson(hashMap));
        ApiClient.get(buildApiUrl("product/shareprocess"), params, new ShareContentHandler(ShareActivity.this));
    }
    
    /**
     * Puts both the customer id and the page id into the JSON "data" parameter; the reply goes to
     * ShareModelHandler.
     */
    void loadPage(String pageId) {
        RequestParams params = new RequestParams();
        params.put("token", AesEncryptor.encrypt("", String.valueOf(System.currentTimeMillis())));
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("customerId", prefs.getString("customerId", ""));
        hashMap.put("pageId", pageId);
        params.put("data", new Gson().toJson(hashMap));
        ApiClient.get(buildApiUrl("product/getPage"), params, new ShareModelHandler(this));
    }
    
    /**
     * Completion sends what 1; an error sends 2 with the action in arg2 and the Throwable in obj;
     * a cancel sends 3.
     */
    class SharePlatformListener implements PlatformActionListener {

        @Override
        public void onCancel(Platform platform, int action) {
            handler.sendEmptyMessage(3);
        }

        @Override
        public void onComplete(Platform platform, int action,
                HashMap<String, Object> res) {
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onError(Platform platform, int action,
                Throwable t) {
            Message msg = new Message();
            msg.what = 2;
            msg.arg2 = action;
            msg.obj = t;
            handler.sendMessage(msg);
        }
        
    }
}
