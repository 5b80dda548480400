package stubserver;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.alibaba.fastjson.JSON;
import com.galvenix.calllog.EncryptUtil;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server: one request as the stub server's routes see it. params holds the
 * query, the form-urlencoded or multipart fields, and the k=v pairs (or JSON fields) that desString
 * decrypts to with EncryptUtil.key; files holds multipart file parts as bytes.
 */
public final class Request {
	public final String method, host, path;
	public final Map<String, String> params = new LinkedHashMap<>();
	public final Map<String, byte[]> files = new LinkedHashMap<>();

	Request(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String h = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
		method = ex.getRequestMethod();
		host = h == null ? "" : h.replaceFirst(":\\d+$", "");
		path = uri.getPath();
		form(uri.getRawQuery());
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/form-data")) {
			multipart(new String(body, ISO_8859_1), type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"));
		} else if (type.contains("x-www-form-urlencoded")) {
			form(new String(body, ISO_8859_1));
		}
		String des = params.get("desString");
		if (des != null) {
			try {
				String plain = EncryptUtil.decrypt(des, EncryptUtil.key);
				if (plain.startsWith("{")) {
					JSON.parseObject(plain).forEach((k, v) -> params.put(k, String.valueOf(v)));
				} else {
					for (String kv : plain.split("&")) {
						int i = kv.indexOf('=');
						if (i > 0) params.put(kv.substring(0, i), kv.substring(i + 1));
					}
				}
			} catch (RuntimeException e) {
				StubServer.log("desString not decodable: " + e);
			}
		}
	}

	public String get(String name) {
		return params.get(name);
	}

	private void form(String s) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
			params.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
		}
	}

	private void multipart(String body, String boundary) {
		for (String part : body.split(Pattern.quote("--" + boundary))) {
			int i = part.indexOf("\r\n\r\n");
			if (i < 0) continue;
			String head = part.substring(0, i), name = attr(head, "name"), file = attr(head, "filename");
			byte[] data = part.substring(i + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(ISO_8859_1);
			if (name == null) continue;
			if (file != null) files.put(name, data);
			else params.put(name, new String(data, UTF_8));
		}
	}

	private static String attr(String head, String key) {
		Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(method + " " + host + path + " " + params);
		files.forEach((k, v) -> sb.append(" file ").append(k).append('(').append(v.length).append(" bytes)"));
		return sb.toString();
	}
}
