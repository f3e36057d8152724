/*
 * Process-wide holder for the Storage service: getInstance lazily creates one factory, loadService
 * looks the implementation up under ServiceKeys.STORAGE, and createDefault supplies a NoOpStorage.
 */
package storage;

import core.ServiceHolder;
import core.ServiceKeys;
import core.Services;

public class StorageFactory extends ServiceHolder<Storage> {

  public static volatile StorageFactory instance = null;

  @Override
  public Storage createDefault() {
    return new NoOpStorage();
  }

  public static final StorageFactory getInstance() {

    if (instance != null) {
      return instance;
    } else {
      // Re-checking inside the lock stops two threads that both saw null from creating two
      // factories; volatile makes the assigned instance visible to threads that skip the lock.
      synchronized (StorageFactory.class) {
        if (instance != null) {
          return instance;
        }

        instance = new StorageFactory();
        return instance;
      }
    }

  }

  @Override
  public Storage loadService() {
    return Services.find(ServiceKeys.STORAGE, Storage.class);
  }
}
