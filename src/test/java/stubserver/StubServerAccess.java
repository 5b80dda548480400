package stubserver;

/** For tests that stop one route for a while: puts the driver-hire routes back. */
public final class StubServerAccess {
	public static void reregister(StubServer s) {
		DriverRoutes.register(s);
	}
}
