package memoryleak;

import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GcIdleTasks {

   /**
    * Uptime of the last sentinel finalizer pass, i.e. roughly the last GC.
    */
   public static long lastRunUptime;
   public static WeakReference<GcIdleTasks.Sentinel> sentinelRef = new WeakReference(new GcIdleTasks.Sentinel());
   public static final ArrayList<Runnable> idleTasks = new ArrayList();
   public static Runnable[] snapshot = new Runnable[1];

   public static ArrayList getIdleTasks() {
      return idleTasks;
   }

   public static void addIdleTask(Runnable task) {
      ArrayList tasks = idleTasks;
      synchronized(tasks) {
         idleTasks.add(task);
      }
   }

   public static void removeIdleTask(Runnable task) {
      ArrayList tasks = idleTasks;
      synchronized(tasks) {
         idleTasks.remove(task);
      }
   }

   // Only weakly reachable: its finalizer runs the registered tasks after each GC and then arms a new one.
   public static final class Sentinel {
      @Override
      public void finalize() {
         GcIdleTasks.lastRunUptime = SystemClock.uptimeMillis();

         int count;
         synchronized(GcIdleTasks.getIdleTasks()) {
            // Copy under the lock and run outside it, so tasks can call removeIdleTask without
            // changing the list being walked.
            GcIdleTasks.snapshot = (Runnable[])GcIdleTasks.getIdleTasks().toArray(GcIdleTasks.snapshot);
            count = GcIdleTasks.getIdleTasks().size();
         }

         // toArray reuses the array when it is large enough and may leave older slots past the
         // copied tasks; only the copied tasks are run.
         for(int i = 0; i < count; i++) {
            Runnable task = snapshot[i];
            if (task != null) {
               task.run();
            }
         }
         // Re-arm with a new sentinel that is only weakly reachable, so the next GC runs the tasks
         // again.
         sentinelRef = new WeakReference(new Sentinel());
      }
   }
}
