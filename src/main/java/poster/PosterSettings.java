/*
 * Stores the poster type passed to setPosterType, starting at the factory's default.
 */
package poster;

public class PosterSettings {

    private static PosterFactory.PosterType posterType = PosterFactory.defaultPosterType;

    public static void setPosterType(PosterFactory.PosterType type) {
        posterType = type;
    }
}
