/*
 * Shows a greeting prompt built from a parcelled Notify: a title, a subtitle, a button label and a
 * list of users. newInstance stores the Notify in the arguments bundle, and the lazy fields read
 * it back on first use. onViewCreated collects each user's id into userIds, fills the texts and
 * the adapter, and wires the close and greet buttons. Both buttons send those ids to the sayHi
 * endpoint, with false for close and true for greet. Close waits for the reply before dismissing,
 * while greet dismisses at once.
 */
package com.app.maskparty.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.app.maskparty.R;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.databinding.BaseSayHiDialogBinding;
import com.app.maskparty.databinding.ItemSayHiListBinding;
import com.app.maskparty.entity.Notify;
import com.app.maskparty.entity.NotifyReq;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.UserHomeActivity;
import com.app.maskparty.widget2.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.List;

public final class SayHiDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    /**
     * Both lazies call requireArguments() on first access, so they must not be read before
     * setArguments. newInstance never puts "cancelable", so it resolves to false.
     */
    private final Lazy<Boolean> cancelable;
    private final Lazy<Notify> notify;

    private BaseSayHiDialogBinding binding;
    /**
     * Filled once per onViewCreated from the notify's users and sent unchanged with either answer;
     * ids are appended, never cleared.
     */
    private ArrayList<String> userIds;

    public SayHiDialog() {
        cancelable = LazyKt.lazy(() -> requireArguments().getBoolean("cancelable", false));
        notify = LazyKt.lazy(() -> (Notify) requireArguments().getParcelable("notify"));
        userIds = new ArrayList<>();
    }

    private final boolean isCancelableArg() {
        return cancelable.getValue();
    }

    private final Notify getNotify() {
        return notify.getValue();
    }

    // Swallows key events (e.g. back) while the dialog is not cancelable.
    private static final boolean onBackKey(SayHiDialog fragment, DialogInterface unused, int keyCode,
        KeyEvent keyEvent) {
        // When the argument is true this returns false, so back falls through and cancels the
        // dialog normally.
        return !fragment.isCancelableArg();
    }

    // Declines the greeting; the dialog is closed once the server has answered.
    private static final void rejectNotify(SayHiDialog fragment, View unused) {
        // false marks the greeting as declined for every collected id.
        Observable observable = LoadingTransformer.INSTANCE
            .applyIoSchedulers(ApiService.holder.getService().sayHi(new NotifyReq(false, fragment.userIds)));
        FragmentActivity activity = fragment.requireActivity();
        // The scope is the activity, not this fragment, so dismissing the dialog does not dispose
        // the request; only the activity's ON_DESTROY does.
        ObservableSubscribeProxy<ApiResult> bind = (ObservableSubscribeProxy<ApiResult>) observable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)));

        // Dismissal happens only in the success callback, so the dialog stays up until a result
        // arrives.
        bind.subscribe((Consumer<ApiResult>) result -> dismissOnResult(fragment, result));
    }

    private static final void dismissOnResult(SayHiDialog fragment, ApiResult unused) {
        fragment.dismiss();
    }

    /**
     * Empty consumer for replies whose content is not needed.
     */
    private static final void ignoreResult(ApiResult unused) {
    }

    // Accepts the greeting and closes the dialog without waiting for the server.
    private static final void acceptNotify(SayHiDialog fragment, View unused) {
        Observable observable = LoadingTransformer.INSTANCE
            .applyIoSchedulers(ApiService.holder.getService().sayHi(new NotifyReq(true, fragment.userIds)));
        FragmentActivity activity = fragment.requireActivity();
        ObservableSubscribeProxy<ApiResult> bind = (ObservableSubscribeProxy<ApiResult>) observable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)));

        bind.subscribe((Consumer<ApiResult>) result -> ignoreResult(result));
        // Runs right after subscribing, so the dialog closes while the request is still in flight.
        fragment.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-title style on the Holo light min-width dialog theme.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        ViewDataBinding viewBinding = DataBindingUtil
            .inflate(inflater, R.layout.dialog_say_hi, container, true);

        this.binding = (BaseSayHiDialogBinding) viewBinding;

        final Dialog dialog = getDialog();
        if (dialog != null) {
            // requestWindowFeature has to run before content is added to the window, which is why
            // it is done here before the view is returned.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // getDialog() and its window are dereferenced without checks, relying on the fragment
        // being shown as a dialog by this point.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // One argument drives both cancel-by-back and cancel-by-touch-outside.
        dialog.setCancelable(this.isCancelableArg());

        dialog.setCanceledOnTouchOutside(this.isCancelableArg());

        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) ->
            onBackKey(this, dialogInterface, keyCode, keyEvent));

        // A null users list leaves userIds empty, and either button then sends a request with no
        // ids.
        List<UserEntity> users = getNotify().getUsers();
        if (users != null) {
            for (UserEntity userEntity : users) {
                this.userIds.add(userEntity.getId());
            }
        }

        SayHiDialog.SayHiAdapter adapter = new SayHiDialog.SayHiAdapter();
        BaseSayHiDialogBinding binding = this.binding;
        binding.imageList.setAdapter(adapter);
        binding.titleText.setText(this.getNotify().getTitle());
        binding.subTitleText.setText(this.getNotify().getSubTitle());
        binding.sayHiButton.setText(this.getNotify().getButton());

        adapter.setList(this.getNotify().getUsers());

        binding.closeButton.setOnClickListener(clicked -> rejectNotify(this, clicked));
        binding.sayHiButton.setOnClickListener(clicked -> acceptNotify(this, clicked));
    }

    public static final class Companion {
        private Companion() {
        }

        public static SayHiDialog newInstance(Notify notify) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("notify", notify);
            SayHiDialog dialog = new SayHiDialog();
            dialog.setArguments(arguments);
            return dialog;
        }
    }

    /**
     * Non-static inner adapter that renders each UserEntity as avatar, VIP badge, name and info
     * line, and opens that user's home on tap.
     */
    public final class SayHiAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {
        public SayHiAdapter() {
            super(R.layout.item_say_hi_list, null);
        }

        @Override
        @SuppressLint({"CheckResult"})
        protected void convert(@NonNull BaseViewHolder holder, @NonNull UserEntity item) {
            // bind attaches a binding to the recycled item view, and executePendingBindings
            // applies pending layout expressions before the fields are set by hand.
            ViewDataBinding viewBinding = DataBindingUtil.bind(holder.itemView);
            ItemSayHiListBinding binding = (ItemSayHiListBinding) viewBinding;
            binding.executePendingBindings();
            // The avatar is center-cropped first, then its corners are rounded by 10dp converted
            // to pixels. A placeholder shows while loading and an error drawable shows on failure.
            Glide.with(this.getContext()).load(item.getAvatar_url())
                .placeholder(R.drawable.ic_def_rect_image)
                .error(R.drawable.ic_def_image_error)
                .transform(new CenterCrop(),
                    new RoundedCorners(ViewUtils.INSTANCE.dpToPx(this.getContext(), 10.0F)))
                .into(binding.image);

            // GONE rather than INVISIBLE, so the badge takes no space for non-VIP users.
            binding.ivVip.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);
            binding.userName.setText(item.getUsername());
            // The info line joins birthday and city with a middle dot: "25" and "Paris" give
            // "25·Paris", only "Paris" gives "·Paris", and neither gives "".
            String info = "";
            if (!TextUtils.isEmpty(item.getBirthday_f())) {
                info = "" + item.getBirthday_f();
            }

            if (!TextUtils.isEmpty(item.getCity_f())) {
                info = info + "·" + item.getCity_f();
            }

            binding.info.setText(info);
            // The click listener is reset on every bind, so a recycled view always opens the user
            // it currently shows.
            holder.itemView.setOnClickListener(clicked ->
                UserHomeActivity.Companion.start(getContext(), item.getId()));
        }

    }

}
