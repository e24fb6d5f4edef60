/*
 * Empty final class with no members; it provides no helper methods.
 */
package com.lanlatix.frame.audio.systemaudiocapture.mediaprojection;

public final class MediaProjectionHelper {}
