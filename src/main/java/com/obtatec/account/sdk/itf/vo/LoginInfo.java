/*
 * Mutable record of one login, filled through setters and read through getters, with no checks on
 * any value. Strings, the ErrorInfo and the Bitmap start null, the int fields start at 0, and
 * urConfigs starts as an empty list. toString is the only method that combines fields: it builds a
 * JSON object from five of them plus a fixed status, so pk, pt, gv, ur, score, the error and the
 * photo never reach that text.
 */
package com.obtatec.account.sdk.itf.vo;

import android.graphics.Bitmap;

import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A logged-in account: phone number or name, user id, pass key, and the token of an app.
 */
public class LoginInfo {
    private String name;
    private String uid;
    private String pk;
    private String pt;
    private String token;
    private String pid;
    private String playerNa;
    private ErrorInfo errorInfo;
    private int gv;
    private int ur;
    /**
     * Has no setter: getUrConfigs returns this list itself, so callers add to or clear it in place
     * and every holder of that reference sees the change.
     */
    private List<UrConfig> urConfigs = new ArrayList<UrConfig>();
    private int score;
    private Bitmap photo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPlayerNa() {
        return playerNa;
    }

    public void setPlayerNa(String playerNa) {
        this.playerNa = playerNa;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public int getGv() {
        return gv;
    }

    public void setGv(int gv) {
        this.gv = gv;
    }

    public int getUr() {
        return ur;
    }

    public void setUr(int ur) {
        this.ur = ur;
    }

    public List<UrConfig> getUrConfigs() {
        return urConfigs;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }

    /**
     * The accountStatus JSON of this login (user_id, tel_no, token, pid, player_na), the form the
     * account screens hand back; the token, itself JSON, is kept as JSON.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", "login");
            json.put("user_id", uid);
            json.put("tel_no", name);
            json.put("pid", pid);
            json.put("player_na", playerNa);
            // JSONObject.put drops a key whose value is null, so a null uid, name, pid or playerNa
            // is simply absent; a null token is skipped here before startsWith could be called on
            // it.
            if (token != null) {
                // A token beginning with '{' is parsed and nested as an object, any other is
                // stored as a string: '{"a":1}' gives "token":{"a":1}, 'abc' gives "token":"abc".
                json.put("token", token.startsWith("{") ? new JSONObject(token) : token);
            }
        } catch (JSONException e) {
            // If a token starting with '{' does not parse, the token key stays out, but every key
            // put before it is kept and the text is still returned.
            LogUtil.e(e);
        }
        return json.toString();
    }
}
