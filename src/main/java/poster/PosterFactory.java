/*
 * Builds a RecognizerSession of the requested transport type, using the mutable defaultPosterType
 * when none is given, and records the type in PosterSettings.
 */
package poster;

import android.content.Context;

import config.SessionConfig;

public class PosterFactory {

    public static enum PosterType {
        HTTP_POSTER,
        WEBSOCKET_POSTER
    }

    public static PosterType defaultPosterType = PosterType.WEBSOCKET_POSTER;

    public static RecognizerSession create(Context context, SessionConfig config) {
        return create(context, config, defaultPosterType);
    }

    public static RecognizerSession create(Context context, SessionConfig config, PosterType type) {
        RecognizerSession poster = null;

        switch (type) {
            case WEBSOCKET_POSTER: {
                poster = new WebSocketPoster(context, config);
            }
            break;
            // Any other type, HTTP_POSTER included, yields null, though the type is still recorded
            // below.
            default:
                break;
        }

        PosterSettings.setPosterType(type);

        return poster;
    }

}
