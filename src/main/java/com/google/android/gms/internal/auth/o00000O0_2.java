/*
 * Boolean flag that reads its string value through two patterns from zzcb: a zzc match gives TRUE,
 * a zzd match gives FALSE, and anything else is logged under PhenotypeFlag, naming zzc, and yields
 * null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

public final class o00000O0_2 extends zzdc
{
    public o00000O0_2(final zzcz zzcz, final String s, final Boolean b, final boolean b2) {
        super(zzcz, s, b, true, null);
    }
    
    @Override
    public final Object zza(final Object o) {
        if (!zzcb.zzc.matcher((CharSequence)o).matches()) {
            if (zzcb.zzd.matcher((CharSequence)o).matches()) {
                return Boolean.FALSE;
            }
            final StringBuilder sb = new StringBuilder("Invalid boolean value for ");
            sb.append(this.zzc);
            sb.append(": ");
            sb.append((String)o);
            Log.e("PhenotypeFlag", sb.toString());
            return null;
        }
        else {
            return Boolean.TRUE;
        }
    }
}
