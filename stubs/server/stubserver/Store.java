package stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's server: its state, in memory. seed is seed.json as read (config, prices
 * and the starting rows); table(name) is a list of records that starts with the seed's array of
 * that name (drivers, shops, news) or empty (users, orders, … as later routes need them).
 */
public final class Store {
	public final JSONObject seed;
	private final Map<String, List<JSONObject>> tables = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Random random = new Random();
	private long lastId = 1000;

	Store(JSONObject seed) {
		this.seed = seed;
	}

	/** seed.json from -Dstub.seed, else stubs/server/seed.json, else /seed.json on the class path. */
	static Store load() throws IOException {
		Path file = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
		if (Files.exists(file)) return new Store(JSON.parseObject(Files.readString(file, UTF_8)));
		try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
			return new Store(JSON.parseObject(new String(in.readAllBytes(), UTF_8)));
		}
	}

	public synchronized List<JSONObject> table(String name) {
		return tables.computeIfAbsent(name, k -> {
			List<JSONObject> rows = new ArrayList<>();
			JSONArray a = seed.getJSONArray(k);
			for (int i = 0; a != null && i < a.size(); i++) rows.add(a.getJSONObject(i));
			return rows;
		});
	}

	public synchronized long nextId() {
		return ++lastId;
	}

	/** Makes a 6-digit code for the phone, keeps it and writes it to the log instead of sending an SMS. */
	public synchronized String issueCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		StubServer.log("SMS code for " + phone + ": " + code);
		return code;
	}

	public synchronized String code(String phone) {
		return codes.get(phone);
	}
}
