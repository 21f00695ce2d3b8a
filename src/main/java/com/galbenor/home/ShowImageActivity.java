/*
 * Shows one fixed drawable on a screen with a back button in the top bar. The static decodeImage
 * opens the resource as a raw stream and decodes it with memory-saving options. onCreate uses it
 * to load R.drawable.commitment into the image view.
 */
package com.galbenor.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenor.R;

import java.io.IOException;
import java.io.InputStream;

public class ShowImageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showimage);
        initViews();
        
        ImageView iv_commitment = (ImageView) findViewById(R.id.iv_commitment);
        Bitmap bitmap = ShowImageActivity.decodeImage(this, R.drawable.commitment);
        iv_commitment.setImageBitmap(bitmap);
    }

    public static Bitmap decodeImage(Context context, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888 and drops alpha: a
        // 1000x2000 image needs about 4 MB instead of 8 MB.
        options.inPreferredConfig = Bitmap.Config.RGB_565;   
        // These two flags let older Android versions reclaim the decoded pixels under memory
        // pressure; newer versions ignore them.
        options.inPurgeable = true;
        options.inInputShareable = true;
         // 获取资源图片
        InputStream is = context.getResources().openRawResource(id);
        // decodeStream returns null for data it cannot decode, and the image view then shows
        // nothing.
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
        // A failure to close is only logged, and the decoded bitmap is still returned.
        try { is.close(); } catch (IOException e) { e.printStackTrace(); }
        return bitmap;

    }
    
    
	private void initViews() {
		((ImageView) findViewById(R.id.iv_back))
				.setOnClickListener(new ShowImageCloseListener(this));

		((TextView) findViewById(R.id.tv_top_title)).setText("");
	}

}
