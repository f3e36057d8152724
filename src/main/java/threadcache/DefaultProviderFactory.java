/*
 * Creates the Hashtable-backed ThreadReferenceCounter and ThreadStackManager, returning a new
 * instance on every call.
 */
package threadcache;

/**
 * StackProvider 和 ReferenceCounter 默认实现类的创建工厂
 */
public class DefaultProviderFactory implements ProviderFactory {

  @Override
  public ReferenceCounter createCounter() {
    return new ThreadReferenceCounter();
  }

  @Override
  public StackProvider createStack() {
    return new ThreadStackManager();
  }
}
