/*
 * Implements the proxy API by validating arguments and queuing call objects on a GoogleApiClient.
 * performProxyRequest sends a ProxyRequest, and getSpatulaHeader asks for a header. Each returns
 * the client's PendingResult.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ProxyApiImpl implements ProxyApi {
    @Override // com.google.android.gms.auth.api.proxy.ProxyApi
    public final PendingResult<ProxyApi.ProxyResult> performProxyRequest(GoogleApiClient googleApiClient, ProxyRequest proxyRequest) {
        // Both arguments are checked before anything is queued, so a null fails at once with
        // NullPointerException rather than inside the queued call.
        Preconditions.checkNotNull(googleApiClient);
        Preconditions.checkNotNull(proxyRequest);
        return googleApiClient.execute(new ProxyRequestApiCall(this, googleApiClient, proxyRequest));
    }

    @Override // com.google.android.gms.auth.api.proxy.ProxyApi
    public final PendingResult<ProxyApi.SpatulaHeaderResult> getSpatulaHeader(GoogleApiClient googleApiClient) {
        Preconditions.checkNotNull(googleApiClient);
        return googleApiClient.execute(new SpatulaHeaderApiCall(this, googleApiClient));
    }
}
