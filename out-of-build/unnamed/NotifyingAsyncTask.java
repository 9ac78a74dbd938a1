/*
 * Async task that turns its JSON payload into a string in the background. On completion or direct
 * delivery, it publishes that string with the task's timestamp to the agent of each registered
 * session whose id is in sessionIds, then hands it to the superclass delivery.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;

import org.json.JSONObject;

public final class NotifyingAsyncTask extends SessionJsonTask {
   public NotifyingAsyncTask(TaskCallback callback, HashSet sessionIds, JSONObject json, long timestamp) {
      super(callback, sessionIds, json, timestamp);
   }

   @Override
   public final void deliverResult(String result) {
      // Listeners are notified before the superclass handles the result.
      this.notifyListeners(result);
      super.deliverResult(result);
   }

   // Forwards the result to every registered session that this task targets.
   public final void notifyListeners(String result) {
      SessionRegistry registry = SessionRegistry.getInstance();
      // With no registry instance, no session is notified, but delivery still proceeds.
      if (registry != null) {
         for (Session session : (Collection<Session>) registry.getSessions()) {
            if (this.sessionIds.contains(session.getSessionId())) {
               session.getAgent().publish(result, this.timestamp);
            }
         }
      }

   }

   @Override
   public final Object doInBackground(Object[] params) {
      return this.json.toString();
   }

   @Override
   public final void onPostExecute(Object value) {
      String result = (String)value;
      this.notifyListeners(result);
      // Calls the superclass version directly, so listeners are not notified a second time through
      // the override.
      super.deliverResult(result);
   }
}
