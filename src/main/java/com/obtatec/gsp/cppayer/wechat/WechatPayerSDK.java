/*
 * Starts a WeChat payment from an order string. pay parses the JSON order into the reused PayReq
 * and stores its app id in the static field that WechatPayerActivity reads. It then re-creates and
 * registers the IWXAPI. If the installed client is missing or too old, it opens the download page
 * and returns false; otherwise it sends the request. The payment outcome arrives later through
 * WechatPayerActivity, not through pay's return value.
 */
package com.obtatec.gsp.cppayer.wechat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.obtatec.gsp.util.GnLogUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatPayerSDK {
    private static final String TAG = "WechatPayerSDK";
    public static final String WECHAT_DOWNLOAD_URL = "http://weixin.qq.com";
    /**
     * Shared across instances and read by WechatPayerActivity when WeChat calls back.
     */
    private static String sAppId = "";  
    
    /**
     * One request object per instance; each pay call overwrites its fields.
     */
    private PayReq mPayReq = new PayReq();
    
    private Context mContext;
    
    private IWXAPI api; 
    
    public WechatPayerSDK(Context context){
        mContext = context;
    }    
       
    public static String getAppId() {
        return sAppId;
    }

    public static void setAppId(String appId) {
        WechatPayerSDK.sAppId = appId;
    }
    

    /**
     * Expects the JSON keys app_id, partner_id, prepay_id, nonce_str, timestamp, package_value and
     * sign. Returns true once the request is handed to WeChat and false when the client check
     * fails.
     */
    public boolean pay(String orderInfo) {
        GnLogUtil.d(TAG, "-------调起微信支付0");
        JSONObject orderInfoJSONObject = null;
        try {
            orderInfoJSONObject = new JSONObject(orderInfo);
            mPayReq.appId = orderInfoJSONObject.getString("app_id");
            mPayReq.partnerId = orderInfoJSONObject.getString("partner_id");
            mPayReq.prepayId = orderInfoJSONObject.getString("prepay_id");
            mPayReq.nonceStr = orderInfoJSONObject.getString("nonce_str");
            mPayReq.timeStamp = orderInfoJSONObject.getString("timestamp");
            mPayReq.packageValue = orderInfoJSONObject.getString("package_value");
            mPayReq.sign = orderInfoJSONObject.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
            GnLogUtil.w(TAG, "--调起微信支付异常" + e);
        }
        GnLogUtil.d(TAG, "--调起微信支付1");
        GnLogUtil.d(TAG, "--调起微信支付2,orderInfoJSONObject="+orderInfoJSONObject);
        setAppId(mPayReq.appId);
        
        // Unregisters the previous API before replacing it, so repeated pay calls on one instance
        // keep a single registration.
        if(api != null){
            api.unregisterApp();
        }
        api = WXAPIFactory.createWXAPI(mContext, null);  
        api.registerApp(sAppId);
        
        if (!checkInstalled(mContext)) {
            installTenPayService(mContext);
            return false;
        } else {
            GnLogUtil.d(TAG, "--调起微信支付1");
            sendPayReq();           
            return true;
        }
    }   
    
    /**
     * Uses its own IWXAPI with no app id, so the registered api field is left untouched.
     */
    public boolean checkInstalled(Context mContext) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        // 微信客户端需支持支付所需的最低API版本
        if (api.getWXAppSupportAPI() >= 570425345) {
            return true;
        }
        return false;
    }
    
    private void installTenPayService(Context context) {

        // Starting the view intent can throw when nothing handles it; the exception is printed and
        // the toast is still shown.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(WECHAT_DOWNLOAD_URL));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
    }
    
    public void sendPayReq() {
        GnLogUtil.d(TAG, "调起支付的package串："+mPayReq.packageValue);
        // Precondition: pay has created and registered api, because this field is assigned only
        // there.
        api.sendReq(mPayReq);
    }
}
