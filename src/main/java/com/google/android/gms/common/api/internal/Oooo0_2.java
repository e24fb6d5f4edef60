/*
 * Holds a zaaw owner and a sign-in response from construction; when OooO00o runs, it hands both to
 * zaaw.zar, while the zabf state goes to the superclass.
 */
package com.google.android.gms.common.api.internal;

public final class Oooo0_2 extends o0Oo0oo_2 {
   public final zaaw OooO0O0;
   public final com.google.android.gms.signin.internal.zak OooO0OO;

   public Oooo0_2(o000oOoO_2 outer, zabf state, zaaw owner, com.google.android.gms.signin.internal.zak signInResponse) {
      super(state);
      this.OooO0O0 = owner;
      this.OooO0OO = signInResponse;
   }

   @Override
   public final void OooO00o() {
      zaaw.zar(this.OooO0O0, this.OooO0OO);
   }
}
