/*
 * Factory whose stack and counter keep one value per thread through ThreadLocal, so they need no
 * shared map, locking or dead-thread sweep.
 */
package threadcache;

import java.util.Stack;

/**
 * StackProvider 和 ReferenceCounter 的实现类,使用ThreadLocal
 */
public class ThreadLocalProviderFactory implements ProviderFactory {

  @Override
  public ReferenceCounter createCounter() {
    return new ThreadLocalCounter();
  }

  @Override
  public StackProvider createStack() {
    return new ThreadLocalStack();
  }


  /**
   * initialValue gives each thread its own empty Stack on its first getStack; reset removes it so
   * the next getStack starts a new empty one.
   */
  public static class ThreadLocalStack extends ThreadLocal implements StackProvider {
    @Override
    public Object initialValue() {
      return new Stack();
    }

    @Override
    public Stack getStack() {
      return (Stack) get();
    }

    @Override
    public void reset() {
      remove();
    }
  }

  /**
   * Each thread changes only its own CounterValue, so count++ and count-- need no synchronization;
   * after reset the next call starts again from a count of 0.
   */
  public static class ThreadLocalCounter extends ThreadLocal implements ReferenceCounter {

    @Override
    public Object initialValue() {
      return new CounterValue();
    }

    @Override
    public void increment() {
      CounterValue counter = getValue();
      counter.count++;
    }

    @Override
    public void decrement() {
      CounterValue counter = getValue();
      counter.count--;
    }

    @Override
    public void reset() {
      remove();
    }

    @Override
    public boolean isInUse() {
      CounterValue counter = getValue();

      return counter.count != 0;
    }

    public CounterValue getValue() {
      return (CounterValue) get();
    }

    public static class CounterValue {
      public int count = 0;
    }
  }
}
