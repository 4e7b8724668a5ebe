/*
 * Runs a one-tap phone-number login screen on the UMVerify SDK and falls back to code login when
 * one-tap is off or fails. initData wires up the agreement checkbox and the login button, then
 * runs an environment check. That check creates the shared UMVerifyHelper, and every later SDK
 * call reads it through getAuthHelper. A click with the box ticked fetches a token and posts it to
 * the server. On success the session and user are stored, the global config is fetched and copied
 * into preferences and the local database, and a start screen is chosen. Both network
 * subscriptions are disposed at ON_DESTROY through AutoDispose.
 */
package com.app.maskparty.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.app.maskparty.MaskApplication;
import com.app.maskparty.R;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.base.IntentExtensionsKt;
import com.app.maskparty.databinding.LoginBaseBinding;
import com.app.maskparty.entity.City;
import com.app.maskparty.entity.GlobalConfigEntity;
import com.app.maskparty.entity.MineEntity;
import com.app.maskparty.entity.SysConfig;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.login.AuthHelper;
import com.app.maskparty.login.BaseAuthHelper;
import com.app.maskparty.prefs.DatabaseManager;
import com.app.maskparty.prefs.UserPrefs;
import com.app.maskparty.upgrade.DownloadEntity;
import com.app.maskparty.upgrade.UpgradeManager;
import com.app.maskparty.viewmodel.PrivacyViewModel;
import com.app.maskparty.widget2.HtmlUtils;
import com.app.maskparty.widget2.ToastUtils;
import com.app.maskparty.widget2.ViewUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.umeng.analytics.MobclickAgent;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import org.greenrobot.greendao.AbstractDao;

public final class UVerifyLoginActivity extends BaseActivity<LoginBaseBinding> {
    /**
     * Set only in checkEnvironment, so it stays null until initData has run; every getAuthHelper
     * caller depends on that order.
     */
    public UMVerifyHelper mPhoneNumberAuthHelper;
    /**
     * Listener handed to UMVerifyHelper.getInstance when the helper is created for the environment
     * check.
     */
    public UMTokenResultListener mCheckListener;
    /**
     * Replaced on every fetchToken call, then registered as the helper's auth listener.
     */
    public UMTokenResultListener mTokenResultListener;
    /**
     * Built in initData from the helper. It is configured before each token fetch and released
     * when a token attempt ends or the screen leaves for code login; callers null-check it first.
     */
    private AuthHelper loader;
    /**
     * Log tag used by the prefetch callbacks in accelerateLogin.
     */
    private final String tag;
    /**
     * Last token from a successful fetch, saved just before it is sent to loginWithToken.
     */
    private String token;
    private final Lazy<PrivacyViewModel> viewModel =
            LazyKt.lazy(() -> new ViewModelProvider(this).get(PrivacyViewModel.class));

    public UVerifyLoginActivity() {
        super(R.layout.activity_login_u_verify, null);
        String name = UVerifyLoginActivity.class.getSimpleName();
        this.tag = name;
        this.oneClickEnabled = true;
    }

    /**
     * Invoked through the footer view's custom interface and closes the SDK's authorization page;
     * the context argument is not used.
     */
    private static void onSwitchAccount(final UVerifyLoginActivity activity, Context context) {
        activity.getAuthHelper().quitLoginPage();
    }

    /**
     * Only a successful login goes on; a failed ApiResult is dropped here with no message. The
     * session key and user are stored before the config request, so goHomeOnError can find a
     * logged-in user if that request errors.
     */
    private static void handleLoginResult(final UVerifyLoginActivity activity, final ApiResult itLogin) {
        if (itLogin.isOk()) {
            UserPrefs.Companion.getInstance().setSessionKey(((MineEntity) itLogin.getData()).getSession_key());
            UserEntity.CREATOR.setInstance(((MineEntity) itLogin.getData()).getMe());
            Observable doOnError = LoadingTransformer.INSTANCE.applyIoSchedulers(ApiService.holder.getService().getConfig())
                    .doOnError((Consumer<Throwable>) error -> goHomeOnError(activity, itLogin, error));
            // Subscription is disposed when the activity is destroyed
            ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) doOnError.to(
                    AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)));
            // A delivered config result always reaches applyGlobalConfig, which navigates whether
            // or not that result is ok.
            proxy.subscribe((Consumer<ApiResult>) itConfig -> applyGlobalConfig(activity, itLogin, itConfig));
        }
    }

    /**
     * When the config request errors, the screen still moves on, but only if UserEntity reports a
     * logged-in user; otherwise nothing happens.
     */
    private static void goHomeOnError(UVerifyLoginActivity activity, ApiResult itLogin, Throwable error) {
        if (UserEntity.CREATOR.isLogin()) {
            activity.goHome(((MineEntity) itLogin.getData()).getMe().getGender());
        }
    }

    /**
     * Copies each config value into UserPrefs, storing null strings as empty strings, then routes
     * to the start screen.
     */
    private static void applyGlobalConfig(UVerifyLoginActivity activity, ApiResult itLogin, ApiResult itConfig) {
        if (itConfig.isOk()) {
            UserPrefs.Companion.getInstance().setCanMsgWithdraw(((GlobalConfigEntity) itConfig.getData()).getCan_msg_withdraw());
            UserPrefs.Companion.getInstance().setShowImRead(((GlobalConfigEntity) itConfig.getData()).getShow_im_read());
            UserPrefs.Companion.getInstance().setAppInReview(((GlobalConfigEntity) itConfig.getData()).getApp_in_review());
            UserPrefs.Companion.getInstance().setPrivacyVipOnly(((GlobalConfigEntity) itConfig.getData()).getPrivacy_vip_only());
            UserPrefs.Companion.getInstance().setInvisibleVipOnly(((GlobalConfigEntity) itConfig.getData()).getInvisible_vip_only());
            UserPrefs.Companion.getInstance().setMomentNearbyFirst(((GlobalConfigEntity) itConfig.getData()).getMoment_nearby_first());
            UserPrefs.Companion.getInstance().setShowWomanList(((GlobalConfigEntity) itConfig.getData()).getShow_woman_list());
            UserPrefs.Companion.getInstance().setShowInvisibleBtn(((GlobalConfigEntity) itConfig.getData()).getShowInvisibleBtn());
            String invisibleBtnTip = ((GlobalConfigEntity) itConfig.getData()).getInvisibleBtnTip();
            UserPrefs.Companion.getInstance().setInvisibleBtnTip(invisibleBtnTip == null ? "" : invisibleBtnTip);
            Collection city = ((GlobalConfigEntity) itConfig.getData()).getCity();
            // A null or empty city list leaves the stored cities as they were rather than clearing
            // them.
            boolean hasCities = true;
            if (city == null || city.isEmpty()) {
                hasCities = false;
            }
            if (hasCities) {
                Collection<City> cities = ((GlobalConfigEntity) itConfig.getData()).getCity();
                Objects.requireNonNull(cities);
                Collection<City> citiesWithPinyin = new ArrayList<>(cities.size());
                // Each city's pinyin, with syllables separated by spaces, is set on the entity
                // before all cities are upserted in one transaction.
                for (City city2 : cities) {
                    city2.setPinyin(com.github.promeg.pinyinhelper.Pinyin.toPinyin(city2.getCityName(), " "));
                    citiesWithPinyin.add(city2);
                }
                DatabaseManager.getSession().getCityDao().insertOrReplaceInTx(citiesWithPinyin);
            }
            // SysConfig is wiped first, so any key this config lacks is absent afterwards instead
            // of surviving from an earlier login. For example, a null hot city leaves no HOT_CITY
            // row.
            DatabaseManager.getSession().getSysConfigDao().deleteAll();
            if (((GlobalConfigEntity) itConfig.getData()).getHotCity() != null) {
                AbstractDao<SysConfig, ?> sysConfigDao = DatabaseManager.getSession().getSysConfigDao();
                SysConfig sysConfig = new SysConfig();
                sysConfig.setKey("HOT_CITY");
                // Each of the three values is stored as its String.valueOf text under a fixed key.
                sysConfig.setValue(String.valueOf(((GlobalConfigEntity) itConfig.getData()).getHotCity()));
                sysConfigDao.insertOrReplaceInTx(sysConfig);
            }
            if (((GlobalConfigEntity) itConfig.getData()).getWomen_jobs() != null) {
                AbstractDao<SysConfig, ?> sysConfigDao = DatabaseManager.getSession().getSysConfigDao();
                SysConfig sysConfig = new SysConfig();
                sysConfig.setKey("WOMEN_JOBS");
                sysConfig.setValue(String.valueOf(((GlobalConfigEntity) itConfig.getData()).getWomen_jobs()));
                sysConfigDao.insertOrReplace(sysConfig);
            }
            if (((GlobalConfigEntity) itConfig.getData()).getMan_jobs() != null) {
                AbstractDao<SysConfig, ?> sysConfigDao = DatabaseManager.getSession().getSysConfigDao();
                SysConfig sysConfig = new SysConfig();
                sysConfig.setKey("MAN_JOBS");
                sysConfig.setValue(String.valueOf(((GlobalConfigEntity) itConfig.getData()).getMan_jobs()));
                sysConfigDao.insertOrReplace(sysConfig);
            }
            Collection white_admin_list = ((GlobalConfigEntity) itConfig.getData()).getWhite_admin_list();
            // A null or empty admin list keeps whatever list was stored before; otherwise the
            // entries are joined with commas.
            boolean hasAdmins = !(white_admin_list == null || white_admin_list.isEmpty());
            if (hasAdmins) {
                UserPrefs.Companion companion = UserPrefs.Companion;
                companion.getInstance().setWhiteAdminList(TextUtils.join(",", ((GlobalConfigEntity) itConfig.getData()).getWhite_admin_list()));
            }
            UserPrefs.Companion companion = UserPrefs.Companion;
            String chatWarning = ((GlobalConfigEntity) itConfig.getData()).getChat_warning();
            companion.getInstance().setChatWarning(chatWarning == null ? "" : chatWarning);
            companion.getInstance().setShowMoment(((GlobalConfigEntity) itConfig.getData()).getShowMoment());
            String helperAccount = ((GlobalConfigEntity) itConfig.getData()).getHelperAccount();
            companion.getInstance().setHelperAccount(helperAccount == null ? "" : helperAccount);
            String helperTip = ((GlobalConfigEntity) itConfig.getData()).getHelperTip();
            companion.getInstance().setHelperTip(helperTip == null ? "" : helperTip);
            // Only a present upgrade block replaces UpgradeManager's download entity, and a null
            // url inside it becomes an empty string.
            if (((GlobalConfigEntity) itConfig.getData()).getUpgrade() != null) {
                String url = ((GlobalConfigEntity) itConfig.getData()).getUpgrade().getUrl();
                UpgradeManager.instance.setDownloadEntity(new DownloadEntity(url != null ? url : "", ((GlobalConfigEntity) itConfig.getData()).getUpgrade().getMessage(), ((GlobalConfigEntity) itConfig.getData()).getUpgrade().getForce()));
            }
        }
        // Reached whether or not itConfig was ok, so a rejected config still leads to navigation
        // with the login's gender.
        activity.goHome(((MineEntity) itLogin.getData()).getMe().getGender());
    }

    /**
     * Routing order: gender 0 always opens sex selection; otherwise an empty username opens
     * profile completion; otherwise home. For example, gender 1 with username "" opens
     * PerfectUserInfoActivity. finishAllActivities runs after the start call in every branch.
     */
    private void goHome(int gender) {
        if (gender == 0) {
            IntentExtensionsKt.startActivity(this, SexSelectActivity.class);
        } else if (UserEntity.CREATOR.getInstance().getUsername().length() == 0) {
            IntentExtensionsKt.startActivity(this, PerfectUserInfoActivity.class);
        } else {
            IntentExtensionsKt.startActivity(this, HomeActivity.class);
        }
        MaskApplication.AppHelper.finishAllActivities();
    }

    /**
     * Builds the footer text for the SDK page. Width -2 is WRAP_CONTENT and height is 50dp. Rule
     * 14 with -1 is CENTER_HORIZONTAL set true, and a 450dp top margin pushes it down the page.
     * Text size unit 2 is sp.
     */
    private View createWatermarkView() {
        TextView textView = new TextView(this);
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, viewUtils.dpToPx(this, 50.0f));
        layoutParams.addRule(14, -1);
        layoutParams.setMargins(0, viewUtils.dpToPx(this, 450.0f), 0, 0);
        textView.setText("-----  假面派对app  -----");
        textView.setTextColor(-6710887);
        textView.setTextSize(2, 13.0f);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Each change of the agreement box is saved to UserPrefs at once.
     */
    private static void onAgreeCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        UserPrefs.Companion.getInstance().setAllowProtocol(isChecked);
    }

    /**
     * Three outcomes. Without the box ticked, only a toast appears. With one-tap enabled, the
     * footer is registered and a token is requested with a 5000 ms timeout. Otherwise code login
     * opens with request code 1002, the loader is released and this screen finishes.
     */
    private static void onLoginClick(UVerifyLoginActivity activity, View view) {
        MobclickAgent.onEvent(activity, "btn_login_click");
        if (!activity.getBindingView().checkBox.isChecked()) {
            ToastUtils.INSTANCE.showToast("您必须勾选同意《用户协议》和《隐私政策》并同意授权", 0);
        } else if (activity.oneClickEnabled) {
            activity.addSwitchAccountButton();
            activity.fetchToken(5000);
        } else {
            Intent intent = new Intent(activity, LoginByCodeActivity.class);
            activity.startActivityForResult(intent, 1002);
            AuthHelper authHelper = activity.loader;
            if (authHelper != null) {
                authHelper.release();
            }
            activity.finish();
        }
    }

    /**
     * Registers the footer under the id switch_acc_tv, with a custom interface that closes the
     * auth page. It runs on every one-tap click, so repeated clicks register it again under the
     * same id.
     */
    private void addSwitchAccountButton() {
        getAuthHelper().addAuthRegistViewConfig("switch_acc_tv", new UMAuthRegisterViewConfig.Builder().setView(createWatermarkView()).setRootViewId(0).setCustomInterface(context -> onSwitchAccount(this, context)).build());
    }

    /**
     * The loader is configured before the new listener is set and the token is requested. The
     * progress dialog is shown after getLoginToken is called, and either token callback dismisses
     * it.
     */
    public final void fetchToken(final int timeout) {
        AuthHelper authHelper = this.loader;
        if (authHelper != null) {
            authHelper.configure();
        }
        setTokenListener(new UMTokenResultListener() {
            @Override // com.umeng.umverify.listener.UMTokenResultListener
            public void onTokenFailed(final String s) {
                // The raw failure string is logged before any parsing, so it is kept even if
                // fromJson throws.
                timber.log.Timber.e("获取token失败：" + s);
                UVerifyLoginActivity.this.dismissProgress();
                try {
                    UMTokenRet fromJson = UMTokenRet.fromJson(s);
                    // Any failure code other than 700000, including a null parse result, opens
                    // code login with request code 1002; 700000 only closes the page.
                    if (!"700000".equals(fromJson == null ? null : fromJson.getCode())) {
                        Intent intent = new Intent(UVerifyLoginActivity.this, LoginByCodeActivity.class);
                        UVerifyLoginActivity.this.startActivityForResult(intent, 1002);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the page is quit and the loader released even when
                // parsing threw.
                UVerifyLoginActivity.this.getAuthHelper().quitLoginPage();
                AuthHelper loader = UVerifyLoginActivity.this.loader;
                if (loader != null) {
                    loader.release();
                }
            }

            @Override // com.umeng.umverify.listener.UMTokenResultListener
            public void onTokenSuccess(final String s) {
                UVerifyLoginActivity.this.dismissProgress();
                try {
                    UMTokenRet fromJson = UMTokenRet.fromJson(s);
                    // A null parse result throws here inside the try and is only printed. Code
                    // 600001 is only logged, and codes other than 600001 and 600000 do nothing.
                    if ("600001".equals(fromJson.getCode())) {
                        timber.log.Timber.i("唤起授权页成功：" + s);
                    }
                    if ("600000".equals(fromJson.getCode())) {
                        timber.log.Timber.i("获取token成功：" + fromJson.getCode());
                        UVerifyLoginActivity.this.token = fromJson.getToken();
                        // Only code 600000 carries a token that is sent to the server; the loader
                        // is released after that request is issued.
                        UVerifyLoginActivity.this.loginWithToken(UVerifyLoginActivity.this.token);
                        AuthHelper loader = UVerifyLoginActivity.this.loader;
                        if (loader != null) {
                            loader.release();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        getAuthHelper().setAuthListener(getTokenListener());
        getAuthHelper().getLoginToken(this, timeout);
        showProgress("正在唤起授权页");
    }

    public final UMTokenResultListener getCheckListener() {
        return this.mCheckListener;
    }

    public final UMVerifyHelper getAuthHelper() {
        return this.mPhoneNumberAuthHelper;
    }

    public final UMTokenResultListener getTokenListener() {
        return this.mTokenResultListener;
    }

    public final void loginWithToken(String loginToken) {
        LoadingTransformer loadingTransformer = LoadingTransformer.INSTANCE;
        ApiService api = ApiService.holder.getService();
        // A null token fails here, before any request is built.
        Objects.requireNonNull(loginToken);
        Observable request = loadingTransformer.applyIoSchedulers(api.phoneLoginUseUVerify(loginToken));
        Observable withLoading = loadingTransformer.withLoading(request, this, null);
        // Subscription is disposed when the activity is destroyed
        ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) withLoading.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
        // Each emitted result goes to handleLoginResult, which decides whether to continue to the
        // config request.
        proxy.subscribe((Consumer<ApiResult>) result -> handleLoginResult(this, result));
    }

    public final void dismissProgress() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A failed check turns one-tap off, so the next click takes code login. On success, code
     * 600024 starts a 5000 ms prefetch through accelerateLogin; other codes are only logged. The
     * helper is created and stored here, given the SDK info string, then asked to
     * checkEnvAvailable with argument 2.
     */
    public final void checkEnvironment() {
        setCheckListener(new UMTokenResultListener() {
            @Override // com.umeng.umverify.listener.UMTokenResultListener
            public void onTokenFailed(String s) {
                UVerifyLoginActivity.this.oneClickEnabled = false;
            }

            @Override // com.umeng.umverify.listener.UMTokenResultListener
            public void onTokenSuccess(String s) {
                try {
                    timber.log.Timber.i("checkEnvAvailable：" + s);
                    if ("600024".equals(UMTokenRet.fromJson(s).getCode())) {
                        UVerifyLoginActivity.this.accelerateLogin(5000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        UMVerifyHelper verifyHelper = UMVerifyHelper.getInstance(this, getCheckListener());
        setAuthHelper(verifyHelper);
        getAuthHelper().setAuthSDKInfo("YOUR_UVERIFY_AUTH_SDK_INFO");
        getAuthHelper().checkEnvAvailable(2);
    }

    public final void setCheckListener(UMTokenResultListener listener) {
        this.mCheckListener = listener;
    }

    public final void setAuthHelper(UMVerifyHelper helper) {
        this.mPhoneNumberAuthHelper = helper;
    }

    public final void setTokenListener(UMTokenResultListener listener) {
        this.mTokenResultListener = listener;
    }

    /**
     * Keeps one dialog, created on first use and reused afterwards; each call sets a new message
     * and shows it again. Because it is cancelable, the user can close it before a token callback
     * arrives.
     */
    public final void showProgress(String message) {
        if (this.progressDialog == null) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            this.progressDialog = progressDialog;
            if (progressDialog != null) {
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            }
        }
        if (this.progressDialog != null) {
            this.progressDialog.setMessage(message);
            this.progressDialog.setCancelable(true);
            this.progressDialog.show();
        }
    }

    @Override // com.app.maskparty.base.BaseActivity
    public void initData() {
        // Link movement makes the links in the checkbox label tappable; the label is re-parsed as
        // HTML from its own current text.
        getBindingView().checkBox.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = getBindingView().checkBox.getText();
        HtmlUtils htmlUtils = HtmlUtils.INSTANCE;
        CharSequence linkedText = htmlUtils.fromHtml(text);
        getBindingView().checkBox.setText(linkedText);
        // The checked state is persisted through onAgreeCheckedChanged, while onLoginClick reads
        // the box itself rather than the stored value.
        getBindingView().checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onAgreeCheckedChanged(compoundButton, isChecked));
        getBindingView().loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UVerifyLoginActivity.onLoginClick(UVerifyLoginActivity.this, view);
            }
        });
        // Order matters: checkEnvironment() creates the UMVerifyHelper through setAuthHelper(),
        // and create on the next line receives getAuthHelper(). Swapping the two lines would hand
        // create a null helper.
        checkEnvironment();
        this.loader = BaseAuthHelper.create(this, getAuthHelper());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts true and is cleared only by a failed environment check; it picks the branch taken in
     * onLoginClick.
     */
    private boolean oneClickEnabled = true;
    private ProgressDialog progressDialog = null;

    /**
     * Asks the SDK to prefetch for the login page with the given timeout. Both outcomes are only
     * logged under tag, and neither changes oneClickEnabled or the later click path.
     */
    public final void accelerateLogin(int timeout) {
        getAuthHelper().accelerateLoginPage(timeout, new UMPreLoginResultListener() {
            @Override // com.umeng.umverify.listener.UMPreLoginResultListener
            public void onTokenFailed(String s, final String s1) {
                Log.e(UVerifyLoginActivity.this.tag, "预取号失败：, " + s1);
            }

            @Override // com.umeng.umverify.listener.UMPreLoginResultListener
            public void onTokenSuccess(final String s) {
                Log.e(UVerifyLoginActivity.this.tag, "预取号成功: " + s);
            }
        });
    }
}
