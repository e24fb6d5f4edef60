/*
 * A sample stream with nothing in it: always ready, never reports an error, skips zero samples,
 * and every read signals end of stream.
 */
package player.source;

import util.Keep2;

import androidx.media3.common.C;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;

@Keep2
public final class EmptySampleStream implements SampleStream {
  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public void maybeThrowError() {}

  @Override
  public int skipData(long positionUs) {
    return 0;
  }

  @Override
  public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
    // Only the flag is set; no format or sample data is written.
    buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
    return C.RESULT_BUFFER_READ;
  }
}
