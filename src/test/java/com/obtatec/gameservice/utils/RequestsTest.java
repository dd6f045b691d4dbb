/*
 * Tests the HTTP helper and the URL rewriting against the in-process PlatformServer. The first
 * test routes an echo path that returns the posted parameters as JSON, so the answer shows every
 * field HttpUtils.postUrlEncoded added to the caller's map. The second checks that UrlConverter
 * prefixes server URLs with the configured base URL only while the PlatformServer.SETTING system
 * property is set.
 */
package com.obtatec.gameservice.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.example.platform.PlatformServer;
import com.obtatec.gamesdk.floatwindow.FloatTestSupport;
import com.obtatec.gameservice.account.AccountManager;
import com.obtatec.gameservice.url.UrlConverter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    @Test
    public void postUrlEncodedAddsTheCommonAndSignedParametersAndReturnsTheBody() throws Exception {
        FloatTestSupport.startGame("requests");
        PlatformServer.start().route("echo.test.example/Api/Echo", new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) throws Exception {
                // Echoes the received parameters with one extra field, so the body the helper
                // returns can be parsed back into the request it sent.
                return new JSONObject(request.params).put("server", "GameSDK").toString();
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("gameId", "42");

        JSONObject sent = new JSONObject(HttpUtils.postUrlEncoded("http://echo.test.example/Api/Echo", params));

        assertEquals("42", sent.getString("gameId"));
        assertEquals(AccountManager.getInstance().getUserName(), sent.getString("uname"));
        assertEquals(AccountManager.getInstance().getPuuid(), sent.getString("puuid"));
        assertEquals("1.0", sent.getString("version"));
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getPackageName(), sent.getString("client_pkg"));
        // These fields are checked only for being present and non-empty, not for exact values.
        for (String key : new String[] {"uname", "puuid", "imei", "sp", "brand", "phone_ram", "clientId", "serverId"}) {
            assertFalse(key, sent.getString(key).isEmpty());
        }
    }

    @Test
    public void urlConverterPointsServerUrlsAtTheConfiguredServerOnly() throws Exception {
        String server = PlatformServer.start().baseUrl();
        assertEquals(server + "/api.example/Api/Local_Index/ServerConfig?a=1",
                UrlConverter.convert("http://api.example/Api/Local_Index/ServerConfig?a=1"));
        // With the property cleared, the converter must leave the URL as given; the finally block
        // restores the property so later tests still reach the server.
        System.clearProperty(PlatformServer.SETTING);
        try {
            assertEquals("http://api.example/Api/Local_Index/ServerConfig?a=1",
                    UrlConverter.convert("http://api.example/Api/Local_Index/ServerConfig?a=1"));
        } finally {
            System.setProperty(PlatformServer.SETTING, server);
        }
    }
}
