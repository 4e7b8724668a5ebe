/*
 * Collects extra profile fields (height, weight, job and, for gender 2, the wechat field) and
 * sends them to the server. initData binds the shared ProfileViewModel to the layout, fills a tag
 * list with job names from a stored config, and wires two picker dialogs that write height and
 * weight back into the view model. onNext reads the same view model, validates it, sends an update
 * request behind a loading indicator and opens PhotoUploadActivity when a result arrives. Tag and
 * picker choices must be made before onNext for them to be sent.
 */
package com.app.maskparty.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.app.maskparty.BoolConstants;
import com.app.maskparty.R;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.base.IntentExtensionsKt;
import com.app.maskparty.databinding.FilterDialogBinding;
import com.app.maskparty.entity.SysConfig;
import com.app.maskparty.entity.UpdateUserEntity;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.prefs.DatabaseManager;
import com.app.maskparty.ui.adapter.TagAdapter;
import com.app.maskparty.viewmodel.ProfileViewModel;
import com.app.maskparty.widget2.DialogPicker;
import com.app.maskparty.widget2.ToastUtils;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 补充资料：身高、体重、职业，女生还需填写社交档案号
 */
public final class VerifyCenterActivity extends BaseActivity<FilterDialogBinding> {
    /**
     * Single view model shared by the data binding, the job tags, both pickers and onNext;
     * getViewModel exposes it.
     */
    private final ProfileViewModel viewModel = new ProfileViewModel();

    public VerifyCenterActivity() {
        super(R.layout.activity_verify_center, "补充资料");
    }

    @Override
    public void initData() {
        getBindingView().setViewModel(viewModel); // 直接绑定数据

        // Job names come from a cached SysConfig row chosen by gender: gender 1 reads MAN_JOBS,
        // every other value reads WOMEN_JOBS.
        SysConfig jobConfig = DatabaseManager.getSession().getSysConfigDao().load(UserEntity.CREATOR.getInstance().getGender() == 1 ? "MAN_JOBS" : "WOMEN_JOBS");
        // With no such row the list gets no adapter, so no job can be picked from it and onNext
        // stops at the job check unless the view model already holds one.
        if (jobConfig != null) {
            // The stored value is a JSON array of strings; JobListType supplies the generic list
            // type Gson needs to deserialize it.
            final List<String> data = (List<String>) new Gson().fromJson(jobConfig.getValue(), new JobListType().getType());

            final TagAdapter adapter = new TagAdapter(data, R.layout.layout_job_tag);
            // Tapping a tag copies its text into the view model's job, replacing any earlier
            // choice.
            adapter.setOnItemClickListener((adapter1, view, i) -> viewModel.getJob().set(adapter.getItem(i)));
            getBindingView().rvList.setAdapter(adapter);
        }


        // Height picker offering 50 to 239 cm, with the current value preselected.
        getBindingView().tvTitle.setOnClickListener(v -> {
            Integer height = (Integer) viewModel.getHeight().get();
            // A height of 0 counts as unset and becomes a default of 160 for gender 2 or 170
            // otherwise; a null height leaves the preselection at the first entry.
            if (height != null && height == 0) {
                height = UserEntity.CREATOR.getInstance().getGender() == 2 ? 160 : 170;
            }
            final List<String> data = new ArrayList<>(190);
            int pos = 0;
            // Index i maps to 50 + i cm, so 170 is preselected at position 120; a height outside
            // the range also leaves position 0.
            for (int i = 0; i < 190; i++) {
                int h = 50 + i;
                if (height != null && h == height) {
                    pos = i;
                }
                data.add(h + "cm");
            }
            // The chosen label is turned back into a number by dropping the unit, e.g. "170cm"
            // becomes 170.
            DialogPicker.instance.showOptionPicker(this, CollectionsKt.toList(data), pos, (selectedPosition, selectedText, selectedItem, view) ->
                    viewModel.getHeight().set(Integer.parseInt(StringsKt.replace(data.get(selectedPosition), "cm", "", false))));
        });
        // Weight picker built the same way over 30 to 299 kg, with an unset 0 defaulting to 50 for
        // gender 2 or 60 otherwise.
        getBindingView().tvCancel.setOnClickListener(v -> {
            Integer weight = (Integer) viewModel.getWeight().get();
            if (weight != null && weight == 0) {
                weight = UserEntity.CREATOR.getInstance().getGender() == 2 ? 50 : 60;
            }
            final List<String> data = new ArrayList<>(270);
            int pos = 0;
            // Index i maps to 30 + i kg, so the default 60 is preselected at position 30.
            for (int i = 0; i < 270; i++) {
                int w = 30 + i;
                if (weight != null && w == weight) {
                    pos = i;
                }
                data.add(w + "kg");
            }
            DialogPicker.instance.showOptionPicker(this, CollectionsKt.toList(data), pos, (selectedPosition, selectedText, selectedItem, view) ->
                    viewModel.getWeight().set(Integer.parseInt(StringsKt.replace(data.get(selectedPosition), "kg", "", false))));
        });
    }

    /**
     * Checks run in order and stop at the first failure with a toast: the wechat field (gender 2
     * only), then the job; height and weight are not checked.
     */
    public final void onNext(View v) {
        if (UserEntity.CREATOR.getInstance().getGender() == 2) {
            CharSequence wechat = (CharSequence) viewModel.getWechat().get();
            if (TextUtils.isEmpty(wechat)) {
                ToastUtils.showToast(!BoolConstants.DEFAULT_TRUE ? "社交档案号还没填写哦" : "微信号还没填写哦");
                return;
            }
            // Accepts 6 to 20 ASCII letters, digits, hyphens or underscores, so "abc_123" passes
            // while "abc" or a value with spaces fails.
            if (!Pattern.matches("[a-zA-Z0-9\\-_]{6,20}", (CharSequence) viewModel.getWechat().get())) {
                ToastUtils.showToast(!BoolConstants.DEFAULT_TRUE ? "请填写正确的社交档案号" : "请填写正确的微信号");
                return;
            }
        }
        CharSequence job = (CharSequence) viewModel.getJob().get();
        if (TextUtils.isEmpty(job)) {
            ToastUtils.showToast("请选择职业");
            return;
        }

        // Only height, weight, job, wechat and description are filled in, with height and weight
        // sent as strings; every other UpdateUserEntity argument is null.
        Observable observable = LoadingTransformer.INSTANCE.withLoading(
                LoadingTransformer.INSTANCE.applyIoSchedulers(ApiService.holder.getService().updateUser(new UpdateUserEntity(
                        null, String.valueOf(viewModel.getHeight().get()), 
                        String.valueOf(viewModel.getWeight().get()), 
                        null, 
                        (String) viewModel.getJob().get(), 
                        (String) viewModel.getWechat().get(), 
                        (String) viewModel.getDescription().get(), 
                        null, null, null, null, null, null, null)))
                , this, "请求中...");
        // 页面销毁时自动取消订阅
        // Disposed at ON_DESTROY, so PhotoUploadActivity opens only if the update returns
        // while this screen is still alive.
        ObservableSubscribeProxy subscribeProxy = (ObservableSubscribeProxy) observable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
        // Any emitted ApiResult opens PhotoUploadActivity without its contents being inspected;
        // this activity is not finished here.
        subscribeProxy.subscribe((Consumer<ApiResult>) apiResult -> IntentExtensionsKt.startActivity(this, PhotoUploadActivity.class));
    }

    public final ProfileViewModel getViewModel() {
        return viewModel;
    }
}
