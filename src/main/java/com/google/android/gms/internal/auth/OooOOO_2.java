/*
 * Add-account result pairing a Status with an Account; getAccount never returns null, because a
 * missing account is replaced by a shared placeholder.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.account.WorkAccountApi;
import com.google.android.gms.common.api.Status;

public final class OooOOO_2 implements WorkAccountApi.AddAccountResult
{
    public static final Account OooOOOO;
    public final Account OooOOO;
    public final Status OooOOO0;
    
    static {
        OooOOOO = new Account("DUMMY_NAME", "com.google");
    }
    
    public OooOOO_2(final Status status, @Nullable final Account account) {
        this.OooOOO0 = status;
        Account account2 = account;
        // A null account, from OooO_2.createFailedResult or from a null callback answer, is
        // swapped here for the static placeholder account.
        if (account == null) {
            account2 = OooOOO_2.OooOOOO;
        }
        this.OooOOO = account2;
    }
    
    @Override
    public final Account getAccount() {
        return this.OooOOO;
    }
    
    @Override
    public final Status getStatus() {
        return this.OooOOO0;
    }
}
