/*
 * Reports whether a message class is handled and supplies its MessageInfo.
 */
package com.google.android.gms.internal.auth;

public interface MessageInfoFactory {
    boolean isSupported(Class messageType);

    MessageInfo messageInfoFor(Class messageType);
}
