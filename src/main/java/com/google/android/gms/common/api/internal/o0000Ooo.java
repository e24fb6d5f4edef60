/*
 * Holder of a MethodInvocation, a count, a time in milliseconds and a time-window length, all in
 * final fields set once by the constructor.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.internal.MethodInvocation;

public final class o0000Ooo {
   public final MethodInvocation OooO00o;
   public final int OooO0O0;
   public final long OooO0OO;
   public final int OooO0Oo;

   public o0000Ooo(MethodInvocation invocation, int count, long timeMillis, int timeWindowMillis) {
      this.OooO00o = invocation;
      this.OooO0O0 = count;
      this.OooO0OO = timeMillis;
      this.OooO0Oo = timeWindowMillis;
   }
}
