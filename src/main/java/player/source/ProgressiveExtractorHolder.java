/*
 * Implements the progressive media extractor contract on top of an extractor factory. init wraps
 * the data reader in a new input at the given position and length; on the first call, or the first
 * after release, it also chooses an extractor and initialises it with the output. read, seek and
 * getCurrentInputPosition then work on that extractor and input, so init must come before read or
 * seek.
 */
package player.source;

import util.Assertions;
import util.Keep2;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.DataReader;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import extractors.EffectUtils;

import extractor.DefaultExtractorInput;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.ExtractorsFactory;
import extractor.PositionHolder;

/**
 * Picks one extractor and keeps it until release; only the input is rebuilt on each init call.
 */
@Keep2
public final class ProgressiveExtractorHolder implements ProgressiveMediaExtractor {
  public final ExtractorsFactory extractorsFactory;

  @Nullable public Extractor extractor;
  @Nullable public ExtractorInput input;

  public ProgressiveExtractorHolder(ExtractorsFactory extractorsFactory) {
    this.extractorsFactory = extractorsFactory;
  }

  @Override
  public void seek(long position, long timeUs) {
    // Fails through checkNotNull if no extractor has been chosen yet.
    Assertions.checkNotNull(extractor).seek(position, timeUs);
  }

  @Override
  public void disableSeekingOnMp3Streams() {
    if (extractor == null) {
      return;
    }
    // Checks the underlying implementation, so a wrapped extractor still matches; extractors of
    // other types are left as they are.
    Extractor extractor = this.extractor.getUnderlyingImplementation();
    if (extractor instanceof EffectUtils) {
      ((EffectUtils) extractor).disableSeeking();
    }
  }

  @Override
  public void init(
      DataReader dataReader,
      Uri uri,
      Map<String, List<String>> responseHeaders,
      long position,
      long length,
      ExtractorOutput output)
      throws IOException {
    this.input = new DefaultExtractorInput(dataReader, position, length);

    if (extractor != null) {
      return;
    }

    Extractor[] extractors = extractorsFactory.createExtractors(uri, responseHeaders);
    ImmutableList.Builder sniffedExtractorsBuilder =
        ImmutableList.builderWithExpectedSize(extractors.length);
    // A single candidate is taken without sniffing, so a format mismatch only shows up when
    // reading.
    if (extractors.length == 1) {
      extractor = extractors[0];
    } else {
      for (int i = 0; i < extractors.length; i++) {
        Extractor extractor = extractors[i];
        try {
          if (extractor.sniff(input)) {
            this.extractor = extractor;
            break;
          }
          // Collected only from extractors whose sniff returned false, for the exception below.
          sniffedExtractorsBuilder.addAll(extractor.getSniffFailureDetails());
        } catch (EOFException e) {
          // Do nothing.
        } finally {
          // Sniffing only peeks: unless an extractor was chosen, the read position must still
          // equal the start position.
          Assertions.checkState(this.extractor != null || input.getPosition() == position);
          // Rewinds the peek position so the next candidate, or the chosen extractor, starts from
          // the same bytes.
          input.resetPeekPosition();
        }
      }
      if (extractor == null) {
        // With candidates whose getExtractorName values are A and B, the message reads None of the
        // available extractors (A, B) could read the stream.
        throw new UnrecognizedInputFormatException(
            "None of the available extractors ("
                + Joiner.on(", ")
                    .join(
                        Lists.transform(ImmutableList.copyOf(extractors), e -> getExtractorName(e)))
                + ") could read the stream.",
            Assertions.checkNotNull(uri),
            sniffedExtractorsBuilder.build());
      }
    }

    // Reached only when an extractor was newly chosen; the early return above skips this on later
    // calls.
    this.extractor.init(output);
  }

  @Override
  public int read(PositionHolder positionHolder) throws IOException {
    return Assertions.checkNotNull(extractor)
        .read(Assertions.checkNotNull(input), positionHolder);
  }

  @Override
  public long getCurrentInputPosition() {
    // -1 before the first init call and after release.
    return input != null ? input.getPosition() : -1L;
  }

  @Override
  public void release() {
    if (extractor != null) {
      // After release, a later init call chooses and initialises an extractor again.
      extractor.release();
      extractor = null;
    }
    input = null;
  }

  /** Returns the simple class name of the extractor's underlying implementation. */
  public static String getExtractorName(Extractor extractor) {
    return extractor.getUnderlyingImplementation().getClass().getSimpleName();
  }
}
