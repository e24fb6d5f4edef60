/*
 * Base for AuthProxy API calls whose results are zzbv. doExecute casts the client to zzbe and
 * passes its context and zzbh service to the abstract OooO00o; each subclass implements that
 * method to make the remote call and set the result. createFailedResult wraps a failure status in
 * zzbv, so failures use the same type as successes.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class Oooo000_2 extends BaseImplementation.ApiMethodImpl
{
    public Oooo000_2(final GoogleApiClient googleApiClient) {
        super(AuthProxy.API, googleApiClient);
    }
    
    public abstract void OooO00o(final Context context, final zzbh service) throws RemoteException;
    
    @Override
    public final Result createFailedResult(final Status status) {
        return new zzbv(status);
    }
    
    @Override
    public final void doExecute(final Api.AnyClient anyClient) throws RemoteException {
        final zzbe zzbe = (zzbe)anyClient;
        this.OooO00o(zzbe.getContext(), (zzbh)zzbe.getService());
    }
    
    @Override
    @KeepForSdk
    public final void setResult(final Object o) {
        super.setResult((Result)o);
    }
}
