package stubserver;

/**
 * Stand-in for the app's server: start-up configuration (ServerApi.getAppConfig), read by
 * com.galvenix.shb.InitConfigCallback; answered with seed.json's "config". Its banners (home_url) are
 * served as the placeholder picture.
 */
final class ConfigRoutes {
	static void register(StubServer server) {
		server.route("/appConfig.jsp", r -> server.store.seed.getJSONObject("config").toJSONString());
		server.pictures(server.store.seed.getJSONObject("config").getString("home_url"));
	}
}
