package analytics;

public abstract class RatingThreshold {
    /**
     * Minimum satisfaction rate that AppRater requires before it offers a rating prompt.
     */
    public static float threshold = 0.7f;

    public static void reset() {
    }

    public static float getThreshold() {
        return threshold;
    }
}
