/*
 * Combines four upstream values (auth state, a primary flag, a loading flag and a premium flag)
 * into an AuthCheckResult as a coroutine lambda of arity five. The a method unboxes its arguments,
 * copies them into a fresh instance bound to the given continuation, and runs invokeSuspend at
 * once, which builds the result without suspending.
 */
package app.education.media;

import auth.AuthState;

import java.io.Serializable;

public final class AuthStateSuspendLambda extends df.i_2 implements kf.i_2 {
   public AuthState authState;
   public boolean isPrimaryAllowed;
   public boolean isLoading;
   public boolean isPremium;

   @Override
   public final Object a(Object state, Object primaryAllowed, Object loading, Object premium, Serializable continuation) {
      AuthState authState = (AuthState) state;
      boolean isPrimaryAllowed = (Boolean) primaryAllowed;
      boolean isLoading = (Boolean) loading;
      boolean isPremium = (Boolean) premium;
      bf.d_2 completion = (bf.d_2) continuation;
      AuthStateSuspendLambda lambda = new AuthStateSuspendLambda(5, completion);
      lambda.authState = authState;
      lambda.isPrimaryAllowed = isPrimaryAllowed;
      lambda.isLoading = isLoading;
      lambda.isPremium = isPremium;
      return lambda.invokeSuspend(Xe.x_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      cf.a_2 suspended = cf.a_2.COROUTINE_SUSPENDED;
      Z3.v_2.S(result);
      AuthState authState = this.authState;
      boolean isPrimaryAllowed = this.isPrimaryAllowed;
      boolean isLoading = this.isLoading;
      boolean isPremium = this.isPremium;
      // Downloads are enabled only when all three conditions hold. For example, AUTHENTICATED with
      // primary allowed and premium gives true. isLoading is passed through unchanged as the
      // second constructor argument.
      return new AuthCheckResult(authState == AuthState.AUTHENTICATED && isPrimaryAllowed && isPremium, isLoading);
   }

   public AuthStateSuspendLambda(int arity, bf.d_2 completion) {
      super(arity, completion);
   }
}
