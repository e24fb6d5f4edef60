/*
 * API method call that sends a name string and an OooO0o_2 callback to the account service's zzd;
 * the callback turns the returned account into the OooOOO_2 result. createFailedResult passes a
 * null account, which OooOOO_2 replaces with its placeholder, so callers always get a non-null
 * account.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public final class OooO_2 extends BaseImplementation.ApiMethodImpl
{
    public final String OooO00o;
    
    public OooO_2(final zzal zzal, final Api api, final GoogleApiClient googleApiClient, final String name) {
        super(api, googleApiClient);
        this.OooO00o = name;
    }
    
    @Override
    public final Result createFailedResult(final Status status) {
        return new OooOOO_2(status, null);
    }
    
    @Override
    public final void doExecute(final Api.AnyClient anyClient) throws RemoteException {
        ((com.google.android.gms.auth.account.zze)((zzam)anyClient).getService()).zzd(new OooO0o_2(this), this.OooO00o);
    }
    
    @Override
    @KeepForSdk
    public final void setResult(final Object o) {
        super.setResult((Result)o);
    }
}
