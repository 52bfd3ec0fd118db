// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

/**
 * The paths of the user's profile, follows, collections lists, wallet, settings and safety (ProfileService).
 */
public class ProfileRoutes implements ApiServer.Area {

    @Override
    public void install(ApiServer server) {
    }
}
