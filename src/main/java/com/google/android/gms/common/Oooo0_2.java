package com.google.android.gms.common;

import java.util.Arrays;

public final class Oooo0_2 extends Oooo000_2 {
   public final byte[] OooO0oO;

   public Oooo0_2(byte[] bytes) {
      // The superclass only gets the first 25 bytes; the full array is kept here.
      super(Arrays.copyOfRange(bytes, 0, 25));
      this.OooO0oO = bytes;
   }

   /**
    * Returns the stored array itself, not the 25-byte prefix copy given to the superclass.
    */
   @Override
   public final byte[] OooOo() {
      return this.OooO0oO;
   }
}
