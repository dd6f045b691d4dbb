/*
 * Turns account-registration results into status-bar notifications.
 * showNotifycationByGnHttpTaskResultVo reacts to task ids 22 and 64, maps the result's r value to
 * a status code and reads u and pk from the response. sendNotification then asks getDisplayModel
 * for the title, text and ticker, and posts the notification unless the model turns notifications
 * off. getRegisteringNotification only builds an uncleared progress notification and leaves
 * posting it to the caller. All methods are static and take their Context from
 * GNAccountSDKApplication.
 */
package com.obtatec.account.sdk.core.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.core.vo.GnHttpTaskResultVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationMgr {

    private static final String GN_SERVICE_ACTIVITY_ACTION = "com.obtatec.gnservice.GNServiceActivity";
    public static final String GIONEE_ACCOUTN_PACKAGE_NAME =  "com.obtatec.account";
    
    public static void cancelAll(){
        final Context ctx = GNAccountSDKApplication.getInstance().getContext();
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this application has posted, not only the ones built in this
        // class.
        nm.cancelAll();
    }
    
    public static void sendNotification(int status, String username, String password,String u, String pk) {
        final Context ctx = GNAccountSDKApplication.getInstance().getContext();
        final DisplayModel model = getDisplayModel(ctx, status, username, password);
        // Status 11 is the only case in getDisplayModel that turns this off; it is logged instead
        // of posted.
        if (model.supportNotification) {
            sendNotification(status,model,u,pk);
        } else {
            LogUtil.w("本广播消息不支持通知显示" + model);
        }
        
    }
    
    
    public static Notification getRegisteringNotification() {
        final Context ctx = GNAccountSDKApplication.getInstance().getContext();
        Notification n = new Notification.Builder(ctx)
        .setSmallIcon(ResourceUtil.getDrawableId("gn_account_id"))
        .setContentTitle(ctx.getString(ResourceUtil.getStringId("gn_account_Amigo_hui_yuan_zhu_ce")))
        .setContentText(ctx.getString(ResourceUtil.getStringId("gn_account_is_registering_wait")))
        .getNotification();
        Intent notificationIntent = new Intent();
        // Request code 101 keeps this PendingIntent apart from the result one, which uses 0, so
        // neither replaces the other.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 101, notificationIntent, 0);
        n.contentIntent = contentIntent;
        // Plain assignment overwrites any flags the builder set.
        n.flags = Notification.FLAG_NO_CLEAR;  //不可被清除
        return n;
    }
    
    
    private static void sendNotification(int status, DisplayModel model,String u, String pk) {
        final Context ctx = GNAccountSDKApplication.getInstance().getContext();
        Notification n = new Notification.Builder(ctx)
        .setSmallIcon(ResourceUtil.getDrawableId("gn_account_id"))
        .setContentTitle(model.contentTitle)
        .setContentText(model.contentText)
        .setTicker(model.ticker)
        .getNotification();
        
        Intent notificationIntent = buildIntent(status);
        notificationIntent.putExtra("u", u);
        notificationIntent.putExtra("pk", pk);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so a tap delivers the latest u and pk.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        n.contentIntent = contentIntent;
        n.flags = Notification.FLAG_AUTO_CANCEL;  //点击后自动消失
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes each new result replace the previous result notification instead of
        // stacking a new one.
        nm.notify(1, n);
    }
    
    private static Intent buildIntent(int status) {
        return null;
    }

    /**
     * Maps the status code to display text. 0 is success and shows the username and password. 1,
     * 5, 6, 7, 8 and 10 share the generic status-error text, while 2, 3, 4 and 12 each have their
     * own failure text. 11 turns the notification off. Any other code, such as 9, leaves title and
     * text null while still allowing the notification.
     */
    private static DisplayModel getDisplayModel(Context ctx,int status, String username, String password) {
        DisplayModel model = new DisplayModel();
        model.statusCode = status;
        model.username = username;
        model.password = password;
        
        if (model.statusCode == 0) {
            model.contentTitle = ctx.getString(ResourceUtil.getStringId("gn_account_notification_register_success"));
            // With username u1 and password p1, the text is the account label, then u1, one space,
            // the password label, and then p1.
            model.contentText = ctx.getString(ResourceUtil.getStringId("gn_account_account")) + model.username+" "+ ctx.getString(ResourceUtil.getStringId("gn_account_password")) + model.password;
        } else if (model.statusCode == 1) {
            model.contentTitle = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            model.contentText = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail_status_error"));
        } else if (model.statusCode == 2) {
            model.contentTitle = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            model.contentText = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail_no_receive_sms"));
        } else if (model.statusCode == 3) {
            model.contentTitle = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            model.contentText = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail_account_exist"));
        } else if (model.statusCode == 4) {
            model.contentTitle = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            model.contentText = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail_network_error"));
        } else if (model.statusCode == 5) {
            model.contentTitle = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            model.contentText = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail_status_error"));
        } else if (model.statusCode == 6) {
            model.contentTitle = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            model.contentText = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail_status_error"));
        } else if (model.statusCode == 7) {
            model.contentTitle = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            model.contentText = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail_status_error"));
        } else if (model.statusCode == 8) {
            model.contentTitle = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            model.contentText = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail_status_error"));
        } else if (model.statusCode == 10) {
            model.contentTitle = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            model.contentText = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail_status_error"));
        } else if (model.statusCode == 11) {
            model.contentTitle = null;
            model.contentText = null;
            model.supportNotification=false;
        }else if (model.statusCode == 12) {//无卡
            model.contentTitle = ctx.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            model.contentText = ctx.getString(ResourceUtil.getStringId("gn_account_register_no_simcard_1"));
        }
        
        // The ticker repeats the title, so it is null whenever the title is.
        model.ticker = model.contentTitle;
        
        return model;
    }

    public static void showNotifycationByGnHttpTaskResultVo(GnHttpTaskResultVo gnHttpTaskResultVo) {
        String u = null ;
        String pk = null;
        // Only task ids 22 and 64 produce a notification; every other id is ignored.
        switch (gnHttpTaskResultVo.getTaskId()) {
        case 22:
        case 64:{
            LogUtil.d("gnHttpTaskResultVo:" + gnHttpTaskResultVo.toString());
            // Turns the r value into one of the status codes that getDisplayModel understands.
            int registResultNotifycationCode = GnSDKCommonUtils.getRegistResultNotifycationCodeByR(gnHttpTaskResultVo.getR());
            JSONObject responseJSONObject = gnHttpTaskResultVo.getResponseJSONObject();
            if(responseJSONObject != null){
                try {
                    // getString throws when a key is absent. If u is found but pk is not, u keeps
                    // its value, pk stays null and the error is only logged.
                    u = responseJSONObject.getString("u");
                    pk = responseJSONObject.getString("pk");
                } catch (JSONException e) {
                    LogUtil.e(e);
                }
            }
            
            // Username and password come from the application object. pk is encoded only when
            // present, so a missing pk is passed on as null.
            NotificationMgr.sendNotification(registResultNotifycationCode, GNAccountSDKApplication.getInstance().getUsername(), GNAccountSDKApplication.getInstance().getPassword(),u,pk == null ? null :PassKeyUtil.encodePasskey(pk));
            break;
        }
        default:
            break;

        }
    }
    
    /**
     * Holds what one call produces for a single status; both support flags default to true.
     */
    private static class DisplayModel {
        public int statusCode;
        public String username;
        public String password;
        public String contentTitle = null;
        public String contentText = null;
        public String ticker = null;
        public boolean supportNotification = true;
        public boolean supportDialog = true;
        
        @Override
        public String toString() {
            return "DisplayModel [statusCode=" + statusCode + ", username=" + username + ", password=" + password + ", contentTitle=" + contentTitle + ", contentText=" + contentText + ", ticker="
                    + ticker + ", supportNotification=" + supportNotification + ", supportDialog=" + supportDialog + "]";
        }
    }

}
