/*
 * Shows one drawable resource in an ImageView under a titled bar. loadBitmap decodes it from the
 * raw resource stream with options that lower memory use.
 */
package com.brimelix.mytaobao.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.home.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * 显示服务承诺
 */
public class ShowImageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showimage);
		initTitleBar();
		
		((ImageView)findViewById(R.id.iv_commitment)).setImageBitmap(loadBitmap(this,R.drawable.commitment));
	}
	public static Bitmap loadBitmap(Context context, int resId) 
	{ 
	           Bitmap bmp = null;
	           BitmapFactory.Options opt = new BitmapFactory.Options(); 
	           // RGB_565 drops alpha and uses 2 bytes per pixel instead of ARGB_8888's 4, so a
	           // 1000×1000 image needs about 2 MB rather than 4 MB.
	           opt.inPreferredConfig = Bitmap.Config.RGB_565; 
	           // The purgeable and input-shareable flags let the platform reclaim pixel memory on
	           // older Android versions; newer versions ignore them.
	           opt.inPurgeable = true; 
	           opt.inInputShareable = true; 
	           //获取资源图片 
	           InputStream is = context.getResources().openRawResource(resId); 
	           // decodeStream returns null when decoding fails, and the null is passed straight on
	           // to setImageBitmap.
	           bmp = BitmapFactory.decodeStream(is, null, opt); 
	           // The stream is closed after decoding; a failed close is only logged, and the
	           // bitmap is still returned.
	           try { is.close(); } catch (IOException e) { e.printStackTrace(); }
	           return bmp; 
	 } 
	
	private void initTitleBar(){
		((ImageView)findViewById(R.id.iv_back)).setOnClickListener(new ShowImageBackClickListener(this));
		((TextView)findViewById(R.id.tv_top_title)).setText("示例商城服务承诺");
	}

}
