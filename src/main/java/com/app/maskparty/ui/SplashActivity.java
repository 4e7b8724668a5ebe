/*
 * Runs the startup screen: it gets the privacy agreement if it is not yet stored, downloads the
 * server's global config, caches it in preferences and the local database, then routes to the
 * right screen. initData either calls fetchGlobalConfig directly or waits for checkAgreement to
 * emit true through onPrivacyAgreed. A successful response goes through handleGlobalConfig, which
 * posts a delayed navigateNext, while an error calls navigateNext at once. Every subscription is
 * disposed on ON_DESTROY, so no callback is delivered to a destroyed activity.
 */
package com.app.maskparty.ui;

import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.app.maskparty.MaskApplication;
import com.app.maskparty.R;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.base.IntentExtensionsKt;
import com.app.maskparty.databinding.ProgressSwitcherBinding;
import com.app.maskparty.entity.City;
import com.app.maskparty.entity.GlobalConfigEntity;
import com.app.maskparty.entity.SysConfig;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.prefs.DatabaseManager;
import com.app.maskparty.prefs.UserPrefs;
import com.app.maskparty.upgrade.DownloadEntity;
import com.app.maskparty.upgrade.UpgradeManager;
import com.app.maskparty.viewmodel.PrivacyViewModel;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.java.cncity.CnCityDict;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.List;

public final class SplashActivity extends BaseActivity<ProgressSwitcherBinding> {

  /**
   * Resolved through ViewModelProvider only on the first getViewModel call, not while the
   * constructor runs.
   */
  private final Lazy<PrivacyViewModel> viewModel;
  /**
   * Minimum time the splash stays up after a config response; handleGlobalConfig subtracts the
   * request's own duration from it.
   */
  private final long splashDelayMillis = 2000;

  public SplashActivity() {
    super(R.layout.activity_splash, null);
    final class ViewModelFactory implements Function0<PrivacyViewModel> {
      @Override
      public final PrivacyViewModel invoke() {
        return new ViewModelProvider(SplashActivity.this).get(PrivacyViewModel.class);
      }
    }
    this.viewModel = LazyKt.lazy(new ViewModelFactory());
  }

  /**
   * A true answer stores consent, so later launches skip the dialog in initData, and then starts
   * the config fetch; a false answer leads to nothing further here.
   */
  private static final void onPrivacyAgreed(SplashActivity splashActivity, Boolean bool) {
    if (bool) {
      UserPrefs.Companion.getInstance().setAllowProtocol(true);
      splashActivity.fetchGlobalConfig();
    }
  }

  private final void navigateNext() {
    // navigateNext can run from a delayed runnable after the activity has begun finishing;
    // returning here stops a second screen from being launched.
    if (isFinishing()) {
      return;
    }
    if (UserEntity.CREATOR.isLogin()) {
      if (UserPrefs.Companion.getInstance().isAllowProtocol()) {
        // Third-party SDKs are started only once consent has been stored.
        MaskApplication.AppHelper.initThirdPartySdks();
      }
      // An empty id means the in-memory user is not filled in yet, so it is replaced with the
      // result of self() before gender and username are read.
      if (UserEntity.CREATOR.getInstance().getId().length() == 0) {
        UserEntity.CREATOR.setInstance(UserEntity.CREATOR.self());
      }
      // Checks run in order: gender 0 goes to sex selection, an empty username to profile
      // completion, and anything else to the home screen with CLEAR_TOP.
      if (UserEntity.CREATOR.getInstance().getGender() == 0) {
        IntentExtensionsKt.startActivity(this, SexSelectActivity.class);
      } else if (UserEntity.CREATOR.getInstance().getUsername().length() == 0) {
        IntentExtensionsKt.startActivity(this, PerfectUserInfoActivity.class);
      } else {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
      }
      // Each logged-in branch ends here, so Back never returns to the splash.
      finish();
      return;
    }
    if (UserPrefs.Companion.getInstance().isAllowProtocol()) {
      MaskApplication.AppHelper.initThirdPartySdks();
      IntentExtensionsKt.startActivity(this, UVerifyLoginActivity.class);
      finish();
      return;
    }
    // Not logged in and no stored consent: the agreement is asked for, and either answer goes on
    // to login.
    Observable<Boolean> agreement = getViewModel().checkAgreement(this);
    ObservableSubscribeProxy<Boolean> proxy = agreement.to(
        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
    final SplashActivity splashActivity = this;
    proxy.subscribe(new Consumer<Boolean>() {
      @Override
      public void accept(Boolean bool) throws Throwable {
        navigateToLogin(splashActivity, bool);
      }
    });
  }

  /**
   * Only a true answer starts the SDKs; the login screen opens and the splash closes in both
   * cases.
   */
  private static final void navigateToLogin(SplashActivity splashActivity, Boolean bool) {
    if (bool) {
      MaskApplication.AppHelper.initThirdPartySdks();
    }
    IntentExtensionsKt.startActivity(splashActivity, UVerifyLoginActivity.class);
    splashActivity.finish();
  }

  private final void fetchGlobalConfig() {
    // Pinyin is set up with the city dictionary here, before handleGlobalConfig converts city
    // names with it.
    NotificationManagerCompat.from(this).cancelAll();
    Pinyin.Config builder = Pinyin.newConfig();
    builder.with(CnCityDict.getInstance());
    Pinyin.init(builder);
    long startTimeMillis = System.currentTimeMillis();
    // The finish time is set later inside the callback, so it is kept in a mutable holder, because
    // the anonymous classes can only capture effectively final locals.
    final Ref.LongRef finishTimeMillis = new Ref.LongRef();

    final SplashActivity splashActivity = this;
    // The request runs on IO schedulers; on error, onConfigError skips the splash delay and
    // navigates straight away.
    Observable<ApiResult<GlobalConfigEntity>> doOnError = LoadingTransformer.INSTANCE.applyIoSchedulers(ApiService.holder.getService().getConfig()).doOnError(new Consumer<Throwable>() {
      @Override
      public void accept(Throwable th) throws Throwable {
        onConfigError(splashActivity, th);
      }
    });
    ObservableSubscribeProxy<ApiResult<GlobalConfigEntity>> proxy = doOnError.to(
        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
    proxy.subscribe(new Consumer<ApiResult<GlobalConfigEntity>>() {
      @Override
      public void accept(ApiResult<GlobalConfigEntity> apiResult) throws Throwable {
        handleGlobalConfig(finishTimeMillis, splashActivity, startTimeMillis, apiResult);
      }
    });
  }

  private static final void onConfigError(SplashActivity splashActivity, Throwable th) {
    splashActivity.navigateNext();
  }

  /**
   * Writes every config field to preferences or the database, then schedules navigation. The delay
   * is clamped at zero, so a request that took 2600 ms gives 2000 - 2600 = -600 and navigation is
   * posted with no delay.
   */
  private static final void handleGlobalConfig(final Ref.LongRef finishTimeMillis, final SplashActivity splashActivity, final long startTimeMillis, ApiResult<GlobalConfigEntity> apiResult) {
    finishTimeMillis.element = System.currentTimeMillis();
    // When the result is not ok nothing is cached, but navigation is still scheduled below.
    if (apiResult.isOk()) {
      UserPrefs prefs = UserPrefs.Companion.getInstance();
      prefs.setCanMsgWithdraw(apiResult.getData().getCan_msg_withdraw());
      prefs.setShowImRead(apiResult.getData().getShow_im_read());
      prefs.setAppInReview(apiResult.getData().getApp_in_review());
      prefs.setPrivacyVipOnly(apiResult.getData().getPrivacy_vip_only());
      prefs.setInvisibleVipOnly(apiResult.getData().getInvisible_vip_only());
      prefs.setMomentNearbyFirst(apiResult.getData().getMoment_nearby_first());
      prefs.setShowWomanList(apiResult.getData().getShow_woman_list());
      prefs.setShowInvisibleBtn(apiResult.getData().getShowInvisibleBtn());
      // A missing tip is stored as an empty string, not as "null".
      prefs.setInvisibleBtnTip(apiResult.getData().getInvisibleBtnTip() != null ? apiResult.getData().getInvisibleBtnTip().toString() : "");

      List<City> city = apiResult.getData().getCity();
      // Each city gets its pinyin and all of them are upserted in one transaction; a null or empty
      // list leaves the stored cities as they are.
      if (city != null && !city.isEmpty()) {
        ArrayList<City> arrayList = new ArrayList<>(city.size());
        for (City next : city) {
          // Store the pinyin spelling of the city name for sorting and search
          next.setPinyin(Pinyin.toPinyin(next.getCityName(), " "));
          arrayList.add(next);
        }
        DatabaseManager.getSession().getCityDao().insertOrReplaceInTx(arrayList);
      }
      // The table is cleared first, so a key missing from this response, such as a null hot city
      // list, no longer returns the previous launch's value.
      DatabaseManager.getSession().getSysConfigDao().deleteAll();
      if (apiResult.getData().getHotCity() != null) {
        SysConfig hotCity = new SysConfig();
        hotCity.setKey("HOT_CITY");
        hotCity.setValue(apiResult.getData().getHotCity().toString());
        DatabaseManager.getSession().getSysConfigDao().insertOrReplaceInTx(hotCity);
      }
      if (apiResult.getData().getWomen_jobs() != null) {
        SysConfig womenJobs = new SysConfig();
        womenJobs.setKey("WOMEN_JOBS");
        womenJobs.setValue(apiResult.getData().getWomen_jobs().toString());
        DatabaseManager.getSession().getSysConfigDao().insertOrReplace(womenJobs);
      }
      if (apiResult.getData().getMan_jobs() != null) {
        SysConfig manJobs = new SysConfig();
        manJobs.setKey("MAN_JOBS");
        manJobs.setValue(apiResult.getData().getMan_jobs().toString());
        DatabaseManager.getSession().getSysConfigDao().insertOrReplace(manJobs);
      }

      // Stored as one comma-joined string, for example ["a","b"] becomes "a,b"; a null or empty
      // list keeps the previous value.
      if (apiResult.getData().getWhite_admin_list() != null && !apiResult.getData().getWhite_admin_list().isEmpty()) {
        prefs.setWhiteAdminList(String.join(",", apiResult.getData().getWhite_admin_list()));
      }
      // Null text fields are saved as empty strings so that later readers get no null.
      String chat_warning = apiResult.getData().getChat_warning();
      if (chat_warning == null) {
        chat_warning = "";
      }
      prefs.setChatWarning(chat_warning);
      prefs.setShowMoment(apiResult.getData().getShowMoment());
      String helperAccount = apiResult.getData().getHelperAccount();
      if (helperAccount == null) {
        helperAccount = "";
      }
      prefs.setHelperAccount(helperAccount);
      String helperTip = apiResult.getData().getHelperTip();
      if (helperTip == null) {
        helperTip = "";
      }
      prefs.setHelperTip(helperTip);

      // Upgrade details are handed to UpgradeManager only when present; a null url becomes an
      // empty string.
      if (apiResult.getData().getUpgrade() != null) {
        String url = apiResult.getData().getUpgrade().getUrl();
        if (url == null) {
          url = "";
        }

        UpgradeManager.instance.setDownloadEntity(new DownloadEntity(
            url, apiResult.getData().getUpgrade().getMessage(),
            apiResult.getData().getUpgrade().getForce()));
      }
    }
    // The splash waits out what the request left of its 2000 ms delay; a 350 ms request leaves
    // 1650.
    splashActivity.getBindingView().getRoot().postDelayed(new Runnable() {
      @Override
      public final void run() {
        onSplashTimeout(splashActivity);
      }
    }, RangesKt.coerceAtLeast(splashActivity.splashDelayMillis - (finishTimeMillis.element - startTimeMillis), 0L));
  }

  /**
   * Runs on the main thread through the posted runnable once the remaining delay has passed.
   */
  private static final void onSplashTimeout(SplashActivity splashActivity) {
    splashActivity.navigateNext();
  }

  /**
   * The first call creates the view model; later calls return the same instance.
   */
  public final PrivacyViewModel getViewModel() {
    return this.viewModel.getValue();
  }

  /**
   * Entry point for the flow: a duplicate launcher start closes at once, stored consent goes
   * straight to the config fetch, and otherwise the agreement is asked for first.
   */
  @Override
  public void initData() {
    // Started again from the launcher while the task already runs: just close this copy
    if (!isTaskRoot()) {
      Intent intent = getIntent();
      if (intent != null) {
        String action = intent.getAction();
        // Both the launcher category and the MAIN action must match, so other intents that open a
        // non-root splash still go on to the normal flow.
        if (intent.hasCategory("android.intent.category.LAUNCHER") && Intrinsics.areEqual("android.intent.action.MAIN", action)) {
          finish();
          return;
        }
      }
    }
    // With consent already stored, the dialog is skipped; otherwise onPrivacyAgreed decides
    // whether fetching starts.
    if (UserPrefs.Companion.getInstance().isAllowProtocol()) {
      fetchGlobalConfig();
    } else {
      Observable<Boolean> agreement = getViewModel().checkAgreement(this);
      ObservableSubscribeProxy<Boolean> proxy = agreement.to(
          AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
      final SplashActivity splashActivity = this;
      proxy.subscribe(new Consumer<Boolean>() {
        @Override
        public void accept(Boolean bool) throws Throwable {
          onPrivacyAgreed(splashActivity, bool);
        }
      });
    }
  }
}
