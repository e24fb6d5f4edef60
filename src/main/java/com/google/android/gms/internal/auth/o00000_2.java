/*
 * Long flag that parses its string with Long.parseLong, so "12" gives 12; "1.5" or a number beyond
 * the long range is logged under PhenotypeFlag with zzc and yields null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

public final class o00000_2 extends zzdc
{
    public o00000_2(final zzcz zzcz, final String s, final Long n, final boolean b) {
        super(zzcz, s, n, true, null);
    }
    
    @Override
    public final Object zza(final Object o) {
        try {
            return Long.parseLong((String)o);
        }
        catch (NumberFormatException ex) {
            final StringBuilder sb = new StringBuilder("Invalid long value for ");
            sb.append(this.zzc);
            sb.append(": ");
            sb.append((String)o);
            Log.e("PhenotypeFlag", sb.toString());
            return null;
        }
    }
}
