/*
 * Wraps one of four static interceptor routines as a pf.v_2. Kinds 0 to 2 call CalvofenHttp
 * routines with a CalvofenHttp target. Kind 3 passes an Execute target to
 * interceptAddAccessHeader.
 */
package com.calvofen.sdk.services;

import com.calvofen.sdk.utils.Execute;

public final class HttpInterceptor implements pf.v_2 {

    public final int kind;
    public final Object target;

    public HttpInterceptor(Execute httpClient) {
        this.kind = 3;
        this.target = httpClient;
    }

    /**
     * kind must be 0, 1 or 2 here. Any other value reaches the default branch, which casts the
     * CalvofenHttp to Execute and throws.
     */
    public HttpInterceptor(CalvofenHttp target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final pf.d0_2 intercept(pf.v_2.a_2 chain) {
        // Returns whatever the selected routine returns for the given chain. The method itself
        // does nothing else with the chain.
        switch (kind) {
            case 0: {
                return CalvofenHttp.interceptIdentify((CalvofenHttp) target, chain);
            }
            case 1: {
                return CalvofenHttp.interceptSubIdentify((CalvofenHttp) target, chain);
            }
            case 2: {
                return CalvofenHttp.interceptWithAccessToken((CalvofenHttp) target, chain);
            }
            default: {
                return CalvofenHttp.interceptAddAccessHeader((Execute) target, chain);
            }
        }
    }
}
