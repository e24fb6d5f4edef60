/*
 * Task-completing callback: zzb passes the received status, the optional bundle and the stored
 * TaskCompletionSource to OooO0O0_2.OooO00o, which sets a result or an API exception and logs if
 * the task was already done.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class OooO00o_2 extends zzj
{
    public final TaskCompletionSource OooO0o;
    
    public OooO00o_2(final OooO0O0_2 authServiceClient, final TaskCompletionSource taskSource) {
        this.OooO0o = taskSource;
    }
    
    @Override
    public final void zzb(final Status status, @Nullable final Bundle bundle) {
        OooO0O0_2.OooO00o(status, bundle, this.OooO0o);
    }
}
