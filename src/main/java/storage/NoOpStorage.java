/*
 * Storage that keeps nothing: save ignores its arguments and returns false, get yields null for
 * every key, and remove returns true as if the key were gone.
 */
package storage;

import java.io.Serializable;

public class NoOpStorage implements Storage {

  @Override
  public boolean save(String key, Serializable serializable, long expire) {
    return false;
  }

  @Override
  public Serializable get(String key) {
    return null;
  }

  @Override
  public boolean remove(String key) {
    return true;
  }
}
