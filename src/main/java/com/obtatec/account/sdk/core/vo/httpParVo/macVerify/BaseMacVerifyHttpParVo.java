/*
 * Signs requests with a MAC-style Authorization header. getHeadPar builds seven newline-terminated
 * lines: a server-adjusted timestamp, a random nonce, the method POST, the URL path, the
 * lowercased host, a port, and an empty extension. It HMAC-SHA1 signs them with the key from
 * getPkForMacVerify, then writes id, ts, nonce and mac into headerParams. Subclasses give getUrl
 * and may override getUserId, getPkForMacVerify and getExtraInfo to change the id, the key and the
 * header suffix.
 */
package com.obtatec.account.sdk.core.vo.httpParVo.macVerify;

import android.util.Base64;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

public abstract class BaseMacVerifyHttpParVo extends BaseHttpParVo implements Serializable {

    private static final long serialVersionUID = -7879540925848730016L;
    
    @Override
    public String getU() {
        return getUserId();
    }

    @Override
    public Map<String, String> getHeadPar() {
        try {
            URL url = new URL(getUrl());
            String uri = url.getFile();
            String host = url.getHost();
            // The port is never read from the URL. http signs with 80, and https signs with 443 in
            // the production environment or 6443 otherwise.
            int port = 80;
            if(getUrl().startsWith("https")) {
                boolean isProEnv = GNAccountSDKApplication.isPRO_ENV();
                port = isProEnv ? 443 : 6443;
            }
            // The offset is added straight to seconds: local 1000 plus a diff of 5 signs ts
            // "1005".
            long diffTime = GNAccountSDKApplication.getInstance().getTimeDiff();
            long curTime = System.currentTimeMillis() / 1000L;
            String timestamp = (curTime + diffTime) + "";
            // The first 8 characters of a random UUID are 8 hex digits.
            String nonce = UUID.randomUUID().toString().substring(0, 8);
            StringBuffer buffer = new StringBuffer();
            buffer.append(timestamp).append("\n");
            buffer.append(nonce).append("\n");
            String requestMethod = "POST";
            buffer.append(requestMethod).append("\n");
            buffer.append(uri).append("\n");
            buffer.append(host.toLowerCase()).append("\n");
            buffer.append(port).append("\n");
            // The empty extension still ends with a newline, so the signed string always has seven
            // terminated lines.
            String extInfo = "";
            buffer.append(extInfo).append("\n");
            String pk = getPkForMacVerify();
            String mac = Base64.encodeToString(Utils.hmacSHA1Encrypt(pk, buffer.toString()), Base64.DEFAULT).replace("\n", "");
            // getExtraInfo is appended after the closing quote of mac, so an override must supply
            // its own separator.
            String authorization = "MAC id=\"" + getUserId() + "\",ts=\"" + timestamp + "\",nonce=\"" + nonce + "\",mac=\"" + mac + "\"" + getExtraInfo();
            headerParams.put("Authorization", authorization);
        } catch (MalformedURLException e) {
            // On any failure the Authorization entry is simply not added, and the map is still
            // returned.
            LogUtil.e(e);
        }catch (Throwable e) {
            LogUtil.e(e);
        }
        return headerParams;
    }
    
    protected String getExtraInfo() {
        return "";
    }

    protected String getUserId() {
        return GNAccountSDKApplication.getInstance().getUser_id();
    }
    
    protected String getPkForMacVerify() {
        return GNAccountSDKApplication.getInstance().getPass_key();
    }

    @Override
    public abstract String getUrl();
    
}
