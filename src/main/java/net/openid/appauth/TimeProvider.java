/*
 * Supplies the current time in milliseconds behind a replaceable interface.
 */
package net.openid.appauth;

public interface TimeProvider {
    long getCurrentTimeMillis();
}
