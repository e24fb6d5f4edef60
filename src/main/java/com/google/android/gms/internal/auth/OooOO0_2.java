/*
 * Callback for OooOO0O_2: a true answer from the service becomes RESULT_SUCCESS and a false one
 * the zzal.zza() status, delivered as an OooOo00_2 result.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

public final class OooOO0_2 extends OooOOO0_2
{
    public final OooOO0O_2 OooO0o;
    
    public OooOO0_2(final OooOO0O_2 callback) {
        this.OooO0o = callback;
    }
    
    @Override
    public final void zzc(final boolean b) {
        Status status;
        if (b) {
            status = Status.RESULT_SUCCESS;
        }
        else {
            status = zzal.zza();
        }
        this.OooO0o.setResult(new OooOo00_2(status));
    }
}
