/*
 * Shows a full-width panel of four share targets (QQ, QZone, WeChat and WeChat Moments) and shares
 * the content passed in the starting Intent to the one the user taps. onCreate inflates the
 * layout, binds the clicks, copies the title, text, image URL and link from the Intent into
 * fields, and initialises ShareSDK. onClick then maps those fields onto the chosen platform's
 * ShareParams and calls share. Each share gets its own SelectPlatformListener, which turns the SDK
 * callbacks into Handler messages for SelectSharePlatformHandler. Any touch that reaches the
 * activity itself closes it.
 */
package com.galbenor.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galbenor.R;

import java.util.HashMap;

public class SelectSharePlatformActivity extends BaseActivity implements View.OnClickListener {
    
    private TextView qqButton;
    private TextView qzoneButton;
    private TextView wechatButton;
    private TextView wechatMomentsButton;
    private String title;
    private String text;
    private String imageUrl;
    private String url;
    
    /**
     * Receives the share outcome messages from SelectPlatformListener: what is 1 on completion, 2
     * on error and 3 on cancel.
     */
    private Handler handler = new SelectSharePlatformHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_shareplatform);
        // The width fills the screen while the height wraps the panel's content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        
        initViews();
        bindClicks();
        // The extras are read only in onClick, so they are in place before any tap can use them; a
        // missing extra leaves its field null, and that null is passed on to ShareParams
        // unchanged.
        readShareArgs();
        
        // The SDK is initialised before any share can start, because sharing only begins from a
        // click.
        ShareSDK.initSDK(getApplicationContext());
    }
    
    private void readShareArgs() {
        title = getIntent().getStringExtra("title");
        text = getIntent().getStringExtra("text");
        imageUrl = getIntent().getStringExtra("imageUrl");
        url = getIntent().getStringExtra("url");
    }
    
    private void initViews() {
        qqButton = (TextView) findViewById(R.id.tv_qq);
        qzoneButton = (TextView) findViewById(R.id.tv_qzone);
        wechatButton = (TextView) findViewById(R.id.tv_wechat);
        wechatMomentsButton = (TextView) findViewById(R.id.tv_wechatmoments);
    }
    
    private void bindClicks() {
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        wechatMomentsButton.setOnClickListener(this);
        
        // Giving the root a click listener makes it clickable, so taps inside the panel are
        // consumed there and never reach onTouchEvent, which would close the activity.
        LinearLayout root = (LinearLayout) findViewById(R.id.linearLayout_root);
        root.setOnClickListener(new SelectSharePlatformNoopClickListener(this));
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
    
    @Override
    public void onClick(View view) {
        // Each case looks up its platform, attaches a fresh SelectPlatformListener before calling
        // share, and maps the same four fields onto that platform's ShareParams; a view id other
        // than the four buttons leaves platform null and does nothing.
        Platform platform = null;
        
        switch (view.getId()) {
        case R.id.tv_qq:
            platform = ShareSDK.getPlatform(getApplicationContext(), QQ.NAME);
            platform.setPlatformActionListener(new SelectPlatformListener());
            
            QQ.ShareParams qqShareParams = new QQ.ShareParams();
            qqShareParams.title = title;
            qqShareParams.text = text;
            qqShareParams.imageUrl = imageUrl;
            // QQ receives the link through titleUrl, whereas the two WeChat cases set url.
            qqShareParams.titleUrl = url;
            
            platform.share(qqShareParams);
            break;
        
        case R.id.tv_qzone:
            platform = ShareSDK.getPlatform(QZone.NAME);
            platform.setPlatformActionListener(new SelectPlatformListener());
            
            QZone.ShareParams qzoneShareParams = new QZone.ShareParams();
            qzoneShareParams.setTitle(title);
            qzoneShareParams.setTitleUrl(url);
            qzoneShareParams.setText(text);
            qzoneShareParams.setImageUrl(imageUrl);
            qzoneShareParams.setSite("");
            qzoneShareParams.setSiteUrl("");
            
            platform.share(qzoneShareParams);
            break;
        
        case R.id.tv_wechat:
            platform = ShareSDK.getPlatform(getApplicationContext(), Wechat.NAME);
            platform.setPlatformActionListener(new SelectPlatformListener());
            
            Wechat.ShareParams wechatShareParams = new Wechat.ShareParams();
            wechatShareParams.title = title;
            wechatShareParams.text = text;
            wechatShareParams.imageUrl = imageUrl;
            wechatShareParams.url = url;
            wechatShareParams.shareType = 4;
            
            platform.share(wechatShareParams);
            break;
        
        case R.id.tv_wechatmoments:
            platform = ShareSDK.getPlatform(getApplicationContext(), WechatMoments.NAME);
            platform.setPlatformActionListener(new SelectPlatformListener());
            
            WechatMoments.ShareParams wmShareParams = new WechatMoments.ShareParams();
            wmShareParams.title = title;
            wmShareParams.text = text;
            wmShareParams.imageUrl = imageUrl;
            wmShareParams.url = url;
            wmShareParams.shareType = 4;
            
            platform.share(wmShareParams);
            break;
        }
    }

    /**
     * Bridges ShareSDK callbacks to the activity's handler; each method only posts a message, so
     * any reaction to the outcome lives in the handler.
     */
    class SelectPlatformListener implements PlatformActionListener {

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
            // An error carries more than a code: the failing action goes in arg2 and the Throwable
            // in obj, where the handler can read them.
            Message msg = new Message();
            msg.what = 2;
            msg.arg2 = action;
            msg.obj = t;
            handler.sendMessage(msg);
        }
    }
}
