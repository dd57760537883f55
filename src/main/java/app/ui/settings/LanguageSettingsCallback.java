/*
 * Routes one-argument callbacks from many screens through one class: the constructor stores an
 * untyped target and a numeric id, and invoke picks a handler by that id, casting both the
 * argument and the stored target to the types that handler expects. Whoever constructs the object
 * must pair each id with a matching target; a target or argument of the wrong type fails with
 * ClassCastException. Id 0 serves language settings with a LanguageSettingsViewModel target, while
 * the other ids act on unrelated targets. Fifteen handlers return Unit.a and seven return a built
 * value instead.
 */
package app.ui.settings;

import Df.F_2;

import F.w_2;

import Gf.A0_2;
import Gf.C_2;

import Hb.q0_2;

import L.Z_2;

import M3.J_2;

import Xe.Unit;

import Y.V_2;
import Y.Y_2;

import Z3.v_2;

import android.media.MediaPlayer;
import android.os.Build;

import androidx.lifecycle.d0_2;

import com.lantalia.valtarel.core.api.common.model.adapters.ImagesAdapter;
import com.lantalia.valtarel.core.api.intake.model.IntakePractice;
import com.lantalia.valtarel.core.api.intake.model.IntakeProgram;
import com.lantalia.valtarel.core.api.valtarel.adapters.ConsentStatusAdapter;

import db.A_2;
import db.D_2;
import db.H_2;

import bodymap.q_2;
import bodymap.y_2;

import ed.B_2;
import ed.z_2;

import fc.r_2;

import fd.E_2;
import fd.K_2;
import fd.l;

import gc.TokenRefresher;

import hc.s_2;

import ia.C0_2;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

import lc.F0_2;
import lc.M0_2;
import lc.N0_2;
import lc.P0_2;
import lc.S0_2;
import lc.MainScreenViewModel;
import lc.T0_2;
import lc.T_2;
import lc.U_2;
import lc.p_2;

import lf.Intrinsics;

import rd.Q;
import rd.p0_2;

import uc.n_2;

public final class LanguageSettingsCallback implements kf.Function1 {

    public final int id;
    public final Object callback;

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 through 20 each have their own branch; any other id, negatives included, reaches
        // onKeyboardAction, which expects a Z_2 argument and a p0.q_2 target.
        return switch (id) {
            case 0 -> this.invoke((Language) obj);
            case 1 -> this.invoke((Q0.k) obj);
            case 2 -> this.invoke((String) obj);
            case 3 -> this.invoke((fc.c_2) obj);
            case 4 -> this.invoke((K_2) obj);
            case 5 -> this.selectVideo((String) obj);
            case 6 -> this.invoke((D.i_2) obj);
            case 7 -> this.invoke((C3.S_2) obj);
            case 8 -> this.invoke((Throwable) obj);
            // Ids 9, 15 and 18 unbox their argument, so a null or differently boxed value fails
            // before the handler runs.
            case 9 -> this.invoke(((Long) obj).longValue());
            case 10 -> this.invoke((Z_2) obj);
            case 11 -> this.enterCode((String) obj);
            case 12 -> this.invoke((M0_2) obj);
            case 13 -> this.invoke((IOException) obj);
            case 14 -> this.invoke((fe.D_2) obj);

            case 15 -> this.invoke(((Float) obj).floatValue());
            case 16 -> this.invoke((e1.b_2) obj);
            case 17 ->
                    this.invoke((Y.E_2) obj);
            case 18 -> this.invoke(((Boolean) obj).booleanValue());
            case 19 -> this.enableListener((Y.E_2) obj);
            case 20 -> this.updateInput((String) obj);
            default -> this.onKeyboardAction((Z_2) obj);
        };
    }

    public LanguageSettingsCallback(Object callback, int id) {
        this.id = id;
        this.callback = callback;
    }

    /**
     * Handles a language choice: passes the confirm event name to analytics.U, publishes a new
     * state, then converts the Language into a Locale and applies it.
     */
    private Object invoke(Language it) {
        LanguageSettingsViewModel this$0 = (LanguageSettingsViewModel) this.callback;
        Intrinsics.g(it, "it");
        this$0.analytics.U("language_settings_confirm");
        LanguageSettingsState oldState = (LanguageSettingsState) this$0.state.getValue();
        xf.b_2 languages = oldState.languages;
        Intrinsics.g(languages, "languages");
        // Only currentLanguage changes; the previous languages list is carried over unchanged, so
        // the order of choices stays the same.
        LanguageSettingsState newState = new LanguageSettingsState(it, languages);
        this$0.state.setValue(newState);
        Nd.SettingsRepository settingsRepository = this$0.languageManager;
        Language language = it;
        String language2 = language.code;
        // The Locale constructor rejects null, so a missing country becomes the empty string: code
        // "en" with null country gives the tag "en", and with "GB" gives "en-GB".
        Locale locale = new Locale(language2, language.countryCode == null ? "" : language.countryCode);
        settingsRepository.getClass();
        settingsRepository.localeManager.getClass();
        String languageTag = locale.toLanguageTag();
        L1.f_2 localeList = L1.f_2.a(languageTag);
        Intrinsics.f(localeList, "forLanguageTags(...)");
        J_2 executor = j.k.a;
        // Applies the selected locale as the application locale
        if (Build.VERSION.SDK_INT >= 33) {
            Object localeService = j.k.b();
            if (localeService != null) {
                j.j_2.b(localeService, j.i_2.a(localeList.a.a.toLanguageTags()));
            }
        } else if (!localeList.equals(j.k.c)) {
            synchronized (j.k.h) {
                j.k.c = localeList;
                j.k.a();
            }
        }
        return Unit.a;
    }

    /**
     * Converts date.d with String.valueOf and passes the text with the semantics receiver to
     * q0_2.b.a.
     */
    private Object invoke(Q0.k it) {
        q_2 date = (q_2) this.callback;
        Intrinsics.g(it, "$this$semantics");
        String description = String.valueOf(date.d);
        sf.d_2 property = q0_2.a[0];
        q0_2.b.a(it, description);
        return Unit.a;
    }

    /**
     * Passes the event name to the target's d.U, then hands F_2.B a new z_2 that carries the
     * received string.
     */
    private Object invoke(String it) {
        Intrinsics.g(it, "it");
        B_2 this$0 = (B_2) this.callback;
        this$0.d.U("settings_terms_term_url");
        F_2.B(d0_2.i(this$0), null, null, new z_2(this$0, it, null), 3);
        return Unit.a;
    }

    /**
     * Chooses one of three practice contacts by the ordinal of the type: 0 uses field f prefixed
     * with "tel:" (so "0123" becomes "tel:0123"), 1 uses field g and 2 uses field c, each
     * unchanged otherwise.
     */
    private Object invoke(fc.c_2 it) {
        Intrinsics.g(it, "type");
        r_2 this$0 = (r_2) this.callback;
        int ordinal = it.ordinal();
        p_2 actions = this$0.a;
        switch (ordinal) {
            case 0: {
                F0_2 viewModel = (F0_2) actions;
                // The event is sent before the lookup, so it is recorded even when the practice or
                // its number is missing and nothing is launched.
                viewModel.s.U("intake_practice_details_call");
                IntakePractice intakePractice = viewModel.g();
                if (intakePractice != null) {
                    String string = intakePractice.f;
                    if (string == null) {
                        break;
                    } else {
                        If.c_2 scope = viewModel.u;
                        // A missing scope ends in an exception, because the throw null that
                        // follows raises NullPointerException.
                        if (scope == null) {
                            Intrinsics.k("scope");
                            throw null;
                        }
                        F_2.B(scope, null, null, new T_2(viewModel, "tel:" + string, null), 3);
                        break;
                    }
                }
                break;
            }
            case 1: {
                F0_2 viewModel = (F0_2) actions;
                viewModel.s.U("intake_practice_details_website");
                IntakePractice intakePractice2 = viewModel.g();
                if (intakePractice2 != null) {
                    String string2 = intakePractice2.g;
                    if (string2 == null) {
                        break;
                    } else {
                        If.c_2 scope = viewModel.u;
                        if (scope == null) {
                            Intrinsics.k("scope");
                            throw null;
                        }
                        F_2.B(scope, null, null, new U_2(viewModel, string2, null), 3);
                        break;
                    }
                }
                break;
            }
            case 2: {
                F0_2 viewModel = (F0_2) actions;
                viewModel.s.U("intake_practice_details_book_appointment");
                IntakePractice intakePractice3 = viewModel.g();
                if (intakePractice3 != null) {
                    String string3 = intakePractice3.c;
                    if (string3 == null) {
                        break;
                    } else {
                        If.c_2 scope = viewModel.u;
                        if (scope == null) {
                            Intrinsics.k("scope");
                            throw null;
                        }
                        F_2.B(scope, null, null, new MainScreenViewModel(viewModel, string3, null), 3);
                        break;
                    }
                }
                break;
            }
            default: {
                // An ordinal outside 0 to 2 is rejected with NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
            }
        }
        return Unit.a;
    }

    /**
     * The receiver is not otherwise used; the result pairs the target's current j value with a new
     * E_2 for the same target.
     */
    private Object invoke(K_2 $this$CollectWhenStarted) {
        Intrinsics.g($this$CollectWhenStarted, "$this$CollectWhenStarted");
        return new C_2((Gf.j_2) ((K_2) this.callback).j.getValue(), new E_2((K_2) this.callback, null));
    }

    private Object selectVideo(String url) {
        Intrinsics.g(url, "videoUrl");
        F0_2 viewModel = (F0_2) ((s_2) this.callback).a;
        viewModel.getClass();
        viewModel.s.U("intake_program_exercise");
        A0_2 stateFlow = viewModel.w;
        // Re-reads the state and rebuilds the copy with the new url in its e part until
        // stateFlow.k accepts the old and new pair.
        while (true) {
            Object oldValue = stateFlow.getValue();
            P0_2 it = (P0_2) oldValue;
            if (stateFlow.k(oldValue, P0_2.a(it, false, false, false, false, S0_2.a(it.e, url, null, 2), false, null, null, null, null, null, null, null, 16367))) {
                return Unit.a;
            }
        }
    }

    /**
     * Adds items in a fixed order: "intro" only when this$0.a is non-null, then "spacer" and
     * "card" every time.
     */
    private Object invoke(D.i_2 $this$LazyColumn) {
        Intrinsics.g($this$LazyColumn, "$this$LazyColumn");
        l this$0 = (l) this.callback;
        if (this$0.a != null) {
            D.i_2.l0($this$LazyColumn, "intro", new g0.c_2(110810825, new hd.d_2(this$0, 0), true), 2);
        }
        D.i_2.l0($this$LazyColumn, "spacer", hd.c_2.a, 2);
        D.i_2.l0($this$LazyColumn, "card", new g0.c_2(-1609800795, new hd.d_2(this$0, 1), true), 2);
        return Unit.a;
    }

    private Object invoke(C3.S_2 $this$navigate) {
        Intrinsics.g($this$navigate, "$this$navigate");
        A_2 homeNavigation = ((D_2) (H_2) this.callback).b;
        // When flag a is set, a(0, C3.b_2.k_2) is applied; otherwise a non-null destination b is
        // stored with d = -1 and e = false, and a null one leaves the builder untouched.
        if (homeNavigation.a) {
            $this$navigate.a(0, C3.b_2.k_2);
        } else {
            lf.e_2 destination = homeNavigation.b;
            if (destination != null) {
                $this$navigate.f = destination;
                $this$navigate.d = -1;
                $this$navigate.e = false;
            }
        }
        return Unit.a;
    }

    private Object invoke(Throwable it) {
        Intrinsics.g(it, "it");
        ((C0_2) this.callback).d.E(it);
        return Unit.a;
    }

    /**
     * Selects the program whose id a equals programID, then stores it in the k_2 part of the
     * state.
     */
    private Object invoke(long programID) {
        F0_2 viewModel = (F0_2) ((ic.l) this.callback).a;
        viewModel.s.U("intake_programs_program");
        A0_2 stateFlow = viewModel.w;
        dc.p_2 programs = ((P0_2) stateFlow.getValue()).j.b;
        // A null programs value or a null list from v_2.Q ends the call quietly, after the event
        // has already been sent.
        if (programs == null) {
            return Unit.a;
        }
        List list = (List) v_2.Q(programs);
        if (list == null) {
            return Unit.a;
        }
        Iterator iterator = ((Iterable) list).iterator();
        IntakeProgram selectedProgram;
        // Linear search for the first match: with ids [3, 7] and programID 7 the second program is
        // chosen, while programID 9 throws NoSuchElementException.
        do {
            if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            selectedProgram = (IntakeProgram) iterator.next();
        } while (selectedProgram.a != programID);
        // Same retry loop as selectVideo: each failed stateFlow.k call restarts from a fresh read.
        while (true) {
            Object oldValue = stateFlow.getValue();
            P0_2 it = (P0_2) oldValue;
            P0_2 newValue = P0_2.a(it, false, false, false, false, null, false, null, null, null, null, N0_2.a(it.k_2, selectedProgram, false, 2), null, null, null, 15359);
            if (stateFlow.k(oldValue, newValue)) {
                return Unit.a;
            }
        }
    }

    private Object invoke(Z_2 $this$KeyboardActions) {
        Intrinsics.g($this$KeyboardActions, "$this$KeyboardActions");
        ((androidx.compose.ui.focus.b_2) ((p0.i_2) this.callback)).d(6);
        return Unit.a;
    }

    /**
     * Forwards the entered code unchanged to m on the target's a field, cast to F0_2.
     */
    private Object enterCode(String code) {
        Intrinsics.g(code, "it");
        kc.s_2 this$0 = (kc.s_2) this.callback;
        this$0.getClass();
        ((F0_2) this$0.a).m(code);
        return Unit.a;
    }

    /**
     * The stored TokenRefresher decides the update: User returns a copy carrying
     * TokenRefresher.User and a rebuilt b part, ZipCode returns a copy whose last flag is true,
     * and any other constant throws NoWhenBranchMatchedException.
     */
    private Object invoke(M0_2 $this$homeViewModelUpdate) {
        Intrinsics.g($this$homeViewModelUpdate, "it");
        TokenRefresher it = (TokenRefresher) this.callback;
        return switch (it) {

            case User -> M0_2.a($this$homeViewModelUpdate, TokenRefresher.User, T0_2.a($this$homeViewModelUpdate.b, null, null, null, null, 11), false, null, false, false, 44);

            case ZipCode -> M0_2.a($this$homeViewModelUpdate, null, null, false, null, false, true, 15);

            default -> throw new NoWhenBranchMatchedException();
        };
    }

    /**
     * The exception itself is ignored; any IOException only sets the target's k_2 flag to true.
     */
    private Object invoke(IOException it) {
        ((o4.f_2) this.callback).k_2 = true;
        return Unit.a;
    }

    /**
     * Registers ImagesAdapter.a first and then a ConsentStatusAdapter wrapping the target, and
     * returns the same receiver so the caller keeps configuring it.
     */
    private Object invoke(fe.D_2 $this$get) {
        Intrinsics.g($this$get, "$this$get");
        $this$get.a(ImagesAdapter.a);
        $this$get.a(new ConsentStatusAdapter((h4.ErrorReporter) this.callback));
        return $this$get;
    }

    /**
     * Applies a drag delta y to the page offset inside a bound and pushes the part that does not
     * fit onto every tracked position. Example with offset 80, bound 100 and y 30: the new offset
     * 110 is clamped to 100, so 20 is applied, the carry-over of 10 is subtracted from each
     * position's first coordinate, and 20 is returned.
     */
    private Object invoke(float y) {
        q9.e_2 this$0 = (q9.e_2) this.callback;
        Intrinsics.g(this$0, "this$0");
        Y_2 pageOffset = this$0.a;
        float newPageOffset = pageOffset.i() + y;
        Float boxedPageOffset = newPageOffset;
        float bound = this$0.b.i();
        // Clamps the new offset to the range between zero and the bound
        float clampedPageOffset = ((Number) y_2.x(boxedPageOffset, bound > 0.0f ? new rf.d_2(0.0f, bound) : new rf.d_2(bound, 0.0f))).floatValue();
        float changeToCurrent = clampedPageOffset - pageOffset.i();
        this$0.g(pageOffset.i() + changeToCurrent);
        float carryOver = y - changeToCurrent;
        // A delta that fits entirely (say y = 10 from 80) leaves carryOver at 0, touches no
        // positions, and the whole y is returned.
        if (carryOver != 0.0f) {
            Iterator it = this$0.c.iterator();
            while (it.hasNext()) {
                n9.j_2 positionRef = (n9.j_2) it.next();
                V_2 position = positionRef.a;
                da.a_2 value = (da.a_2) position.getValue();
                // Positions whose value is null are skipped.
                if (value != null) {
                    long packed = value.a;
                    // Shifts the first coordinate by the carry-over and keeps the second one
                    long shifted = E1.d_2.r(da.a_2.a(packed) - carryOver, Float.intBitsToFloat((int) (packed & 0xffffffffL)));
                    position.setValue(new da.a_2(shifted));
                }
            }
        }
        return newPageOffset != clampedPageOffset ? changeToCurrent : y;
    }

    /**
     * Builds the offset from the e and f components of animatable.d(), each passed through
     * nf.a_2.Y and then combined by V5.d_2.s.
     */
    private Object invoke(e1.b_2 $this$offset) {
        Intrinsics.g($this$offset, "$this$offset");
        w.c_2 animatable = (w.c_2) this.callback;
        return new e1.h_2(V5.d_2.s(nf.a_2.Y(q0.b_2.e(((q0.b_2) animatable.d()).a)), nf.a_2.Y(q0.b_2.f(((q0.b_2) animatable.d()).a))));
    }

    /**
     * Starts the player as soon as the effect runs and returns a w_2 built around the same player.
     */
    private Object invoke(Y.E_2 $this$DisposableEffect) {
        Intrinsics.g($this$DisposableEffect, "$this$DisposableEffect");
        MediaPlayer player = (MediaPlayer) this.callback;
        player.start();
        return new w_2(player, 17);
    }

    /**
     * Both outcomes pass the same state copy to j; only the event name and the launched object
     * differ, rd.S_2 when granted and Q when denied.
     */
    private Object invoke(boolean granted) {
        rd.T_2 this$0 = (rd.T_2) this.callback;
        h4.TimeConstants tracker = this$0.e;
        if (granted) {
            tracker.U("telehealth_permissions_granted");
            this$0.j(rd.J_2.a(this$0.i(), false, false, false, 251));
            F_2.B(d0_2.i(this$0), null, null, new rd.S_2(this$0, null), 3);
        } else {
            tracker.U("telehealth_permissions_denied");
            this$0.j(rd.J_2.a(this$0.i(), false, false, false, 251));
            F_2.B(d0_2.i(this$0), null, null, new Q(this$0, null), 3);
        }
        return Unit.a;
    }

    /**
     * Calls enable on the target before returning a w_2 that wraps the same target.
     */
    private Object enableListener(Y.E_2 $this$DisposableEffect) {
        Intrinsics.g($this$DisposableEffect, "$this$DisposableEffect");
        p0_2 this$0 = (p0_2) this.callback;
        this$0.enable();
        return new w_2(this$0, 18);
    }

    /**
     * Copies the current state from e() with the new text, passes the copy through a, and
     * publishes the result to g.
     */
    private Object updateInput(String it) {
        Intrinsics.g(it, "it");
        n_2 this$0 = (n_2) this.callback;
        uc.s_2 newState = this$0.a(uc.s_2.a(this$0.e(), it, false, false, 6));
        this$0.g.setValue(newState);
        return Unit.a;
    }

    private Object onKeyboardAction(Z_2 $this$KeyboardActions) {
        Intrinsics.g($this$KeyboardActions, "$this$KeyboardActions");
        ((p0.q_2) this.callback).b();
        return Unit.a;
    }
}
