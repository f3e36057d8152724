// Stand-in: carrier one-key login SDK's authorisation screen.
package com.cmic.gen.sdk.view;

public class GenLoginAuthActivity extends android.app.Activity {
}
