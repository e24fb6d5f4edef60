/*
 * Requests a header from the remote proxy service, passing a callback that pairs the ProxyClient
 * with the task's completion source. Unlike the proxy request call, it sends no payload.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SpatulaHeaderCall implements RemoteCall {
    public final ProxyClient service;

    public SpatulaHeaderCall(ProxyClient service) {
        this.service = service;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) throws RemoteException {
        // The first argument is the connected client; the second is the completion source given to
        // the callback.
        ProxyService getService = (ProxyService) ((ProxyGmsClient) obj).getService();
        getService.requestSpatulaHeader(new SpatulaHeaderCallback(this.service, (TaskCompletionSource) obj2));
    }
}
