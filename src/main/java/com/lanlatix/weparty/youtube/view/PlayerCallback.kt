/*
 * Empty marker interface that bounds the callback types CallbackHolder accepts.
 */
package com.lanlatix.weparty.youtube.view

interface PlayerCallback
