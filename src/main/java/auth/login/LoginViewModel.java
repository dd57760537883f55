/*
 * Holds the login screen state as mutable state and starts an authorization code login: login
 * marks the state as loading, keeps any earlier error, and launches LoginWithCodeCoroutine in the
 * view model's scope with the code the view model was built with.
 */
package auth.login;

import Df.F_2;

import Nb.TextResource;

import Y.MutableState;
import Y.O_2;
import Y.d_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d0_2;

import auth.token.AuthorizationCode;
import auth.token.LoginRepository;

import db.Navigator;

import lf.Intrinsics;

public final class LoginViewModel extends ViewModel {
    /**
     * Starting state: no error and already loading.
     */
    public static final AuthorizationCodeLoginState INITIAL_STATE = new AuthorizationCodeLoginState(null, true);
    public final String code;
    public final Navigator navigator;
    public final LoginRepository repository;
    public final MutableState state;

    public LoginViewModel(String str, LoginRepository loginRepository, Navigator navigator) {
        Intrinsics.g(navigator, "navigator");
        this.code = str;
        this.repository = loginRepository;
        this.navigator = navigator;
        this.state = d_2.N(INITIAL_STATE, O_2.f);
    }

    /**
     * The state is set to loading before the code is checked, so a null code throws
     * IllegalArgumentException after that update has been made.
     */
    public final void login() {
        TextResource textResource = ((AuthorizationCodeLoginState) this.state.getValue()).error;
        this.state.setValue(new AuthorizationCodeLoginState(textResource, true));
        String str = this.code;
        if (str != null) {
            // The coroutine receives this view model and the stored code wrapped in
            // AuthorizationCode.
            F_2.B(d0_2.i(this), null, null, new LoginWithCodeCoroutine(this, new AuthorizationCode(str), null), 3);
            return;
        }
        throw new IllegalArgumentException("Required value was null.");
    }
}
