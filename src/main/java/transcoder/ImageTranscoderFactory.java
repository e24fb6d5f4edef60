/*
 * Every request gets a new BitmapImageTranscoder built from the call's flag and the mode fixed at
 * construction, whatever format is passed.
 */
package transcoder;

import imageformat.Router;

public class ImageTranscoderFactory implements TranscoderFactory {
    public final int mode;

    public ImageTranscoderFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public ImageTranscoder createImageTranscoder(Router imageFormat, boolean n) {
        return new BitmapImageTranscoder(n, mode);
    }
}
