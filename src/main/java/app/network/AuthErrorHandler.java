/*
 * Error callback for the authorization data flow: it casts the argument to Throwable, passes it to
 * the owning AuthorizationStore's ErrorReporter and returns Unit. A non-Throwable argument fails
 * with a ClassCastException.
 */
package app.network;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AuthErrorHandler implements Function1 {
    public final int caseIndex;
    public final AuthorizationStore owner;

    public AuthErrorHandler(AuthorizationStore owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int caseIndex = this.caseIndex;
        Throwable throwable =  (Throwable) obj;
        AuthorizationStore authorizationStore;
        authorizationStore = this.owner;
        authorizationStore.sessionStore.report(throwable);
        return Unit.INSTANCE;
    }
}
