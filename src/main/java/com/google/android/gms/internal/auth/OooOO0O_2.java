/*
 * API method call that passes an Account and an OooOO0_2 callback to the account service's zze.
 * doExecute sets no result itself; the result arrives later, when the service calls the callback's
 * zzc, which calls this object's setResult. createFailedResult returns an OooOo00_2 holding the
 * failure status.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.RemoteException;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public final class OooOO0O_2 extends BaseImplementation.ApiMethodImpl
{
    public final Account OooO00o;
    
    public OooOO0O_2(final zzal zzal, final Api api, final GoogleApiClient googleApiClient, final Account account) {
        super(api, googleApiClient);
        this.OooO00o = account;
    }
    
    @Override
    public final Result createFailedResult(final Status status) {
        return new OooOo00_2(status);
    }
    
    @Override
    public final void doExecute(final Api.AnyClient anyClient) throws RemoteException {
        ((com.google.android.gms.auth.account.zze)((zzam)anyClient).getService()).zze(new OooOO0_2(this), this.OooO00o);
    }
    
    @Override
    @KeepForSdk
    public final void setResult(final Object o) {
        super.setResult((Result)o);
    }
}
