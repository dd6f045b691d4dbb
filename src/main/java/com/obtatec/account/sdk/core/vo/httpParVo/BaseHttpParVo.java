/*
 * Base of the account-server request parameters; subclasses add their own fields and URL.
 * RequestUtil calls prepareBodyPar, serializes the object as the JSON body, and sends getHeadPar
 * as headers. Fields excluded from serialization (pk, headers, host flag, timing) stay on the
 * object only.
 */
package com.obtatec.account.sdk.core.vo.httpParVo;

import com.google.gson.annotations.Expose;
import com.obtatec.account.sdk.core.manager.GlobleManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of one account-server request. The body is this object as JSON (fields marked
 * {@code @Expose(serialize = false)} stay out of it); the headers come from getHeadPar and the
 * address from getUrl.
 */
public abstract class BaseHttpParVo implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String a;
    protected String u;
    /**
     * The pass key is kept on the object but never written into the JSON body.
     */
    @Expose(serialize = false, deserialize = true)
    protected String pk;
    protected String sdid;
    protected String ver;
    @Expose(serialize = false, deserialize = true)
    protected Map<String, String> headerParams = new HashMap<String, String>();
    @Expose(serialize = false, deserialize = true)
    private boolean host = true;
    @Expose(serialize = false, deserialize = true)
    private long startTime;
    @Expose(serialize = false, deserialize = true)
    private long minStayTime;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getMinStayTime() {
        return minStayTime;
    }

    public void setMinStayTime(long minStayTime) {
        this.minStayTime = minStayTime;
    }

    /** Fills the body fields that are computed when the request is sent. */
    public void prepareBodyPar() {
        // Both flags are false here, so the base fills neither sdid nor ver. A subclass overrides
        // hasSdid or hasVer to have the field filled from GlobleManager at send time. A null field
        // is left out of the JSON, because JackonUtil's Gson does not write nulls.
        if (hasSdid()) {
            sdid = GlobleManager.getEncryptedImei();
        }
        if (hasVer()) {
            ver = GlobleManager.getVer();
        }
    }

    protected boolean hasSdid() {
        return false;
    }

    protected boolean hasVer() {
        return false;
    }

    public Map<String, String> getHeadPar() {
        return headerParams;
    }

    public abstract String getUrl();
}
