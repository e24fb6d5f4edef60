/*
 * Base for holders of an optional callback; the type parameter is covariant, so holders of
 * subtypes widen.
 */
package com.lanlatix.weparty.youtube.view

abstract class CallbackHolder<out CALLBACK : PlayerCallback>(val callback: CALLBACK?)
