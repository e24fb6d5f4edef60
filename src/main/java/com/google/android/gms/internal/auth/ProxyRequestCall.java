/*
 * Runs a proxy request on the remote proxy service. Given the connected client and a task
 * completion source, it sends the stored request together with a callback bound to the ProxyClient
 * and that source.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ProxyRequestCall implements RemoteCall {
    public final ProxyClient service;
    public final ProxyRequest request;

    public ProxyRequestCall(ProxyClient service, ProxyRequest request) {
        this.service = service;
        this.request = request;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) throws RemoteException {
        // The first argument is the connected client whose service interface is used; the second
        // is the completion source handed to the callback. A RemoteException from the call
        // propagates out of accept.
        ProxyService getService = (ProxyService) ((ProxyGmsClient) obj).getService();
        getService.requestProxy(new ProxyResponseCallback(this.service, (TaskCompletionSource) obj2), this.request);
    }
}
