/*
 * List base whose writes depend on a mutability flag: each overridden add, remove, set, clear and
 * bulk method first calls zza, which throws once zzb has cleared the flag, and zzc reports the
 * flag. The flag is private and is set only by the constructor and zzb, so freezing cannot be
 * undone.
 */
package com.google.android.gms.internal.auth;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public abstract class o0000O00_2 extends AbstractList implements zzez
{
    private boolean zza;
    
    public o0000O00_2(final boolean mutable) {
        this.zza = mutable;
    }
    
    // Rejects any modification once the list is no longer mutable.
    public final void zza() {
        if (!this.zza) {
            throw new UnsupportedOperationException();
        }
    }
    
    @Override
    public boolean add(final Object o) {
        this.zza();
        return super.add(o);
    }
    
    @Override
    public void add(final int n, final Object o) {
        this.zza();
        super.add(n, o);
    }
    
    @Override
    public boolean addAll(final int n, final Collection collection) {
        this.zza();
        return super.addAll(n, collection);
    }
    
    @Override
    public boolean addAll(final Collection collection) {
        this.zza();
        return super.addAll(collection);
    }
    
    @Override
    public void clear() {
        this.zza();
        super.clear();
    }
    
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Lists without RandomAccess go to AbstractList.equals, which walks both lists with
        // iterators; get by index is used only when the other list has fast random access.
        if (!(o instanceof List)) {
            return false;
        }
        if (!(o instanceof RandomAccess)) {
            return super.equals(o);
        }
        final List list = (List)o;
        final int size = this.size();
        if (size != list.size()) {
            return false;
        }
        for (int i = 0; i < size; ++i) {
            if (!this.get(i).equals(list.get(i))) {
                return false;
            }
        }
        return true;
    }
    
    public int hashCode() {
        final int size = this.size();
        int n = 1;
        for (int i = 0; i < size; ++i) {
            // Uses the same 31-based formula as List.hashCode, so equal lists hash alike; for
            // example, hash codes 2 and 3 give (31*1+2)*31+3 = 1026.
            n = n * 31 + this.get(i).hashCode();
        }
        return n;
    }
    
    @Override
    public final boolean zzc() {
        return this.zza;
    }
    
    @Override
    public final void zzb() {
        // Calling zzb again changes nothing, because the flag only moves from true to false.
        if (this.zza) {
            this.zza = false;
        }
    }
    
    @Override
    public Object remove(final int n) {
        this.zza();
        return super.remove(n);
    }
    
    @Override
    public final boolean remove(final Object o) {
        // Mutability is checked before the search, so a frozen list throws even when the object is
        // absent; otherwise only the first match is removed through remove(int).
        this.zza();
        final int index = this.indexOf(o);
        if (index == -1) {
            return false;
        }
        this.remove(index);
        return true;
    }
    
    @Override
    public final boolean removeAll(final Collection collection) {
        this.zza();
        return super.removeAll(collection);
    }
    
    @Override
    public final boolean retainAll(final Collection collection) {
        this.zza();
        return super.retainAll(collection);
    }
    
    @Override
    public Object set(final int n, final Object o) {
        this.zza();
        return super.set(n, o);
    }
}
