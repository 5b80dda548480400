/*
 * Sends HTTP GET and form-encoded POST requests and returns the response body as a string, or null
 * when anything throws. Clients come from createClient, which sets HTTP/1.1, timeouts, an optional
 * proxy from system properties and http/https schemes on a thread-safe connection manager. It also
 * adds two interceptors: one asks for gzip, and the other wraps gzip responses in GzipEntity so
 * callers read plain text. A non-null session string picks a client from clientCache, so requests
 * of one session share a client and its cookie store; a null session gets a fresh client for each
 * call. releaseClient shuts down a cached client's connections and drops it from the cache.
 */
package com.galvenix.calllog;

import android.net.Uri;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
	/**
	 * Maps a session string to the HttpClient built for it; an entry stays until releaseClient is
	 * called with that key.
	 */
	private static HashMap clientCache = new HashMap();
	/**
	 * Returns null on any exception, including a malformed URL, a connection failure or a timeout.
	 */
	public static String httpGet(String url, String session, String encode) {
		HttpClient mactClient = null;
		try {
			// This charset decodes the body only when the response's Content-Type names none,
			// since EntityUtils.toString prefers the declared charset.
			if (encode == null) {
				encode = "UTF-8";
			}
			if (session == null)
				mactClient = createClient();
			else if (clientCache.containsKey(session))
				mactClient = (HttpClient) clientCache.get(session);
			else {
				mactClient = createClient();
				clientCache.put(session, mactClient);
			}
			HttpGet httpGet = new HttpGet(url);
			HttpResponse response = mactClient.execute(httpGet);
			// The entity is a GzipEntity when the response interceptor wrapped it, so compressed
			// bodies come back as text here.
			String con = EntityUtils.toString(response.getEntity(), encode);
			return con;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			releaseClient("hhh");
		}
		return null;
	}

	/**
	 * Each map entry becomes one form field; keys and values must be Strings, and any other type
	 * throws ClassCastException, which the catch turns into a null result.
	 */
	public static String httpPost(String url, HashMap params, String session, String encode) {
		HttpClient mactClient = null;
		String respConent = null;
		try {
			if (encode == null) {
				encode = "UTF-8";
			}
			if (session == null)
				mactClient = createClient();
			else if (clientCache.containsKey(session))
				mactClient = (HttpClient) clientCache.get(session);
			else {
				mactClient = createClient();
				clientCache.put(session, mactClient);
			}

			HttpPost httpPost = new HttpPost(url);
			List<NameValuePair> formParams = new ArrayList<NameValuePair>();
			// A null map sends an empty form body rather than failing.
			if (params != null) {
				Iterator iterKeys = params.keySet().iterator();
				while (iterKeys.hasNext()) {
					String key = (String) iterKeys.next();
					formParams.add(new BasicNameValuePair(key, (String) params.get(key)));
				}
			}
			// encode also sets the charset used to percent-encode the field names and values.
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(formParams, encode);
			httpPost.setEntity(formEntity);
			HttpResponse response = mactClient.execute(httpPost);
			HttpEntity he = response.getEntity();
			respConent = EntityUtils.toString(he, encode);
			// Releases the entity's resources so the pooled connection can be reused by the next
			// request on the same client.
			he.consumeContent();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			releaseClient("hhh");
		}
		return respConent;

	}

	/**
	 * Shutting down the connection manager closes its pooled connections, after which that client
	 * cannot send; removing the key makes the next call with that session build a new client. An
	 * unknown key does nothing.
	 */
	public static void releaseClient(String session) {
		HttpClient mactClient = (HttpClient) clientCache.get(session);
		if (mactClient != null) {
			mactClient.getConnectionManager().shutdown();
		}
		clientCache.remove(session);
	}
	

	/** 请求时声明接受 gzip */
	static class RequestInterceptor implements HttpRequestInterceptor {
		/**
		 * A caller-set Accept-Encoding is left untouched, so only requests without one ask for
		 * gzip.
		 */
		public void process(HttpRequest request, HttpContext context) {
			if (!request.containsHeader("Accept-Encoding")) {
				request.addHeader("Accept-Encoding", "gzip");
			}
		}
	}

	/** gzip 压缩的响应用 GzipEntity 解压 */
	static class ResponseInterceptor implements HttpResponseInterceptor {
		/**
		 * The match is case-insensitive and substring-based, so values such as "GZIP" or "x-gzip"
		 * are wrapped too; a response without an entity is left alone.
		 */
		public void process(HttpResponse response, HttpContext context) {
			Header encoding = response.getEntity() == null ? null : response.getEntity().getContentEncoding();
			if (encoding != null && encoding.getValue().toLowerCase().contains("gzip")) {
				response.setEntity(new GzipEntity(response.getEntity()));
			}
		}
	}

	/**
	 * Decompresses lazily: each getContent call wraps a new GZIPInputStream around the wrapped
	 * entity's stream.
	 */
	static class GzipEntity extends HttpEntityWrapper {
		public GzipEntity(HttpEntity entity) {
			super(entity);
		}

		@Override
		public InputStream getContent() {
			try {
				return new GZIPInputStream(wrappedEntity.getContent());
			} catch (Throwable e) {
				throw sneakyRethrow(e); // Hack which doesn't require
										// declaring the exception.
			}
		}

		@Override
		public long getContentLength() {
			// The decompressed size is unknown, so -1 tells readers to read until end of stream
			// instead of trusting the compressed Content-Length.
			return -1;
		}

		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

	/**
	 * Every call builds a new client with its own connection manager, so clients from separate
	 * calls never share pooled connections.
	 */
	public static synchronized HttpClient createClient() {
		final HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "ISO-8859-1");

		// POST bodies are sent with "Expect: 100-continue", so the client waits for the server's
		// interim reply before sending the form.
		HttpProtocolParams.setUseExpectContinue(params, true);
		HttpProtocolParams.setUserAgent(
				params,
				"Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.1; CIBA; .NET CLR 2.0.50727; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
		// Up to 5000 ms to get a pooled connection, 15000 ms to connect, and 20000 ms of silence
		// allowed while reading.
		ConnManagerParams.setTimeout(params, 5000);
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 20000);

		// Reads the JVM's http.proxyHost and http.proxyPort properties; the port defaults to 80. A
		// non-numeric port throws NumberFormatException out of this method, which the request
		// methods catch, returning null.
		String proxyHost = System.getProperty("http.proxyHost");
		if (proxyHost != null && proxyHost.length() > 0) {
			ConnRouteParams.setDefaultProxy(params,
					new HttpHost(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80"))));
		}
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

		// The thread-safe manager lets one cached session client be used from several threads at
		// once.
		ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
		DefaultHttpClient httpClient = new DefaultHttpClient(manager, params);
		httpClient.addRequestInterceptor(new RequestInterceptor());
		httpClient.addResponseInterceptor(new ResponseInterceptor());

		return httpClient;
	}

	public static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

}
