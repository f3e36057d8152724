package threadcache;

/**
 * 依赖于线程的引用计数器。每个线程使用不同的计数器。
 */
public interface ReferenceCounter
{
	/** 增加引用计数 */
	void increment();

	/** 减少引用计数 */
	void decrement();

	/** 重置计数器，使其变为初始状态 */
	void reset();

	/** 如果当前线程中该计数器不为0，返回true */
	boolean isInUse();
}
