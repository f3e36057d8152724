/*
 * Holds the download state strings as constants of a source-retained annotation with no elements.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DownloadStatus {
    String INIT = "INIT";
    String DOWNLOADING = "DOWNLOADING";
    String COMPLETED = "COMPLETED";
    String PAUSE = "PAUSE";
}
