// Stand-in for the Agora voice SDK's raw AudioFrame (no registry serves the called API).
package io.agora.rtc;

import java.nio.ByteBuffer;

public class AudioFrame {
    public int samplesPerChannel;
    public int bytesPerSample;
    public int channels;
    public int samplesPerSec;
    public ByteBuffer samples;
    public long renderTimeMs;

    public AudioFrame(int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec,
                      ByteBuffer samples, long renderTimeMs) {
        this.samplesPerChannel = samplesPerChannel;
        this.bytesPerSample = bytesPerSample;
        this.channels = channels;
        this.samplesPerSec = samplesPerSec;
        this.samples = samples;
        this.renderTimeMs = renderTimeMs;
    }
}
