/*
 * Holds the Preferences keys for the application and patient API base URLs and reads them from a
 * DataStore. loadApiUrls wraps the store's data flow so that errors go to the shared
 * ErrorReporter, then passes the wrapped flow on with the caller's continuation. The keys are
 * written by SetApplicationUrlAction and SetPatientUrlAction and passed to the editor by
 * ResetApiUrlsAction.
 */
package app.network;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import app.core.ErrorReporter;
import app.flow.FlowUtils;
import app.operators.FlowOperator;

import Gf.C_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApiUrlStore {
    public static final Preferences.Key applicationUrlKey;
    public static final Preferences.Key patientUrlKey;
    public final DataStore dataStore;
    public final ErrorReporter sessionStore;

    static {
        applicationUrlKey = j9.q_2.m0("APPLICATION_API_URL");
        patientUrlKey = j9.q_2.m0("PATIENT_API_URL");
    }

    public ApiUrlStore(DataStore dataStore, ErrorReporter sessionStore) {
        this.dataStore = dataStore;
        this.sessionStore = sessionStore;
    }

    public final Object loadApiUrls(ContinuationImpl continuation) {
        // ApiUrlErrorHandler gets this store as its owner, so its errors reach the sessionStore
        // reporter.
        C_2 flow = FlowUtils.catchErrors(dataStore.getData(), new ApiUrlErrorHandler(this, 2));
        return Gf.x_2.t(new FlowOperator(flow, 8), continuation);
    }
}
