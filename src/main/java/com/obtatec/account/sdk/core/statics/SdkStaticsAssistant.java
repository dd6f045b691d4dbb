/*
 * Translates raw server or transport error numbers into the SDK's own result codes for three
 * flows: login, sending a registration SMS, and receiving it. Each flow has an int overload
 * holding the switch table and a Message overload that first reads an integer stored under "r" in
 * the message's Bundle; when that key is absent, the caller's fallback code is returned untouched.
 * getErrorKey and getMsgKey expose the Bundle keys so that code building those messages writes
 * under the same names.
 */
package com.obtatec.account.sdk.core.statics;

import android.os.Bundle;
import android.os.Message;

public class SdkStaticsAssistant {
    /**
     * The Bundle key under which an Integer raw error number is expected; getErrorCode reads it.
     */
    private static final  String  SDK_ERROR_KEY="r";
    private static final String SDK_MSG_KEY ="msg";
    
    /**
     * Login codes sit in the 91xxx range, send codes in 92xxx and receive codes in 93xxx; within
     * each range the last two digits repeat, e.g. 01 for network, 08 for cancel and 09 for server.
     */
    public static final int LOGIN_NETWORK_ERROR = 91001;
    public static final int LOGIN_PASSWORD_ERROR = 91002;
    public static final int LOGIN_RESET_PASSWORDS_ERROR = 91003;
    public static final int LOGIN_APPLICATION_NOT_EXIST_ERROR = 91004;
    public static final int LOGIN_CANCEL_ERROR = 91008;
    public static final int LOGIN_SERVER_ERROR = 91009;
    public static final int LOGIN_AIDL_CONNECT_ERROR = 91019;
    public static final int LOGIN_EXCEPTION_ERROR=91020;
    public static final int LOGIN_UNLOGIN_ERROR = 91021;
    public static final int LOGIN_UID_CHECK_ERROR =91022;
    
    public static final int REGISTER_SEND_NETWORK_ERROR = 92001;
    public static final int REGISTER_SEND_GET_SMS_SERVER_ERROR = 92002;
    public static final int REGISTER_SEND_SEND_SMS_ERROR = 92003;
    public static final int REGISTER_SEND_CANCEL_ERROR = 92008;
    public static final int REGISTER_SEND_SERVER_ERROR = 92009;
    public static final int REGISTER_SEND_REPEAT_ERROR = 92010;
    public static final int REGISTER_SEND_OVERRUN_ERROR = 92012;
    public static final int REGISTER_SEND_OVERCLOCK_ERROR = 92013;

    public static final int REGISTER_RECEIVE_NETWORK_ERROR = 93001;
    public static final int REGISTER_RECEIVE_SMS_VERIFICATION_ERROR = 93002;
    public static final int REGISTER_RECEIVE_CANCEL_ERROR = 93008;
    public static final int REGISTER_RECEIVE_SERVER_ERROR = 93009;
    public static final int REGISTER_RECEIVE_REPEAT_ERROR = 93010;
    public static final int REGISTER_RECEIVE_SESSION_ERROR = 93011;
    public static final int REGISTER_RECEIVE_OVERRUN_ERROR = 93012;
    public static final int REGISTER_RECEIVE_OVERCLOCK_ERROR = 93013;

    private static int loginError = LOGIN_CANCEL_ERROR;
    private static int registerSendError = REGISTER_SEND_CANCEL_ERROR;
    private static int registerReceiveError = REGISTER_RECEIVE_CANCEL_ERROR;
    
    /**
     * Several raw numbers share a result: 9998 and 10001 both give 91001, and 1020 and 9995 both
     * give 91009, while 91003 passes through as itself. Some raw numbers map to 92xxx send codes
     * here. Any unlisted number, including 0 or a negative value, falls to 91008.
     */
    public static int getLoginErrorCode(int errorCode){
        int loginError;
        switch (errorCode) {
        case 9998:
        case 10001:
            loginError = LOGIN_NETWORK_ERROR;
            break;
        case 1102:
        case 1011:
            loginError = LOGIN_PASSWORD_ERROR;
            break;
        case 91003:
            loginError = LOGIN_RESET_PASSWORDS_ERROR;
            break;
        case 1012:
            loginError = LOGIN_APPLICATION_NOT_EXIST_ERROR;
            break;
        case 1020:
        case 9995:
            loginError = LOGIN_SERVER_ERROR;
            break;
        case 1103:
            loginError = REGISTER_SEND_GET_SMS_SERVER_ERROR;
            break;
        case 1100:
            loginError = REGISTER_SEND_REPEAT_ERROR;
            break;
        case 9997:
            loginError = REGISTER_SEND_SEND_SMS_ERROR;
            break;
        case 60001:
            loginError = REGISTER_SEND_OVERRUN_ERROR;
            break;
        case 60000:
            loginError = REGISTER_SEND_OVERCLOCK_ERROR;
            break;
        case 9994:
            loginError = LOGIN_UID_CHECK_ERROR;
            break;
        default:
            loginError = LOGIN_CANCEL_ERROR;
            break;
        }
        return loginError;
    }

    /**
     * errorCode is only a fallback, returned when the message carries no "r" entry; otherwise the
     * stored number is mapped. E.g. a Bundle holding r=1011 yields 91002 whatever errorCode was
     * passed.
     */
    public static int getLoginErrorCode(Message msg, int errorCode){
        int code = getErrorCode(msg);
        if(code != -1){
            errorCode = getLoginErrorCode(code);
        }
        return errorCode;
    }
    
    /**
     * Returns -1 as the "absent" marker, so a stored value of -1 is treated like no value. The
     * entry must be an Integer: another type makes the cast throw, and a null value fails on
     * unboxing.
     */
    private static int getErrorCode(Message msg) {
        Bundle data = msg.getData();
        if(data.containsKey(SDK_ERROR_KEY)){
            return (Integer) data.get(SDK_ERROR_KEY);
        }
        return -1;
    }
    
 
    /**
     * Unlisted numbers map to 92008; e.g. 60000 gives 92013 and 9997 gives 92003.
     */
    public static int getRegisterSendErrorCode(int errorCode){
        int registerSendError;
        switch (errorCode) {
        case 9998:
        case 10001:
            registerSendError = REGISTER_SEND_NETWORK_ERROR;
            break;
        case 1103:
            registerSendError = REGISTER_SEND_GET_SMS_SERVER_ERROR;
            break;
        case 9997:
            registerSendError = REGISTER_SEND_SEND_SMS_ERROR;
            break;
        case 1020:
        case 9995:
            registerSendError = REGISTER_SEND_SERVER_ERROR;
            break;
        case 1100:
            registerSendError = REGISTER_SEND_REPEAT_ERROR;
            break;
        case 60001:
            registerSendError = REGISTER_SEND_OVERRUN_ERROR;
            break;
        case 60000:
            registerSendError = REGISTER_SEND_OVERCLOCK_ERROR;
            break;
        default:
            registerSendError = REGISTER_SEND_CANCEL_ERROR;
            break;
        }
        return registerSendError;
    }
    /**
     * Same fallback rule as the login overload: the table is used only when the message has an "r"
     * entry.
     */
    public static int getRegisterSendErrorCode(Message msg, int errorCode){
        int code = getErrorCode(msg);
        if(code != -1){
            errorCode = getRegisterSendErrorCode(code);
        }
        return errorCode;
    }
    
    
    /**
     * 1101 maps to 93002, and 93008 passes through as itself; the network pair 9998/10001 and the
     * server pair 1020/9995 are grouped as in the other tables.
     */
    public static int getRegisterDownErrorCode(int errorCode){
        int registerReceiveError;
        switch (errorCode) {
        case 9998:
        case 10001:
            registerReceiveError = REGISTER_RECEIVE_NETWORK_ERROR;
            break;
        case 1101:
            registerReceiveError = REGISTER_RECEIVE_SMS_VERIFICATION_ERROR;
            break;
        case 1020:
        case 9995:
            registerReceiveError = REGISTER_RECEIVE_SERVER_ERROR;
            break;
        case 1100:
            registerReceiveError = REGISTER_RECEIVE_REPEAT_ERROR;
            break;
        case 60001:
            registerReceiveError = REGISTER_RECEIVE_OVERCLOCK_ERROR;
            break;
        case 60000:
            registerReceiveError = REGISTER_RECEIVE_OVERRUN_ERROR;
            break;
        case 93008:
            registerReceiveError = REGISTER_RECEIVE_CANCEL_ERROR;
            break;
        default:
            registerReceiveError = REGISTER_SEND_CANCEL_ERROR;
            break;
        }
        return registerReceiveError;
    }
    
    /**
     * errorCode is returned unchanged unless the message carries an "r" entry.
     */
    public static int getRegisterDownErrorCode(Message msg, int errorCode){
        int code = getErrorCode(msg);
        if(code != -1){
            errorCode = getRegisterDownErrorCode(code);
        }
        return errorCode;
    }
    
    public static String getErrorKey(){
        return SDK_ERROR_KEY;
    }
    
    /**
     * The key for a message text entry; this class only exposes it and never reads it.
     */
    public static String getMsgKey(){
        return SDK_MSG_KEY;
    }
   
}
