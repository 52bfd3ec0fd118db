// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

/**
 * The paths of articles, comments, likes, reports, publishing (TalentService, profile comment lists).
 */
public class ArticleRoutes implements ApiServer.Area {

    @Override
    public void install(ApiServer server) {
    }
}
