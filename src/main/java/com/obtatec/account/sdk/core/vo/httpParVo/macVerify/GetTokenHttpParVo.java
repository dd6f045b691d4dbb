/*
 * Parameters for the token endpoint, signed by the parent's MAC scheme. The three-argument
 * constructor supplies the user id and key explicitly. getUserId and getPkForMacVerify prefer u
 * and pk and fall back to the application's stored values when they are null. prepareBodyPar fills
 * hapk with this app's package name and signature unless one was set. getHapk instead derives a
 * value from callingPackageName.
 */
package com.obtatec.account.sdk.core.vo.httpParVo.macVerify;

import android.text.TextUtils;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.obtatec.account.sdk.core.utils.SignUtil;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GetTokenHttpParVo extends BaseMacVerifyHttpParVo implements Serializable {

    private static final long serialVersionUID = 8420845823646322675L;
    
    private String hapk;
    
    @Expose(serialize = false, deserialize = true)
    private String gt;

    @Expose(serialize = false, deserialize = true)
    private String callingPackageName;
    
    public GetTokenHttpParVo(String a, String u, String pk) {
        this.a = a;
        this.u = u;
        this.pk = pk;
    }
    
    public GetTokenHttpParVo(String a, String gt) {
        this.a = a;
        // getUserId returns u when it is non-null, otherwise the application's stored user id.
        this.u = getUserId();
        this.gt = gt;
    }
    
    @Override
    public String getUserId() {
        return u != null ? u : super.getUserId();
    }

    /**
     * Reads callingPackageName rather than the hapk field. It returns "" when no calling package
     * is set, else "package:signature".
     */
    public String getHapk() {
        String hapk = "";
        if(!TextUtils.isEmpty(callingPackageName)) {
            String sign = new SignUtil(GNAccountSDKApplication.getInstance().getContext()).getSign(callingPackageName);
            hapk = callingPackageName + ":" + sign;
        }
        return hapk;
    }

    
    public void setHapk(String hapk) {
        this.hapk = hapk;
    }

    @Override
    public void prepareBodyPar() {
        super.prepareBodyPar();
        // A value given through setHapk is kept; only an empty hapk gets this app's own package
        // and signature.
        if(TextUtils.isEmpty(hapk)) {
            String sign = new SignUtil(GNAccountSDKApplication.getInstance().getContext()).getSign(GNAccountSDKApplication.getInstance().getContext().getPackageName());
            hapk = GNAccountSDKApplication.getInstance().getContext().getPackageName() + ":" + sign;
        }
    }
    

    @Override
    protected String getPkForMacVerify() {
        return pk != null ? pk : super.getPkForMacVerify();
    }

    @Override
    public String getU() {
        return u;
    }
    
    @Override
    public void setU(String u) {
        this.u = u;
    }

    @Override
    public String getPk() {
        return pk;
    }
    
    @Override
    public void setPk(String pk) {
        this.pk = pk;
    }
    
    @Override
    public String getA() {
        return a;
    }
    
    @Override
    public void setA(String a) {
        this.a = a;
    }

    public String getGt() {
        return gt;
    }

    
    public void setGt(String gt) {
        this.gt = gt;
    }
    
    
    public void setCallingPackageName(String callingPackageName) {
        this.callingPackageName = callingPackageName;
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.HTTP_GET_TOKEN_URL;
    }
}
