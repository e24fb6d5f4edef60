/*
 * API method call that sends one boolean flag to the account service. doExecute calls zzf on the
 * service with the stored flag; if that returns without a RemoteException, it sets an OooOOOO_2
 * result holding RESULT_SUCCESS. createFailedResult wraps any failure status in the same result
 * type, so callers always see OooOOOO_2.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public final class OooO0OO_2 extends BaseImplementation.ApiMethodImpl
{
    public final boolean OooO00o;
    
    public OooO0OO_2(final zzal zzal, final Api api, final GoogleApiClient googleApiClient, final boolean success) {
        super(api, googleApiClient);
        this.OooO00o = success;
    }
    
    @Override
    public final Result createFailedResult(final Status status) {
        return new OooOOOO_2(status);
    }
    
    @Override
    public final void doExecute(final Api.AnyClient anyClient) throws RemoteException {
        ((com.google.android.gms.auth.account.zze)((zzam)anyClient).getService()).zzf(this.OooO00o);
        this.setResult((Result)new OooOOOO_2(Status.RESULT_SUCCESS));
    }
    
    @Override
    @KeepForSdk
    public final void setResult(final Object o) {
        super.setResult((Result)o);
    }
}
