/*
 * Keeps a pool of pre-inflated views per layout id so a later inflate call for that layout can
 * return a ready view. fillCache compares the live count in ViewCache with a target and asks the
 * current ViewInflater for the shortfall asynchronously, and each finished view is appended to its
 * layout's pool. inflate takes the oldest live cached view and schedules one replacement, or
 * inflates synchronously on a miss. Views are held by soft references, so the garbage collector
 * may drop them and the live count can shrink between calls.
 */
package view.preinflate;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 视图预加载
 */
public class PreInflateHelper {

    public static final String TAG = "PreInflateHelper";
    /**
     * 默认布局视图预加载数量
     */
    public static final int DEFAULT_MAX_COUNT = 12;
    /**
     * 布局加载器
     */
    public ViewInflater inflater = AsyncViewInflater.getInstance();
    /**
     * 视图缓存池
     */
    public final ViewCache cache = new ViewCache();

    /**
     * All methods lock on the ViewCache instance; the lock is reentrant, so acquire can call
     * popView and countCached can call getOrCreateList while already holding it.
     */
    public static class ViewCache {
        // 按 layoutId 缓存视图的软引用队列
        public final SparseArray<LinkedList<SoftReference<View>>> viewsByType = new SparseArray<>();

        /**
         * 获取Type类型中可用视图的数量，同时清除已被回收的引用
         */
        public synchronized int countCached(int type) {
            int count = 0;
            // Going through getOrCreateList means counting an unseen id also registers an empty
            // list for it.
            for (Iterator<SoftReference<View>> it = getOrCreateList(type).iterator(); it.hasNext(); ) {
                SoftReference<View> ref = it.next();
                if (ref.get() != null) {
                    count++;
                } else {
                    // Removal must go through the iterator; removing from the list directly during
                    // the loop would throw ConcurrentModificationException.
                    it.remove();
                }
            }
            return count;
        }

        /**
         * 获取pool，有就返回，没有就new
         * 缓存表，LayoutId为Key
         */
        @NonNull
        public synchronized LinkedList<SoftReference<View>> getOrCreateList(int id) {
            LinkedList<SoftReference<View>> list = viewsByType.get(id);
            if (list == null) {
                list = new LinkedList<>();
                // SparseArray 的 key 是 int，可以避免自动装箱
                viewsByType.put(id, list);
            }
            return list;
        }

        /**
         * 取队首的 SoftReference，跳过已被回收的视图
         * 获取View快捷方法
         */
        public final synchronized View popView(@NonNull LinkedList<SoftReference<View>> views) {
            if (views.isEmpty()) return null;
            SoftReference<View> reference = views.pop();
            View view = reference.get();
            if (view == null) {
                // Recurses once per discarded dead reference; for a queue of dead, dead, live it
                // returns the third view and leaves the queue empty.
                return popView(views);
            }
            return view;
        }

        /**
         * 放入View快捷方法
         */
        public synchronized void recycle(int id, View view) {
            if (view == null) return;
            LinkedList<SoftReference<View>> list = getOrCreateList(id);
            // offer appends at the tail while popView takes from the head, so views come out in
            // the order they were cached.
            list.offer(new SoftReference<>(view));
        }

        /**
         * 获取布局缓存
         */
        @Nullable
        public synchronized View acquire(int id) {
            LinkedList<SoftReference<View>> list = getOrCreateList(id);
            return popView(list);
        }
    }

    /**
     * 加载策略
     * @param parent parent layout
     * @param id layoutId
     * @param maxCount max preInflate number
     * @param once 每次最多加载的数量，不大于 0 时补满
     */
    public void fillCache(@NonNull ViewGroup parent, int id, int maxCount, int once) {
        int count = cache.countCached(id);
        /* 当缓存数量已达到 maxCount 时，不再继续加载 */
        if (count >= maxCount) {
            // count only includes views already delivered to the cache, so inflations still in
            // flight are not counted here.
            return;
        }
        // Max preInflate number
        int delta = maxCount - count;
        // For maxCount 12 with 5 cached, delta is 7; once = 1 trims it to a single inflation,
        // while once = 0 keeps all 7.
        if (once > 0) {
            // 超出 once 的部分留给下一次调用
            delta = Math.min(once, delta);
        }
        for (int i = 0; i < delta; i++) {
            // 不断异步加载到缓存中
            asyncInflateInto(parent, id);
        }
    }

    /**
     * 通过layoutId加载View(适用于RecyclerView的onCreateViewHolder)
     * 命中缓存时省略了inflate的耗时
     */
    public View inflate(@NonNull ViewGroup parent, int id, int preCount) {
        View view = cache.acquire(id);
        // 拿到缓存的 LayoutId View ，然后再补充 Cache
        if (view != null) {
            // A hit schedules at most one background inflation toward preCount to replace the view
            // just taken; a miss below inflates synchronously and schedules no refill.
            preloadSync(parent, id, preCount);
            return view;
        }
        /* 没有缓存就直接加载 */
        return inflater.inflateView(parent, id);
    }

    public View inflateDefault(@NonNull ViewGroup parent, int id) {
        return inflate(parent, id, DEFAULT_MAX_COUNT);
    }

    public PreInflateHelper setInflater(ViewInflater inflater) {
        this.inflater = inflater;
        // Returns this for chaining; only inflations started after the swap use the new inflater.
        return this;
    }

    /**
     * 异步加载View到Pool
     */
    public void preload(@NonNull ViewGroup parent, int layoutId) {
        preloadSync(parent, layoutId, DEFAULT_MAX_COUNT);
    }

    /**
     * 缓存数量不足 maxCount 时补充，每次调用最多加载1个
     */
    public void preloadSync(@NonNull ViewGroup parent, int id, int maxCount) {
        // Reaching maxCount this way takes repeated calls, such as the one made on each cache hit
        // in inflate.
        fillCache(parent, id, maxCount, 1);
    }

    public void preloadAsync(@NonNull ViewGroup parent, int id) {
        // once = 0 requests every missing view in one call, up to the default of 12.
        fillCache(parent, id, DEFAULT_MAX_COUNT, 0);
    }

    public void preloadAsyncCount(@NonNull ViewGroup parent, int id, int maxCount) {
        fillCache(parent, id, maxCount, 0);
    }

    /**
     * @param parent ViewGroup
     * @param id 布局layoutId
     */
    public final void asyncInflateInto(@NonNull ViewGroup parent, int id) {
        inflater.inflateAsync(parent, id, new InflateCallback() {
            @Override
            public void onInflated(int layoutResId, View view) {
                // The view is filed under the layout id the inflater reports back, not the id
                // passed to this method.
                cache.recycle(layoutResId, view);
            }
        });
    }

    /**
     * 获取 cache
     * @param helper PreInflate Helper
     * @return The Cache
     */
    public static ViewCache getCache(PreInflateHelper helper) {
        return helper.cache;
    }

    /**
     * 视图加载器用于预加载布局
     */
    public interface ViewInflater {

        /**
         * 异步 async 模式加载指定 Layout 的视图
         */
        void inflateAsync(@NonNull ViewGroup parent, int layoutResId, InflateCallback callback);

        /**
         * 同步加载指定 Layout 的视图
         */
        View inflateView(@NonNull ViewGroup parent, int layoutResId);

    }

    /**
     * 异步加载完成回调
     */
    public interface InflateCallback {

        void onInflated(int layoutResId, View view);

    }
}
