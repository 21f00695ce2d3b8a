/*
 * Handles clicks on ProductActivity's controls by view id: reload, the review list, the two detail
 * tabs, home, cart, customer-service chat, add to cart, buy now, the quantity picker and the
 * guarantee page. Cart, add to cart and buy now first check login, and send the user to
 * LoginActivity with request code 11 instead when not logged in. The chat case configures the chat
 * client from saved profile preferences, opens the chat and registers ChatProductMessageHandler.
 * That handler reads the activity's sendProductCard flag and product details when a message goes
 * out. Ids not listed reach the default and do nothing.
 */
package com.galbenor.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galbenor.R;
import com.umeng.analytics.MobclickAgent;

class ProductButtonClickListener implements View.OnClickListener {
    final ProductActivity activity;

    ProductButtonClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload:
                // Reload runs the product load again with the product_id the screen was opened with.
                this.activity.loadProductDetail(this.activity.getIntent().getStringExtra("product_id"));
                return;
            case R.id.tv_all:
                // The review screen gets the same product_id extra this screen was started with.
                this.activity.openActivityWithExtra(ReviewActivity.class, "product_id", this.activity.getIntent().getStringExtra("product_id"));
                return;
            case R.id.radio1:
                // When paging is off, radio1 calls tabState.reset instead of moving the pager.
                // ProductScrollContainerListener turns paging off while the bottom view is shown.
                if (this.activity.pager.isPagingEnabled()) {
                    this.activity.pager.setCurrentItem(0);
                    return;
                } else {
                    this.activity.tabState.reset();
                    return;
                }
            case R.id.radio2:
                // radio2 is ignored while paging is disabled.
                if (this.activity.pager.isPagingEnabled()) {
                    this.activity.pager.setCurrentItem(1);
                    return;
                }
                return;
            case R.id.iv_home:
                // The result is RESULT_CANCELED, so the caller gets no qty extra from the home
                // button.
                this.activity.setResult(Activity.RESULT_CANCELED, new Intent());
                this.activity.finish();
                return;
            case R.id.linear_cart:
                if (this.activity.isNotLoggedIn()) {
                    // After login the result returns to ProductActivity under request code 11. The
                    // cart screen uses code 10.
                    this.activity.startActivityForResult(new Intent(this.activity, LoginActivity.class), 11);
                    return;
                }
                Intent mIntent2 = new Intent(this.activity, CartActivity.class);
                this.activity.startActivityForResult(mIntent2, 10);
                return;
            case R.id.tv_customerservice:
                com.solrarix.client.lib.Config mClientAgent2 = com.solrarix.client.lib.Config.getInstance(this.activity);
                com.solrarix.client.lib.Config.USE_HTTPS = true;
                mClientAgent2.setShowLog(true);
                mClientAgent2.setLogLevel(4);
                // The chat nickname falls back from the saved nickname to the saved email, and
                // then to a fixed default when both are empty.
                if (!"".equals(this.activity.prefs.getString("nickname", ""))) {
                    mClientAgent2.setNickname(this.activity.prefs.getString("nickname", ""));
                } else if (!"".equals(this.activity.prefs.getString("email", ""))) {
                    mClientAgent2.setNickname(this.activity.prefs.getString("email", ""));
                } else {
                    mClientAgent2.setNickname("android用户");
                }
                mClientAgent2.setGender(0);
                mClientAgent2.setAvatar(this.activity.prefs.getString("headimgurl", ""));
                Bundle options2 = new Bundle();
                options2.putInt("numOfMessagesOnRefresh", 10);
                options2.putInt("numOfMessagesOnOpen", 10);
                options2.putBoolean("enableVoice", true);
                options2.putBoolean("showAvatar", true);
                options2.putInt("clientOpenMode", com.solrarix.client.lib.ClientAgent.ClientOpenMode.clientOpenModeDefault.ordinal());
                options2.putString("clientOpenParam", "您好，请问有什么需要帮助的吗？");
                // The chat listener and the message filter are set after startChat, on the same
                // ClientAgent singleton.
                com.solrarix.client.lib.ClientAgent.getInstance().startChat(this.activity, options2);
                com.solrarix.client.lib.ClientAgent.getInstance().setChatActivityListener(this.activity);
                // Each tap installs a new filter. Whether the product card is sent depends on the
                // activity's sendProductCard flag, not on which filter instance is installed.
                com.solrarix.client.lib.ClientAgent.getInstance().setMessageFilter(new ChatProductMessageHandler(this));
                return;
            case R.id.tv_put_in:
                if (this.activity.isNotLoggedIn()) {
                    this.activity.startActivityForResult(new Intent(this.activity, LoginActivity.class), 11);
                    return;
                }
                // The quantity is sent as the raw text of quantityInput. Add to cart passes false
                // as the last argument; buy now passes true.
                this.activity.addToCart(this.activity.getIntent().getStringExtra("product_id"), this.activity.quantityInput.getText().toString(), false);
                MobclickAgent.onEvent(this.activity, "add_to_cart");
                return;
            case R.id.tv_buy_now:
                if (this.activity.isNotLoggedIn()) {
                    this.activity.startActivityForResult(new Intent(this.activity, LoginActivity.class), 11);
                    return;
                } else {
                    this.activity.addToCart(this.activity.getIntent().getStringExtra("product_id"), this.activity.quantityInput.getText().toString(), true);
                    return;
                }
            case R.id.layout_num:
                Intent mIntent3 = new Intent(this.activity, SetNumActivity.class);
                mIntent3.putExtra("num", this.activity.quantityInput.getText().toString());
                if (this.activity.productDetails != null) {
                    // The max extra is sent only once product details are loaded, so the picker
                    // can open without it.
                    mIntent3.putExtra("max", this.activity.productDetails.getInventory());
                }
                // The chosen number returns under request code 12.
                this.activity.startActivityForResult(mIntent3, 12);
                return;
            case R.id.commitment_layout:
                Intent mIntent4 = new Intent(this.activity, H5Activity.class);
                mIntent4.putExtra("title", "示例商城正品宣言");
                // The guarantee page opens in H5Activity, together with share title, text, image
                // and link extras.
                mIntent4.putExtra("url", "http://www.shop.example/guarantee/?device_type=2");
                mIntent4.putExtra("sharetitle", "示例商城正品宣言");
                mIntent4.putExtra("text", "示例商城，让好物触手可及");
                mIntent4.putExtra("imageUrl", "http://www.shop.example/skin/frontend/gpq/shop_mobile/images/cms_guarantee/share.png");
                mIntent4.putExtra("shareurl", "http://www.shop.example/guarantee/");
                this.activity.startActivity(mIntent4);
                return;
            default:
                return;
        }
    }
}
