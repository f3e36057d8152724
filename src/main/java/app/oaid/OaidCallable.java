/*
 * Refreshes the OAID held by a shared OaidStore: the saved value seeds store.lastOaid and
 * fetchOaid, and a non-null result is saved as JSON under "oaid" and cached.
 */
package app.oaid;

import app.oaid.store.OaidPreferences;
import app.oaid.store.OaidStore;

import java.util.concurrent.Callable;

public class OaidCallable implements Callable {
  public final OaidStore store;

  // Loads the saved OAID, fetches a fresh one and persists it; returns null on failure.
  @Override
  public Object call() {
    OaidInfo result;
    try {
      OaidInfo saved = store.preferences.readOaid();
      if (saved != null) {
        store.lastOaid = saved;
      }
      result = store.fetchOaid(store.context, saved);
      if (result != null) {
        OaidPreferences preferences = store.preferences;
        preferences.sharedPreferences.edit().putString("oaid", result.toJson().toString()).apply();
      }
      if (result != null) {
        store.lastOaid = result;
      }
    } catch (Exception e) {
      // The error lands on the last cached value, possibly the saved one from before the fetch;
      // with nothing cached the message is dropped.
      OaidInfo last = store.lastOaid;
      if (last != null) {
        last.errorMessage = e.getMessage();
      }
      e.getMessage();
      result = null;
    }
    return result;
  }

  public OaidCallable(OaidStore save) {
    this.store = save;
  }
}
