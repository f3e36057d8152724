/*
 * Static entry points for saving, reading and removing Serializable values: each call fetches the
 * current Storage from the StorageFactory singleton, forwards the call, and turns any Throwable
 * into a WARNING log plus a false or null result, so no exception reaches the caller.
 */
package storage;

import java.io.Serializable;
import java.util.logging.Level;

import core.Services;

public class StorageUtil {

  public static final boolean saveSerializable(String key, Serializable serializable, long expire) {

    try {
      Storage storage = getStorage();
      return storage.save(key, serializable, expire);
    } catch (Throwable e) {
      Services.log(Level.WARNING, "[StorageUtil#saveSerializable] Exception: " + e.toString(), e);
      return false;
    }
  }

  public static final Serializable getSerializable(String key) {

    try {
      Storage storage = getStorage();
      // A null result means either no stored value or a failed lookup; the caller cannot tell the
      // two apart.
      return storage.get(key);
    } catch (Throwable e) {
      Services.log(Level.WARNING, "[StorageUtil#getSerializable] Exception: " + e.toString(), e);
      return null;
    }
  }

  public static final boolean removeSerializable(String key) {

    try {
      Storage storage = getStorage();
      return storage.remove(key);
    } catch (Throwable e) {
      Services.log(Level.WARNING, "[StorageUtil#getSerializable] Exception: " + e.toString(), e);
      // On failure, removal reports false, matching saveSerializable.
      return false;
    }
  }

  /**
   * Resolved on every call rather than cached, so each operation uses whatever getService returns
   * at that moment.
   */
  public static final Storage getStorage() {

    StorageFactory storageFactory = StorageFactory.getInstance();
    return storageFactory.getService();
  }
}
