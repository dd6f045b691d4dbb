/*
 * Holds one operator log record and renders it as a brace-wrapped key=value string. It stores the
 * operation type, local time from GnOperatorLogInfoUtil, the app id from GnCommonConfig and an
 * imsi field. The two constructors differ only in what goes into imsi.
 */
package com.obtatec.gsp.data;

import android.content.Context;

import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnOperatorLogInfoUtil;

public class GnLogInfo {

    /** 接口类型 */
    public int operatorType;
    /** 获取手机本地时间 */
    public String dataTime="";
    /** 应用ID */
    public String appId="";
    public String imsi="";  
    

    public GnLogInfo(Context context, int logoperatortype, String errcode,
            String errdesc) {

        operatorType=logoperatortype;   
        dataTime = GnOperatorLogInfoUtil.getDateTime();   
        appId = GnCommonConfig.sAppId;
        // Fills imsi from GnCommonUtil.getSimSerialNumber.
        imsi = GnCommonUtil.getSimSerialNumber(context);
    }
    

    public GnLogInfo(Context context, int logoperatortype, String errcode,
            String errdesc, boolean isNotExceedLimit) {

        operatorType=logoperatortype;   
        dataTime = GnOperatorLogInfoUtil.getDateTime();   
        appId = GnCommonConfig.sAppId;
        // Caps the description at 900 characters: a 1200-character text keeps characters 0 through
        // 899. Values that GnCommonUtil.isNull flags are left unchanged.
        if(GnCommonUtil.isNull(errdesc)!=true){
            if(errdesc.length()>900){
                errdesc = errdesc.substring(0,900);
            }
        }
        imsi = errdesc;

    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("appId").append("=").append(appId).append(",");
        buffer.append("imsi").append("=").append(imsi).append(",");
        buffer.append("operatorType").append("=").append(operatorType).append(",");
        buffer.append("dataTime").append("=").append(dataTime).append(",");
        // Drops the comma after the last field before closing the brace, giving for example
        // {appId=a,imsi=b,operatorType=3,dataTime=t}.
        buffer.deleteCharAt(buffer.length()-1);
        buffer.append("}");
        return buffer.toString();
    }
}
