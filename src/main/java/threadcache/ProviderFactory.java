package threadcache;

/**
 * StackProvider 和 ReferenceCounter 创建工厂
 */
public interface ProviderFactory {

  /** 创建 {@link ReferenceCounter} 实例 */
  ReferenceCounter createCounter();

  /** 创建 {@link StackProvider} 实例 */
  StackProvider createStack();
}
