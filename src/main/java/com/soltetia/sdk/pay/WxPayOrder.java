/*
 * Runs one WeChat in-app payment, starting as soon as it is constructed. A background task builds
 * and signs the unified-order XML, posts it, and parses the reply into a map. On the UI thread,
 * handleResult stores that map in prepayResult; then buildPayRequest fills and signs a PayReq from
 * it, and sendPayRequest hands that request to the WeChat API. prepayResult must be set before
 * buildPayRequest runs, and stringBuffer only collects the prepay id and signature as text.
 */
package com.soltetia.sdk.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import java.io.StringReader;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 *
 */
public class WxPayOrder {

    final IWXAPI wxApi;
    PayReq payReq;
    StringBuffer stringBuffer;
    Activity activity = null;
    String outTradeNo;
    double totalFee;
    String appId;
    String mchId;
    String apiKey;

    public WxPayOrder(Activity activity, String outTradeNo, double totalFee, String appId, String mchId, String apiKey) {
        this.activity = activity;
        this.outTradeNo = outTradeNo;
        this.totalFee = totalFee;
        this.appId = appId;
        this.mchId = mchId;
        this.apiKey = apiKey;

        // The API object and the PayReq exist before the task starts, because the task's
        // completion path uses both.
        wxApi = WXAPIFactory.createWXAPI(this.activity, null);  // 初始化微信api
        payReq = new PayReq();    //调起微信支付的参数.
        stringBuffer = new StringBuffer();

        wxApi.registerApp(this.appId); // app注册到微信

        // onPreExecute shows a ProgressDialog on this activity, so the constructor has to run on
        // the UI thread with a live activity.
        new PrepayTask().execute(); // 异步地提交预支付并获取prepay id
    }

    private class PrepayTask extends AsyncTask<Void, Integer, Map<String, String>> {

        private ProgressDialog progressDialog; // 提示等待框

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(activity, "提示", "正在获取预支付订单...");
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            handleResult(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            // 统一下单接口
            String url = "https://api.mch.weixin.qq.com/pay/unifiedorder";
            String entity = buildUnifiedOrderXml();

            Log.e("orion", entity);
            byte[] buf = HttpUtil.httpPost(url, entity);
            // The reply bytes are decoded with the platform default charset and then parsed; a
            // parse failure yields null, which handleResult treats as payment failure.
            String content = new String(buf);
            Log.e("orion", content);
            return parseXml(content);
        }

        // 处理统一下单接口的返回
        protected void handleResult(Map<String, String> result) {

            // The wait dialog closes first, whether or not the order succeeded.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // No pay request without a prepay id: the order reply did not parse or holds none.
            if (result == null || result.get("prepay_id") == null) {
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                return;
            }

            stringBuffer.append("prepay_id\n" + result.get("prepay_id") + "\n\n");
            // Stored for buildPayRequest, which reads prepay_id from it.
            prepayResult = result;

            Log.e("orion22", "prepay_id\n" + result.get("prepay_id") + "\n\n");

            buildPayRequest();
        }

    }
    Map<String, String> prepayResult;


    /**
     * 生成调起支付的参数，并对appid、noncestr、package、partnerid、prepayid、timestamp签名
     */
    private void buildPayRequest() {

        payReq.appId = appId;
        payReq.partnerId = mchId;
        // prepayResult is non-null and has a prepay_id here, because handleResult returns early
        // otherwise.
        payReq.prepayId = prepayResult.get("prepay_id");
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = randomNonce();
        payReq.timeStamp = String.valueOf(currentTimestamp());

        // The six signed fields are listed in ascending name order, because signParams joins them
        // exactly in list order.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", payReq.appId));
        signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
        signParams.add(new BasicNameValuePair("package", payReq.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));

        payReq.sign = signParams(signParams);
        stringBuffer.append("sign\n" + payReq.sign + "\n\n");

        Log.e("orion", signParams.toString());

        sendPayRequest();
    }

    /**
     * 按顺序拼装参数，最后加入商户key，生成签名
     *
     * @param params List<NameValuePair>
     * @return String
     */
    private String signParams(List<NameValuePair> params) {

        // Builds name=value& for each pair in order, then appends key=apiKey, digests that string
        // and upper-cases the result; e.g. [appid=a, body=b] with key K gives the input
        // appid=a&body=b&key=K.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(apiKey);  // 这里注意要使用商户Key
        String sign = DigestUtil.digest(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", sign);
        return sign;

    }

    /**
     * 将参数拼装成xml
     */
    private String toXml(List<NameValuePair> params) {
        // Each pair becomes <name>value</name>, in list order, inside one <xml> root element;
        // values are inserted as given.
        StringBuilder sb = new StringBuilder();
        sb.append("<xml>");
        for (int i = 0; i < params.size(); i++) {
            sb.append("<" + params.get(i).getName() + ">");
            sb.append(params.get(i).getValue());
            sb.append("</" + params.get(i).getName() + ">");
        }
        sb.append("</xml>");
        Log.e("orion", sb.toString());
        return sb.toString();
    }

    /**
     * 解析xml格式的返回结果，用于获取prepay_id
     *
     * @param xml String
     * @return Map<String, String>, parsed xml in a Map, or null if parsing failed
     */
    public Map<String, String> parseXml(String xml) {
        Map<String, String> xmlMap = null;

        try {
            xmlMap = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {

                String nodeName = parser.getName();
                switch (event) {

                    case XmlPullParser.START_TAG:
                        // Every start tag except the root <xml> stores its text under the tag
                        // name. A repeated name keeps the last value, and an element with child
                        // elements makes nextText throw, so the whole parse returns null.
                        if (!"xml".equals(nodeName)) {
                            xmlMap.put(nodeName, parser.nextText());
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Log.e("orion", e.toString());
            // Any error discards the partly filled map, so callers get either a complete map or
            // null.
            xmlMap = null;
        }
        return xmlMap;
    }

    /**
     * 生成微信支付需要的随机字符串nonce_str
     */
    private String randomNonce() {
        // Sixteen random bytes are digested, so the nonce is DigestUtil's text form of random
        // input.
        byte[] seed = new byte[16];
        new SecureRandom().nextBytes(seed);
        return DigestUtil.digest(seed);
    }

    /**
     * 返回以秒为单位的时间戳
     *
     * @return long
     */
    private long currentTimestamp() {
        // Milliseconds are divided by 1000 with integer division, e.g. 1234567 ms gives 1234.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 生成微信支付需要的xml参数，包括mch_id, body, nonce_str, notify_url, trade_type, spbill_create_ip, total_fee, out_trade_no, appid,
     *
     * @return String
     */
    private String buildUnifiedOrderXml() {
        StringBuffer stringBuffer = new StringBuffer();
        String raw = null;
        String nonceStr = null;


        try {
            nonceStr = randomNonce();
            stringBuffer.append("</xml>");

            // Pairs are added in ascending name order because the signature joins them in list
            // order. total_fee is the amount times 100, rounded, e.g. 12.34 becomes 1234.
            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
            signParams.add(new BasicNameValuePair("appid", appId));
            signParams.add(new BasicNameValuePair("body", "示例商店"));
            signParams.add(new BasicNameValuePair("mch_id", mchId));
            signParams.add(new BasicNameValuePair("nonce_str", nonceStr));
            signParams.add(new BasicNameValuePair("notify_url", "http://shop.example/index.php/customapi/product/ordercallback/out_trade_no/"+outTradeNo));
            signParams.add(new BasicNameValuePair("out_trade_no", outTradeNo));
            signParams.add(new BasicNameValuePair("spbill_create_ip", "127.0.0.1"));

            // 金额单位为分
            signParams.add(new BasicNameValuePair("total_fee", String.valueOf(Math.round(totalFee * 100))));
            signParams.add(new BasicNameValuePair("trade_type", "APP"));

            // The signature covers every pair added so far; sign itself is appended only
            // afterwards, so it is not part of its own input.
            String sign = signParams(signParams);

            signParams.add(new BasicNameValuePair("sign", sign));

            raw = toXml(signParams);

            raw = new String(raw.getBytes(), "ISO8859-1");

        } catch (Exception e) {
            Log.e("MicroMsg.SDKSample.PayActivity", "genProductArgs fail, ex = " + e.getMessage());
            // Any failure here returns null instead of XML.
            return null;
        }

        return raw;
    }

    /**
     * 注册app并发起支付请求
     */
    private void sendPayRequest() {
        // Registration is repeated right before sending the request that buildPayRequest built.
        wxApi.registerApp(appId);
        wxApi.sendReq(payReq);// 执行发起支付的请求。
    }

}
