// Stand-in: the cloud object-storage (COS) uploader; files are stored in a local folder.
package app.analytics;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each uploaded file in a local folder and answers with the stored copy's file URL, as the
 * storage service answers with the object's address. A missing or unreadable file fails.
 */
public final class CosUploader {
    private static final CosUploader INSTANCE = new CosUploader();
    private final File bucket = new File(System.getProperty("java.io.tmpdir"), "cos-stand-in");

    public interface CosUploadCallback {
        void cosUploadSuccess(String url);

        void cosUploadSuccess(List<String> urls);

        void cosUploadFail();
    }

    public interface UploadCallback extends CosUploadCallback {
    }

    public static CosUploader getInstance() {
        return INSTANCE;
    }

    public void uploadFile(File file, CosUploadCallback callback) {
        String url = store(file);
        if (url == null) callback.cosUploadFail();
        else callback.cosUploadSuccess(url);
    }

    public void upload(File file, CosUploadCallback callback) {
        uploadFile(file, callback);
    }

    public void upload(List<File> files, CosUploadCallback callback) {
        List<String> urls = new ArrayList<>();
        for (File file : files) {
            String url = store(file);
            if (url == null) {
                callback.cosUploadFail();
                return;
            }
            urls.add(url);
        }
        callback.cosUploadSuccess(urls);
    }

    private String store(File file) {
        if (file == null || !file.isFile()) return null;
        try {
            bucket.mkdirs();
            File copy = new File(bucket, System.nanoTime() + "_" + file.getName());
            Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy.toURI().toString();
        } catch (IOException e) {
            return null;
        }
    }
}
