/*
 * Carries the outcome of a proxy request: a status plus, on success, the ProxyResponse.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;

public final class ProxyResultImpl implements ProxyApi.ProxyResult {
    public ProxyResponse response;
    public final Status status;

    /**
     * A result built from a response always reports Status.RESULT_SUCCESS.
     */
    public ProxyResultImpl(ProxyResponse response) {
        this.response = response;
        this.status = Status.RESULT_SUCCESS;
    }

    @Override // com.google.android.gms.auth.api.proxy.ProxyApi.ProxyResult
    public final ProxyResponse getResponse() {
        return this.response;
    }

    @Override // com.google.android.gms.common.api.Result
    public final Status getStatus() {
        return this.status;
    }

    /**
     * A status-only result leaves response null, so getResponse() returns null for it.
     */
    public ProxyResultImpl(Status status) {
        this.status = status;
    }
}
