/*
 * Immutable value describing a selectable language: a display name plus the language and optional
 * country codes needed to build a Locale. Equality and hashing cover all three fields, so two
 * entries match only when name, code and countryCode all agree.
 */
package app.ui.settings;

import Y.p_2;

import lf.Intrinsics;

/**
 * Instances are built by LanguageSettingsViewModel.toLanguage from a Locale, and the callback for
 * id 0 turns them back into a Locale when one is selected.
 */
public final class Language {
    public final String name;

    /**
     * Language code of the locale, e.g. "en"
     */
    public final String code;

    /**
     * Country code of the locale, or null if the locale has none
     */
    public final String countryCode;

    public Language(String name, String code, String countryCode) {
        this.name = name;
        this.code = code;
        this.countryCode = countryCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Fields are compared in the order name, code, countryCode, and the first mismatch returns
        // false; an object that is not a Language gives false.
        if (this == obj) {
            return true;
        }
        Language language = obj instanceof Language ? (Language) obj : null;
        if (language == null) {
            return false;
        }
        if (!Intrinsics.b(this.name, language.name)) {
            return false;
        }
        if (!Intrinsics.b(this.code, language.code)) {
            return false;
        }
        if (!Intrinsics.b(this.countryCode, language.countryCode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // name and code feed the running result, so a null name fails here with
        // NullPointerException.
        int result = B0.a_2.a(this.name.hashCode() * 31, 31, this.code);
        String countryCode = this.countryCode;
        // A null countryCode adds 0, so Language("English","en",null) hashes only from its name
        // and code.
        return result + (countryCode == null ? 0 : countryCode.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Language(name=").append(this.name).append(", code=").append(this.code).append(", countryCode=");
        return p_2.n(sb, this.countryCode, ")");
    }

}
