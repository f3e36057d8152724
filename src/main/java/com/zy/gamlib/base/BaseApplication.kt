/*
 * Base Android application that, on attach, records start times and publishes itself and its
 * context in companion statics, then forwards attach, create and terminate to a module manager. In
 * onCreate it runs module initialization in a main-thread coroutine, optionally starts downloading
 * dynamic files on an IO coroutine, and times each route key callback in turn. It also acts as an
 * app-wide ViewModel store owner with a store and factory created on first use. It builds a Room
 * database once under the instance lock. Subclasses supply the platform config and may override
 * the empty hooks.
 */
package com.zy.gamlib.base

import com.zy.gamlib.base.constant.getCurrentUserExt
import com.zy.gamlib.base.core.UserExt
import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDexApplication
import androidx.room.Room
import app.lifecycle.ActivityLifecycleLogger
import app.lifecycle.AppLifecycleManager
import app.lifecycle.PlatformBridge
import com.blankj.utilcode.util.LogUtils
import com.zy.gamlib.base.db.AppDatabase
import com.zy.gamlib.base.download.DynamicFile
import com.zy.gamlib.base.download.DynamicFilesInfo
import com.zy.gamlib.base.download.OkHttpDownloader
import com.zy.gamlib.base.utils.AppLogger2
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The ViewModelStoreOwner side gives one application-scoped store, so ViewModels taken from it
 * live as long as the process.
 */
abstract class BaseApplication : MultiDexApplication(), ViewModelStoreOwner, HasDefaultViewModelProviderFactory {

    private var appViewModelStore: ViewModelStore? = null
    private var viewModelFactory: ViewModelProvider.Factory? = null
    open var isDownBeauty: Boolean = false

    /**
     * Created without locking on first access and cancelled in onTerminate, which stops downloads
     * and module init still running in it.
     */
    val coroutineScope: CoroutineScope by lazy(LazyThreadSafetyMode.NONE) { MainScope() }

    // 1. 持有模块的管理类
    val loadModuleProxy: AppLifecycleManager by lazy(LazyThreadSafetyMode.NONE) { AppLifecycleManager() }

    // 2. 声明由子类返回的配置接口
    abstract fun getModuleConfig(): PlatformBridge

    // 3. 业务初始化
    fun initDepends() {
        //先初始化模块的内容，然后再初始化业务层的内容
        coroutineScope.launch(Dispatchers.Main.immediate) {
            // Main.immediate: when called on the main thread, initModules runs inline before
            // the route keys below are invoked.
            loadModuleProxy.initModules()
        }

        Log.d("fktestBeauty", "isDownBeauty:" + isDownBeauty)
        // This is read after initBeforeCreate has run, so a subclass can set the flag there or
        // override it.
        if (isDownBeauty) {
            startDownloadBundles()
        }

        val optionalAppInitTimeStamp = System.currentTimeMillis()
        // Each key is a function returning a name and runs inline on the calling thread; one whose
        // invoke takes 12 ms logs "name : 12 ms".
        for (routerKey in loadModuleProxy.getRouteKeys()) {
            val thisTimeStamp = System.currentTimeMillis()
            val name: String = routerKey.invoke()
            val costTime = System.currentTimeMillis() - thisTimeStamp
            Log.d("BaseApplication", "initDepends: " + name + " : " + costTime + " ms")
        }

        // The total covers only the route key loop, not the downloads, which run on another
        // thread.
        val currentTimeMillis = System.currentTimeMillis() - optionalAppInitTimeStamp
        Log.d("BaseApplication", "初始化完成 " + currentTimeMillis + " ms")
    }

    // 启动下载
    fun startDownloadBundles() {

        //直接下载所有的bundle
        val downloader = OkHttpDownloader()
        //先读取文件
        val allFiles: List<DynamicFile> = DynamicFilesInfo.dynamicFiles

        //开始下载
        coroutineScope.launch(Dispatchers.IO) {
            //遍历列表，开始下载
            for (dynamicFile in allFiles) {
                // Files download one after another in this single coroutine and progress is
                // ignored; a failed file is only logged and the loop goes on to the next.
                val allSussess = downloader.download(dynamicFile, object : OkHttpDownloader.DownloadListener {
                    override fun onProgress(file: DynamicFile, progress: Int, downloadedSize: Long, totalSize: Long) {
                    }
                })
                if (allSussess) {
                    AppLogger2.info("OkHttpDownloaderTag", "[" + dynamicFile.fileName + "] 下载完成并通过MD5校验")
                } else {
                    AppLogger2.info("OkHttpDownloaderTag", "[" + dynamicFile.fileName + "] 下载失败或校验不通过")
                }
            }
        }
    }

    /**
     * Hook called from onCreate after super.onCreate and before module setup.
     */
    open fun initBeforeCreate() {
    }


    open fun onPointEvent(pointType: String) {
    }

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        startTimeMillis = System.currentTimeMillis()
        // elapsedRealtime keeps counting across wall-clock changes, unlike the currentTimeMillis
        // stamp above.
        elapsedStart = SystemClock.elapsedRealtime()
        // These statics are lateinit and throw if read before this method has run.
        context = base
        appContext = base
        application = this
        instance = this
        loadModuleProxy.attachBaseContext(base)
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
            // The factory is built on the first call and reused after that.
            if (viewModelFactory == null) {
                viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
            }
            return viewModelFactory as ViewModelProvider.Factory
        }

    override fun getViewModelStore(): ViewModelStore {
            // The store is built on the first call and reused after that.
            if (appViewModelStore == null) {
                appViewModelStore = ViewModelStore()
            }
            return appViewModelStore!!
        }

    /**
     * The order is super.onCreate, the initBeforeCreate hook, the activity logger, module
     * onCreate, then initDepends.
     */
    override fun onCreate() {
        super.onCreate()
        initBeforeCreate()

        registerActivityLifecycleCallbacks(ActivityLifecycleLogger())

        //初始化模块的内容
        loadModuleProxy.onCreate(this)

        //执行模块+业务层的初始化
        initDepends()
    }


    override fun onLowMemory() {
        super.onLowMemory()
        LogUtils.e("页面发生-应用内存不足")
    }

    open fun getChannelName(): String {
        return ""
    }


    open fun getProcessTag(): String {
        return ""
    }

    open fun getAppName(): String {
        return ""
    }

    open fun getAppVersion(): String {
        return ""
    }

    override fun onTerminate() {
        super.onTerminate()
        loadModuleProxy.onTerminate(this)
        coroutineScope.cancel()
    }

    /**
     * Each call returns a new object unless a subclass overrides it.
     */
    open fun getLock(): Any {
        return Any()
    }


    /**
     * 数据库
     */
    @Volatile
    lateinit var db: AppDatabase


    /** The signed-in user's privilege settings (kept per user). */
    fun privilegeSettings(): UserExt = getCurrentUserExt()

    /**
     * Locks on the application instance, so simultaneous first calls build a single database and
     * later calls return the cached one. It reads the companion context, so attachBaseContext must
     * have run first.
     */
    @Synchronized
    fun getOrCreateDatabase(): AppDatabase {
        if (this::db.isInitialized)
            return db

        // 创建数据库
        val builder = Room.databaseBuilder(context, AppDatabase::class.java, "app_database")
        // 添加迁移并允许主线程查询
        builder.addMigrations(AppDatabase.firstMigration(), AppDatabase.secondMigration())
        // Without this, Room throws when a query runs on the main thread.
        builder.allowMainThreadQueries()
        db = builder.build()
        return db
    }


    companion object {
        @JvmStatic
        var elapsedStart: Long = 0

        //项目启动额时间
        var startTimeMillis: Long = 0

        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var context: Context

        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var appContext: Context

        @JvmStatic
        lateinit var instance: BaseApplication

        @SuppressLint("StaticFieldLeak")
        lateinit var application: BaseApplication
    }

}
