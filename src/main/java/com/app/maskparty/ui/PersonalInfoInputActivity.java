/*
 * Edits the signed-in user's profile through a form bound to a UserProfileModel. The form is
 * prefilled from the cached user and then refreshed by a server "me" call; pickers write the
 * avatar, birthday, height, weight and job back into the model. Submitting happens either from
 * onNext, after validation, or from a back press. It first syncs album changes (merged deletes and
 * uploads) and requires every one to succeed, then uploads any newly picked avatar and sends the
 * profile update. The update result replaces the global user instance. The shared state across
 * this chain is tmpAvatarPath and the remove and add lists that uploadAlbum fills while the chain
 * is being built.
 */
package com.app.maskparty.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.app.maskparty.R;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.databinding.RecyclerFormBaseBinding;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.MineEntity;
import com.app.maskparty.entity.SysConfig;
import com.app.maskparty.entity.UpdateUserEntity;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.error.CodedException;
import com.app.maskparty.error.IntCodeException;
import com.app.maskparty.prefs.DatabaseManager;
import com.app.maskparty.prefs.UserPrefs;
import com.app.maskparty.ui.adapter.TagAdapter;
import com.app.maskparty.ui.adapter.UploadPhotoAdapter;
import com.app.maskparty.ui.decoration.SpacingItemDecoration;
import com.app.maskparty.ui.dialog.ImagePickerDialog;
import com.app.maskparty.ui.dialog.LoadingDialog;
import com.app.maskparty.widget2.DateUtils;
import com.app.maskparty.widget2.DialogPicker;
import com.app.maskparty.widget2.ToastUtils;
import com.app.maskparty.viewmodel.UploadViewModel;
import com.app.maskparty.viewmodel.UserProfileModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class PersonalInfoInputActivity extends BaseActivity<RecyclerFormBaseBinding>
        implements UploadPhotoAdapter.OnPhotoChangeListener {
    /**
     * Form model bound to the layout; the pickers write into it and validation and submission read
     * from it.
     */
    private final UserProfileModel personalObservable;
    /**
     * Created lazily so that ViewModelProvider is only asked for the view model on first use,
     * after the activity exists, not during construction.
     */
    private final Lazy<UploadViewModel> viewModel;
    private final UploadPhotoAdapter photoAdapter;
    /**
     * Local file path of a newly picked avatar; it stays empty until the picker returns an image,
     * and a non-empty value means the avatar must be uploaded on submit.
     */
    private String tmpAvatarPath;
    /**
     * Album entries marked for deletion in the last uploadAlbum call. It starts as an empty
     * immutable list, so checkAlbumResults expects zero results before any sync.
     */
    private List<AlbumEntity> removeList;
    /**
     * Album entries marked for upload in the last uploadAlbum call; it is read together with
     * removeList to compute the expected success count.
     */
    private List<AlbumEntity> addList;

    public PersonalInfoInputActivity() {
        // Supplies the layout and the toolbar title to BaseActivity.
        super(R.layout.activity_personal_info_input, "编辑资料");
        this.viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(UploadViewModel.class));
        this.personalObservable = new UserProfileModel();
        this.photoAdapter = new UploadPhotoAdapter();
        this.tmpAvatarPath = "";
        this.removeList = Collections.emptyList();
        this.addList = Collections.emptyList();
    }

    public final UploadViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    public final List<AlbumEntity> getRemoveList() {
        return this.removeList;
    }

    public final List<AlbumEntity> getAddList() {
        return this.addList;
    }

    /**
     * Static setter so the anonymous picker listener in onAvatarClick can store the chosen path.
     */
    public static final void setTmpAvatarPath(PersonalInfoInputActivity activity, String path) {
        activity.tmpAvatarPath = path;
    }

    @Override
    public void initData() {
        // Binding the model first lets every later set on its fields show up in the form.
        this.getBindingView().setViewModel(this.personalObservable);
        this.photoAdapter.setListener(this);
        this.getBindingView().listView.setAdapter(this.photoAdapter);
        this.getBindingView().listView.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0, 10, 10));
        // Starts from a copy of the cached user's album so the adapter can add and remove items
        // without touching the cached list.
        this.photoAdapter.setNewInstance(new ArrayList<>(UserEntity.CREATOR.getInstance().getMy_album()));
        this.updateCountText();
        // Gender 1 reads the MAN_JOBS config row; any other gender reads WOMEN_JOBS. The row's
        // value is a JSON array of job names.
        SysConfig config = UserEntity.CREATOR.getInstance().getGender() == 1
                ? DatabaseManager.getSession().getSysConfigDao().load("MAN_JOBS")
                : DatabaseManager.getSession().getSysConfigDao().load("WOMEN_JOBS");
        RecyclerView jobListView = this.getBindingView().secondListView;
        List jobList = new Gson().fromJson(config.getValue(), new JobListTypeToken().getType());
        final TagAdapter adapter = new TagAdapter(jobList, R.layout.layout_job_tag);
        PersonalInfoInputActivity activity = this;
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onJobItemClick(activity, adapter, baseAdapter, view, position));
        jobListView.setAdapter(adapter);
        this.getBindingView().avatarView.setOnClickListener(view -> onAvatarClick(activity, view));
        this.getBindingView().subtitleView.setOnClickListener(view -> onBirthdayClick(activity, view));
        this.getBindingView().timeView.setOnClickListener(view -> onHeightClick(activity, view));
        this.getBindingView().countView.setOnClickListener(view -> onWeightClick(activity, view));
        LoadingTransformer transformer = LoadingTransformer.INSTANCE;
        // Fetches the current user behind a loading dialog on IO schedulers. Non-ok results are
        // dropped by the filter, so the form then keeps its cached values.
        Observable observable = transformer.withLoading(
                transformer.applyIoSchedulers(ApiService.holder.getService().getMe()), this, "请求中...")
                .filter((Predicate<ApiResult>) result -> isOk(result));
        // Bound to ON_DESTROY so the subscription is disposed if the screen closes before the
        // response arrives.
        ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) observable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
        proxy.subscribe((Consumer<ApiResult>) result -> onMyInfoLoaded(activity, result));
    }

    /**
     * Writes "n/9" into the title view, where n is the number of photos. For example, 4 photos
     * followed by a trailing add item of type 202 give 5 items and show "4/9".
     */
    private final void updateCountText() {
        TextView countView = this.getBindingView().titleView;
        UploadPhotoAdapter adapter = this.photoAdapter;
        // An item of view type 202 at the end is not counted as a photo
        countView.setText(adapter.getItemViewType(adapter.getItemCount() - 1) == 202
                ? this.photoAdapter.getItemCount() - 1 + "/9"
                : this.photoAdapter.getItemCount() + "/9");
    }

    @Override
    public void onPhotoRemoved(AlbumEntity entity) {
        this.updateCountText();
    }

    @Override
    public void onPhotoAdded(AlbumEntity entity) {
        this.updateCountText();
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a prompt toast; only
     * when all pass does it submit with fromBackPressed false.
     */
    public final void onNext(View v) {
        CharSequence name = this.personalObservable.getUsername().get();
        if (name == null || name.length() == 0) {
            ToastUtils.showToast("请输入昵称");
            return;
        }
        String nameValue = this.personalObservable.getUsername().get();
        Intrinsics.checkNotNull(nameValue);
        // Nicknames longer than 18 characters are rejected both here and on back press.
        if (nameValue.length() > 18) {
            ToastUtils.showToast("昵称最长18个字符");
            return;
        }
        CharSequence avatarUrl = this.personalObservable.getAvatarUrl().get();
        // An avatar counts as present if the model already holds a server URL or a local image has
        // been picked.
        if ((avatarUrl == null || avatarUrl.length() == 0) && this.tmpAvatarPath.length() == 0) {
            ToastUtils.showToast("请上传头像");
            return;
        }
        CharSequence birthday = this.personalObservable.getBirthday().get();
        if (birthday == null || birthday.length() == 0) {
            ToastUtils.showToast("请选择生日");
            return;
        }
        Integer height = this.personalObservable.getHeight().get();
        // A height or weight of 0 means not chosen; a null value passes these checks.
        if (height != null && height == 0) {
            ToastUtils.showToast("请选择身高");
            return;
        }
        Integer weight = this.personalObservable.getWeight().get();
        if (weight != null && weight == 0) {
            ToastUtils.showToast("请选择体重");
            return;
        }
        CharSequence job = this.personalObservable.getJob().get();
        if (job == null || job.length() == 0) {
            ToastUtils.showToast("请选择职业");
            return;
        }
        this.submitInfo(false);
    }

    /**
     * Back press never closes the screen directly; it either stays with a toast or saves a partial
     * profile and closes through onSubmitSuccess.
     */
    @Override
    public void onBackPressed() {
        Object name = this.personalObservable.getUsername().get();
        // The username must be non-null here, since checkNotNull throws otherwise.
        Intrinsics.checkNotNull(name);
        if (((String) name).length() > 18) {
            ToastUtils.showToast("昵称最长18个字符");
        } else {
            CharSequence current = this.personalObservable.getUsername().get();
            // An emptied nickname is reset to the stored one, so the partial update never sends an
            // empty name.
            if (current == null || current.length() == 0) {
                this.personalObservable.getUsername().set(UserEntity.CREATOR.getInstance().getUsername());
            }

            this.submitInfo(true);
        }
    }

    /**
     * Album changes are synced before the basic info is updated, because the flatMap to
     * updateBasicInfo only runs after checkAlbumResults passes on the collected list. The loading
     * dialog opens on subscribe and closes in doFinally, on success or on error.
     */
    private final void submitInfo(boolean fromBackPressed) {
        PersonalInfoInputActivity activity = this;
        // uploadAlbum is called while the chain is built, so removeList and addList are already
        // assigned when checkAlbumResults reads them later.
        Observable observable = this.uploadAlbum().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading(activity, disposable))
                .filter(list -> checkAlbumResults(activity, list))
                .flatMap(list -> toUpdateBasicInfo(activity, fromBackPressed, list))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> dismissLoading());
        ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) observable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
        // On success the screen returns RESULT_OK and closes.
        proxy.subscribe((Consumer<ApiResult>) result -> onSubmitSuccess(activity, result));
    }

    /**
     * Chains avatar upload, entity building, the updateUser call and result handling. An avatar
     * URL that was uploaded is carried through the pair so handleUpdateResult can apply it
     * locally.
     */
    private final Observable<ApiResult<UserEntity>> updateBasicInfo(boolean fromBackPressed) {
        PersonalInfoInputActivity activity = this;
        Observable observable = Observable.just(this.tmpAvatarPath)
                .flatMap(path -> uploadAvatarIfNeeded(activity, path))
                .map(path -> buildUpdateEntity(fromBackPressed, activity, path))
                .flatMap(entity -> requestUserUpdate(entity))
                .map(pair -> handleUpdateResult(pair));
        return observable;
    }

    /**
     * Splits the adapter's selected photos by state: entries in state 2 are deleted on the server
     * and entries in state 1 are uploaded and then added. Their results are merged and collected
     * into one list. With nothing to sync, the list is empty and checkAlbumResults expects 0
     * successes.
     */
    private final Observable<List<ApiResult<Object>>> uploadAlbum() {
        ArrayList<AlbumEntity> removed = new ArrayList<>();
        for (AlbumEntity entity : this.photoAdapter.getSelectedPhotos()) {
            if (entity.getState() == 2) {
                removed.add(entity);
            }
        }

        this.removeList = removed;
        ArrayList<AlbumEntity> added = new ArrayList<>();
        for (AlbumEntity entity : this.photoAdapter.getSelectedPhotos()) {
            if (entity.getState() == 1) {
                added.add(entity);
            }
        }

        this.addList = added;
        PersonalInfoInputActivity activity = this;
        Observable observable = Observable.merge(
                Observable.fromIterable(this.removeList).flatMap(entity -> deleteAlbum(entity)),
                Observable.fromIterable(this.addList).flatMap(entity -> uploadAlbumImage(activity, entity))
                        .flatMap(pair -> addAlbum(pair)))
                .toList().toObservable();
        return observable;
    }

    /**
     * An empty path emits itself unchanged; otherwise it emits the uploaded URL from the view
     * model.
     */
    private static final ObservableSource<String> uploadAvatarIfNeeded(PersonalInfoInputActivity activity, String path) {
        return path.length() == 0 ? Observable.just(path) : activity.getViewModel().uploadPath(activity.tmpAvatarPath);
    }

    /**
     * After a back press the entity only carries fields the user has filled; the onNext path sends
     * every field, since validation has already run.
     */
    private static final UpdateUserEntity buildUpdateEntity(boolean fromBackPressed, PersonalInfoInputActivity activity, String path) {
        if (fromBackPressed) {
            // An empty path means no new avatar, so the avatar field is sent as null.
            String avatarUrl = path.length() == 0 ? null : path;
            UpdateUserEntity entity = new UpdateUserEntity(null, null, null, avatarUrl, null, null, null, null, null, null,
                    null, null, null, null);
            String name = activity.personalObservable.getUsername().get();
            entity.setUsername(name == null ? UserEntity.CREATOR.getInstance().getUsername() : name);
            if (!TextUtils.isEmpty(activity.personalObservable.getBirthday().get())) {
                // The date string gets a midnight time suffix; a birthday B is sent as "B
                // 00:00:00".
                entity.setBirthday(activity.personalObservable.getBirthday().get() + " 00:00:00");
            }
            Integer height = activity.personalObservable.getHeight().get();
            // A height or weight of 0 is treated as unset and left out of the partial update.
            if (height == null || height != 0) {
                entity.setHeight(String.valueOf(activity.personalObservable.getHeight().get()));
            }
            Integer weight = activity.personalObservable.getWeight().get();
            if (weight == null || weight != 0) {
                entity.setWeight(String.valueOf(activity.personalObservable.getWeight().get()));
            }
            if (!TextUtils.isEmpty(activity.personalObservable.getJob().get())) {
                entity.setJob(String.valueOf(activity.personalObservable.getJob().get()));
            }
            if (!TextUtils.isEmpty(activity.personalObservable.getDescription().get())) {
                entity.setDesc(String.valueOf(activity.personalObservable.getDescription().get()));
            }
            return entity;
        }
        String avatarUrl = path.length() == 0 ? null : path;
        String name = activity.personalObservable.getUsername().get();
        String birthday = activity.personalObservable.getBirthday().get() + " 00:00:00";
        String height = String.valueOf(activity.personalObservable.getHeight().get());
        String weight = String.valueOf(activity.personalObservable.getWeight().get());
        String job = String.valueOf(activity.personalObservable.getJob().get());
        String desc = activity.personalObservable.getDescription().get();
        // Constructor slots used here are name, height, weight, avatar, job, description and
        // birthday; the remaining slots are null.
        return new UpdateUserEntity(name, height, weight, avatarUrl, job, null, desc, birthday, null, null, null, null, null,
                null);
    }

    private static final ObservableSource<Pair<ApiResult, UpdateUserEntity>> requestUserUpdate(UpdateUserEntity entity) {
        // Pairs the server result with the entity that was sent, so the sent avatar URL stays
        // available after the call.
        return ApiService.holder.getService().updateUser(entity).map(result -> pairWithUpdate(entity, result));
    }

    private static final Pair<ApiResult, UpdateUserEntity> pairWithUpdate(UpdateUserEntity entity, ApiResult result) {
        return new Pair<>(result, entity);
    }

    /**
     * A non-ok result throws, which ends the submit chain with an error instead of closing the
     * screen.
     */
    private static final ApiResult handleUpdateResult(Pair<ApiResult, UpdateUserEntity> pair) throws IntCodeException {
        if (!pair.getFirst().isOk()) {
            throw new IntCodeException(0, "更新失败");
        }
        // Replaces the global user with the server's copy before the avatar override is applied.
        UserEntity.CREATOR.setInstance((UserEntity) pair.getFirst().getData());
        // The avatar is reviewed before it goes live, so keep the uploaded URL locally for now
        String avatarUrl = pair.getSecond().getAvatar_url();
        if (avatarUrl != null) {
            UserEntity.CREATOR.getInstance().setAvatar_url(avatarUrl);
        }
        return pair.getFirst();
    }

    private static final ObservableSource<ApiResult> deleteAlbum(AlbumEntity entity) {
        // The album id is sent as a string; a failed delete throws from mapDelAlbumResult.
        return ApiService.holder.getService().deleteAlbum(String.valueOf(entity.getId())).map(result -> mapDelAlbumResult(entity, result));
    }

    private static final ApiResult onAlbumDeleted(AlbumEntity entity, ApiResult result) throws CodedException {
        if (!result.isOk()) {
            throw new CodedException("", "照片删除失败");
        }
        // Resetting to state 0 means a later uploadAlbum, which only picks states 1 and 2, skips
        // this entry.
        entity.setState(0);
        return result;
    }

    private static final ObservableSource<Pair<String, AlbumEntity>> uploadAlbumImage(PersonalInfoInputActivity activity, AlbumEntity entity) {
        // Uploads the local image and pairs the returned URL with its entry for the addAlbum call.
        return activity.getViewModel().uploadPath(entity.getUrl()).map(url -> pairWithAlbum(entity, url));
    }

    private static final Pair<String, AlbumEntity> pairWithAlbum(AlbumEntity entity, String url) {
        return new Pair<>(url, entity);
    }

    private static final ObservableSource<ApiResult> addAlbum(Pair<String, AlbumEntity> pair) {
        // Registers the uploaded URL together with the entry's url type.
        return ApiService.holder.getService().addAlbum(pair.getFirst(), pair.getSecond().getUrl_type())
                .map(result -> mapAddAlbumResult(pair, result));
    }

    private static final ApiResult onAlbumAdded(Pair<String, AlbumEntity> pair, ApiResult result) throws CodedException {
        if (!result.isOk()) {
            throw new CodedException("", "照片上传失败");
        }
        // A successful add resets the entry to state 0, so it is not uploaded again on a repeated
        // submit.
        pair.getSecond().setState(0);
        return result;
    }

    /**
     * Throws CodedException on a failed add, which errors the merged album stream; otherwise it
     * passes the result through.
     */
    public static ApiResult mapAddAlbumResult(Pair<String, AlbumEntity> pair, ApiResult result) throws CodedException {
        onAlbumAdded(pair, result);
        return result;
    }

    /**
     * The same pass-through wrapper for deletes, throwing when the delete fails.
     */
    public static ApiResult mapDelAlbumResult(AlbumEntity entity, ApiResult result) throws CodedException {
        onAlbumDeleted(entity, result);
        return result;
    }

    /**
     * The count of ok results must equal the removed plus added sizes. For example, 2 deletions
     * and 1 upload need exactly 3 ok results, or IntCodeException stops the chain.
     */
    private static final boolean checkAlbumResults(PersonalInfoInputActivity activity, List list) throws IntCodeException {
        int successCount = 0;
        for (Object item : list) {
            if (((ApiResult) item).isOk()) {
                successCount++;
            }
        }
        if (successCount != activity.getRemoveList().size() + activity.getAddList().size()) {
            throw new IntCodeException(0, "照片上传失败");
        }
        return true;
    }

    /**
     * The album result list is ignored; it only gates the start of the basic info update.
     */
    private static final ObservableSource<ApiResult<UserEntity>> toUpdateBasicInfo(PersonalInfoInputActivity activity, boolean fromBackPressed, List list) {
        return activity.updateBasicInfo(fromBackPressed);
    }

    private static final void showLoading(PersonalInfoInputActivity activity, Disposable disposable) {
        LoadingDialog.factory.show(activity);
    }

    private static final void onSubmitSuccess(PersonalInfoInputActivity activity, ApiResult result) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    private static final void dismissLoading() {
        LoadingDialog.factory.dismiss();
    }

    /**
     * Used as the filter for the "me" request, so only successful responses reach onMyInfoLoaded.
     */
    private static final boolean isOk(ApiResult result) {
        return result.isOk();
    }

    /**
     * Saves the fresh user globally and in preferences, then copies each field into the form
     * model. This overwrites any edits made before the response arrived, reloads the album and
     * recounts the photos.
     */
    private static final void onMyInfoLoaded(PersonalInfoInputActivity activity, ApiResult result) {
        UserEntity.CREATOR.setInstance(((MineEntity) result.getData()).getMe());
        UserPrefs.Companion.getInstance().saveUser(((MineEntity) result.getData()).getMe());
        activity.personalObservable.getAvatarUrl().set(UserEntity.CREATOR.getInstance().getAvatar_url());
        activity.personalObservable.getUsername().set(UserEntity.CREATOR.getInstance().getUsername());
        activity.personalObservable.getBirthday().set(UserEntity.CREATOR.getInstance().standardBirthday());
        activity.personalObservable.getHeight().set(UserEntity.CREATOR.getInstance().getHeight());
        activity.personalObservable.getWeight().set(UserEntity.CREATOR.getInstance().getWeight());
        activity.personalObservable.getJob().set(UserEntity.CREATOR.getInstance().getJob());
        activity.personalObservable.getDescription().set(UserEntity.CREATOR.getInstance().getDesc());
        activity.photoAdapter.setNewInstance(new ArrayList<>(UserEntity.CREATOR.getInstance().getMy_album()));
        activity.updateCountText();
    }

    private static final void onJobItemClick(PersonalInfoInputActivity activity, TagAdapter tagAdapter, BaseQuickAdapter baseAdapter, View view, int position) {
        activity.personalObservable.getJob().set(tagAdapter.getItem(position));
    }

    /**
     * Only the first picked path is used. It is previewed in a circle crop and kept in
     * tmpAvatarPath, and the upload waits until submit.
     */
    private static final void onAvatarClick(PersonalInfoInputActivity activity, View view) {
        ImagePickerDialog dialog = ImagePickerDialog.factory.create(PictureMimeType.ofImage());
        dialog.setPickerListener(new ImagePickerDialog.PickerListener() {
            @Override
            public void onImagesPicked(List<String> paths) {
                if (!paths.isEmpty()) {
                    Glide.with(activity).load(paths.get(0)).circleCrop().into(activity.getBindingView().avatarView);
                    PersonalInfoInputActivity.setTmpAvatarPath(activity, paths.get(0));
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "real-dialog");
    }

    private static final void onBirthdayClick(PersonalInfoInputActivity activity, View view) {
        String birthday = activity.personalObservable.getBirthday().get();
        // The current birthday, or an empty string, is passed as the picker's starting value.
        DialogPicker.instance.showBirthdayPicker(activity, birthday == null ? "" : birthday,
                (date, v) -> onBirthdaySelected(activity, date, v));
    }

    private static final void onBirthdaySelected(PersonalInfoInputActivity activity, Date date, View view) {
        activity.personalObservable.getBirthday().set(DateUtils.INSTANCE.toDateString(date));
    }

    /**
     * Offers 190 options from 50 to 239 cm. An unset height of 0 starts at 160 for gender 2 and at
     * 170 otherwise; for example, 170 lands on index 120.
     */
    private static final void onHeightClick(PersonalInfoInputActivity activity, View view) {
        Integer current = activity.personalObservable.getHeight().get();
        if (current != null && current == 0) {
            if (UserEntity.CREATOR.getInstance().getGender() == 2) {
                current = 160;
            } else {
                current = 170;
            }
        }

        ArrayList<String> list = new ArrayList<>(190);
        int position = 0;
        for (int index = 0; index < 190; index++) {
            int height = index + 50;
            // If the current value lies outside the range, position stays 0 and the picker opens
            // at 50 cm.
            if (current != null && height == current) {
                position = index;
            }
            list.add(height + "cm");
        }

        DialogPicker.instance.showOptionPicker(activity, new ArrayList<>(list), position,
                (option1, option2, option3, v) -> onHeightSelected(activity, list, option1, option2, option3, v));
    }

    private static final void onHeightSelected(PersonalInfoInputActivity activity, List data, int option1, int option2, int option3, View v) {
        // Strips the "cm" suffix from the chosen label and stores the number.
        activity.personalObservable.getHeight().set(Integer.parseInt(((String) data.get(option1)).replace("cm", "")));
    }

    /**
     * Offers 270 options from 30 to 299 kg. An unset weight of 0 starts at 50 for gender 2 and at
     * 60 otherwise; for example, 60 lands on index 30.
     */
    private static final void onWeightClick(PersonalInfoInputActivity activity, View view) {
        Integer current = activity.personalObservable.getWeight().get();
        if (current != null && current == 0) {
            if (UserEntity.CREATOR.getInstance().getGender() == 2) {
                current = 50;
            } else {
                current = 60;
            }
        }

        ArrayList<String> list = new ArrayList<>(270);
        int position = 0;
        for (int index = 0; index < 270; index++) {
            int weight = index + 30;
            if (current != null && weight == current) {
                position = index;
            }
            list.add(weight + "kg");
        }

        DialogPicker.instance.showOptionPicker(activity, new ArrayList<>(list), position,
                (option1, option2, option3, v) -> onWeightSelected(activity, list, option1, option2, option3, v));
    }

    private static final void onWeightSelected(PersonalInfoInputActivity activity, List data, int option1, int option2, int option3, View v) {
        // Strips the "kg" suffix from the chosen label and stores the number.
        activity.personalObservable.getWeight().set(Integer.parseInt(((String) data.get(option1)).replace("kg", "")));
    }
}
