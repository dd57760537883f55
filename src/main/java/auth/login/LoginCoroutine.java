/*
 * Coroutine body that calls login on the view model it holds and then completes with Unit; create
 * builds a fresh copy bound to the same view model for each run.
 */
package auth.login;

import Df.C_2;

import Xe.Unit;

import Z3.v_2;

import bf.Continuation;

import cf.CoroutineSingletons;

import df.SuspendLambda;

import kf.Function2;

public final class LoginCoroutine extends SuspendLambda implements Function2 {
    public final LoginViewModel viewModel;

    public LoginCoroutine(LoginViewModel loginViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loginViewModel;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new LoginCoroutine(this.viewModel, continuation);
    }

    public Object invoke(Object obj, Object obj2) {
        // invoke makes a new instance through create and starts its body at once, so each call
        // runs login a single time.
        return ((LoginCoroutine) create((C_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed value is passed to v_2.S before login is called.
        v_2.S(obj);
        this.viewModel.login();
        return Unit.INSTANCE;
    }
}
