/*
 * Declares one static method, prepare, whose empty body does nothing when called.
 */
package com.lanlatix.frame.audio.systemaudiocapture;

public final class AudioCaptureStub {

    public static void prepare() {
    }
}
