/*
 * Builds the language settings screen state from the locales known to the settings repository's
 * locale manager and keeps the repository, navigator and analytics for the callbacks that act on
 * this view model. The current locale and every available locale are each turned into a Language
 * with toLanguage before the first state is created.
 */
package app.ui.settings;

import Y.O_2;
import Y.c0_2;

import Ye.q_2;

import androidx.lifecycle.j0_2;

import cb.LocaleManager;

import db.J_2;

import bodymap.y_2;

import java.util.ArrayList;
import java.util.Locale;

import lf.Intrinsics;

public final class LanguageSettingsViewModel extends j0_2 {
    public final Nd.SettingsRepository languageManager;
    public final J_2 navigator;
    public final h4.TimeConstants analytics;
    public final c0_2 state;

    /**
     * The initial state pairs localeManager.a() as the current language with localeManager.b as
     * the list, keeping the list's iteration order.
     */
    public LanguageSettingsViewModel(Nd.SettingsRepository languageManager, J_2 navigator, h4.TimeConstants analytics) {
        super();
        Intrinsics.g(navigator, "navigator");
        this.languageManager = languageManager;
        this.navigator = navigator;
        this.analytics = analytics;
        LocaleManager localeManager = languageManager.localeManager;
        Language currentLanguage = toLanguage(localeManager.a());
        Iterable locales = (Iterable) localeManager.b;
        ArrayList languageList = new ArrayList(q_2.K0(locales, 10));
        for (Object locale : locales) {
            languageList.add(toLanguage((Locale) locale));
        }
        xf.b_2 languages = y_2.S(languageList);
        this.state = Y.d_2.N(new LanguageSettingsState(currentLanguage, languages), O_2.f);
    }

    /**
     * Uses the locale's own language for its display name, so a German locale shows German text
     * rather than text in the device language.
     */
    public static Language toLanguage(Locale locale) {
        String displayName = locale.getDisplayName(locale);
        Intrinsics.f(displayName, "getDisplayName(...)");
        String language = locale.getLanguage();
        Intrinsics.f(language, "getLanguage(...)");
        String country = locale.getCountry();
        Intrinsics.d(country);
        // An empty country becomes null: Locale("fr") gives code "fr" with countryCode null, while
        // Locale("fr","CA") keeps "CA".
        String s = country.length() <= 0 ? null : country;
        return new Language(displayName, language, s);
    }
}
