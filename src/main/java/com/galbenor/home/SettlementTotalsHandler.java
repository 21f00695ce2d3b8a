/*
 * Handles the text response for settlement totals and writes the results straight into
 * SettlementActivity's fields and views. On status "OK" it parses the "result" array into
 * cartTotals with Gson and shows the "amountinfo" text. When that list has entries, it uses the
 * last one for both total labels and hands the whole list to the fee list adapter. A non-OK status
 * shows the server's error_msg, and a request failure shows a fixed toast.
 */
package com.galbenor.home;

import android.widget.TextView;

import com.galbenor.entity.CartTotals;
import com.google.gson.Gson;
import com.lanrivo.adapter.SettlementAdapter;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SettlementTotalsHandler extends TextHttpResponseHandler {
    final SettlementActivity activity;

    SettlementTotalsHandler(SettlementActivity settlementActivity) {
        this.activity = settlementActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        this.activity.hideLoading();
        this.activity.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        this.activity.hideLoading();
        try {
            // The response is reparsed into a new JSONObject at each access. A malformed body or a
            // missing key throws JSONException, which is only printed, and fields set before the
            // throwing step stay set.
            if ("OK".equals(new JSONObject(response).getString("status"))) {
                JSONArray array = new JSONObject(response).getJSONArray("result");
                Gson gson = new Gson();
                // Gson needs the CartTotalsListType token to keep the ArrayList<CartTotals>
                // element type, and an empty array gives an empty list. The null and size check
                // below guards against both a null result and an empty list.
                this.activity.cartTotals = gson.fromJson(array.toString(), new CartTotalsListType(this).getType());
                String subsidy = new JSONObject(response).getString("amountinfo");
                this.activity.subsidyView.setText(subsidy);
                if (this.activity.cartTotals != null && this.activity.cartTotals.size() > 0) {
                    TextView textView = this.activity.totalTwoView;
                    // The last entry serves as the grand total. With entries for a subtotal of 90,
                    // shipping of 10 and a total of 100, both labels show 100. The second label
                    // puts that entry's title before the amount.
                    StringBuilder append = new StringBuilder("\u5e94\u4ed8\u603b\u989d\uff1a ").append(((CartTotals) this.activity.cartTotals.get(this.activity.cartTotals.size() - 1)).getAmount());
                    textView.setText(append.toString());
                    textView = this.activity.totalView;
                    append = new StringBuilder(String.valueOf(((CartTotals) this.activity.cartTotals.get(this.activity.cartTotals.size() - 1)).getTitle())).append("\uff1a");
                    append.append(((CartTotals) this.activity.cartTotals.get(this.activity.cartTotals.size() - 1)).getAmount());
                    textView.setText(append.toString());
                    // amountpic must be present as a boolean; if it is missing, JSONException is
                    // thrown after both labels have already been set.
                    this.activity.feeListView.setAdapter(new SettlementAdapter(this.activity.getApplicationContext(), this.activity.cartTotals, new JSONObject(response).getBoolean("amountpic")));
                }
                return;
            }
            // On a non-OK status the server's error_msg is shown as a toast, and no field or view
            // is updated.
            this.activity.hideLoading();
            this.activity.showToast(new JSONObject(response).getString("error_msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
