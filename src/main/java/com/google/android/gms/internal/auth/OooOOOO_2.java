/*
 * Result holding only the Status given at construction; OooO0OO_2 returns it for both success and
 * failure.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class OooOOOO_2 implements Result
{
    public final Status OooOOO0;
    
    public OooOOOO_2(final Status status) {
        this.OooOOO0 = status;
    }
    
    @Override
    public final Status getStatus() {
        return this.OooOOO0;
    }
}
