/*
 * Exposes a flow built from the Preferences DataStore that holds the authorization flag. The
 * constructor wraps the store's data so errors reach the ErrorReporter through AuthErrorHandler,
 * then builds authorizationFlow once for every later reader. The flag is written by
 * SetAuthorizationAction and passed to the editor by ClearAuthorizationAction.
 */
package app.network;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import app.core.ErrorReporter;
import app.flow.FlowUtils;
import app.operators.FlowOperator;

import Gf.C_2;
import Gf.j_2;

public final class AuthorizationStore {
    public final j_2 authorizationFlow;


    public final DataStore dataStore;


    public final ErrorReporter sessionStore;

    public static final Preferences.Key authorizationKey;

    static {
        authorizationKey = j9.q_2.I("REQUEST_AUTHORIZATION");
    }

    public AuthorizationStore(DataStore dataStore, ErrorReporter sessionStore) {
        this.dataStore = dataStore;
        this.sessionStore = sessionStore;
        // sessionStore is assigned on the line above, so it is already set when the handler reads
        // it from this owner.
        C_2 flow = FlowUtils.catchErrors(dataStore.getData(), new AuthErrorHandler(this, 1));
        this.authorizationFlow = Gf.x_2.n(new FlowOperator(flow, 10));
    }
}
