/*
 * Its static method returns an empty, immutable list, meaning no type converters are required.
 */
package app.message.dao;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public final class MessageDaoConverters implements BaseDao {
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

}
