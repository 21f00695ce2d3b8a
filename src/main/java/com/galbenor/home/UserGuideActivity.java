/*
 * First-run guide that pages through three images in a ViewPager, with a row of indicator dots.
 * Each dot is tagged with its index. Dot taps and page selections both pass through
 * updateIndicator, which keeps the dot for currentIndex disabled and the others enabled. Swiping
 * on past the last page opens GuideLoginActivity when no customerId is stored, or Main_FA
 * otherwise, then clears the isFirst flag and finishes.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbenor.R;
import com.lanrivo.adapter.GuidePagerAdapter;

import java.util.ArrayList;

public class UserGuideActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Every page count in this class is this array's length, so the ll layout must hold at least
	 * that many ImageView children, or getChildAt returns null.
	 */
	private static final int[] guideImages = new int[] {
			R.drawable.userguide1,
            R.drawable.userguide2, 
            R.drawable.userguide3,
			};

	private ViewPager viewPager;
	private GuidePagerAdapter pagerAdapter;
	private ArrayList<View> pages;
	private LayoutInflater inflater;
	private ImageView[] indicators;
	private LinearLayout indicatorLayout;
	private int currentIndex;
    private int endScrollCount = 0;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_layout);


		this.pages = new ArrayList<View>();
		this.inflater = getLayoutInflater();

		((TextView) findViewById(R.id.tv_right)).setOnClickListener(new UserGuideStartListener(this));

		for (int i = 0; i < guideImages.length; i++) {
			// Inflating with a null parent drops the root element's layout params; the ViewPager
			// sets its own.
			RelativeLayout layout = (RelativeLayout)inflater.inflate(R.layout.guide_item, null);

			layout.setTag(i);
			((ImageView)layout.findViewById(R.id.imageView1)).setImageResource(guideImages[i]);


			this.pages.add(layout);
		}

		this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.viewPager.setOnClickListener(new UserGuidePagerClickListener(this));
        
		this.pagerAdapter = new GuidePagerAdapter(this.pages);
		this.viewPager.setAdapter(pagerAdapter);
		this.viewPager.setOnPageChangeListener(this);

		initIndicators();

	}

	private void initIndicators() {
		this.indicatorLayout = (LinearLayout) findViewById(R.id.ll);
		this.indicators = new ImageView[guideImages.length];
		for (int i = 0; i < guideImages.length; i++)   
        {   
            indicators[i] = (ImageView) indicatorLayout.getChildAt(i);   
            indicators[i].setEnabled(true);   
            indicators[i].setOnClickListener(this);   
            indicators[i].setTag(i);
            
        } 
		this.currentIndex = 0; 
        // The disabled dot marks the current page, so page 0 starts disabled.
        indicators[currentIndex].setEnabled(false);  
	}
	
	private void setCurrentPage(int index){

		// Indices outside 0 to length minus 1 are ignored.
		if(index >= 0 && index < guideImages.length) {
			viewPager.setCurrentItem(index);
		}

	}

	private void updateIndicator(int index) {
		// Out-of-range indices and the current index are ignored, so repeated calls for one page
		// change nothing. The new dot is disabled before the old one is enabled.
		if(index < 0 || (index > guideImages.length - 1) || currentIndex == index) return;
		

		indicators[index].setEnabled(false); 
		indicators[currentIndex].setEnabled(true);    
   
		// If onPageSelected already moved currentIndex, a later call with the same index, as in
		// onClick, returns at the check above.
		currentIndex = index;   

	}


    @Override
    public void onPageScrollStateChanged(int state) {
        
        // State 0 is the idle state. On the last page the post-increment makes the first idle
        // (arriving there) see 0 and do nothing; the next idle, after another drag at the edge,
        // sees 1 and leaves. Any other page resets the count.
        if(currentIndex == guideImages.length - 1) {
            if(state == 0 && endScrollCount++ > 0) {
                // A null customerId, the default here, is read as not logged in.
                if(prefs.getString("customerId", null) == null) {		
    				startActivity(new Intent(this, GuideLoginActivity.class));
    			} else {
    				startActivity(new Intent(this, Main_FA.class));
    			}
                // commit writes the flag synchronously before the activity finishes.
                prefs.edit().putBoolean("isFirst", false).commit();
                finish();
            }
        } else {
            endScrollCount = 0;
        }
        
    }

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		Log.e("UserGuideActivity", "onPageScrolled(" + position + "," + positionOffset+ "," + positionOffsetPixels+ ")");
	}

	@Override
	public void onPageSelected(int position) {
		Log.e("UserGuideActivity", "onPageSelected(" + position + ")");

        updateIndicator(position);


	}
	

	@Override
	public void onClick(View v) {
		// Only the indicator dots use this listener, and each was given an Integer tag in
		// initIndicators, so the cast holds.
		int index = (Integer) v.getTag();
        
        setCurrentPage(index);

        updateIndicator(index);

	}

}
