package media.source.filter;

import app.annotation.Keep;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.StreamKey;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Wraps parser and narrows its result to streamKeys when any are given.
 */
@Keep
public final class StreamKeyFilteringParser<T extends StreamKeyFilterable<T>>
    implements ParsingLoadable.Parser<T> {

  public final ParsingLoadable.Parser<? extends T> parser;
  @Nullable public final List<StreamKey> streamKeys;

  /**
   * Creates a new stream key filtering parser which wraps the provided {@code parser}.
   *
   * @param parser A parser.
   * @param streamKeys An optional list of stream keys to filter by.
   */
  public StreamKeyFilteringParser(
      ParsingLoadable.Parser<? extends T> parser, @Nullable List<StreamKey> streamKeys) {
    this.parser = parser;
    // The list is stored by reference, so later changes to it affect later parse calls.
    this.streamKeys = streamKeys;
  }

  @Override
  public T parse(Uri uri, InputStream inputStream) throws IOException {
    T parsed = parser.parse(uri, inputStream);
    // A null or empty streamKeys list returns the parsed result unchanged, so withStreamKeys only
    // ever receives a non-empty list. IOException from the wrapped parser propagates.
    return streamKeys == null || streamKeys.isEmpty()
        ? parsed
        : parsed.withStreamKeys(streamKeys);
  }
}
