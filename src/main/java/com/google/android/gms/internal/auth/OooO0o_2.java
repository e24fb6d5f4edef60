/*
 * Completes an OooO_2 call with the account the service returned: a non-null account gives
 * RESULT_SUCCESS, a null one gives the status from zzal.zza(), and both are wrapped in OooOOO_2.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

public final class OooO0o_2 extends OooOOO0_2
{
    public final OooO_2 OooO0o;
    
    public OooO0o_2(final OooO_2 callback) {
        this.OooO0o = callback;
    }
    
    @Override
    public final void zzb(@Nullable final Account account) {
        Status status;
        if (account != null) {
            status = Status.RESULT_SUCCESS;
        }
        else {
            status = zzal.zza();
        }
        this.OooO0o.setResult(new OooOOO_2(status, account));
    }
}
