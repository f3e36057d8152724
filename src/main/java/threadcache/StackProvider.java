package threadcache;

import java.util.Stack;

/**
 * 依赖于线程的堆栈管理。每个线程使用不同的堆栈.
 */
public interface StackProvider
{
	/** 返回依赖于当前线程的堆栈 */
	Stack getStack();

	/** 重置堆栈，使其变为初始状态 */
	void reset();
}
