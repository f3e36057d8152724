/*
 * Goes through each layout id key in DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP and inflates
 * the layout through DataBindingUtil. It checks that bind on the root hands back that same
 * binding, then walks the binding's class chain up to ViewDataBinding and checks that every
 * non-static View field was filled. Failures are collected rather than thrown, so one run reports
 * every broken layout by its resource name.
 */
package com.zy.gamapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout the app's mapper maps inflates into its binding, each bound view found. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
  @Test
  public void everyMappedLayoutInflatesThroughItsBinding() throws Exception {
    // The AppTheme wrapper lets theme attributes used by the layouts resolve during inflation.
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    FrameLayout parent = new FrameLayout(inflater.getContext());
    List<String> faults = new ArrayList<>();
    for (int i = 0; i < DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
      int layout = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
      String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layout);
      try {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, parent, false);
        // bind must find the binding already tied to the root rather than build a second one.
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
        // The walk stops below ViewDataBinding, so the generated class and any binding superclass
        // are checked but the library base class is not.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
          for (Field f : c.getDeclaredFields()) {
            if (View.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
              f.setAccessible(true);
              if (f.get(binding) == null) faults.add(name + "." + f.getName() + " not found");
            }
          }
        }
      } catch (Throwable e) {
        // Catching Throwable records errors raised during inflation too, under the layout's name,
        // and moves on to the next layout.
        faults.add(name + ": " + e);
      }
    }
    // The joined faults form the failure message, so a failing run lists every layout and field at
    // once.
    assertEquals(String.join("\n", faults), 0, faults.size());
  }
}
