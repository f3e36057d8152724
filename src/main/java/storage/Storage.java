/*
 * Key-based store of Serializable values with an expire argument on save; StorageFactory supplies
 * the instance and StorageUtil wraps each call.
 */
package storage;

import java.io.Serializable;

public interface Storage {

  /**
   * 更新本储存实例的serializable.
   */
  boolean save(String key, Serializable serializable, long expire);

  /**
   * 获取本储存实例的serializable.
   */
  Serializable get(String key);

  /**
   * 删除本储存实例的serializable.
   */
  boolean remove(String key);
}
