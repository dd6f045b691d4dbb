/*
 * Checks server certificate chains against a trust manager built from the device's CA key store.
 * The constructor runs init once, which loads the store, builds a TrustManagerFactory from it and
 * keeps the first X509TrustManager the factory returns in tm. checkServerTrusted then passes each
 * chain to tm and reports any failure as a CertificateException.
 */
package com.obtatec.account.sdk.core.https;

import android.os.Build;

import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class MyX509TrustManager implements X509TrustManager {
	   
    /**
     * Set only by init, and stays null if init throws or the factory offers no X509TrustManager.
     */
    X509TrustManager tm;
   
    public MyX509TrustManager() {
       
        init();
    }
     
    public void checkClientTrusted(X509Certificate[] xcs, String string) throws CertificateException {
    }
 
    public void checkServerTrusted(X509Certificate[] xcs, String string) throws CertificateException {

        try {
            // If tm is null, the resulting NullPointerException is caught below and rethrown
            // wrapped in a CertificateException, so the chain is rejected.
            tm.checkServerTrusted(xcs, string);
        } catch (Exception e) {
            // any validation failure, including expired or not-yet-valid certificates, is rejected
            if (e instanceof CertificateException) {
                throw (CertificateException) e;
            }
            throw new CertificateException(e);
        }
    }
 
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
    

    private void init() {
        try {
            KeyStore ks;
            
            // From API 14 the installed system and user CAs are exposed as the AndroidCAStore key
            // store type; older releases use a BKS store instead.
            if (Build.VERSION.SDK_INT >= 14) {
                ks = KeyStore.getInstance("AndroidCAStore");
            } else {
                ks = KeyStore.getInstance("BKS");
            }

            // Null stream and password: AndroidCAStore loads the installed CAs, while a BKS store
            // loaded this way starts empty.
            ks.load(null, null);

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            TrustManager tms[] = tmf.getTrustManagers();
            for (int i = 0; i < tms.length; i++) {
                if (tms[i] instanceof X509TrustManager) {
                    tm = (X509TrustManager) tms[i];
                    // Returning on the first match stops later managers from overwriting tm.
                    return ;
                }
            }
       
        } catch (Exception e) {
            LogUtil.e("Exception:" + e.toString());
        }
    }

}
