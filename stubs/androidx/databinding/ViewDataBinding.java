// Stand-in: AndroidX data binding runtime (base class of the generated-style bindings).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding implements ViewBinding {
  /**
   * Bindings are kept in this weak map, keyed by view. The library stores each binding in the
   * view's own tag under its dataBinding id, so that tag stays unset here.
   */
  private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
  private static final String BINDING_TAG_PREFIX = "binding_";

  protected final DataBindingComponent mBindingComponent;
  private final View mRoot;
  private boolean mPendingRebind;
  private LifecycleOwner mLifecycleOwner;
  private final Runnable mRebindRunnable = new Runnable() {
    @Override
    public void run() {
      synchronized (ViewDataBinding.this) {
        mPendingRebind = false;
      }
      executePendingBindings();
    }
  };

  /**
   * localFieldCount is ignored and no field observers are created, so observable changes never
   * reach onFieldChange as they do in the library.
   */
  protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    mBindingComponent = bindingComponent;
    mRoot = root;
  }

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    this((DataBindingComponent) bindingComponent, root, localFieldCount);
  }

  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  public abstract boolean setVariable(int variableId, Object value);

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  protected abstract void executeBindings();

  @Override
  public View getRoot() {
    return mRoot;
  }

  public LifecycleOwner getLifecycleOwner() {
    return mLifecycleOwner;
  }

  /**
   * This only stores the owner. The library also observes the owner's lifecycle and runs pending
   * bindings when it starts, so a rebind skipped before start is not rerun here.
   */
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    mLifecycleOwner = lifecycleOwner;
  }

  /** Runs the pending bindings now, on the calling thread. */
  public void executePendingBindings() {
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  /** Schedules executePendingBindings on the main thread, once, unless the owner is not started. */
  protected void requestRebind() {
    if (mLifecycleOwner != null
        && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
      return;
    }
    synchronized (this) {
      if (mPendingRebind) {
        return;
      }
      mPendingRebind = true;
    }
    // This posts to a main-thread Handler, whereas the library posts a Choreographer frame
    // callback on API 16 and up.
    new Handler(Looper.getMainLooper()).post(mRebindRunnable);
  }

  public void unbind() {
    synchronized (BINDINGS) {
      if (BINDINGS.get(mRoot) == this) {
        BINDINGS.remove(mRoot);
      }
    }
  }

  protected void setRootTag(View view) {
    synchronized (BINDINGS) {
      BINDINGS.put(view, this);
    }
  }

  protected void setRootTag(View[] views) {
    for (View view : views) {
      setRootTag(view);
    }
  }

  static ViewDataBinding getBinding(View view) {
    if (view == null) {
      return null;
    }
    synchronized (BINDINGS) {
      return BINDINGS.get(view);
    }
  }

  protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }

  protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
    return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
  }

  /**
   * Collects the layout's views into an array: the root (tagged "layout/..._0") at 0, views tagged
   * "binding_N" at N, and views whose id is in viewsWithIds at the index given there. The inner
   * views of an included binding layout are left to that layout's own binding.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
      IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(root, bindings, viewsWithIds, true);
    return bindings;
  }

  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
      IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    for (View root : roots) {
      mapBindings(root, bindings, viewsWithIds, true);
    }
    return bindings;
  }

  private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
    if (getBinding(view) != null) {
      return;
    }
    Object objTag = view.getTag();
    String tag = objTag instanceof String ? (String) objTag : null;
    boolean includedLayout = !isRoot && tag != null && tag.startsWith("layout");
    int index = -1;
    if (isRoot && tag != null && tag.startsWith("layout")) {
      index = 0;
    } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
      try {
        index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
      } catch (NumberFormatException e) {
        index = -1;
      }
    }
    if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
      index = viewsWithIds.get(view.getId(), -1);
    }
    if (index >= 0 && index < bindings.length && bindings[index] == null) {
      bindings[index] = view;
    }
    if (view instanceof ViewGroup && !includedLayout) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
      }
    }
  }

  /** The layouts included through <include> tags, by the index of the view that holds each. */
  protected static class IncludedLayouts {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      layouts = new String[bindingCount][];
      indexes = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }

    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
      this.layouts[index] = layouts;
      this.indexes[index] = indexes;
      this.layoutIds[index] = layoutIds;
    }
  }
}
