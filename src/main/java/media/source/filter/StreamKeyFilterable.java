package media.source.filter;

import app.annotation.Keep;

import androidx.media3.common.StreamKey;

import java.util.List;

/**
 * StreamKeyFilteringParser requires its result type to implement this, and calls withStreamKeys
 * only with a non-null, non-empty list.
 */
@Keep
public interface StreamKeyFilterable<T> {

  /**
   * Returns an instance filtered to the given {@code streamKeys}.
   *
   * @param streamKeys A list of {@link StreamKey stream keys} by
   * which to filter.
   *
   * @return An instance with the selected {@code streamKeys}.
   */
  T withStreamKeys(List<StreamKey> streamKeys);
}
