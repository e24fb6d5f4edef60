/*
 * Client for the API named "GoogleAuthService.API". Each public call checks its arguments, then
 * builds a TaskApiCall around a zzq, zzr, zzs, zzt or zzu runnable, with a required feature set
 * and a method key, and submits it through GoogleApi.doWrite, which returns the Task. The static
 * block builds the client key, the client builder and the Api object that the constructor passes
 * to GoogleApi. Result callbacks such as OooO00o_2 finish their tasks through the static OooO00o.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class OooO0O0_2 extends GoogleApi implements zzg
{
    public static final Api OooO0Oo;
    public static final Api.AbstractClientBuilder OooO0OO;
    public static final Api.ClientKey OooO0O0;
    public static final Logger OooO0o0;
    public final Context OooO00o;
    
    static {
        OooO0O0 = new Api.ClientKey();
        OooO0OO = new o0O000Oo_2();
        // The Api is built from the builder and the key created just above, so the order of this
        // static block matters.
        OooO0Oo = new Api("GoogleAuthService.API", OooO0O0_2.OooO0OO, OooO0O0_2.OooO0O0);
        OooO0o0 = com.google.android.gms.auth.zzd.zza("GoogleAuthServiceClient");
    }
    
    public OooO0O0_2(@NonNull final Context context) {
        super(context, OooO0O0_2.OooO0Oo, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
        this.OooO00o = context;
    }
    
    /**
     * When trySetResultOrApiException returns false because the task already holds a result, the
     * new outcome is only logged as a warning, so a second callback does not throw.
     */
    public static void OooO00o(final Status status, final Object o, final TaskCompletionSource taskCompletionSource) {
        if (!TaskUtil.trySetResultOrApiException(status, o, taskCompletionSource)) {
            OooO0O0_2.OooO0o0.w("The task is already complete.");
        }
    }
    
    @Override
    public final Task zze(@NonNull final String s) {
        Preconditions.checkNotNull(s, "Client package name cannot be null!");
        return this.doWrite(TaskApiCall.builder().setFeatures(com.google.android.gms.auth.zze.zzk).run(new zzq(this, s)).setMethodKey(1514).build());
    }
    
    @Override
    public final Task zzb(@NonNull final AccountChangeEventsRequest accountChangeEventsRequest) {
        Preconditions.checkNotNull(accountChangeEventsRequest, "request cannot be null.");
        return this.doWrite(TaskApiCall.builder().setFeatures(com.google.android.gms.auth.zze.zzk).run(new zzu(this, accountChangeEventsRequest)).setMethodKey(1515).build());
    }
    
    @Override
    public final Task zzc(@NonNull final Account account, @NonNull final String s, final Bundle bundle) {
        Preconditions.checkNotNull(account, "Account name cannot be null!");
        // checkNotEmpty rejects an empty scope string as well as null, while the other arguments
        // get only null checks.
        Preconditions.checkNotEmpty(s, "Scope cannot be null!");
        return this.doWrite(TaskApiCall.builder().setFeatures(com.google.android.gms.auth.zze.zzl).run(new zzs(this, account, s, bundle)).setMethodKey(1512).build());
    }
    
    @Override
    public final Task zzd(@NonNull final Account account) {
        Preconditions.checkNotNull(account, "account cannot be null.");
        return this.doWrite(TaskApiCall.builder().setFeatures(com.google.android.gms.auth.zze.zzk).run(new zzr(this, account)).setMethodKey(1517).build());
    }
    
    @Override
    public final Task zza(final zzbw zzbw) {
        return this.doWrite(TaskApiCall.builder().setFeatures(com.google.android.gms.auth.zze.zzl).run(new zzt(this, zzbw)).setMethodKey(1513).build());
    }
}
