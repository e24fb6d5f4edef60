/*
 * Holds a message's default instance, its object table and a flags word decoded in the constructor
 * from packed chars. isProto2 and getSyntax each read a single bit of those flags.
 */
package com.google.android.gms.internal.auth;

public final class RawMessageInfo implements MessageInfo {
    public final ProtoMessage defaultInstance;
    public final int flags;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(ProtoMessage instance, String str, Object[] objArr) {
        this.defaultInstance = instance;
        this.info = "";
        this.objects = objArr;
        // Flags are packed 13 bits per char while the chars lie at or above the surrogate range.
        int charAt = "".charAt(0);
        // A first char below 55296 is the whole flags value.
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        // Each char at or above 55296 contributes its low 13 bits (mask 8191) at a shift that
        // grows by 13. The first char below 55296 supplies the top bits.
        int i = charAt & 8191;
        int i2 = 1;
        int i3 = 13;
        while (true) {
            int i4 = i2 + 1;
            char charAt2 = "".charAt(i2);
            if (charAt2 >= 55296) {
                i |= (charAt2 & 8191) << i3;
                i3 += 13;
                i2 = i4;
            } else {
                // Example: chars 0xE001 then 0x0002 give 1 from the first and 2 << 13 from the
                // second, so flags is 16385.
                this.flags = (charAt2 << i3) | i;
                return;
            }
        }
    }

    public final String getInfo() {
        return this.info;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    @Override // com.google.android.gms.internal.auth.MessageInfo
    public final ProtoMessage getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override // com.google.android.gms.internal.auth.MessageInfo
    public final boolean isProto2() {
        // Bit value 2 marks proto2; flags 16385 (0x4001) has it clear, so this returns false.
        return (this.flags & 2) == 2;
    }

    @Override // com.google.android.gms.internal.auth.MessageInfo
    public final int getSyntax() {
        // Bit value 1 selects syntax 1, otherwise the result is 2; flags 16385 yields 1.
        if ((this.flags & 1) != 0) {
            return 1;
        }
        return 2;
    }
}
