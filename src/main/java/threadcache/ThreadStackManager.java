/*
 * Per-thread Stack storage with the same caching and sweep scheme as ThreadReferenceCounter: the
 * synchronized getStack returns the cached stack while one thread keeps calling, and on a switch
 * finds or creates that thread's Stack, then after enough switches drops stacks of threads that
 * have ended.
 */
package threadcache;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

/**
 * 依赖于线程的堆栈管理器的默认实现。每个线程使用不同的堆栈
 * 访问次数超过阈值时，从 hashtable 中删除已结束线程的堆栈，避免内存泄露。
 */
public class ThreadStackManager implements StackProvider
{
	// 清理阈值的下限
	public static final int MIN_CLEANUP_THRESHOLD = 100;  
	// 按线程数计算清理阈值的基数
	public static final int MAX_THREAD_ENTRIES = 20000;


	// 当前线程的栈
	public Stack currentStack;


	/**
	 * An entry lives until a sweep finds its thread no longer alive, so a stack's contents persist
	 * until then.
	 */
	public Hashtable stacksByThread = new Hashtable();

	// 上次访问的线程
	public Thread currentThread;

	// 线程切换计数
	public int accessCount = 0;

	// ===========================================================
	// 实现
	// ===========================================================
	@Override
	public synchronized Stack getStack()
	{
		if (Thread.currentThread() != currentThread)
		{
			currentThread = Thread.currentThread();
			currentStack = (Stack) stacksByThread.get(currentThread);
			if (currentStack == null)
			{
				currentStack = new Stack();
				stacksByThread.put(currentThread, currentStack);
			}
			accessCount++;

			// 计数超过阈值时清理已结束线程的栈
			int threadCount = Math.max(1, stacksByThread.size());
			// With 50 tracked threads the threshold is max(100, 20000 / 50) = 400 switches between
			// sweeps.
			if (accessCount > Math.max(MIN_CLEANUP_THRESHOLD, MAX_THREAD_ENTRIES / threadCount))
			{
				// Dead threads are collected first so the Hashtable is not modified while its keys
				// are enumerated.
				Stack deadThreads = new Stack();
				for (Enumeration e = stacksByThread.keys(); e.hasMoreElements();)
				{
					Thread thread = (Thread) e.nextElement();
					if (thread.isAlive() == false)
					{
						deadThreads.push(thread);
					}
				}
				for (Enumeration e = deadThreads.elements(); e.hasMoreElements();)
				{
					Thread deadThread = (Thread) e.nextElement();
					stacksByThread.remove(deadThread);
				}
				accessCount = 0;
			}
		}
		// The returned Stack is used without the lock after this, but it is only handed to its own
		// thread.
		return currentStack;
	}

	public void reset()
	{
	}
}
