// Stand-in: AndroidX view binding runtime (ViewBinding interface).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
