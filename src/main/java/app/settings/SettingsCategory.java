package app.settings;

public enum SettingsCategory {
    ProgramCode,
    WeightUnit,
    Language,
    Terms,
    Version,
    Licenses;

    /**
     * Built once from values(), so entry order follows declaration order.
     */
    private static final ef.a_2 $ENTRIES = ef.b_2.K(values());
}
