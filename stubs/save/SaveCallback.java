// Stand-in: EasyPhotos' save-bitmap result.
package save;

import java.io.File;

public interface SaveCallback {
    void onSuccess(File file);

    void onFailed(Exception e);
}
