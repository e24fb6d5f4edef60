/*
 * Result holding only the Status given at construction; OooOO0O_2 and its callback OooOO0_2 use it
 * for both success and failure.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class OooOo00_2 implements Result
{
    public final Status OooOOO0;
    
    public OooOo00_2(final Status status) {
        this.OooOOO0 = status;
    }
    
    @Override
    public final Status getStatus() {
        return this.OooOOO0;
    }
}
