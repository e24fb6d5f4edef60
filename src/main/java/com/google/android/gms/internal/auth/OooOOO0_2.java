/*
 * Base callback whose two handlers both throw UnsupportedOperationException; a subclass overrides
 * only the handler its call expects, so the other one still throws.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;

import androidx.annotation.Nullable;

public class OooOOO0_2 extends com.google.android.gms.auth.account.zza
{
    @Override
    public void zzb(@Nullable final Account account) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void zzc(final boolean b) {
        throw new UnsupportedOperationException();
    }
}
