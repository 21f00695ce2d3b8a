/*
 * Share page. On create it requests the share leaderboard, the user's share progress, and the page
 * named by the intent's "pageid", then initialises ShareSDK. The title-bar icon and the see button
 * share one click listener. The chosen platform comes back in onActivityResult as a "platform"
 * extra from 1 to 4, and the matching ShareSDK platform is sent the title, text, image and URL
 * held in shareModel. Each share outcome reaches shareHandler as a message code: 1 for complete, 2
 * for error, 3 for cancel.
 */
package com.brimelix.mytaobao.home;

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
import com.galbenor.home.BaseActivity;
import com.galbenor.model.ShareModel;
import com.galbenor.model.ShareTopModel;
import com.galbenor.ui.view.ListViewForScrollView;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;

public class ShareActivity extends BaseActivity {

	TextView shareProcessText;
	TextView seeButton;
	ListViewForScrollView shareList;
	ScrollView scrollView;
	
	ArrayList<ShareTopModel> shareTopList;
	ShareModel shareModel;
	String shareProgress;
	
	
	/**
	 * Request code checked in onActivityResult to recognise the platform-choice result.
	 */
	final int REQUEST_SHARE = 11;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_layout);
		
		initTitleBar();
		initViews();
		initSeeListener();
		
		loadShareTop();//获取分享排行榜
		loadShareProcess();//获取分享进度
		loadPage(getIntent().getStringExtra("pageid"));//加载分享页面
		// The three requests above are asynchronous; the SDK is used only later, when a platform
		// result arrives.
		ShareSDK.initSDK(getApplicationContext());
	}
	
	private void initViews()
	{
		shareProcessText = (TextView)findViewById(R.id.tv_shareprocess);
		seeButton = (TextView)findViewById(R.id.tv_see);
		shareList = (ListViewForScrollView)findViewById(R.id.listview);
		scrollView = (ScrollView)findViewById(R.id.scrollView1);
	}
	
	private void initSeeListener()
	{
		seeButton.setOnClickListener(shareClickListener);
	}
	/**
	 * 设置标题栏
	 */
	private void initTitleBar()
	{
		((ImageView)findViewById(R.id.iv_back)).setOnClickListener(new ShareBackClickListener(this));
		((TextView)findViewById(R.id.tv_top_title)).setText("海量红包");
		((ImageView)findViewById(R.id.tv_right)).setOnClickListener(shareClickListener);
	}
	
	/**
	 * A field initialiser runs during construction, before onCreate, so the listener already
	 * exists when initTitleBar and initSeeListener attach it.
	 */
	View.OnClickListener shareClickListener = new ShareClickListener(this);
	
	
	/**
	 * 分享动作监听
	 *
	 */
	class ShareActionListener implements PlatformActionListener
	{

		@Override
		public void onCancel(Platform platform, int action) {
			// Platform callbacks do not touch views; they only pass the outcome to shareHandler as
			// a message code.
			shareHandler.sendEmptyMessage(3);
		}

		@Override
		public void onComplete(Platform platform, int action,
				HashMap<String, Object> res) {
			shareHandler.sendEmptyMessage(1);
		}

		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			Message msg = new Message();
			msg.what = 2;
			// The error message carries the platform action in arg2 and the Throwable in obj for
			// the handler to read.
			msg.arg2 = action;
			msg.obj = throwable;
			shareHandler.sendMessage(msg);
		}	
	}

	
	/**
	 * 
	 * 分享回调函数
	 */
	private Handler shareHandler = new ShareHandler(this);
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// With RESULT_OK for this request, data is dereferenced without a null check.
		if(resultCode == RESULT_OK && requestCode == REQUEST_SHARE)
		{
			// A missing extra yields 0, which falls to the default branch and shares nothing.
			int flag = data.getIntExtra("platform", 0);

			switch (flag) {
			case 1://QQ
				Platform qq = ShareSDK.getPlatform(getApplicationContext(), QQ.NAME);
				qq.setPlatformActionListener(new ShareActionListener());
				
				QQ.ShareParams qqParams = new QQ.ShareParams();
				// This relies on shareModel having been filled from the page response before the
				// user picks a platform.
				qqParams.title = shareModel.getShare_title();
				qqParams.text = shareModel.getShare_content();
				qqParams.imageUrl = shareModel.getShare_image();
				qqParams.titleUrl = shareModel.getShare_url();
				qq.share(qqParams);
				
				break;
			case 2://QQ空间
				// QZone is looked up by name alone and, unlike the other platforms, also gets a
				// site name and site URL.
				Platform qzone = ShareSDK.getPlatform(QZone.NAME);
				qzone.setPlatformActionListener( new ShareActionListener());
				QZone.ShareParams qzoneParams = new QZone.ShareParams();
				qzoneParams.setTitle(shareModel.getShare_title());
				qzoneParams.setTitleUrl(shareModel.getShare_url());
				qzoneParams.setText(shareModel.getShare_content());
				qzoneParams.setImageUrl(shareModel.getShare_image());
				qzoneParams.setSite("示例商城");
				qzoneParams.setSiteUrl("http://www.shop.example");
				qzone.share(qzoneParams);
				break;
			case 3://微信好友
				Platform wx = ShareSDK.getPlatform(getApplicationContext(), Wechat.NAME);
				wx.setPlatformActionListener(new ShareActionListener());
				Wechat.ShareParams wechatParams = new Wechat.ShareParams();
				wechatParams.title = shareModel.getShare_title();
				wechatParams.text = shareModel.getShare_content();
				wechatParams.imageUrl = shareModel.getShare_image();
				wechatParams.url = shareModel.getShare_url();
				wechatParams.shareType = 4;
				wx.share(wechatParams);
				break;
			case 4://微信朋友圈
				Platform wxmm = ShareSDK.getPlatform(getApplicationContext(), WechatMoments.NAME);
				wxmm.setPlatformActionListener(new ShareActionListener());
				WechatMoments.ShareParams momentsParams = new WechatMoments.ShareParams();
                
				momentsParams.title = shareModel.getShare_title();
				momentsParams.text = shareModel.getShare_content();
				momentsParams.imageUrl = shareModel.getShare_image();
				momentsParams.url = shareModel.getShare_url();
				momentsParams.shareType = 4;
				wxmm.share(momentsParams);
				break;

			default:
				break;
			}
		}
		
	}
	
	
	/**
	 * 向服务器获取分享排行榜
	 */
	private void loadShareTop()
	{
		showLoading();
		
		RequestParams para = new RequestParams();
		// The leaderboard request sends only the token, with no customer id.
		para.put("token", AesEncryptor.encrypt("YOUR_TOKEN_KEY", System.currentTimeMillis()+""));
		
		ApiClient.get(buildApiUrl("product/getShareTop"), para, new ShareTopResponseHandler(this));
	}
	
	/**
	 * 向服务器获取分享进度
	 */
	final void loadShareProcess()
	{
	
		RequestParams para = new RequestParams();
		para.put("token", AesEncryptor.encrypt("YOUR_TOKEN_KEY", System.currentTimeMillis()+""));
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("customerId", prefs.getString("customerId", ""));
		// The customer id is JSON-encoded inside a "data" parameter rather than sent on its own.
		// There is no guard here, so an unstored id is sent as the preference default.
		para.put("data", new Gson().toJson(map));
		
		ApiClient.get(buildApiUrl("product/shareprocess"), para, new ShareProcessResponseHandler(this));
	}
	
	/**
	 * 向服务器获取页面内容
	 */
	final void loadPage(String pageId)
	{
		RequestParams para = new RequestParams();
		para.put("token", AesEncryptor.encrypt("YOUR_TOKEN_KEY", System.currentTimeMillis()+""));
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("customerId", prefs.getString("customerId", ""));
		map.put("pageId",pageId);
		// The map holds customerId and pageId, serialised by Gson into the single "data"
		// parameter.
		para.put("data", new Gson().toJson(map));
		
		ApiClient.get(buildApiUrl("product/getPage"), para, new SharePageResponseHandler(this));
	}

}
