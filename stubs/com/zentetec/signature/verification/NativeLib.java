// Stand-in: native signature check (no native library here; the check never passes).
package com.zentetec.signature.verification;

import android.content.Context;

public class NativeLib {
    public boolean checkSignatures(Context context) {
        return false;
    }
}
