/*
 * Checks the generated binding for the nearby item layout. inflate with attach set to true adds
 * the root to the given parent as its first child, and its fields hold the views found by id. bind
 * on a bare FrameLayout that lacks the layout's children throws a NullPointerException whose
 * message starts with "Missing required view with ID: ".
 */
package com.zy.gamapp.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemNearbyBindingTest {
  @Test
  public void inflateAttachesToParentAndFindsItsViews() {
    FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
    ItemNearbyBinding binding = ItemNearbyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);

    assertSame(binding.getRoot(), parent.getChildAt(0));
    assertSame(binding.getRoot().findViewById(R.id.iv_head), binding.ivHead);
    assertNotNull(binding.infoLabel);
  }

  @Test
  public void bindOfAViewWithoutTheLayoutsChildrenNamesTheMissingId() {
    try {
      ItemNearbyBinding.bind(new FrameLayout(RuntimeEnvironment.getApplication()));
      fail();
    } catch (NullPointerException e) {
      // The message is passed as the assertion text, so a mismatch shows which message was
      // actually thrown.
      assertTrue(e.getMessage(), e.getMessage().startsWith("Missing required view with ID: "));
    }
  }
}
