/*
 * Runs on a worker thread: copies zao(owner) into the zad field reached through zak(owner), then
 * asks each client in the list for its remote service.
 */
package com.google.android.gms.common.api.internal;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.Api;

import java.util.ArrayList;
import java.util.List;

public final class Oooo000_2 extends o00O0O_2 {
   public final ArrayList OooOOO;
   public final zaaw OooOOOO;

   public Oooo000_2(zaaw owner, ArrayList clients) {
      super(owner, null);
      this.OooOOOO = owner;
      this.OooOOO = clients;
   }

   @Override
   @WorkerThread
   public final void OooO00o() {
      zaaw owner = this.OooOOOO;
      // This must happen before the loop, because every getRemoteService call reads this same zad
      // value.
      zaaw.zak(owner).zag.zad = zaaw.zao(owner);
      List clients = this.OooOOO;
      int count = clients.size();

      for(int i = 0; i < count; ++i) {
         zaaw current = this.OooOOOO;
         ((Api.Client)clients.get(i)).getRemoteService(zaaw.zam(current), zaaw.zak(current).zag.zad);
      }

   }
}
