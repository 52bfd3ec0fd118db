// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

/**
 * The paths of goods, categories, search, collect, comments (GoodService, SearchService).
 */
public class ShopRoutes implements ApiServer.Area {

    @Override
    public void install(ApiServer server) {
    }
}
