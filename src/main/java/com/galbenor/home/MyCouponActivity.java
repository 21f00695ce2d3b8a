/*
 * Shows the customer's coupons in a pull-to-refresh list split into three tabs (usable, used,
 * overdue), with a sliding cursor image under the selected tab. onCreate reads the customer id,
 * wires the title bar and tabs, starts the coupon list request (its response handler is built with
 * this activity) and then sizes the cursor. A tab click recolors the tabs, moves the cursor and
 * updates currentTab, then hands the adapter a filtered copy of the shared coupons list and swaps
 * in an empty placeholder when that copy has nothing in it. A separate input dialog passes a typed
 * coupon code to exchangeCoupon, which posts it to the exchange endpoint.
 */
package com.galbenor.home;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.model.CouponModel;
import com.galbenor.net.ApiClient;
import com.lanrivo.adapter.CouponAdapter;

import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.Iterator;

public class MyCouponActivity extends BaseActivity implements View.OnClickListener {

    PullToRefreshListView listRefresh;
    ListView listView;
    LinearLayout emptyLayout;
    private TextView canUseTab;
    private TextView usedTab;
    private TextView overdueTab;

    CouponAdapter adapter;
    AlertDialog dialog;

    /**
     * Full, unfiltered coupon list; the tabs only ever show copies made by filterCoupons, so
     * switching tabs never removes items from it.
     */
    ArrayList<CouponModel> coupons;
    private String customerId;

    private ImageView cursor;
    /**
     * One third of the screen width, set in initCursor; the animation offsets are multiples of it.
     */
    private int cursorWidth = 0;
    /**
     * Tab index 0..2; the same value is passed to filterCoupons as its status, so tab order and
     * filter cases must stay aligned.
     */
    int currentTab = 0;//0：可用 1：已用 2：过期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycoupon_list);
        // Must run before loadCoupons, which sends customerId with the request.
        initCustomerId();
        initTitleBar();
        initViews();
        loadCoupons();
        // Sets currentTab back to 0, matching the first tab that initViews highlights.
        initCursor();
        // Users in the "purchasing" group are told up front that coupons can't be applied; the
        // screen still opens normally.
        if ("purchasing".equals(prefs.getString("group", ""))) {
            showAlert("代购用户已享有最低价格，无法再使用代金券");
        }
    }

    private void initCursor() {
        cursor = (ImageView) findViewById(R.id.cursor);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Three equal tabs, so for example a 1080 px wide screen gives a 360 px cursor.
        cursorWidth = screenWidth / 3;

        currentTab = 0;
        LayoutParams params = (LayoutParams) cursor.getLayoutParams();
        params.width = cursorWidth;
        // Always 0 here because currentTab was just reset; later moves are done only by
        // animations, never by changing this margin.
        params.leftMargin = cursorWidth * currentTab;
        cursor.setLayoutParams(params);
    }

    private void animateCursor(int next) {
        // The cursor's layout stays at margin 0, so from/to x are absolute tab positions: going
        // from tab 0 to tab 2 on a 1080 px screen slides from 0 to 720 px. The start value has to
        // be read from currentTab before the next line overwrites it.
        TranslateAnimation animation = new TranslateAnimation(cursorWidth * currentTab, cursorWidth * next, 0, 0);
        currentTab = next;
        // Without fill-after the cursor would jump back to tab 0 when the animation ends, since
        // its layout params are never moved.
        animation.setFillAfter(true);
        animation.setDuration(300);
        cursor.startAnimation(animation);
    }

    private void initCustomerId() {
        customerId = prefs.getString("customerId", "");
    }

    private void initTitleBar() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new CouponCloseListener(this));
        ((TextView) findViewById(R.id.tv_top_title)).setText("");
        TextView rightText = (TextView) findViewById(R.id.tv_right);
        rightText.setText("");
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(new CouponReloadListener(this));
    }

    private void initViews() {
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);

        canUseTab = (TextView) findViewById(R.id.tv_canuse);
        usedTab = (TextView) findViewById(R.id.tv_used);
        overdueTab = (TextView) findViewById(R.id.tv_overdue);

        canUseTab.setOnClickListener(this);
        usedTab.setOnClickListener(this);
        overdueTab.setOnClickListener(this);

        listRefresh = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView = listRefresh.getRefreshableView();

        // coupons has not been assigned yet at this point in onCreate, so the adapter starts with
        // null; tab clicks later pass it filtered lists through setCoupons.
        adapter = new CouponAdapter(MyCouponActivity.this, coupons);
        listView.setAdapter(adapter);

        // Highlights the first tab so the initial colors agree with currentTab 0.
        canUseTab.setTextColor(getResources().getColor(R.color.darkyellow));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_canuse:
                selectTab(canUseTab);
                if (coupons == null) {
                    loadCoupons();
                }
                // animateCursor sets currentTab, so it has to run before filterCoupons(coupons,
                // currentTab); swapping the order would filter by the previous tab.
                animateCursor(0);
                adapter.setCoupons(filterCoupons(coupons, currentTab));
                // A null list (nothing loaded) and an empty list are treated alike: the
                // placeholder is shown and the list is hidden.
                if (filterCoupons(coupons, currentTab) == null || filterCoupons(coupons, currentTab).size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_used:
                selectTab(usedTab);
                if (coupons == null) {
                    loadCoupons();
                }
                animateCursor(1);
                adapter.setCoupons(filterCoupons(coupons, currentTab));
                if (filterCoupons(coupons, currentTab) == null || filterCoupons(coupons, currentTab).size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_overdue:
                selectTab(overdueTab);
                if (coupons == null) {
                    loadCoupons();
                }
                animateCursor(2);
                adapter.setCoupons(filterCoupons(coupons, currentTab));
                if (filterCoupons(coupons, currentTab) == null || filterCoupons(coupons, currentTab).size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * All three tabs are reset to black first, so exactly the given tab ends up highlighted
     * whatever was selected before.
     */
    private void selectTab(TextView tab) {
        canUseTab.setTextColor(getResources().getColor(R.color.black));
        usedTab.setTextColor(getResources().getColor(R.color.black));
        overdueTab.setTextColor(getResources().getColor(R.color.black));

        tab.setTextColor(getResources().getColor(R.color.darkyellow));
    }

    final void showExchangeDialog() {
        dialog = new AlertDialog.Builder(MyCouponActivity.this).create();
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before its window content is replaced; the custom layout is set on
        // the window only after show().
        dialog.show();
        dialog.getWindow().setContentView(R.layout.inputdialog);
        // Clearing this flag lets the EditText in the custom layout bring up the soft keyboard,
        // which an AlertDialog without its own input view otherwise blocks.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Dialog is 80% of the screen width, e.g. 1080 px gives 864 px, with height wrapping the
        // content.
        int width = (int) (dm.widthPixels * 0.80);
        dialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);

        final EditText inputText = (EditText) dialog.findViewById(R.id.et_input);
        Button btnOk = (Button) dialog.findViewById(R.id.confirm_btn);
        // The submit listener gets the EditText itself, so it reads the code at click time rather
        // than when the dialog is built.
        btnOk.setOnClickListener(new CouponSubmitListener(this,inputText));
        Button btnCancel = (Button) dialog.findViewById(R.id.cancel_btn);
        btnCancel.setOnClickListener(new DialogDismissListener(this));
    }

    public void loadCoupons() {
        showLoading();
        RequestParams params = new RequestParams();
        // The token is encrypted from the current time in milliseconds, so every request carries a
        // different value.
        params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
        // Unlike exchangeCoupon there is no empty-id check here; the request is sent even when
        // customerId is empty.
        params.put("customerId", customerId);
        ApiClient.get(buildApiUrl("rulecoupon/list"), params, new CouponListResponseHandler(this));
    }

    void exchangeCoupon(String coupon) {
        // Does nothing at all, not even showing the loading state, when there is no customer id.
        if (customerId != null && !"".equals(customerId)) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
            params.put("customerId", customerId);
            params.put("coupon", coupon);
            ApiClient.get(buildApiUrl("rulecoupon/exchange"), params, new CouponExchangeResponseHandler(this));
        }
    }

    /**
     * Returns a new list holding the coupons that belong to the given tab, or null when coupons is
     * null. Status 0 keeps coupons whose canuse is non-zero, 1 keeps those whose times_used is not
     * exactly "0", and 2 keeps those whose overdue is non-zero. For example, a coupon with canuse
     * 1, times_used "0" and overdue 0 appears only under status 0. Any other status returns a full
     * copy.
     */
    public ArrayList<CouponModel> filterCoupons(ArrayList<CouponModel> coupons, int status) {
        if (coupons != null) {
            ArrayList<CouponModel> filterCoupons = new ArrayList<CouponModel>();
            // Filtering works on a copy, so removing items through the iterator leaves the
            // caller's list untouched.
            filterCoupons.addAll(coupons);
            Iterator<CouponModel> iterator = filterCoupons.iterator();
            while (iterator.hasNext()) {
                CouponModel coupon = iterator.next();
                switch (status) {
                    case 0:
                        if (coupon.getCanuse() == 0) {
                            iterator.remove();
                        }
                        break;
                    case 1:
                        // times_used is compared as a string; only the exact text "0" is removed,
                        // so a null value keeps the coupon in the used tab.
                        if ("0".equals(coupon.getTimes_used())) {
                            iterator.remove();
                        }
                        break;
                    case 2:
                        if (coupon.getOverdue() == 0) {
                            iterator.remove();
                        }
                        break;
                }
            }
            return filterCoupons;
        } else {
            // Callers handle null separately from an empty list, as onClick does.
            return null;
        }
    }

}
