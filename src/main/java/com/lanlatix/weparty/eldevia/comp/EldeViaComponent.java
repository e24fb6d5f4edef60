/*
 * Declares a final class with no fields, methods or explicit constructors.
 */
package com.lanlatix.weparty.eldevia.comp;

public final class EldeViaComponent {

}
