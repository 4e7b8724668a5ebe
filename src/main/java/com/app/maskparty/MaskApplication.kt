/*
 * Serves as the app's Application object. It registers itself for activity lifecycle callbacks in
 * onCreate and uses them to keep a list of live activities and count the started ones. It also
 * remembers the resumed activity, blocks rooted or emulated devices and raises the gesture lock
 * when the app returns to the foreground. The companion holds shared process state (application,
 * the IM connection flag, a main-thread handler) and starts the IM and third-party SDKs when
 * asked. Remote config is fetched on the first foreground start, and any update info it carries
 * goes to UpgradeManager, while RxJava errors that reach the global handler become toasts or log
 * entries.
 */
package com.app.maskparty

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig

import cn.net.shoot.sharetracesdk.ShareTrace

import com.amap.api.location.AMapLocationClient
import com.app.maskparty.api.ApiResult
import com.app.maskparty.api.ApiService
import com.app.maskparty.api.LoadingTransformer
import com.app.maskparty.entity.GlobalConfigEntity
import com.app.maskparty.error.CodedException
import com.app.maskparty.error.CrashHandler
import com.app.maskparty.error.IntCodeException
import com.app.maskparty.prefs.DatabaseManager
import com.app.maskparty.prefs.UserPrefs
import com.app.maskparty.ui.GestureEditActivity
import com.app.maskparty.ui.GestureLoginActivity
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.SplashActivity
import com.app.maskparty.upgrade.DownloadEntity
import com.app.maskparty.upgrade.UpgradeManager
import com.app.maskparty.widget2.DialogUtils
import com.app.maskparty.widget2.SystemUtils
import com.app.maskparty.widget2.ToastUtils
import com.heytap.msp.push.HeytapPushManager
import com.huawei.hms.push.HmsMessaging
import com.igexin.sdk.PushManager
import com.tencent.bugly.Bugly
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.plugins.RxJavaPlugins

import retrofit2.HttpException

import timber.log.Timber

import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlin.system.exitProcess

/**
 * Also acts as the CameraX config provider, so CameraX gets its Camera2 setup from
 * getCameraXConfig.
 */
class MaskApplication : Application(), Application.ActivityLifecycleCallbacks, CameraXConfig.Provider {

    companion object AppHelper {
        /**
         * Set at the start of onCreate; members that read it, such as initThirdPartySdks, throw an
         * uninitialized-property error if called earlier.
         */
        lateinit var application: Application

        /**
         * Filled by onActivityCreated and emptied by onActivityDestroyed, so it holds activities
         * that are created but not yet destroyed.
         */
        private val activities = mutableListOf<Activity>()

        /** The app is in store review. */
        fun isInReview(): Boolean = UserPrefs.instance.isAppInReview

        /** The features hidden while the app is in store review (burn-after-reading, WeChat) are on. */
        fun isEnabled(): Boolean = !UserPrefs.instance.isAppInReview

        /**
         * Emits true whenever the IM SDK reports a connection and false on sig expiry, forced
         * offline or disconnect; nothing here completes the stream. Observing on the main thread
         * before flatMap makes TUIKit.init and listener registration run there, whatever thread
         * subscribes.
         */
        fun initIm(context: Context): Observable<Boolean> {
            return Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { createImObservable(context, it) }
        }

        /** The exit dialog's button: the process ends. */
        @JvmStatic
        fun onExitDialogConfirm(app: MaskApplication, dialog: DialogInterface, which: Int): Nothing = exitProcess(0)

        /**
         * Finishing only asks each activity to close; the list shrinks later, as
         * onActivityDestroyed removes them one by one.
         */
        fun finishAllActivities() {
            activities.forEach { it.finish() }
        }

        /** Intent that opens this app's details page in the system settings. */
        fun getAppSettingsIntent(): Intent {
            val intent = Intent()
            // FLAG_ACTIVITY_NEW_TASK lets this intent be started from the application context as
            // well as from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", "com.app.maskparty", null)
            return intent
        }

        /**
         * Reads application, so it must run after onCreate; it also marks the location privacy
         * prompt as shown and agreed.
         */
        fun initThirdPartySdks() {
            Log.i("====>", "initThreadSDK: ")
            ShareTrace.init(application)
            PushManager.getInstance().initialize(application)
            HeytapPushManager.init(application, true)
            Bugly.init(application, "YOUR_BUGLY_APP_ID", false)
            Bugly.setAppChannel(application, "huawei")
            AMapLocationClient.updatePrivacyShow(application, true, true)
            AMapLocationClient.updatePrivacyAgree(application, true)
            UMConfigure.init(application, "YOUR_UMENG_APP_KEY", "huawei", 1, null)
            UMConfigure.setLogEnabled(false)
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        }

        /**
         * Each subscription runs initImSdk again, so subscribing twice initializes TUIKit twice
         * and registers a second listener.
         */
        private fun createImObservable(
            context: Context,
            step: Int,
        ): ObservableSource<Boolean> =
            Observable.create { emitter ->
                initImSdk(context, emitter)
            }

        /**
         * The listener keeps the emitter, so it receives every later connection event the SDK
         * reports, and isImConnected mirrors the last value emitted.
         */
        private fun initImSdk(context: Context, emitter: ObservableEmitter<Boolean>) {
            TUIKit.init(context, 1400483584, TUIKitConfigs.getConfigs())
            TUIKit.addIMEventListener(object : IMEventListener() {
                override fun onUserSigExpired() {
                    super.onUserSigExpired()
                    Timber.d("IM onUserSigExpired.")
                    isImConnected = false
                    emitter.onNext(false)
                }

                override fun onForceOffline() {
                    super.onForceOffline()
                    Timber.d("IM onForceOffline.")
                    isImConnected = false
                    emitter.onNext(false)
                }

                override fun onConnected() {
                    super.onConnected()
                    Timber.d("连接IM成功....")
                    isImConnected = true
                    emitter.onNext(true)
                }

                override fun onDisconnected(code: Int, error: String?) {
                    super.onDisconnected(code, error)
                    isImConnected = false
                    emitter.onNext(false)
                }

                override fun onWifiNeedAuth(name: String?) {
                    super.onWifiNeedAuth(name)
                }

                override fun onRefreshConversation(conversations: MutableList<V2TIMConversation>?) {
                    super.onRefreshConversation(conversations)
                }

                override fun onNewMessage(msg: V2TIMMessage?) {
                    super.onNewMessage(msg)
                }
            })
        }

        /**
         * Written only by the IM listener callbacks; it stays false until onConnected fires.
         */
        var isImConnected = false

        /**
         * A weak reference, so remembering the last resumed activity does not keep it alive; since
         * it is only replaced on resume, it can point at a paused activity or be cleared.
         */
        var currentActivityRef: WeakReference<Activity>? = null
            private set

        var lastEventTime = 0L

        /**
         * Lets RxJava error handling, which can run on any thread, post its toasts to the main
         * thread.
         */
        val mainHandler = Handler(Looper.getMainLooper())
    }

    // ── Activity lifecycle tracking ───────────────────────────────────────

    /** Tracks the live Activities. */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // Checked on every resume. The dialog's only button ends the process, and returning here
        // skips both the current-activity update and the gesture lock.
        if (SystemUtils.isRooted() || SystemUtils.isEmulator()) {
            val dialog = DialogInterface.OnClickListener { _, _ -> exitProcess(0) }
            DialogUtils.INSTANCE.showMaterialMessageDialog(
                activity,
                "注意",
                "请您在非Root设备使用",
                "好的",
                false,
                dialog,
            )
            return
        }

        // Make sure HMS push auto-init is enabled on Huawei devices
        if (activity is HomeActivity && Build.BRAND.equals("huawei", ignoreCase = true)) {
            val hmsMessaging = HmsMessaging.getInstance(activity)
            if (!hmsMessaging.isAutoInitEnabled) {
                hmsMessaging.isAutoInitEnabled = true
            }
        }

        currentActivityRef = WeakReference(activity)

        // No lock over the lock screens themselves, and none while no gesture password is saved.
        if (activity is GestureLoginActivity || activity is GestureEditActivity) return
        if (TextUtils.isEmpty(UserPrefs.instance.gesturePwd)) return

        // Throttle: ignore resume events within 800ms of the last processed check
        if (isWithinThrottle(800)) return

        // The count is 1 when the app comes back from background with one activity. When activity
        // A opens B, B is started (count 2) and resumed before A stops, so moving between the
        // app's own screens does not raise the lock.
        if (startedCount == 1) {
            GestureLoginActivity.LAUNCHER.start(activity)
        }
    }

    /** Throttle gate for the gesture-lock activity flow. @return true if throttled */
    fun isWithinThrottle(intervalMs: Int): Boolean {
        val now = System.currentTimeMillis()
        val diff = now - lastCheckTime
        // A call inside the window returns true without moving lastCheckTime, so the window counts
        // from the last call that passed. With 800 ms, after a pass at 1000, a call at 1500 (diff
        // 500) is throttled and one at 1900 (diff 900) passes and records 1900; a diff of 0 also
        // passes.
        if (diff >= 1L && diff < intervalMs) return true
        lastCheckTime = now
        return false
    }

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; 0 means no activity
     * of the app is started.
     */
    private var startedCount = 0

    /** Fetches remote config on first foreground; checks for app update each time. */
    override fun onActivityStarted(activity: Activity) {
        // Pre-increment ties the config fetch to the 0-to-1 transition, except when that activity
        // is the splash screen. The subscribe has no error callback, so a failed request reaches
        // RxJavaPlugins wrapped in OnErrorNotImplementedException and ends in handleRxError.
        if (++startedCount == 1 && activity !is SplashActivity) {
            LoadingTransformer.INSTANCE.applyIoSchedulers(ApiService.holder.service.getConfig())
                .subscribe { apiResult -> checkUpgrade(apiResult) }
        }
        if (activity !is SplashActivity) {
            // Runs on every non-splash start, including returns from another activity of the app.
            UpgradeManager.instance.checkUpdate(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    // ── Application lifecycle ─────────────────────────────────────────────

    override fun onCreate() {
        super.onCreate()
        // Assigned first so the companion members that read it work from this point on.
        application = this
        DatabaseManager.INSTANCE.init(this)
        setupRxErrorHandler()
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "huawei")
        registerActivityLifecycleCallbacks(this)
        // Replaces the default handler for uncaught exceptions on every thread.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
    }

    override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig()

    /**
     * Global RxJava error handler.
     * Errors that are not shown to the user are logged via Timber.
     */
    private fun setupRxErrorHandler() {
        // With a handler set, RxJava passes errors it cannot deliver here instead of throwing them
        // on the current thread.
        RxJavaPlugins.setErrorHandler { throwable ->
            handleRxError(throwable)
        }
    }

    /**
     * Time of the last gesture-lock check that was let through; starting at 0 makes the first
     * check pass.
     */
    private var lastCheckTime = 0L
}

/** Hands the upgrade info from the global config, if any, to the UpgradeManager. */
private fun checkUpgrade(apiResult: ApiResult<GlobalConfigEntity>) {
    val config = apiResult.data
    val force = config.upgrade
    if (force != null) {
        // A missing URL becomes an empty string; the message and force flag pass through as
        // received.
        val entity = DownloadEntity(force.url ?: "", force.message, force.force)
        UpgradeManager.instance.setDownloadEntity(entity)
    }
}

/**
 * Handles only unimplemented-error exceptions:
 * shows a message per error type or logs the error.
 */
private fun handleRxError(e: Throwable) {
    // Any other throwable stops here and is neither logged nor shown.
    if (e is OnErrorNotImplementedException) {
        handleUnCaughtException(e)
    }
}

private fun handleUnCaughtException(e: Throwable) {
    // OnErrorNotImplementedException carries the real error as its cause; without one, nothing is
    // shown or logged.
    val cause = e.cause ?: return
    when (cause) {
        is CodedException, is IntCodeException -> {
            // Code -1 is only logged, never shown
            val error = (cause as? IntCodeException)?.takeIf { it.code == -1 }
            if (error != null) {
                Timber.e(e)
                return
            }
            // A coded error with a message is shown as a toast; one with a null or empty message
            // is only logged.
            if (cause.message.isNullOrEmpty()) {
                Timber.e(e)
            } else {
                // Posted to the main thread, since the error may arrive on an I/O thread.
                MaskApplication.mainHandler.post { showErrorToast(e) }
            }
        }

        is HttpException -> {
            // Only 404, 500 and 502 produce a toast; any other status is dropped without a log.
            when (cause.code()) {
                404, 500, 502 ->
                    MaskApplication.mainHandler.post { showServerErrorToast() }
            }
        }

        is UnknownHostException ->
            MaskApplication.mainHandler.post { showNetworkErrorToast() }

        is SocketTimeoutException ->
            MaskApplication.mainHandler.post { showTimeoutToast() }

        else -> Timber.e(e)
    }
}

private fun showErrorToast(e: Throwable) {
    // Takes the text from the cause, the same field checked above; the fallback string is used
    // only if it is null.
    ToastUtils.showToast(e.cause?.message ?: "未知错误")
}

private fun showServerErrorToast() {
    ToastUtils.showToast("服务器异常")
}

private fun showNetworkErrorToast() {
    ToastUtils.showToast("网络连接异常")
}

private fun showTimeoutToast() {
    ToastUtils.showToast("网络连接超时")
}
