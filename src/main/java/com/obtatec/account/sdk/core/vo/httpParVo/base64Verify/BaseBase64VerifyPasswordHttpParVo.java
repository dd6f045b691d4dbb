/*
 * Builds an HTTP Basic Authorization header for requests that verify a user by account and
 * password, and carries the verification id, type and content fields. getHeadPar picks the account
 * (tn, or e when tn is null) and a password taken from pt or from the application's stored plain
 * value. It then Base64-encodes "account:password" into the inherited headerParams map. Subclasses
 * supply only getUrl. Under a Gson instance that honours @Expose, pt, tn and e are read but never
 * written out.
 */
package com.obtatec.account.sdk.core.vo.httpParVo.base64Verify;

import android.text.TextUtils;
import android.util.Base64;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Basic 认证的账号优先使用 tn，tn 为 null 时使用 e
 *
 */
public abstract class BaseBase64VerifyPasswordHttpParVo extends BaseHttpParVo implements Serializable {

    private static final long serialVersionUID = -7879540925848730016L;
    
    /**验证Id*/
    protected String vid;
    
    /**验证类型*/
    protected String vty;
    
    /**验证内容*/
    protected String vtx;
    
    /** 密码 */
    @Expose(serialize = false, deserialize = true)
    protected String pt;
    
    /**登录名*/
    @Expose(serialize = false, deserialize = true)
    protected String tn;
    
    /**用户名*/
    @Expose(serialize = false, deserialize = true)
    protected String e;
    
    public BaseBase64VerifyPasswordHttpParVo() {
    }
    
    /**
     * The constructor never sets e, so the header uses tn unless the tn passed here is null.
     */
    public BaseBase64VerifyPasswordHttpParVo(String vid, String vty, String vtx, String pt, String tn) {
        this.vid = vid;
        this.vty = vty;
        this.vtx = vtx;
        this.pt = pt;
        this.tn = tn;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVty() {
        return vty;
    }

    public void setVty(String vty) {
        this.vty = vty;
    }
    
    public String getVtx() {
        return vtx;
    }

    
    public void setVtx(String vtx) {
        this.vtx = vtx;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }
    
    public String getTn() {
        return tn;
    }
    
    public void setTn(String tn) {
        this.tn = tn;
    }

    
    public String getE() {
        return e;
    }

    
    public void setE(String e) {
        this.e = e;
    }
    
    /**
     * Fixed to true for every subclass; it overrides the base class's hook with a constant.
     */
    @Override
    protected boolean hasSdid() {
        return true;
    }
    
    @Override
    protected boolean hasVer() {
        return true;
    }
    
    @Override
    public Map<String, String> getHeadPar() {
        try {
            String pass;
            // TextUtils.isEmpty treats null and "" alike, so both fall back to the application's
            // stored plain password; any other pt is passed through Utils.createPassPlain first.
            if(TextUtils.isEmpty(pt)) {
                pass = GNAccountSDKApplication.getInstance().getPass_plain();
            } else {
                pass = Utils.createPassPlain(pt);
            }
            // Only null switches to e; an empty tn is kept, giving an account of "".
            String account = tn == null ? e : tn;
            // For example, account "abc" and password "p" give "abc:p", which encodes to
            // "YWJjOnA=".
            String up = account + ":" + pass;
            // Base64.DEFAULT inserts line breaks, including a trailing one; removing them keeps
            // the header value on a single line.
            String basicStr = Base64.encodeToString(up.getBytes("utf-8"), Base64.DEFAULT).replace("\n", "");
            headerParams.put("Authorization", " Basic " + basicStr);
            return headerParams;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    @Override
    public abstract String getUrl();
    
}
