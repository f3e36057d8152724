/*
 * Gathers album picking, camera capture, cropping, media scanning and bitmap saving behind one
 * shared helper obtained from getInstance. Most picker methods pass getImageLoader() to
 * AlbumBuilderFactory, which first publishes the Glide-backed loader to ImageLoaderConfig. Every
 * picker chain passes the package name plus FILE_PROVIDER_SUFFIX to Ml1mMllMl. Each chain ends
 * with either m1mlM1, given the caller's PhotoListCallback, or Ml1lmmmlm, given a request-code
 * constant. The three crop methods run a picker first; its callback takes the first returned photo
 * and starts UCrop with an output file in the activity's cache directory. Saving checks the
 * storage permission before handing the bitmap to AlbumBuilderFactory.saveBitmap.
 */
package photo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zy.gamapp.utils.PermissionUtils2;
import com.zy.gamapp.R;

import app.media.PhotoListCallback;
import engine.ImageLoader;
import setting.ImageLoaderConfig;
import album.AlbumBuilderFactory;
import save.SaveCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * 照相辅助类
 * 单例模式
 */
public class PhotoPickerHelper {
    /**
     * Passed to Ml1lmmmlm by openCamera.
     */
    public static final int REQUEST_CODE_ALBUM = 17;
    /**
     * Passed to Ml1lmmmlm by openCameraRequest.
     */
    public static final int REQUEST_CODE_CAMERA = 18;
    public static final int REQUEST_CODE_CROP = 8888;
    /**
     * Appended to the app's package name, so a package "a.b" yields "a.b.fileprovider" for
     * Ml1mMllMl.
     */
    public static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    /**
     * Set lazily by getInstance. Because the field is volatile, a thread that reads it outside the
     * lock and finds it non-null sees a fully constructed object.
     */
    public static volatile PhotoPickerHelper instance;

    /**
     * Assigned once by the constructor through initCropUri, and stays null if building the URI
     * throws.
     */
    public Uri cropUri;
    /**
     * Set by the constructor, and created again by getImageLoader if it is found null.
     */
    public ImageLoader imageLoader;

    /**
     * Both initializers run here, so every new helper has an imageLoader and has attempted to
     * build cropUri.
     */
    public PhotoPickerHelper() {
        initCropUri();
        initImageLoader();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The inner
     * check stops a thread that was waiting on the lock from creating a second instance after
     * another thread already did.
     */
    public static PhotoPickerHelper getInstance() {
        if (instance == null) {
            synchronized (PhotoPickerHelper.class) {
                if (instance == null) {
                    instance = new PhotoPickerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化加载工具
     */
    public final void initImageLoader() {
        // The three display hooks all route to loadImage, so thumbnails, GIFs and full images
        // share one Glide request setup.
        imageLoader = new ImageLoader() {
            @Override
            public Bitmap loadBitmap(@NonNull Context context, @NonNull Uri uri, int maxWidth, int maxHeight) {
                return null;
            }

            @Override
            public void displayThumbnail(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
                loadImage(context, uri, imageView);
            }

            @Override
            public void displayGif(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
                loadImage(context, uri, imageView);
            }

            @Override
            public void displayImage(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
                loadImage(context, uri, imageView);
            }
        };
    }

    /**
     * 取得加载工具，并设置为相册全局使用的加载工具
     */
    public final ImageLoader getImageLoader() {
        if (imageLoader == null) {
            initImageLoader();
        }
        // The assignment stores the loader in the static ImageLoaderConfig.imageLoader field and
        // also returns it. Each album chain evaluates this call as an argument to fromActivity or
        // fromFragment, so the config is set before the builder exists.
        return ImageLoaderConfig.imageLoader = imageLoader;
    }

    /**
     * 加载图片
     *
     * @param context 上下文
     * @param uri     图片uri
     * @param view    view
     */
    public static void loadImage(Context context, Uri uri, ImageView view) {
        // A null context skips the load entirely, and the view keeps whatever it already showed.
        if (context == null) return;
        // One drawable serves as both placeholder and error image. RGB_565 uses 2 bytes per pixel
        // instead of the 4 of ARGB_8888, and DiskCacheStrategy.ALL keeps both the source data and
        // the transformed result in the disk cache.
        Glide.with(context).load(uri)
                .placeholder(R.drawable.img_load_image)
                .error(R.drawable.img_load_image)
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }


    /**
     * 初始化Crop存储目录
     */
    public final void initCropUri() {
        // Any exception while building the URI is printed and swallowed, so construction never
        // fails here and cropUri is left null.
        try {
            cropUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory() + "/photo_crop.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开相册
     *
     * @param activity 上下文
     */
    public void openAlbumMultiple(Activity activity, PhotoListCallback photoListCallback) {
        // Passes true as the second fromActivity argument and sets Mmlmmll(5) and Mmmm(16).
        // openAlbumLimited and openAlbumGrid repeat this chain with false instead, and with the
        // pairs 8, 15 and 1, 11.
        AlbumBuilderFactory
                .fromActivity(activity, true, getImageLoader())
                .ll1lM(false)
                .llmM(true)
                .Mm1Mlm1m1(false)
                .Ml1lm1mmMm(false)
                .Ml1mMllMl(activity.getPackageName() + FILE_PROVIDER_SUFFIX)
                .lllm1M()
                .Mmlmmll(5)
                .Mmmm(16)
                .m1mlM1(photoListCallback);


    }

    /**
     * 以REQUEST_CODE_ALBUM请求码打开相册
     *
     * @param activity 上下文
     */
    public void openCamera(Activity activity) {
        // Ends with Ml1lmmmlm(REQUEST_CODE_ALBUM), value 17, so this path takes no
        // PhotoListCallback. openCameraRequest ends the same way with REQUEST_CODE_CAMERA, value
        // 18, on the camera builder.
        AlbumBuilderFactory
                .fromActivity(activity, false, getImageLoader())
                .Mm1Mlm1m1(false)
                .Ml1lm1mmMm(false)
                .Ml1mMllMl(activity.getPackageName() + FILE_PROVIDER_SUFFIX)
                .Ml1lmmmlm(REQUEST_CODE_ALBUM);
    }

    /**
     * 直接打开相册
     *
     * @param activity          上下文
     * @param photoListCallback
     */
    public void openSingleSelect(Activity activity, PhotoListCallback photoListCallback) {
        // This is the only chain that sets ll1lM(true) together with llmM(false), and it fixes
        // both mMMlMMlMMM and lMMMMM1lM to 1.
        AlbumBuilderFactory
                .fromActivity(activity, false, getImageLoader())
                .ll1lM(true)
                .llmM(false)
                .Mm1Mlm1m1(false)
                .Ml1lm1mmMm(false)
                .Ml1mMllMl(activity.getPackageName() + FILE_PROVIDER_SUFFIX)
                .mMMlMMlMMM(1L)
                .lMMMMM1lM(1)
                .m1mlM1(photoListCallback);

    }

    /**
     * 直接在Fragment中打开相册
     *
     * @param openCamera
     * @param fragment
     */
    public void openAlbumFromFragment(boolean openCamera, Fragment fragment, PhotoListCallback photoListCallback) {
        // A null fragment returns quietly, and the callback is never invoked.
        if (fragment == null) return;
        // No Activity is available here, so the package name comes from
        // AppUtils.getAppPackageName().
        AlbumBuilder builder = AlbumBuilderFactory
                .fromFragment(fragment, false, getImageLoader())
                .Mm1Mlm1m1(false)
                .Ml1lm1mmMm(false)
                .Ml1mMllMl(AppUtils.getAppPackageName() + FILE_PROVIDER_SUFFIX);
        // The builder is held in a local so l1mMMM1m receives the caller's flag before m1mlM1
        // closes the chain with the callback.
        builder.l1mMMM1m(openCamera);
        builder.m1mlM1(photoListCallback);

    }

    /**
     * 直接在Fragment中打开相册
     *
     * @param fragment
     * @param requestCode
     */
    public void openAlbumFromFragmentWithRequest(Fragment fragment, int requestCode, PhotoListCallback photoListCallback) {
        // The fragment must be non-null and attached, because requireContext throws
        // IllegalStateException when there is no context.
        AlbumBuilderFactory
                .fromFragment(fragment, false, getImageLoader())
                .ll1lM(false)
                .Mm1Mlm1m1(false)
                .Ml1lm1mmMm(false)
                .Ml1mMllMl(fragment.requireContext().getPackageName() + FILE_PROVIDER_SUFFIX)
                .lMMMMM1lM(requestCode)
                .m1mlM1(photoListCallback);


    }


    /**
     * 回调方式打开相机
     *
     * @param activity
     */
    public void openCameraForResult(Activity activity, PhotoListCallback photoListCallback) {
        // A null activity returns without calling the callback. This chain starts from
        // camera(activity), so it never reads the image loader or sets ImageLoaderConfig.
        if (activity == null) return;
        AlbumBuilderFactory
                .camera(activity)
                .Ml1mMllMl(AppUtils.getAppPackageName() + FILE_PROVIDER_SUFFIX)
                .m1mlM1(photoListCallback);
    }


    /**
     * 直接在Activity中打开相册
     *
     * @param activity
     * @param openCamera
     */
    public void openAlbumWithFlag(Activity activity, boolean openCamera, PhotoListCallback photoListCallback) {
        // The caller's openCamera flag goes straight into fromActivity's second argument, and no
        // count or request-code options are set.
        AlbumBuilderFactory
                .fromActivity(activity, openCamera, getImageLoader())
                .Mm1Mlm1m1(false)
                .Ml1lm1mmMm(false)
                .Ml1mMllMl(activity.getPackageName() + FILE_PROVIDER_SUFFIX)
                .m1mlM1(photoListCallback);

    }

    public String getCropFilePath() {
        // Resolved from EventBusHelper.getStorageDir() on each call and independent of cropUri.
        // deleteCropFile removes this path.
        return EventBusHelper.getStorageDir() + "/photo_crop.jpg";
    }

    /**
     * 根据请求码 直接在相册跳转打开
     *
     * @param activity
     * @param requestCode
     */
    public void openAlbumForRequest(Activity activity, int requestCode, PhotoListCallback callback) {
        // Pure delegation, so both method names build the same chain.
        openAlbumWithMax(activity, requestCode, callback);
    }

    /**
     * Sets ll1lM(false) and puts the caller's requestCode into lMMMMM1lM. openAlbumWithOptionOn
     * builds the same chain with ll1lM(true), and openAlbumFromFragmentWithRequest builds it from
     * a fragment.
     */
    public final void openAlbumWithMax(Activity activity, int requestCode, PhotoListCallback photoListCallback) {
        AlbumBuilderFactory
                .fromActivity(activity, false, getImageLoader())
                .ll1lM(false)
                .Mm1Mlm1m1(false)
                .Ml1lm1mmMm(false)
                .Ml1mMllMl(activity.getPackageName() + FILE_PROVIDER_SUFFIX)
                .lMMMMM1lM(requestCode)
                .m1mlM1(photoListCallback);
    }

    /**
     * 根据请求码 直接在相册跳转打开（启用ll1lM选项）
     *
     * @param activity
     * @param requestCode
     */
    public void openAlbumWithOptionOn(Activity activity, int requestCode, PhotoListCallback photoListCallback) {
        AlbumBuilderFactory
                .fromActivity(activity, false, getImageLoader())
                .ll1lM(true)
                .Mm1Mlm1m1(false)
                .Ml1lm1mmMm(false)
                .Ml1mMllMl(activity.getPackageName() + FILE_PROVIDER_SUFFIX)
                .lMMMMM1lM(requestCode)
                .m1mlM1(photoListCallback);
    }

    /**
     * 根据请求码 只需打开照相机
     *
     * @param activity
     */
    public void openCameraRequest(Activity activity) {
        // The activity must be non-null, since getPackageName is called on it.
        AlbumBuilderFactory
                .camera(activity)
                .Ml1mMllMl(activity.getPackageName() + FILE_PROVIDER_SUFFIX)
                .Ml1lmmmlm(REQUEST_CODE_CAMERA);
    }

    /**
     * 删除裁切掉的照片
     */
    public void deleteCropFile() {
        try {
            // File.delete returns false rather than throwing when the file is absent, so this is a
            // no-op without a crop file. Its boolean result is ignored.
            File cropFile = new File(getCropFilePath());
            cropFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开相册
     *
     * @param activity
     */
    public void openAlbumLimited(Activity activity, PhotoListCallback photoListCallback) {
        AlbumBuilderFactory
                .fromActivity(activity, false, getImageLoader())
                .ll1lM(false)
                .llmM(true)
                .Mm1Mlm1m1(false)
                .Ml1lm1mmMm(false)
                .Ml1mMllMl(activity.getPackageName() + FILE_PROVIDER_SUFFIX)
                .lllm1M()
                .Mmlmmll(8)
                .Mmmm(15)
                .m1mlM1(photoListCallback);
    }


    /**
     * 打开相册
     */
    public final void openAlbumGrid(Activity activity, PhotoListCallback photoListCallback) {
        AlbumBuilderFactory
                .fromActivity(activity, false, getImageLoader())
                .ll1lM(false)
                .llmM(true)
                .Mm1Mlm1m1(false)
                .Ml1lm1mmMm(false)
                .Ml1mMllMl(activity.getPackageName() + FILE_PROVIDER_SUFFIX)
                .lllm1M()
                .Mmlmmll(1)
                .Mmmm(11)
                .m1mlM1(photoListCallback);
    }

    /**
     * 设置Intent的参数 : 设置请求参数 并添加读取URI 的临时访问的权限
     *
     * @param intent
     * @param cropUri
     */
    public final void setImageIntentData(Intent intent, Uri cropUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(cropUri, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //Uri 可读取
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); //Uri 可写入
        } else {
            intent.setDataAndType(cropUri, "image/*");
        }
    }

    /**
     * 根据宽高比相册裁切
     */
    public void startCropWithRatio(Activity activity, int ax, int ay, int bx, int by) {
        // Passes true as openCamera, and only the first photo delivered to the callback is
        // cropped. An empty list ends the flow without starting UCrop.
        openCropAlbum(true, activity, new PhotoListCallback() {
            @Override
            public void handlePhotos(ArrayList<Photo> photos, boolean isOriginal) {
                if (!photos.isEmpty()) {
                    String fileName = photos.get(0).name;
                    // Everything from the first dot is cut when the name contains ".jpg" or
                    // ".png". For example, "IMG_1.jpg" becomes "IMG_1" and the output is
                    // "IMG_1_crop.jpg", while "a.webp" stays whole and gives "a.webp_crop.jpg".
                    if (fileName.contains(".jpg") || fileName.contains(".png")) {
                        fileName = fileName.substring(0, fileName.indexOf("."));
                    }
                    // The output sits in the activity's cache directory under a name derived from
                    // the photo, so cropping another photo with the same base name replaces it.
                    File file = new File(activity.getCacheDir(), fileName + "_crop.jpg");
                    Uri destinationUri = Uri.fromFile(file);
                    UCrop.Options option = new UCrop.Options();
                    // The three arguments set the allowed gestures for UCrop's scale, rotate and
                    // aspect-ratio tabs, in that order.
                    option.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                    option.setToolbarColor(ContextCompat.getColor(activity, R.color.black_font_color));
                    option.setStatusBarColor(ContextCompat.getColor(activity, R.color.black_font_color));
                    option.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.colorWhite));
                    option.setActiveControlsWidgetColor(ContextCompat.getColor(activity, R.color.text_main));
                    // ax:ay fixes the crop frame's ratio and bx, by cap the output size. For
                    // example, 1, 1, 500, 500 gives a square result no larger than 500×500 pixels.
                    UCrop.of(photos.get(0).uri, destinationUri)
                            .withAspectRatio(ax, ay)
                            .withMaxResultSize(bx, by) //返回的Bitmap规范了宽高
                            .withOptions(option)
                            .start(activity);
                }
            }
        });
    }

    /**
     * 根据宽高比相册裁切
     */
    public void startCropWithLauncher(Activity activity, ActivityResultLauncher<Intent> launcher, int ax, int ay, int bx, int by) {
        // Matches startCropWithRatio step for step, except that the caller's launcher is passed to
        // UCrop's start together with the activity.
        openCropAlbum(true, activity, new PhotoListCallback() {
            @Override
            public void handlePhotos(ArrayList<Photo> photos, boolean isOriginal) {
                if (!photos.isEmpty()) {
                    String fileName = photos.get(0).name;
                    if (fileName.contains(".jpg") || fileName.contains(".png")) {
                        fileName = fileName.substring(0, fileName.indexOf("."));
                    }
                    File file = new File(activity.getCacheDir(), fileName + "_crop.jpg");
                    Uri destinationUri = Uri.fromFile(file);
                    UCrop.Options option = new UCrop.Options();
                    option.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                    option.setToolbarColor(ContextCompat.getColor(activity, R.color.black_font_color));
                    option.setStatusBarColor(ContextCompat.getColor(activity, R.color.black_font_color));
                    option.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.colorWhite));
                    option.setActiveControlsWidgetColor(ContextCompat.getColor(activity, R.color.text_main));
                    UCrop.of(photos.get(0).uri, destinationUri)
                            .withAspectRatio(ax, ay)
                            .withMaxResultSize(bx, by) //返回的Bitmap规范了宽高
                            .withOptions(option)
                            .start(activity, launcher);
                }
            }
        });
    }

    public void cropWithDefaultColor(Activity activity, int ax, int ay, int bx, int by) {
        // The source image comes from openCameraForResult, so it is a new camera capture rather
        // than an album pick.
        openCameraForResult(activity, new PhotoListCallback() {
            @Override
            public void handlePhotos(ArrayList<Photo> photos, boolean isOriginal) {
                if (!photos.isEmpty() && !photos.isEmpty()) {
                    String fileName = photos.get(0).name;
                    if (fileName.contains(".jpg") || fileName.contains(".png")) {
                        fileName = fileName.substring(0, fileName.indexOf("."));
                    }
                    // There is no underscore before "crop" here, so "IMG_1.jpg" gives
                    // "IMG_1crop.jpg", a different file from the one the album crop methods write.
                    File file = new File(activity.getCacheDir(), fileName + "crop.jpg");
                    Uri destinationUri = Uri.fromFile(file);
                    UCrop.Options option = new UCrop.Options();
                    option.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                    // Only the toolbar and status bar colors are set, so the toolbar widget and
                    // active-control colors keep UCrop's defaults.
                    option.setToolbarColor(ContextCompat.getColor(activity, R.color.colorAccent));
                    option.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorAccent));
                    UCrop.of(photos.get(0).uri, destinationUri)
                            .withAspectRatio(ax, ay)
                            .withMaxResultSize(bx, by) //返回的Bitmap规范了宽高
                            .withOptions(option)
                            .start(activity);
                }
            }
        });
    }

    /**
     * 打开相册
     *
     * @param activity
     * @param photoListCallback
     */
    public void openAlbumWithTimer(Activity activity, PhotoListCallback photoListCallback) {
        // Uses openAlbumMultiple's options without lllm1M(), and adds mMMlMMlMMM(1L) and
        // lMMMMM1lM(1). openAlbumWithDuration repeats this with 3 and 120. openAlbumAdvanced
        // repeats it with false to fromActivity and lMMMMM1lM(4).
        AlbumBuilderFactory
                .fromActivity(activity, true, getImageLoader())
                .ll1lM(false)
                .llmM(true)
                .Mm1Mlm1m1(false)
                .Ml1lm1mmMm(false)
                .Ml1mMllMl(activity.getPackageName() + FILE_PROVIDER_SUFFIX)
                .Mmlmmll(5)
                .Mmmm(16)
                .mMMlMMlMMM(1L)
                .lMMMMM1lM(1)
                .m1mlM1(photoListCallback);
    }

    /**
     * 打开相册
     *
     * @param activity
     * @param photoListCallback
     */
    public void openAlbumWithDuration(Activity activity, PhotoListCallback photoListCallback) {
        AlbumBuilderFactory
                .fromActivity(activity, true, getImageLoader())
                .ll1lM(false)
                .llmM(true)
                .Mm1Mlm1m1(false)
                .Ml1lm1mmMm(false)
                .Ml1mMllMl(activity.getPackageName() + FILE_PROVIDER_SUFFIX)
                .Mmlmmll(3)
                .Mmmm(120)
                .mMMlMMlMMM(1L)
                .lMMMMM1lM(1)
                .m1mlM1(photoListCallback);
    }


    /**
     * 跳转相册裁切
     *
     * @param openCamera
     * @param activity
     */
    public void openCropAlbum(boolean openCamera, Activity activity, PhotoListCallback photoListCallback) {
        // A null activity returns without calling the callback. Both album crop methods reach
        // UCrop only through this chain's callback.
        if (activity == null) return;
        AlbumBuilder builder = AlbumBuilderFactory
                .fromActivity(activity, false, getImageLoader())
                .Mm1Mlm1m1(false)
                .Ml1lm1mmMm(false)
                .Ml1mMllMl(AppUtils.getAppPackageName() + FILE_PROVIDER_SUFFIX);
        // l1mMMM1m receives the caller's flag, and both crop callers pass true.
        builder.l1mMMM1m(openCamera);
        builder.m1mlM1(photoListCallback);

    }

    /**
     * 带已选照片打开相册
     *
     * @param activity       上下文
     * @param selectedPhotos 已选
     * @param requestCode    请求码
     */
    public void openAlbumWithSelected(Activity activity, ArrayList<Photo> selectedPhotos, int requestCode, PhotoListCallback photoListCallback) {
        // A null list is replaced with an empty one, so MMlMllM always receives a list.
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }
        AlbumBuilderFactory
                .fromActivity(activity, false, getImageLoader())
                .ll1lM(false)
                .Mm1Mlm1m1(false)
                .Ml1lm1mmMm(false)
                .Ml1mMllMl(activity.getPackageName() + FILE_PROVIDER_SUFFIX)
                .lMMMMM1lM(requestCode)
                .MMlMllM(selectedPhotos)
                .m1mlM1(photoListCallback);
    }

    /**
     * 打开相册
     *
     * @param activity
     * @param photoListCallback
     */
    public void openAlbumAdvanced(Activity activity, PhotoListCallback photoListCallback) {
        AlbumBuilderFactory
                .fromActivity(activity, false, getImageLoader())
                .ll1lM(false)
                .llmM(true)
                .Mm1Mlm1m1(false)
                .Ml1lm1mmMm(false)
                .Ml1mMllMl(activity.getPackageName() + FILE_PROVIDER_SUFFIX)
                .Mmlmmll(5)
                .Mmmm(16)
                .mMMlMMlMMM(1L)
                .lMMMMM1lM(4)
                .m1mlM1(photoListCallback);
    }

    /**
     * 查看文件
     *
     * @param context  上下文
     * @param filePath 文件路径
     */
    public void viewFile(Context context, String filePath) {
        AlbumBuilderFactory.viewFile(context, filePath);
    }

    /**
     * 通知系统扫描文件
     *
     * @param context  上下文
     * @param filePath 文件路径
     */
    @SuppressWarnings("deprecation")
    public void scanMediaFile(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(filePath)));
        context.sendBroadcast(intent);
    }

    /**
     * 申请存储写入权限
     * 保存图片到本地
     *
     * @param bitmap   图片
     * @param callback 保存图片回调
     */
    @SuppressLint("WrongConstant")
    public void saveBitmapWithPermission(FragmentActivity activity, Bitmap bitmap, SaveCallback callback) {
        // Context.checkSelfPermission exists only from API 23, and earlier versions grant manifest
        // permissions at install, so older devices save straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                saveBitmapToFile(activity, bitmap, callback);
            } else {
                // Only onRequestSuccess goes on to save. On denial, or in the settings and
                // explanation callbacks, nothing runs and the SaveCallback is never called.
                PermissionUtils2.requestPermissions(activity, new PermissionUtils2.PermissionCallback() {
                    @Override
                    public void onRequestSuccess() {
                        saveBitmapToFile(activity, bitmap, callback);
                    }

                    @Override
                    public void onRequestFail() {
                    }

                    @Override
                    public void onForwardToSettings(java.util.List<String> deniedList) {
                    }

                    @Override
                    public void onExplainResult(java.util.List<String> list) {
                    }
                }, PermissionUtils2.storagePermissions);
            }
        } else {
            saveBitmapToFile(activity, bitmap, callback);
        }
    }

    /**
     * 保存图片到本地
     *
     * @param activity
     * @param bitmap
     * @param callback
     */
    public final void saveBitmapToFile(Activity activity, Bitmap bitmap, SaveCallback callback) {
        // The target directory comes from EventBusHelper.getTempDir(). The fixed name string and
        // the true flag are passed unchanged to saveBitmap, along with the callback.
        File file = new File(EventBusHelper.getTempDir());
        AlbumBuilderFactory.saveBitmap(activity, file.getPath(), "ZenteTec", bitmap, true, callback);
    }
}
