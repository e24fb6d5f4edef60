/*
 * Double flag that parses its string with Double.parseDouble, so "1.5" gives 1.5, while an
 * unparsable string such as "abc" is logged under PhenotypeFlag with zzc and yields null instead
 * of throwing.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

public final class o00000O_2 extends zzdc
{
    public o00000O_2(final zzcz zzcz, final String s, final Double n, final boolean b) {
        super(zzcz, s, n, true, null);
    }
    
    @Override
    public final Object zza(final Object o) {
        try {
            return Double.parseDouble((String)o);
        }
        catch (NumberFormatException ex) {
            final StringBuilder sb = new StringBuilder("Invalid double value for ");
            sb.append(this.zzc);
            sb.append(": ");
            sb.append((String)o);
            Log.e("PhenotypeFlag", sb.toString());
            return null;
        }
    }
}
