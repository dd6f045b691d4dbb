/*
 * Holds the integer result codes the account SDK reports, the JSON keys used to carry them, and
 * two helpers: one builds a JSON error string from a status, reason, code and message, and one
 * maps a code to a Chinese user-facing message. Codes are grouped by range: 91xxx for login, 92xxx
 * and 93xxx for the two registration flows, and 99001 for an unsupported version.
 */
package com.obtatec.account.sdk.itf.constants;

import android.text.TextUtils;

import com.obtatec.account.sdk.itf.utils.LogUtil;

import org.json.JSONObject;

public class ResponseCode {
	public static final int SUCESS = 1;    
	public static final int FAIL = 0;	
	/**
	 * Shares the value 91021 with LOGIN_UNLOGIN_ERROR, so either constant selects the same getMsg
	 * case.
	 */
	public static final int UNLOGIN = 91021;
	public static final int GVC_ERROR = 2002;
	public static final int VMT_NEED_VERIFY = 2001;
	public static final int PASSWORD_ERROR = 1011;
	
	/**
	 * Key under which getErrorResult writes the code; the task classes read the same literal "r"
	 * when decoding responses.
	 */
	public static final String SDK_ERROR_KEY = "r";
	public static final String SDK_MSG_KEY = "msg";
	
	/* 版本不支持 */
	public static final int RESULT_VERSION_NOT_SUPPORT = 99001;	
	
	/* 登录 */
	public static final int LOGIN_NETWORK_ERROR = 91001;	

	/**
	 * Same value as CONNECT_ERROR below; a switch may hold each value only once, so getMsg lists
	 * only this name.
	 */
	public static final int LOGIN_AIDL_CONNECT_ERROR = 91019;	
	public static final int LOGIN_CANCEL_ERROR = 91008;
	public static final int LOGIN_PASSWORD_ERROR = 91002;
	public static final int LOGIN_RESET_PASSWORDS_ERROR = 91003;
	public static final int LOGIN_APPLICATION_NOT_EXIST_ERROR = 91004;
	public static final int LOGIN_SERVER_ERROR = 91009;	
	public static final int LOGIN_UNLOGIN_ERROR = 91021;	
	public static final int LOGIN_EXCEPTION_ERROR = 91020;	
		
	/* 上行注册 */	
	public static final int REGISTER_SEND_NETWORK_ERROR = 92001;	
	public static final int REGISTER_SEND_GET_SMS_SERVER_ERROR = 92002;	
	public static final int REGISTER_SEND_SEND_SMS_ERROR = 92003;	
	public static final int REGISTER_SEND_CANCEL_ERROR = 92008;
	public static final int REGISTER_SEND_SERVER_ERROR = 92009;
	public static final int REGISTER_SEND_REPEAT_ERROR = 92010;	
	public static final int REGISTER_SEND_OVERRUN_ERROR = 92012;
	public static final int REGISTER_SEND_OVERCLOCK_ERROR = 92013;	
	
	/* 下行注册 */	
	public static final int REGISTER_RECEIVE_NETWORK_ERROR = 93001;	
	public static final int REGISTER_RECEIVE_SMS_VERIFICATION_ERROR = 93002;	
	public static final int REGISTER_RECEIVE_REPEAT_ERROR = 93010;
	public static final int REGISTER_RECEIVE_CANCEL_ERROR = 93008;
	public static final int REGISTER_RECEIVE_SERVER_ERROR = 93009;
	public static final int REGISTER_RECEIVE_OVERCLOCK_ERROR = 93013;
	public static final int REGISTER_RECEIVE_SESSION_ERROR = 93011;
	public static final int REGISTER_RECEIVE_OVERRUN_ERROR = 93012;
	
	/* aidl service连接失败 */	
	public static final int CONNECT_ERROR = 91019;		
	
	/**
	 * Builds a JSON object string in which status, reason and msg appear only when non-empty,
	 * while the code is always written under "r". Example: (null, "", 91008, "x") gives
	 * {"r":91008,"msg":"x"}. A put failure is logged, and whatever was added before it is still
	 * returned.
	 */
	public static String getErrorResult(String status, String reason, int code, String msg){
		JSONObject jsonObject = new JSONObject();
		try {
			if(!TextUtils.isEmpty(status)){
				jsonObject.put("status", status);
			}
			
			if(!TextUtils.isEmpty(reason)){
				jsonObject.put("reason", reason);
			}
			jsonObject.put(SDK_ERROR_KEY, code);
			if(!TextUtils.isEmpty(msg)){
				jsonObject.put(SDK_MSG_KEY, msg);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}
		String result = jsonObject.toString();
		LogUtil.i(result);
		return result;
	}	
	
	/**
	 * Returns the Chinese message for a code, or an empty string for any code without a case, such
	 * as LOGIN_SERVER_ERROR, LOGIN_EXCEPTION_ERROR, GVC_ERROR or SUCESS.
	 */
	public static String getMsg(int errorCode){
		String ret = "";
		switch (errorCode) {
		/* 登录 */
		case LOGIN_NETWORK_ERROR:
			ret = "登录网络异常";
			break;
		case LOGIN_PASSWORD_ERROR:
			ret = "登录密码错误";
			break;
		case LOGIN_RESET_PASSWORDS_ERROR:
			ret = "登录重置密码失败";
			break;
		case LOGIN_APPLICATION_NOT_EXIST_ERROR:
			ret = "登录应用不存在";
			break;
			
		case LOGIN_CANCEL_ERROR:
			ret = "登录用户取消";
			break;
		case LOGIN_AIDL_CONNECT_ERROR:
			ret = "AIDL绑定失败";
			break;
		// Also matches LOGIN_UNLOGIN_ERROR, because the two constants have the same value.
		case UNLOGIN:
			ret = "账号未登录";
			break;
			
		/* 上行注册 */	
		case REGISTER_SEND_NETWORK_ERROR:
			ret = "上行注册网络异常";
			break;
		
		case REGISTER_SEND_GET_SMS_SERVER_ERROR:
			ret = "上行注册服务器没收到短信";
			break;
			
		case REGISTER_SEND_SEND_SMS_ERROR:
			ret = "上行注册发短信失败";
			break;

		case REGISTER_SEND_CANCEL_ERROR:
			ret = "上行注册用户取消";
			break;

		case REGISTER_SEND_SERVER_ERROR:
			ret = "上行注册服务器异常";
			break;

		case REGISTER_SEND_REPEAT_ERROR:
			ret = "上行注册重复注册";
			break;

		case REGISTER_SEND_OVERRUN_ERROR:
			ret = "上行注册超限";
			break;
	
		case REGISTER_SEND_OVERCLOCK_ERROR:
			ret = "上行注册超频";
			break;
			
		/* 下行注册 */	
		case REGISTER_RECEIVE_NETWORK_ERROR:
			ret = "下行注册网络异常";
			break;

		case REGISTER_RECEIVE_SMS_VERIFICATION_ERROR:
			ret = "下行注册短信验证码验证失败";
			break;

		case REGISTER_RECEIVE_REPEAT_ERROR:
			ret = "下行注册重复注册";
			break;

		case REGISTER_RECEIVE_CANCEL_ERROR:
			ret = "下行注册用户取消";
			break;

		case REGISTER_RECEIVE_SERVER_ERROR:
			ret = "下行注册服务器异常";
			break;
	
		case REGISTER_RECEIVE_OVERCLOCK_ERROR:
			ret = "下行注册超频";
			break;
			
		case REGISTER_RECEIVE_SESSION_ERROR:
			ret = "下行注册回话错误";
			break;
			
		case REGISTER_RECEIVE_OVERRUN_ERROR:
			ret = "下行注册超限";
			break;
			
		default:
			break;
		}
		return ret;
	}
}
