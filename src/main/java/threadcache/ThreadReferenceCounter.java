/*
 * Per-thread reference counts kept in one Hashtable keyed by Thread. The synchronized getCounter
 * caches the last caller's Counter so repeated calls from one thread skip the lookup; on a thread
 * switch it finds or creates that thread's Counter and, after enough switches, sweeps out entries
 * of threads no longer alive. increment, decrement and isInUse all go through getCounter and then
 * touch only the caller's Counter.
 */
package threadcache;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * 依赖于线程的引用计数器默认实现。
 * 每个线程使用不同的计数器，计数器保存在 hashtable 中，并定期清理已结束线程的计数器
 */
public class ThreadReferenceCounter implements ReferenceCounter
{
	// ===========================================================
	// 属性
	// ===========================================================
	public static final int MIN_CLEANUP_THRESHOLD = 100;
	public static final int MAX_THREAD_ENTRIES = 20000;

	/**
	 * currentCounter and currentThread form a one-entry cache for the thread that called last;
	 * both change only under the getCounter lock.
	 */
	public Counter currentCounter;

	public Hashtable countersByThread = new Hashtable();

	public Thread currentThread;
	/**
	 * Counts thread switches, not calls, since the last sweep; set back to 0 after each sweep.
	 */
	public int accessCount = 0;

	// ===========================================================
	// 获取方法
	// ===========================================================
	public final synchronized Counter getCounter()
	{
		// 线程切换时查找或创建当前线程的计数器
		if (Thread.currentThread() != currentThread)
		{
			currentThread = Thread.currentThread();
			currentCounter = (Counter) countersByThread.get(currentThread);
			if (currentCounter == null)
			{
				currentCounter = new Counter();
				countersByThread.put(currentThread, currentCounter);
			}

			accessCount++;

			// 计数超过阈值时清理已结束线程的计数器
			int threadCount = Math.max(1, countersByThread.size());
			// The divisor is at least 1; with 1 tracked thread a sweep needs max(100, 20000) =
			// 20000 switches, with 400 threads max(100, 50) = 100.
			if (accessCount > Math.max(MIN_CLEANUP_THRESHOLD, MAX_THREAD_ENTRIES / threadCount))
			{
				// Dead threads are gathered first and removed in a second pass so the table is not
				// altered while its keys are enumerated.
				List deadThreads = new ArrayList();
				for (Enumeration e = countersByThread.keys(); e.hasMoreElements();)
				{
					Thread thread = (Thread) e.nextElement();
					// The calling thread is alive, so the entry just found or added for it always
					// survives the sweep.
					if (thread.isAlive() == false)
					{
						deadThreads.add(thread);
					}
				}

				// 移除已结束线程的计数器
				for (Iterator it = deadThreads.iterator(); it.hasNext();)
				{
					Thread deadThread = (Thread) it.next();
					countersByThread.remove(deadThread);
				}

				accessCount = 0;
			}
		}

		return currentCounter;
	}

	// ===========================================================
	// 实现
	// ===========================================================
	@Override
	public boolean isInUse()
	{
		Counter counter = getCounter();

		return counter.count != 0;
	}

	@Override
	public void decrement()
	{
		// The local copy stays this thread's Counter even if another thread later replaces
		// currentCounter, and no other thread is handed this object.
		final Counter counter = getCounter();
		counter.count--;
	}

	@Override
	public void increment()
	{
		final Counter counter = getCounter();
		counter.count++;
	}

	@Override
	public void reset()
	{
	}

	// ===========================================================
	// 内部类
	// ===========================================================
	public static class Counter
	{
		public int count = 0;
	}
}
