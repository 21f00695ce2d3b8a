/*
 * Small full-width panel for picking a people count. It shows the starting count from the "num"
 * extra, keeps the upper limit from the "max" extra, and wires the plus, minus and confirm buttons
 * to listener classes that receive this activity. Touches that reach the activity close it through
 * dismiss.
 */
package com.galbenor.home;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbenor.R;

public class SetNumActivity extends BaseActivity {
    
    private ImageView addButton;
    ImageView subtractButton;
    TextView peopleNumView;
    private LinearLayout rootLayout;
    private TextView confirmButton;
    int maxNum;
    
    View.OnClickListener clickListener = new SetNumClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setnum);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A missing "max" extra yields 0.
        maxNum = getIntent().getIntExtra("max", 0);
        initViews();
    }
    
    private void initViews() {
        addButton = (ImageView) findViewById(R.id.btn_add);
        subtractButton = (ImageView) findViewById(R.id.btn_subtract);
        
        addButton.setOnClickListener(clickListener);
        subtractButton.setOnClickListener(clickListener);
        
        peopleNumView = (TextView) findViewById(R.id.et_peoplenum);
        peopleNumView.setText(getIntent().getStringExtra("num"));
        
        rootLayout = (LinearLayout) findViewById(R.id.linearLayout_root);
        // A click listener on the root makes it consume taps inside the panel, so they do not
        // reach onTouchEvent and close the screen.
        rootLayout.setOnClickListener(new SetNumNoopClickListener(this));
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new SetNumConfirmClickListener(this));
    }
    
    protected boolean dismiss() {
        finish();
        return true;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every unconsumed touch closes the panel, and the event is reported as handled.
        dismiss();
        return true;
    }
}
