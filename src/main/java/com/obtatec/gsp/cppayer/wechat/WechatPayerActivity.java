/*
 * Receives the WeChat SDK callbacks for this app and turns a payment response into a broadcast.
 * onCreate and onNewIntent hand the incoming intent to an IWXAPI built with the app id that
 * WechatPayerSDK stored. The SDK then calls onResp, which maps the error code to a result string,
 * broadcasts it and closes the activity.
 */
package com.obtatec.gsp.cppayer.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.pay.util.GNPayByCPPayer;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WechatPayerActivity extends Activity implements IWXAPIEventHandler{
                                                
    private static final String TAG = "WechatPayerActivity";
    
    private IWXAPI api;
    
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);  
        GnLogUtil.i(TAG, "===========WechatPayerSDK.getAppId()="+WechatPayerSDK.getAppId());
        // Reads the static app id, so WechatPayerSDK.pay must have run first; before that it is
        // the empty default.
        api = WXAPIFactory.createWXAPI(this, WechatPayerSDK.getAppId());              
        api.handleIntent(getIntent(), this);      
    }
    
    @Override  
    protected void onNewIntent(Intent intent) {  
        super.onNewIntent(intent);  
        // Replaces the stored intent so that a later getIntent returns this newest callback and
        // not the first one.
        setIntent(intent);  
        api.handleIntent(intent, this);  
    }  
    
    @Override  
    public void onReq(BaseReq req) {  
        
    }  
  
    @Override  
    public void onResp(BaseResp resp) {  
            Log.d(TAG, "接收到微信支付结果通知"+resp.errCode);    
            // 5: 微信支付的响应类型
            if(resp.getType() == 5){  
                GnLogUtil.i(TAG, "cp微信支付返回状态码:"+ resp.errCode + ",描述信息："+ resp.errStr);
                // Mapping: errCode 0 gives 9000, -2 gives 6001 and any other value gives -1, all
                // under the extra cp_pay_result_code.
                Intent mIntent = new Intent(GNPayByCPPayer.getCPPayResultAction(this));                
                if(resp.errCode == 0){  
                    mIntent.putExtra("cp_pay_result_code", "9000");
                }else if(resp.errCode == -2) {                
                    mIntent.putExtra("cp_pay_result_code", "6001");
                }else{                 
                    mIntent.putExtra("cp_pay_result_code", "-1");
                }
                sendBroadcast(mIntent);
                // Reached only for pay responses; other response types leave the activity open.
                finish();  
            }        
    }  
    
}
