/*
 * Completes a task from a proxy response: the response's googlePlayServicesStatusCode becomes a
 * Status, and setResultOrApiException sets the response as the result on success or fails the task
 * with an API exception otherwise.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class Oooo0_2 extends zzbd
{
    public final TaskCompletionSource OooO0o;
    
    public Oooo0_2(final zzbo zzbo, final TaskCompletionSource taskSource) {
        this.OooO0o = taskSource;
    }
    
    @Override
    public final void zzb(final ProxyResponse proxyResponse) throws RemoteException {
        TaskUtil.setResultOrApiException(new Status(proxyResponse.googlePlayServicesStatusCode), proxyResponse, this.OooO0o);
    }
}
