package app.settings;

public enum ExerciseVideoOption {
    DownloadVideos;

    /**
     * Built once from values(), so entry order follows declaration order.
     */
    private static final ef.a_2 $ENTRIES = ef.b_2.K(values());
}
