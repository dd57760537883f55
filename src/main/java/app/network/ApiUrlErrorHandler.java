/*
 * Error callback for the API URL store's data flow: casts the argument to Throwable, hands it to
 * the owner's ErrorReporter and returns Unit.
 */
package app.network;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApiUrlErrorHandler implements Function1 {
    public final int caseIndex;
    public final ApiUrlStore owner;

    public ApiUrlErrorHandler(ApiUrlStore owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int caseIndex = this.caseIndex;
        // Any argument that is not a Throwable fails here with a ClassCastException before
        // anything is reported.
        Throwable throwable = (Throwable) obj;
        ApiUrlStore apiUrlStore;
        apiUrlStore = this.owner;
        apiUrlStore.sessionStore.report(throwable);
        return Unit.INSTANCE;
    }
}
