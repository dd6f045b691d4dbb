/*
 * Runs one HTTP request as a task and turns the reply into an Android Message for the screen named
 * by activityName. excute drives the whole sequence: it calls excuteHttpRequest, keeps the
 * response map, parses the content as JSON where it can, and lets responseAnalyze classify the
 * reply. The handler methods then fill mBundle and msg.what, or set a result. Next it waits out
 * any remaining minimum stay time, posts the message, calls end, and returns getResult. Subclasses
 * supply the success and fail codes and may override the hooks. When the server reports error 1050
 * or 1051, the task adjusts the time and calls excute again on the same object, with the retry
 * count kept in a static field shared by every handler.
 */
package com.obtatec.account.sdk.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.inferface.ITaskHandler;
import com.obtatec.account.sdk.core.manager.HandlerManager;
import com.obtatec.account.sdk.core.manager.NotificationMgr;
import com.obtatec.account.sdk.core.utils.HttpUtil;
import com.obtatec.account.sdk.core.utils.RequestUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.core.utils.ResponseUtil;
import com.obtatec.account.sdk.core.vo.GnHttpTaskResultVo;
import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class GnHttpTaskBaseHandler implements ITaskHandler {
    public static final int SUCESS = 1;
    public static final int FAIL = 0;
    public static final int VMT_NEED_VERIFY = 2001;
    public static final int GVC_ERROR = 2002;

    /**
     * Static, so every handler instance and every task reads and writes the same counter of
     * time-error retries.
     */
    private static int retryCount = 0;
    protected String activityName;
    /**
     * Only one Message and one Bundle exist per handler; a retried excute reuses them, so values
     * written by an earlier pass can still be present.
     */
    protected Message msg = new Message();
    protected Bundle mBundle = new Bundle();
    protected HttpTaskCommand commondVo;
    protected BaseHttpParVo httpParVo;
    protected Map<String, String> responseMap;
    /**
     * A plain anonymous subclass is used by default; setResponseAnalyze can swap in another
     * classifier before excute runs.
     */
    protected GNResponseAnalyze responseAnalyze = new GNResponseAnalyze() {};
    protected boolean mNeedShowNotifycation = false;
    /**
     * Once set to true, excute returns right after handleResponse and skips the wait, the message
     * and end.
     */
    protected boolean isOver = false;
    /**
     * When false, excute still waits and calls end, but posts no message.
     */
    protected boolean mNeedMsg = true;
    protected String source;
    protected JSONObject mResponseJSONObject;//如果返回体是json格式，这里是返回体的json对象
    protected String mResponseContent;//返回体本文
    protected int taskId;
    protected Object mResult;

    public GnHttpTaskBaseHandler(HttpTaskCommand commondVo) {
        activityName = commondVo.getHttpTaskCommondAssistInfo().getActivityName();
        taskId = commondVo.getHttpTaskCommondAssistInfo().getCommondID();
        source = commondVo.getHttpTaskCommondAssistInfo().getSource();
        this.commondVo = commondVo;
        httpParVo = commondVo.getHttpParVo();
    }

    public abstract int getFailCode();

    public abstract int getSuccessCode();

    @Override
    public Object excute() {
        // The fail code is set first, so any exception thrown later still produces a failure
        // message unless handleResponseSuccess has already replaced it.
        msg.what = getFailCode();
        try {
            responseMap = excuteHttpRequest();
            responseAnalyze.setResponse(responseMap);
            mResponseContent = responseMap.get("content");
            // A parse failure only logs the error; mResponseJSONObject stays as it was and
            // processing carries on.
            if (!TextUtils.isEmpty(mResponseContent)) {//如果返回内容为json格式，进行必要的初始化解析
                try {
                    mResponseJSONObject = new JSONObject(mResponseContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            handleResponse();
            // True only after a time-error retry, because the nested excute has already waited and
            // sent its own message.
            if (isOver()) {
                return getResult();
            }
        } catch (Throwable e) {
            LogUtil.e(e);
        }
        try {
            // Sleeps for whatever remains of the minimum stay time, so a fast reply is not
            // delivered before that time has passed.
            Thread.sleep(getStayTime());
        } catch (InterruptedException e) {
            LogUtil.e(e);
        }
        if (mNeedMsg)
            sendMsg();
        end();
        return getResult();
    }

    protected void end() {//末尾调用，用来处理一些中间过程
        return;
    }

    protected Object getResult() {
        return mResult;
    }

    protected void setResult(Object obj) {//设置task的返回值为obj
        mResult = obj;
    }

    private void sendMsg() {
        msg.setData(mBundle);
        // 如果Handler正常创建了则直接发送消息，如未加载出来，则把他放入消息仓库中
        Handler mHandler = HandlerManager.getHandler(activityName);
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        } else {
            HandlerManager.setLastMessage(activityName, msg);
        }
        if (source.equals("guide")) {
            // r comes from the bundle, and Bundle.getInt returns 0 when no "r" was put, for
            // example on success.
            GnHttpTaskResultVo resultVo = new GnHttpTaskResultVo(taskId, mBundle.getInt("r"), source, mResponseJSONObject);
            NotificationMgr.showNotifycationByGnHttpTaskResultVo(resultVo);
        }
    }

    /**
     * 通过此方法对返回的数据进行处理
     */
    private void handleResponse() throws Throwable {
        switch (responseAnalyze.analyze()) {
            case ResponseHasR:
                // The error code is read again from the raw content string rather than from
                // mResponseJSONObject.
                int errorCode = HttpUtil.getErrorCode(new JSONObject(responseMap.get("content")));
                handleResponseHasR(errorCode);
                // Runs even after a time-error retry; subclasses override this hook to react to
                // the server's code.
                onResponsenNotSuccess(errorCode);
                break;
            case ResponseSuccess:
                handleResponseSuccess();
                break;
            case responseIsEmpty:
                handleResponseIsEmpty();
                // Both the empty-reply case and the wrong-content-type case report 9998 to the
                // hook, while the bundle holds 10001 or 10002.
                onResponsenNotSuccess(9998);
                break;
            case responseContentTypeIsWrong:
                handleContentTypeIsWrong();
                onResponsenNotSuccess(9998);
                break;
            default:
                onResponsenNotSuccess(9998);
                LogUtil.e(responseAnalyze.analyze());
        }
    }

    protected void onResponsenNotSuccess(int error) {
    }

    public boolean ismNeedShowNotifycation() {
        return mNeedShowNotifycation;
    }

    public void setmNeedShowNotifycation(boolean mNeedShowNotifycation) {
        this.mNeedShowNotifycation = mNeedShowNotifycation;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public Message getMsg() {
        return msg;
    }

    public void setMsg(Message msg) {
        this.msg = msg;
    }

    public Bundle getB() {
        return mBundle;
    }

    public void setB(Bundle b) {
        this.mBundle = b;
    }

    public GNResponseAnalyze getResponseAnalyze() {
        return responseAnalyze;
    }

    public void setResponseAnalyze(GNResponseAnalyze responseAnalyze) {
        this.responseAnalyze = responseAnalyze;
    }

    protected Map<String, String> excuteHttpRequest() throws Exception, Throwable {
        return RequestUtil.postRequest(httpParVo);
    }

    public void handleResponseSuccess() throws Throwable, Exception {
        // Success only switches msg.what; subclasses extend this to put their data into the
        // bundle.
        msg.what = getSuccessCode();
    }

    protected void handleResponseHasR(int errorCode) throws Exception, Throwable {
        if (timeIsWrong(errorCode)) {
            ResponseUtil.ajustTime(getResponseMap());
            // Worked trace, starting with the count at 0. The first time error sets it to 1 and
            // retries. The second sets it to 2 and retries. The third finds 2, resets the count to
            // 0, and handles 1050 or 1051 like any other code, through the default text.
            if (retryCount < 2) {
                retryCount++;
                // The nested call runs the whole task again and sends its own message. setOver
                // then stops the outer excute from sending a second one.
                excute();
                setOver(true);
                return;
            } else {
                retryCount = 0;
            }
        }
        doSomeThingWhenHasR(errorCode, mBundle, mResponseContent);
    }

    protected void handleERROR_1011() {
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_account_or_pwd")));
    }

    protected void handleERROR_1020() {
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_1020")));

    }

    protected void handleERROR_1031() {
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_1031")));
    }

    protected void handleERROR_1101() {
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_auth_code")));
        mBundle.putString("vmt", "1");
        // Sets GVC_ERROR as the result; if the content also carries "vmt", doSomeThingWhenHasR
        // replaces it with VMT_NEED_VERIFY.
        setResult(GVC_ERROR);
    }

    protected void handleEERROR_1104() {
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_1104")));
    }

    protected void handleERROR_1110() {
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_auth_code")));
    }

    protected void handleERROR_1222() {
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_1222")));
    }

    protected void handleERROR_1221() {
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_1221")));
    }

    protected void handleERROR_1223() {
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_1223")));
    }

    protected void handleERROR_1102() {
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_1102")));
    }

    protected void handleERROR_1042() {
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_1042")));
    }

    protected void handleERROR_1111() {
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_1111")));
    }

    protected void handleERROR_1012() {
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_1012")));
    }

    protected void handleERROR_1114() {
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_1114")));
    }

    protected void handleERROR_1100() {
        // 1100 and 1103 also put a notificationMessage value (3 and 2) next to the text.
        mBundle.putInt("notificationMessage", 3);
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_1100")));
    }

    private void handleERROR_1103() {
        mBundle.putInt("notificationMessage", 2);
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_1103")));
    }

    /**
     * excute passes mBundle as b, so the handler methods that write mBundle directly and the
     * default branch that writes b fill the same bundle.
     */
    protected void doSomeThingWhenHasR(int r, Bundle b, String content) {
        try {
            switch (r) {
                case 1011:
                    handleERROR_1011();
                    break;
                case 1020:
                    handleERROR_1020();
                    break;
                case 1031:
                    handleERROR_1031();
                    break;
                case 1101:
                    handleERROR_1101();
                    break;
                case 1110:
                    handleERROR_1110();
                    break;
                case 1104:
                    handleEERROR_1104();
                    break;
                case 1100:
                    handleERROR_1100();
                    break;
                case 1102:
                    handleERROR_1102();
                    break;
                case 1103:
                    handleERROR_1103();
                    break;
                case 1012:
                    handleERROR_1012();
                    break;
                case 1221:
                    handleERROR_1221();
                    break;
                case 1222:
                    handleERROR_1222();
                    break;
                case 1223:
                    handleERROR_1223();
                    break;
                case 1042:
                    handleERROR_1042();
                    break;
                case 1114:
                    handleERROR_1114();
                    break;
                case 1111:
                    handleERROR_1111();
                    break;
                default:
                    // Codes that are not listed get the generic status text with the numeric code
                    // appended to it.
                    b.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_status_error")) + r);
                    break;
            }
            // Stored after the text; if a handler throws before this line, the bundle gets only
            // the unknown-error text and no "r".
            b.putInt("r", r);
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("vmt")) {
                // When "vmt" is present, "vty" must be an array; only its first entry is kept, and
                // a missing or empty array falls to the catch below.
                String vmt = jsonObject.getString("vmt");
                JSONArray jsonarray = jsonObject.getJSONArray("vty");
                String vty = jsonarray.getString(0);
                b.putString("vmt", vmt);
                b.putString("vty", vty);
                setResult(VMT_NEED_VERIFY);
            }
        } catch (Exception e) {
            // Any failure in this block, including content that is not JSON, replaces "info" with
            // the unknown-error text.
            b.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_unknow")));
            e.printStackTrace();
        }
    }

    private boolean timeIsWrong(int r) {
        return r == 1050 || r == 1051;
    }

    protected void handleResponseIsEmpty() {
        // 10001 and 10002 are codes local to the client, so the screen can tell an empty reply
        // from an unexpected content type.
        mBundle.putInt("r", 10001);
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_network_error")));
        mBundle.putInt("notificationMessage", 4);
    }

    protected void handleContentTypeIsWrong() {
        mBundle.putInt("r", 10002);
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_response_exception")));
        mBundle.putInt("notificationMessage", 4);
    }


    // 距离请求开始还需等待的时间，使任务至少持续minStayTime
    private long getStayTime() {
        // Worked example: a start time of 1000, a minimum of 500 and a current time of 1200 give
        // 500 - 200 = 300 ms. If the current time is not after the start time, or 500 ms or more
        // have already passed, the result is 0.
        long time = httpParVo.getStartTime();
        long stayTime = httpParVo.getMinStayTime();
        long stayTime2 = 0;
        long now = System.currentTimeMillis();
        if (now > time && now - time < stayTime) {
            stayTime2 = stayTime - (now - time);
            // Keeps the result strictly between 0 and the minimum; any other value falls back to
            // 0.
            if (!(0l < stayTime2 && stayTime2 < stayTime)) {
                stayTime2 = 0;
            }
        }
        return stayTime2;
    }


    public Map<String, String> getResponseMap() {
        return responseMap;
    }

    public void setResponseMap(Map<String, String> responseMap) {
        this.responseMap = responseMap;
    }

    public boolean isOver() {
        return isOver;
    }

    public void setOver(boolean isOver) {
        this.isOver = isOver;
    }

}
