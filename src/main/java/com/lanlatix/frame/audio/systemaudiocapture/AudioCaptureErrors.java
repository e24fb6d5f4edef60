/*
 * Declares an empty final class with no members and no behaviour.
 */
package com.lanlatix.frame.audio.systemaudiocapture;

public final class AudioCaptureErrors {}
