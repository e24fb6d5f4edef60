/*
 * Keeps a static volatile zzh that starts as an AdsIdentifierProvider; both static methods return
 * without doing anything.
 */
package com.google.android.gms.internal.ads_identifier;

import android.annotation.TargetApi;

import provider.AdsIdentifierProvider;

public final class zzi {
   private static volatile zzh zza = new AdsIdentifierProvider();
   @TargetApi(28)
   public static void zza() {
   }
   public static void zzb(int value) {
   }
}
