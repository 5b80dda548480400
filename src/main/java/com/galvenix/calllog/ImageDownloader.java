package com.galvenix.calllog;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载图片数据：返回服务器应答的字节，失败时返回 null（走 JVM 的 http.proxyHost/http.proxyPort 代理设置）。
 */
public class ImageDownloader {

	public byte[] download(Context context, String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != 200)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			return out.size() > 0 ? out.toByteArray() : null;
		} catch (Exception e) {
			DebugLog.log("download " + url + ": " + e);
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	public byte[] downloadBytes(Context context, String url) {
		return download(context, url);
	}
}
