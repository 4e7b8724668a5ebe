/*
 * Lets the user edit an album of up to nine photos, starting from the cached user's album, and
 * syncs the changes to the server before opening the avatar step. Each time the adapter reports an
 * addition or removal, the counter shows photos out of nine, leaving out a trailing add item.
 * onNext splits the selected photos by state into deletions and new uploads and runs both as
 * merged streams under one loading indicator. All ApiResults are gathered into one list, and
 * onUploadFinished compares the ok count with the number of requests before saving the album back
 * to the cached user.
 */
package com.app.maskparty.ui;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.app.maskparty.R;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.base.IntentExtensionsKt;
import com.app.maskparty.databinding.PhotoPickerBinding;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.error.IntCodeException;
import com.app.maskparty.viewmodel.UploadViewModel;
import com.app.maskparty.widget2.ToastUtils;
import com.app.maskparty.ui.adapter.UploadPhotoAdapter;
import com.app.maskparty.ui.decoration.SpacingItemDecoration;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

public final class PhotoUploadActivity extends BaseActivity<PhotoPickerBinding> implements UploadPhotoAdapter.OnPhotoChangeListener {

    private final Lazy<UploadViewModel> viewModel = LazyKt.lazy(new Function0<UploadViewModel>() {
        @Override
        public final UploadViewModel invoke() {
            return new ViewModelProvider(PhotoUploadActivity.this).get(UploadViewModel.class);
        }
    });
    /**
     * The 9 matches the limit shown in the counter text.
     */
    private final UploadPhotoAdapter adapter = new UploadPhotoAdapter(9);

    public PhotoUploadActivity() {
        super(R.layout.activity_photo_upload, "上传照片");
    }

    // The trailing "add" item (view type 202) is not counted as a photo.
    @Override
    public void onPhotoAdded(AlbumEntity albumEntity) {
        // If the last item is the add item it is not counted, so four items ending in the add item
        // show "3/9"; otherwise every item counts.
        getBindingView().tvCount.setText(this.adapter.getItemViewType(this.adapter.getItemCount() - 1) == 202 ? this.adapter.getItemCount() - 1 + "/9" : this.adapter.getItemCount() + "/9");
    }

    @Override
    public void onPhotoRemoved(AlbumEntity albumEntity) {
        getBindingView().tvCount.setText(this.adapter.getItemViewType(this.adapter.getItemCount() - 1) == 202 ? this.adapter.getItemCount() - 1 + "/9" : this.adapter.getItemCount() + "/9");
    }

    @Override
    public void initData() {
        getBindingView().recyclerView.setAdapter(this.adapter);
        getBindingView().recyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0, 10, 10));
        // The cached album is copied into a new list, so adapter edits stay off the cached user
        // until onUploadFinished stores a new list.
        this.adapter.setNewInstance(new ArrayList<>(UserEntity.CREATOR.getInstance().getMy_album()));
        this.adapter.setListener(this);
        getBindingView().tvCount.setText(this.adapter.getItemViewType(this.adapter.getItemCount() - 1) == 202 ? this.adapter.getItemCount() - 1 + "/9" : this.adapter.getItemCount() + "/9");
    }

    public final UploadViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    /**
     * Both lists come from the adapter's selected photos and are built before the minimum check,
     * so a rejected tap sends no request.
     */
    public final void onNext(View view) {
        // state 2: marked for removal
        List<AlbumEntity> removeList = new ArrayList<>();
        for (AlbumEntity entity : this.adapter.getSelectedPhotos()) {
            if (entity.getState() == 2) {
                removeList.add(entity);
            }
        }
        // state 1: newly added, not uploaded yet
        List<AlbumEntity> addList = new ArrayList<>();
        for (AlbumEntity entity : this.adapter.getSelectedPhotos()) {
            if (entity.getState() == 1) {
                addList.add(entity);
            }
        }
        // Counts adapter items, which include the add item when present, so three photos plus the
        // add item pass this check.
        if (this.adapter.getItemCount() < 4) {
            ToastUtils.INSTANCE.showToast("至少需上传3张照片", 0);
            return;
        }
        LoadingTransformer loadingTransformer = LoadingTransformer.INSTANCE;
        // Deletions and addition chains run concurrently. Each addition first uploads the file to
        // get a URL and then registers it in the album, so it yields one ApiResult, just as a
        // deletion does.
        Observable observable = Observable.merge(
                Observable.fromIterable(removeList).flatMap(entity -> deleteAlbum(entity)),
                Observable.fromIterable(addList).flatMap(entity -> uploadAlbumImage(this, entity)).flatMap(pair -> addAlbum(pair)));
        // toList waits for every request and emits all results together; an error in any request
        // ends the stream with that error instead.
        Observable results = loadingTransformer.withLoading(loadingTransformer.applyIoSchedulers(observable), this, null).toList().toObservable();
        ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) results.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
        proxy.subscribe((Consumer<List>) resultList -> onUploadFinished(removeList, addList, this, resultList));
    }

    /**
     * For example, two deletions and one addition need three ok results, and any fewer throws
     * IntCodeException. On success, items whose id is -1L are left out of the saved album, and the
     * avatar upload screen is opened.
     */
    private static final void onUploadFinished(List removeList, List addList, PhotoUploadActivity photoUploadActivity, List resultList) {
        try {
            int okCount = 0;
            for (Object result : resultList) {
                if (((ApiResult) result).isOk()) {
                    okCount++;
                }
            }
            if (okCount != removeList.size() + addList.size()) {
                throw new IntCodeException(0, "上传失败，请重试");
            }
            UserEntity instance = UserEntity.CREATOR.getInstance();
            List<AlbumEntity> data = photoUploadActivity.adapter.getData();
            List<AlbumEntity> albums = new ArrayList<>();
            for (AlbumEntity entity : data) {
                if (entity.getId() != -1L) {
                    albums.add(entity);
                }
            }
            instance.setMy_album(new ArrayList<>(albums));
            IntentExtensionsKt.startActivity(photoUploadActivity, AvatarUploadActivity.class);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Deletes by id; markDeleted resets the state to 0 only on an ok result, so a failed delete
     * keeps state 2.
     */
    private static final ObservableSource<ApiResult> deleteAlbum(AlbumEntity albumEntity) {
        return ApiService.holder.getService().deleteAlbum(String.valueOf(albumEntity.getId())).map(result -> markDeleted(albumEntity, result));
    }

    static ApiResult markDeleted(AlbumEntity albumEntity, ApiResult apiResult) {
        if (apiResult.isOk()) {
            albumEntity.setState(0);
        }
        return apiResult;
    }

    /**
     * Uploads the local file at the entity's url and pairs the returned remote URL with the
     * entity, so addAlbum has both.
     */
    private static final ObservableSource<Pair<String, AlbumEntity>> uploadAlbumImage(PhotoUploadActivity photoUploadActivity, AlbumEntity albumEntity) {
        return photoUploadActivity.getViewModel().uploadPath(albumEntity.getUrl()).map(url -> pairWithUrl(albumEntity, url));
    }

    private static final Pair<String, AlbumEntity> pairWithUrl(AlbumEntity albumEntity, String url) {
        return new Pair<>(url, albumEntity);
    }

    /**
     * Registers the uploaded URL with the entity's url_type; markAdded resets the state to 0 only
     * on an ok result.
     */
    private static final ObservableSource<ApiResult> addAlbum(Pair<String, AlbumEntity> pair) {
        ApiService api = ApiService.holder.getService();
        String url = pair.getFirst();
        return api.addAlbum(url, pair.getSecond().getUrl_type()).map(result -> markAdded(pair, result));
    }

    static ApiResult markAdded(Pair<String, AlbumEntity> pair, ApiResult apiResult) {
        if (apiResult.isOk()) {
            pair.getSecond().setState(0);
        }
        return apiResult;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // method never returns; its RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
