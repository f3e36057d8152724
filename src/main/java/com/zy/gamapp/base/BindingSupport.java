package com.zy.gamapp.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

/**
 * Makes a screen's binding from its layout through the data binding runtime's DataBindingUtil,
 * so that the binding mapper picks the binding class for the layout.
 */
final class BindingSupport {
    private BindingSupport() {
    }

    private static Class<?> util() throws ClassNotFoundException {
        return Class.forName("androidx.databinding.DataBindingUtil");
    }

    @SuppressWarnings("unchecked")
    static <B> B setContentView(Activity activity, int layoutId) {
        try {
            Method m = util().getMethod("setContentView", Activity.class, int.class);
            return (B) m.invoke(null, activity, layoutId);
        } catch (ReflectiveOperationException | LinkageError e) {
            activity.setContentView(layoutId);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    static <B> B inflate(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        try {
            Method m = util().getMethod("inflate", LayoutInflater.class, int.class, ViewGroup.class, boolean.class);
            return (B) m.invoke(null, inflater, layoutId, parent, false);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    static View root(Object binding) {
        if (binding == null) return null;
        try {
            return (View) binding.getClass().getMethod("getRoot").invoke(binding);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
