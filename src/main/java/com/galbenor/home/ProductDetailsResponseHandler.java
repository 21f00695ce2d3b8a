/*
 * Fills ProductActivity's product page from the product-detail reply. Gson maps the JSON onto
 * ProductDetails, which is stored on the activity. The image, origin flag, names, price, stock
 * state, reviews and two HTML description views are then filled from it. A network failure or
 * malformed JSON shows the error view and hides the pager, and the reload button in
 * ProductButtonClickListener runs the load again. Other listeners and handlers later read the
 * stored productDetails for sharing, chat cards, the fly image and the quantity max.
 */
package com.galbenor.home;

import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import com.galbenor.entity.ProductDetails;
import com.google.gson.Gson;
import com.lanrivo.adapter.ReviewAdapter;
import com.lanrivo.util.InputRules;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ProductDetailsResponseHandler extends TextHttpResponseHandler {
    final ProductActivity activity;

    ProductDetailsResponseHandler(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        this.activity.hideLoading();
        this.activity.errorView.setVisibility(View.VISIBLE);
        this.activity.pager.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            // The content is switched on before parsing, so a successful reload replaces an
            // earlier error view. The catch switches it back.
            this.activity.errorView.setVisibility(View.GONE);
            this.activity.pager.setVisibility(View.VISIBLE);
            this.activity.hideLoading();
            JSONObject object = new JSONObject(response);
            Gson converter = new Gson();
            // Parsing from object.toString means the JSONObject constructor rejects malformed text
            // first, so such text lands in the catch below.
            this.activity.productDetails = converter.fromJson(object.toString(), ProductDetails.class);
            this.activity.productImage.setImageURI(Uri.parse(this.activity.productDetails.getGallery()));
            // The country of manufacture is put into a fixed flag image URL pattern.
            this.activity.flagImage.setImageURI(Uri.parse(String.format("http://www.shop.example/media/countries/flag_%s.png", this.activity.productDetails.getCountry_of_manufacture())));
            this.activity.manufactureView.setText(this.activity.productDetails.getDescription_of_manufacture());
            this.activity.distributionView.setText(InputRules.localizeScript(this.activity.productDetails.getDistributiontit()));
            this.activity.nameView.setText(this.activity.productDetails.getName());
            // The price is split at dots into integer and decimal views, e.g. "128.50" gives "128"
            // and ".50". A price such as "99" or "1.2.3" stays whole in priceView.
            String[] prices = this.activity.productDetails.getPrice().split("\\.");
            if (prices.length == 2) {
                this.activity.priceView.setText(prices[0]);
                this.activity.priceDecimalView.setText("." + prices[1]);
            } else {
                this.activity.priceView.setText(this.activity.productDetails.getPrice());
            }
            // The reference price is shown struck through.
            this.activity.referencePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            this.activity.referencePriceView.setText(this.activity.productDetails.getReference_price());
            this.activity.salesView.setText("销量：" + this.activity.productDetails.getDisplaysales());
            // With no stock left, both purchase buttons are disabled and the sold-out mark and
            // caption are shown.
            if (this.activity.productDetails.getInventory() <= 0) {
                this.activity.putInButton.setEnabled(false);
                this.activity.buyNowButton.setEnabled(false);
                this.activity.soldOutView.setVisibility(View.VISIBLE);
                this.activity.captionView.setVisibility(View.VISIBLE);
            }
            // The review count shows in the title even when the review list is empty.
            this.activity.reviewTitleView.setText(String.format("商品评论(%s)", this.activity.productDetails.getReview_count()));
            if (this.activity.productDetails.getReview_info() != null && this.activity.productDetails.getReview_info().size() > 0) {
                this.activity.noReviewView.setVisibility(View.GONE);
                this.activity.reviewLayout.setVisibility(View.VISIBLE);
            } else {
                this.activity.noReviewView.setVisibility(View.VISIBLE);
                this.activity.reviewLayout.setVisibility(View.GONE);
            }
            // The adapter is built even for a null or empty review list. The visibility set above
            // decides which view the user sees.
            ReviewAdapter adapter = new ReviewAdapter(this.activity, this.activity.productDetails.getReview_info(), true);
            this.activity.reviewListView.setAdapter(adapter);
            // The same description HTML is loaded into both web views.
            this.activity.descriptionWebView.loadDataWithBaseURL(null, this.activity.productDetails.getDescription(), "text/html", "UTF-8", null);
            this.activity.detailsWebView.loadDataWithBaseURL(null, this.activity.productDetails.getDescription(), "text/html", "UTF-8", null);
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.errorView.setVisibility(View.VISIBLE);
            this.activity.pager.setVisibility(View.GONE);
        }
    }
}
