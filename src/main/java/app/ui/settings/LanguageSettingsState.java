/*
 * Immutable screen state for language settings: the language currently chosen and the list of all
 * choices. The view model builds the first instance, and each confirmed choice replaces it with a
 * new instance that keeps the same list.
 */
package app.ui.settings;

import lf.Intrinsics;

public final class LanguageSettingsState {
    public final Language currentLanguage;
    public final xf.b_2 languages;

    public LanguageSettingsState(Language currentLanguage, xf.b_2 languages) {
        Intrinsics.g(currentLanguage, "currentLanguage");
        Intrinsics.g(languages, "languages");
        this.currentLanguage = currentLanguage;
        this.languages = languages;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        LanguageSettingsState languageSettingsState = obj instanceof LanguageSettingsState ? (LanguageSettingsState) obj : null;
        if (languageSettingsState == null) {
            return false;
        }
        // currentLanguage is compared before languages, and the first difference returns false.
        if (!Intrinsics.b(this.currentLanguage, languageSettingsState.currentLanguage)) {
            return false;
        }
        if (!Intrinsics.b(this.languages, languageSettingsState.languages)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int currentLanguageHash = this.currentLanguage.hashCode();
        // Combines the two hashes as languages + 31 × currentLanguage; for example, hashes 2 and 5
        // give 5 + 62 = 67.
        return this.languages.hashCode() + (currentLanguageHash * 31);
    }

    @Override
    public final String toString() {
        return "LanguageSettingsState(currentLanguage=" + this.currentLanguage + ", languages=" + this.languages + ")";
    }

}
