/*
 * Builds Apache HttpClient instances that share one thread-safe connection pool. The pool is set
 * up lazily on the first getHttpClient call, with fixed limits, 15-second timeouts and http/https
 * schemes. Each client returned is a new object over the same params and connection manager, with
 * its own retry handler and keep-alive strategy. getInstance keeps one shared manager, and the
 * context passed in is stored in a static field.
 */
package com.obnerel.commonsurport.net;

import android.content.Context;

import java.security.KeyStore;

import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

public class HttpClientManager 
{
	private static final String TAG = HttpClientManager.class.getSimpleName();
	private static Context context = null;
	private static int timeoutSeconds = -1;
	
	ClientConnectionManager connectionManager;
	private HttpParams params;

	private static HttpClientManager instance = null;

	public static HttpClientManager getInstance(Context context) 
	{
		if (instance == null)
			instance = new HttpClientManager(context);

		return instance;
	}

	public HttpClientManager(Context context) 
	{
		this.context = context;
	}

	public HttpClient getHttpClient() 
	{

		// Params and the connection manager are built once and reused, so all clients share one
		// connection pool.
		if (connectionManager == null) {
			initParams();
		}

		DefaultHttpClient httpClient = new DefaultHttpClient(connectionManager,
				params);

		// Retries a failed request up to 3 times, including requests whose body was already sent.
		httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, true));

		httpClient.setKeepAliveStrategy(new ConnectionKeepAliveStrategy() {
			
			public long getKeepAliveDuration(HttpResponse response,
					HttpContext context) {

				// Keep-alive time comes from the timeout element of the server's Keep-Alive
				// header, in seconds; e.g. "timeout=5" gives 5000 ms, and a value that does not
				// parse moves on to the next element.
				HeaderElementIterator it = new BasicHeaderElementIterator(
						response.headerIterator("Keep-Alive"));
				while (it.hasNext()) {
					HeaderElement he = it.nextElement();
					String param = he.getName();
					String value = he.getValue();
					if (value != null && param.equalsIgnoreCase("timeout")) {
						try {
							return Long.parseLong(value) * 1000;
						} catch (NumberFormatException ignore) {
						}
					}
				}
				// With no usable timeout, one specific host is kept alive for 60 s and every other
				// host for 30 s.
				HttpHost target = (HttpHost) context
						.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
				if("hispaceclt.hicloud.com".equalsIgnoreCase(target.getHostName())){
					return 60 * 1000;
				}
				return 30 * 1000;
			}

		});

		return httpClient;
	}

	private void initParams() 
	{
		params = new BasicHttpParams();
		
		// The pool-wide cap of 10 bounds every route too, so the per-route limits of 30 and 50 set
		// below cannot be reached while this cap is 10.
		ConnManagerParams.setMaxTotalConnections(params, 10);

		// Longest wait, 15 s, for a free connection from the pool.
		ConnManagerParams.setTimeout(params, 1000 * 15);

		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(30);
		ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);

		HttpHost localhost = new HttpHost("localhost", 80);
		connPerRoute.setMaxForRoute(new HttpRoute(localhost), 50);

		// The same 15000 ms is used both for connecting and for waiting on socket reads.
		int timeoutMillionSecond = 1000 * 15;
		HttpConnectionParams.setConnectionTimeout(params,
				timeoutMillionSecond);
		HttpConnectionParams.setSoTimeout(params, timeoutMillionSecond);

		try {
			KeyStore keystore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			// Loading with a null stream and password creates an empty key store, which is then
			// handed to KeyStoreSocketFactory.
			keystore.load(null, null);
			SSLSocketFactory sslSocketFactory = new KeyStoreSocketFactory(
					keystore);
			sslSocketFactory
					.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
			// Assigned last, so if any step in the try throws, connectionManager stays null and
			// the next getHttpClient call runs initParams again.
			connectionManager = new ThreadSafeClientConnManager(
					params, schemeRegistry);
		} catch (Exception e) {
			
		}
	}
}
