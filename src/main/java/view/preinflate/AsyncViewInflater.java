/*
 * Inflates layouts for PreInflateHelper either in the background through AsyncLayoutInflater or
 * synchronously through LayoutInflater. One shared instance is reached through the holder class.
 * Its AsyncLayoutInflater is created on the first async request and reused for every later one,
 * and results reach the callback as layout id and view, without the parent.
 */
package view.preinflate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

/**
 * 基于 AsyncLayoutInflater 的异步布局加载
 */
public class AsyncViewInflater implements PreInflateHelper.ViewInflater {

    public AsyncLayoutInflater asyncInflater;

    public AsyncViewInflater() {

    }

    public static AsyncViewInflater getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 异步加载视图层级
     * @param parent ViewGroup
     * @param layoutResId Type LayoutId
     * @param callback ViewMap to Cache
     */
    @Override
    public void inflateAsync(
            @NonNull ViewGroup parent, int layoutResId, PreInflateHelper.InflateCallback callback) {
        // 使用应用 Context 并保留 parent 的主题
        if (asyncInflater == null) {
            // Built only once, so the theme taken from the first parent applies to all later async
            // inflations, whatever parent they pass.
            Context c = parent.getContext();
            Context context = new ContextThemeWrapper(c.getApplicationContext(), c.getTheme());
            asyncInflater = new AsyncLayoutInflater(context);
        }
        asyncInflater.inflate(layoutResId, parent, (v, resId, vg) -> dispatchResult(callback, v, resId, vg));
    }

    /**
     * A null callback makes the finished view be dropped; otherwise the parent argument is ignored
     * and only the id and view are passed on.
     */
    public static void dispatchResult(PreInflateHelper.InflateCallback callback, View v, int i, ViewGroup vg) {
        if (callback != null) {
            callback.onInflated(i, v);
        }
    }

    @Override
    public View inflateView(@NonNull ViewGroup parent, int layoutResId) {
        Context context = parent.getContext();
        // attachToRoot is false, so the parent only supplies layout params and the returned view
        // is not attached to it.
        return LayoutInflater.from(context).inflate(layoutResId, parent, false);
    }

    /**
     * Holder of Singleton
     */
    public static final class InstanceHolder {
        // Holder 类加载时才初始化实例
        public static final AsyncViewInflater INSTANCE = new AsyncViewInflater();
    }
}
