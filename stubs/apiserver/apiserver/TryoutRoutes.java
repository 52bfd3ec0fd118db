// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

/**
 * The paths of tryouts, applications and reports (TryoutService).
 */
public class TryoutRoutes implements ApiServer.Area {

    @Override
    public void install(ApiServer server) {
    }
}
