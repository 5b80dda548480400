package stubserver;

/**
 * Stand-in for the app's server: one answer of the stub server. Returns the response body (JSON as
 * the app's parsers read it), or null for 404.
 */
public interface Route {
	String answer(Request request) throws Exception;
}
