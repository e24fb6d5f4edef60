/*
 * Weak reference that tags a watched object with a key, a class name, a description and the uptime
 * at which watching began. It is enqueued on the given queue once the object is collected.
 */
package memoryleak;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import app.util.format.TimeFormat;

public final class KeyedWeakReference extends WeakReference<Object> {
   /**
    * Stays -1 until the object is reported as still retained, then holds the uptime of that
    * report.
    */
   public volatile long retainedUptimeMillis = -1L;
   public final String key;
   public final String name;
   public final String description;
   public final long watchUptimeMillis;

   public KeyedWeakReference(Object referent, String key, String name, String description, ReferenceQueue<Object> referenceQueue) {
      this(referent, key, name, description, TimeFormat.uptimeMillis(), referenceQueue);
   }

   @Override
   public String toString() {
      return "KeyedWeakReference{key='" + this.key + "', name='" + this.name + "', description='" + this.description + "', watchUptimeMillis=" + this.watchUptimeMillis + ", retainedUptimeMillis=" + this.retainedUptimeMillis + '}';
   }

   public KeyedWeakReference(Object referent, String key, String name, String description, long watchUptimeMillis, ReferenceQueue<Object> referenceQueue) {
      super(referent, referenceQueue);
      this.key = key;
      this.name = name;
      this.description = description;
      this.watchUptimeMillis = watchUptimeMillis;
   }
}
