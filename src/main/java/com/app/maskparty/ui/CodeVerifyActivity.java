/*
 * Runs the SMS-code step of phone login. On start it requests a code for the phone number passed
 * in by Launcher and runs a 60-tick countdown that re-enables resend after tick 30. It submits the
 * code automatically once four characters are typed, or when onNext is called. A successful login
 * stores the session key and user, fetches the global config, copies it into UserPrefs and the
 * greenDAO tables, then routes by gender and profile state. Every request is bound to ON_DESTROY
 * through AutoDispose, and countdownDisposable is the state shared between the countdown and the
 * resend button.
 */
package com.app.maskparty.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.app.maskparty.MaskApplication;
import com.app.maskparty.R;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.base.IntentExtensionsKt;
import com.app.maskparty.databinding.CodeVerifyBinding;
import com.app.maskparty.entity.City;
import com.app.maskparty.entity.GlobalConfigEntity;
import com.app.maskparty.entity.MineEntity;
import com.app.maskparty.entity.SysConfig;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.prefs.DatabaseManager;
import com.app.maskparty.prefs.UserPrefs;
import com.app.maskparty.upgrade.DownloadEntity;
import com.app.maskparty.upgrade.UpgradeManager;
import com.app.maskparty.widget2.ToastUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.AbstractDao;

public final class CodeVerifyActivity extends BaseActivity<CodeVerifyBinding> {

    /**
     * The single shared entry point; use its start method so the phoneNum extra read by
     * phoneNumLazy is set.
     */
    public static final Launcher launcher = new Launcher();
    /**
     * Lazy because the intent is not yet attached when the constructor runs; it is first resolved
     * in initData, and the same value is then reused by both the send-code and login requests.
     */
    private final Lazy<String> phoneNumLazy;
    /**
     * Holds the running countdown subscription so a resend can cancel it; it stays null until the
     * first code send succeeds, which is why onResendClick checks for null.
     */
    private Disposable countdownDisposable;

    public CodeVerifyActivity() {
        super(R.layout.activity_code_verify, "");
        Lazy<String> lazy;
        // Phone number passed in by the launcher, empty when missing
        lazy = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                Intent intent = CodeVerifyActivity.this.getIntent();
                String str = "";
                if (intent != null) {
                    String stringExtra = intent.getStringExtra("phoneNum");
                    if (stringExtra != null) {
                        str = stringExtra;
                    }
                }
                return str;
            }
        });
        this.phoneNumLazy = lazy;
    }

    /**
     * Fills the phone label and attaches the resend listener and the auto-submit watcher before
     * the first code request, so everything is wired when that request completes.
     */
    @Override
    public void initData() {
        ((CodeVerifyBinding) getBindingView()).tvPhone.setText(getPhoneNum());
        ((CodeVerifyBinding) getBindingView()).btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onResendClick(CodeVerifyActivity.this, view);
            }
        });
        TextView textView = ((CodeVerifyBinding) getBindingView()).editSolid;
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Submit automatically once the full code has been entered
                if (editable.length() == 4) {
                    // Passes a null view, so onNext skips its empty-code snackbar branch; the
                    // length check here already guarantees a four-character code.
                    CodeVerifyActivity.this.onNext(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        requestVerifyCode();
    }

    /**
     * Cancels the old timer first so it stops rewriting the countdown label and re-enabling the
     * button. It then clears the typed code and asks for a fresh one; a new timer starts only if
     * that send succeeds.
     */
    private static void onResendClick(CodeVerifyActivity activity, View view) {
        Disposable disposable = activity.countdownDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        ((CodeVerifyBinding) activity.getBindingView()).editSolid.clear();
        activity.requestVerifyCode();
    }

    private final void requestVerifyCode() {
        LoadingTransformer loadingTransformer = LoadingTransformer.INSTANCE;
        ApiService api = ApiService.holder.getService();
        String phoneNum = getPhoneNum();
        Observable inBackground = loadingTransformer.applyIoSchedulers(api.sendCode(phoneNum, "86"));
        // The AutoDispose binding below disposes the subscription at ON_DESTROY, so onCodeSent
        // never runs against a destroyed activity's views.
        Observable withLoading = loadingTransformer.withLoading(inBackground, this, null);
        ((ObservableSubscribeProxy) withLoading.to(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                onCodeSent(CodeVerifyActivity.this, (ApiResult) obj);
            }
        });
    }

    /**
     * Only an ok result starts the countdown and shows the sent toast; a failed result leaves the
     * resend button and label untouched.
     */
    private static void onCodeSent(CodeVerifyActivity activity, ApiResult it) {
        if (it.isOk()) {
            activity.startCountdown();
            ToastUtils.INSTANCE.showToast("已发送验证码", 0);
        }
    }

    /**
     * Shows the label and disables resend before subscribing, so the button stays off from the
     * first tick until onCountdownTick turns it back on.
     */
    private final void startCountdown() {
        ((CodeVerifyBinding) getBindingView()).tvCountdown.setVisibility(View.VISIBLE);
        ((CodeVerifyBinding) getBindingView()).btnResend.setEnabled(false);
        LoadingTransformer loadingTransformer = LoadingTransformer.INSTANCE;
        // Emits the values 1 through 60, one per second, with the first emitted immediately; the
        // stream completes after the sixtieth value.
        Observable<Long> intervalRange = Observable.intervalRange(1L, 60L, 0L, 1L, TimeUnit.SECONDS);
        Observable inBackground = loadingTransformer.applyIoSchedulers(intervalRange);
        // Stored so onResendClick can cancel this timer early; ON_DESTROY also disposes it.
        this.countdownDisposable = ((ObservableSubscribeProxy) inBackground.to(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                onCountdownTick(CodeVerifyActivity.this, (Long) obj);
            }
        });
    }

    /**
     * Shows the seconds left as 60 minus the tick, so tick 1 shows 59S and tick 60 shows 0S. Ticks
     * 31 to 59 enable resend; tick 31 shows 29S. Tick 60 only hides the label, because the button
     * was already enabled at tick 31.
     */
    private static void onCountdownTick(CodeVerifyActivity activity, Long l) {
        TextView textView = ((CodeVerifyBinding) activity.getBindingView()).tvCountdown;
        StringBuilder sb = new StringBuilder();
        sb.append(60L - l.longValue());
        sb.append('S');
        textView.setText(sb.toString());
        if (l.longValue() == 60) {
            ((CodeVerifyBinding) activity.getBindingView()).tvCountdown.setVisibility(View.INVISIBLE);
        } else if (l > 30) {
            // Allow resending after 30 seconds
            ((CodeVerifyBinding) activity.getBindingView()).btnResend.setEnabled(true);
        }
    }

    private final String getPhoneNum() {
        return (String) this.phoneNumLazy.getValue();
    }

    /**
     * Logs in with the typed code. A non-null view means a direct call from a view, where an empty
     * code only shows a snackbar. The watcher path passes null and always carries four characters.
     */
    public final void onNext(View view) {
        String code = String.valueOf(((CodeVerifyBinding) getBindingView()).editSolid.getText());
        if (code.length() == 0 && view != null) {
            Snackbar.make(view, "请输入验证码", -1).show();
            return;
        }
        LoadingTransformer loadingTransformer = LoadingTransformer.INSTANCE;
        ApiService api = ApiService.holder.getService();
        String phoneNum = getPhoneNum();
        // Uses the same phone number and the same fixed second argument as the code request in
        // requestVerifyCode.
        Observable inBackground = loadingTransformer.applyIoSchedulers(api.phoneLogin(phoneNum, "86", code));
        Observable withLoading = loadingTransformer.withLoading(inBackground, this, null);
        ((ObservableSubscribeProxy) withLoading.to(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                onLoginResult(CodeVerifyActivity.this, (ApiResult) obj);
            }
        });
    }

    /**
     * On an ok login, persists the session key and the user first, then fetches the global config.
     * Both the config result and a config error can lead to navigation. A failed login does
     * nothing here, so the user stays on this screen.
     */
    private static void onLoginResult(final CodeVerifyActivity activity, final ApiResult itLogin) {
        if (itLogin.isOk()) {
            UserPrefs.Companion.getInstance().setSessionKey(((MineEntity) itLogin.getData()).getSession_key());
            UserEntity.CREATOR.setInstance(((MineEntity) itLogin.getData()).getMe());
            Observable doInBackground = LoadingTransformer.INSTANCE.applyIoSchedulers(ApiService.holder.getService().getConfig());
            // Still leave the screen when loading the config fails
            Observable doOnError = doInBackground.doOnError(new Consumer() {
                @Override
                public final void accept(Object obj) {
                    onConfigError(activity, itLogin, (Throwable) obj);
                }
            });
            ((ObservableSubscribeProxy) doOnError.to(AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))).subscribe(new Consumer() {
                @Override
                public final void accept(Object obj) {
                    onConfigResult(activity, itLogin, (ApiResult) obj);
                }
            });
        }
    }

    /**
     * Navigates with the gender from the login result only when UserEntity reports a logged-in
     * user; otherwise the screen stays open.
     */
    private static void onConfigError(CodeVerifyActivity activity, ApiResult itLogin, Throwable th) {
        if (UserEntity.CREATOR.isLogin()) {
            activity.navigateByGender(((MineEntity) itLogin.getData()).getMe().getGender());
        }
    }

    /**
     * When the config is ok, copies its fields into UserPrefs, storing null strings as empty, and
     * rewrites the cached tables. Navigation at the end runs whether or not the config was ok, and
     * it uses the gender from the login result.
     */
    private static void onConfigResult(CodeVerifyActivity activity, ApiResult itLogin, ApiResult config) {
        if (config.isOk()) {
            UserPrefs.Companion companion = UserPrefs.Companion;
            companion.getInstance().setCanMsgWithdraw(((GlobalConfigEntity) config.getData()).getCan_msg_withdraw());
            companion.getInstance().setShowImRead(((GlobalConfigEntity) config.getData()).getShow_im_read());
            companion.getInstance().setAppInReview(((GlobalConfigEntity) config.getData()).getApp_in_review());
            companion.getInstance().setPrivacyVipOnly(((GlobalConfigEntity) config.getData()).getPrivacy_vip_only());
            companion.getInstance().setInvisibleVipOnly(((GlobalConfigEntity) config.getData()).getInvisible_vip_only());
            companion.getInstance().setMomentNearbyFirst(((GlobalConfigEntity) config.getData()).getMoment_nearby_first());
            companion.getInstance().setShowWomanList(((GlobalConfigEntity) config.getData()).getShow_woman_list());
            companion.getInstance().setShowInvisibleBtn(((GlobalConfigEntity) config.getData()).getShowInvisibleBtn());
            UserPrefs instance = companion.getInstance();
            String invisibleBtnTip = ((GlobalConfigEntity) config.getData()).getInvisibleBtnTip();
            // str is reused further down as the fallback for chat_warning, so a missing warning is
            // stored as an empty string.
            String str = "";
            if (invisibleBtnTip == null) {
                invisibleBtnTip = "";
            }
            instance.setInvisibleBtnTip(invisibleBtnTip);
            Collection<City> city = ((GlobalConfigEntity) config.getData()).getCity();
            boolean whiteListEmpty = true;
            // A null or empty city list leaves the city table as it is. Otherwise each city gets
            // the pinyin of its name, with syllables joined by spaces, and all cities are upserted
            // in one transaction.
            if (!(city == null || city.isEmpty())) {
                ArrayList<City> arrayList = new ArrayList<>(city.size());
                for (City item : city) {
                    item.setPinyin(Pinyin.toPinyin(item.getCityName(), " "));
                    arrayList.add(item);
                }
                DatabaseManager.getSession().getCityDao().insertOrReplaceInTx(arrayList);
            }
            // Clears every SysConfig row first, so a key absent from this config does not survive
            // from an earlier login; for example, HOT_CITY is gone when getHotCity is null.
            DatabaseManager.getSession().getSysConfigDao().deleteAll();
            if (((GlobalConfigEntity) config.getData()).getHotCity() != null) {
                AbstractDao<SysConfig, ?> sysConfigDao = DatabaseManager.getSession().getSysConfigDao();
                SysConfig sysConfig = new SysConfig();
                sysConfig.setKey("HOT_CITY");
                // Stored as the String.valueOf text of the value, whatever its type.
                sysConfig.setValue(String.valueOf(((GlobalConfigEntity) config.getData()).getHotCity()));
                sysConfigDao.insertOrReplaceInTx(sysConfig);
            }
            if (((GlobalConfigEntity) config.getData()).getWomen_jobs() != null) {
                AbstractDao<SysConfig, ?> sysConfigDao = DatabaseManager.getSession().getSysConfigDao();
                SysConfig sysConfig = new SysConfig();
                sysConfig.setKey("WOMEN_JOBS");
                sysConfig.setValue(String.valueOf(((GlobalConfigEntity) config.getData()).getWomen_jobs()));
                sysConfigDao.insertOrReplace(sysConfig);
            }
            if (((GlobalConfigEntity) config.getData()).getMan_jobs() != null) {
                AbstractDao<SysConfig, ?> sysConfigDao = DatabaseManager.getSession().getSysConfigDao();
                SysConfig sysConfig = new SysConfig();
                sysConfig.setKey("MAN_JOBS");
                sysConfig.setValue(String.valueOf(((GlobalConfigEntity) config.getData()).getMan_jobs()));
                sysConfigDao.insertOrReplace(sysConfig);
            }
            Collection<String> white_admin_list = ((GlobalConfigEntity) config.getData()).getWhite_admin_list();
            if (white_admin_list != null && !white_admin_list.isEmpty()) {
                whiteListEmpty = false;
            }
            // Only a non-empty list overwrites the stored whitelist; a null or empty list keeps
            // the previous value. Items are joined with commas and no limit, so a list of a and b
            // is stored as a,b.
            if (!whiteListEmpty) {
                UserPrefs.Companion.getInstance().setWhiteAdminList(CollectionsKt.joinToString(((GlobalConfigEntity) config.getData()).getWhite_admin_list(), ",", "", "", -1, "...", null));
            }
            String chat_warning = ((GlobalConfigEntity) config.getData()).getChat_warning();
            if (chat_warning != null) {
                str = chat_warning;
            }
            instance.setChatWarning(str);
            instance.setShowMoment(((GlobalConfigEntity) config.getData()).getShowMoment());
            String helperAccount = ((GlobalConfigEntity) config.getData()).getHelperAccount();
            if (helperAccount == null) {
                helperAccount = "";
            }
            instance.setHelperAccount(helperAccount);
            String helperTip = ((GlobalConfigEntity) config.getData()).getHelperTip();
            if (helperTip == null) {
                helperTip = "";
            }
            instance.setHelperTip(helperTip);
            // The upgrade entry is registered only when present. A null url becomes an empty
            // string, while message and force are passed on as given.
            if (((GlobalConfigEntity) config.getData()).getUpgrade() != null) {
                UpgradeManager upgradeManager = UpgradeManager.instance;
                String url = ((GlobalConfigEntity) config.getData()).getUpgrade().getUrl();
                upgradeManager.setDownloadEntity(new DownloadEntity(url == null ? "" : url, ((GlobalConfigEntity) config.getData()).getUpgrade().getMessage(), ((GlobalConfigEntity) config.getData()).getUpgrade().getForce()));
            }
        }
        activity.navigateByGender(((MineEntity) itLogin.getData()).getMe().getGender());
    }

    /**
     * Gender 0 opens sex selection. Any other gender opens profile completion when the username is
     * empty, and the home screen otherwise. finishAllActivities runs only after the new screen has
     * been started.
     */
    private final void navigateByGender(int gender) {
        if (gender == 0) {
            IntentExtensionsKt.startActivity(this, SexSelectActivity.class);
        } else {
            if (UserEntity.CREATOR.getInstance().getUsername().length() == 0) {
                IntentExtensionsKt.startActivity(this, PerfectUserInfoActivity.class);
            } else {
                IntentExtensionsKt.startActivity(this, HomeActivity.class);
            }
        }
        MaskApplication.AppHelper.finishAllActivities();
    }

    /**
     * The constructor is private, so the static launcher field is the only instance.
     */
    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Stores the number under the phoneNum key that phoneNumLazy reads; a null number reaches
         * the activity as an empty string.
         */
        public final void start(Context context, String phoneNum) {
            Intent intent = new Intent(context, CodeVerifyActivity.class);
            intent.putExtra("phoneNum", phoneNum);
            context.startActivity(intent);
        }
    }
}
