/*
 * Tests DynamicDataBindingImpl against the fragment_dynamic layout. Building it with a null
 * component over an inflated root must wire each identified view to its field and clear the root's
 * tag. It must also leave a first binding pass pending until executePendingBindings runs, and
 * leave the root so that DynamicDataBinding.bind returns this same binding.
 */
package com.zy.gamapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynamicDataBindingTest {
  private View inflateRoot() {
    // A null parent means the root gets no layout params from a container and stays standalone.
    return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_dynamic, null, false);
  }

  @Test
  public void bindingFindsEachIdentifiedViewOfFragmentDynamic() {
    View root = inflateRoot();
    // The null argument is the DataBindingComponent; the binding is built straight over the
    // inflated root.
    DynamicDataBindingImpl binding = new DynamicDataBindingImpl(null, root);

    assertSame(root, binding.getRoot());
    assertSame(root.findViewById(R.id.dynamic_vp), binding.dynamicVp);
    assertSame(root.findViewById(R.id.ivDynamicNotify), binding.ivDynamicNotify);
    assertSame(root.findViewById(R.id.ivFamilyRecruit), binding.ivFamilyRecruit);
    assertSame(root.findViewById(R.id.ivRedDos), binding.ivRedDos);
    assertSame(root.findViewById(R.id.pushDynamic), binding.pushDynamic);
    assertSame(root.findViewById(R.id.tabLayout), binding.tabLayout);
    assertSame(root.findViewById(R.id.topView), binding.topView);
    assertSame(root.findViewById(R.id.view), binding.view);
    // the root's layout tag is cleared once the binding holds it
    assertSame(null, root.getTag());
  }

  @Test
  public void executePendingBindingsRunsTheFirstPass() {
    DynamicDataBindingImpl binding = new DynamicDataBindingImpl(null, inflateRoot());
    // A newly built binding has not run yet, so a pass is pending.
    assertTrue(binding.hasPendingBindings());

    binding.executePendingBindings();

    assertFalse(binding.hasPendingBindings());
  }

  @Test
  public void bindOnAnInflatedRootReturnsTheBindingThatHoldsIt() {
    View root = inflateRoot();
    DynamicDataBindingImpl binding = new DynamicDataBindingImpl(null, root);

    // bind on a root that already has a binding returns that instance rather than a new one.
    assertSame(binding, DynamicDataBinding.bind(root));
  }
}
