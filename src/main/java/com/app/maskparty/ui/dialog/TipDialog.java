/*
 * Shows a notice whose NotifyEntity content is a JSON object carrying an image URL. Tapping the
 * image closes the dialog and, when the notice has a url, opens it in WebActivity. The view is
 * built in onCreateDialog, and onStart clears the window background. When the fragment is
 * destroyed outside a configuration change, it confirms the notice with the server and appends a
 * user-notice pair to the stored notify list, whichever way the dialog was closed.
 */
package com.app.maskparty.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.app.maskparty.databinding.BaseSingleImageBinding;
import com.app.maskparty.entity.NotifyEntity;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.prefs.UserPrefs;
import com.app.maskparty.ui.WebActivity;
import com.bumptech.glide.Glide;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONObject;

public final class TipDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    private final Lazy<NotifyEntity> notify;
    /**
     * Fixed to true, so back cancels the dialog, while touch-outside is turned off separately in
     * onCreateDialog.
     */
    private final boolean cancelable;
    private BaseSingleImageBinding binding;

    public TipDialog() {
        notify = LazyKt.lazy(() -> (NotifyEntity) requireArguments().getParcelable("notify"));
        cancelable = true;
    }

    private final NotifyEntity getNotifyEntity() {
        return notify.getValue();
    }

    // Swallows key events (e.g. back) while the dialog is not cancelable.
    private static final boolean onBackKey(TipDialog fragment, DialogInterface unused, int keyCode, KeyEvent event) {
        // With cancelable fixed to true this always returns false, so keys get normal dialog
        // handling.
        return !fragment.cancelable;
    }

    private static final void openWebPage(Dialog dialog, TipDialog fragment, View unused) {
        // Dismisses before checking the url, so a tap on a notice without a url just closes it.
        dialog.dismiss();
        if (!TextUtils.isEmpty(fragment.getNotifyEntity().getUrl())) {
            WebActivity.Companion webActivity = WebActivity.Companion;
            Context context = fragment.requireContext();
            String url = fragment.getNotifyEntity().getUrl();
            if (url == null) {
                url = "";
            }

            // A null url is mapped to "" before the call.
            webActivity.start(context, url, "...");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(R.layout.dialog_tip_center);
        dialog.setCancelable(this.cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialogInterface, keyCode, event) ->
            onBackKey(this, dialogInterface, keyCode, event));

        // Inflated with no parent and then set as the content view, replacing the layout set by
        // resource id above.
        ViewDataBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()),
            R.layout.dialog_tip_center, null, false);
        this.binding = (BaseSingleImageBinding) viewBinding;

        dialog.setContentView(this.binding.getRoot());
        try {
            String content = getNotifyEntity().getContent();
            // A null content is parsed as "{}". optString returns "" for a missing "image" key, so
            // the image then has nothing to load.
            JSONObject object = new JSONObject((content == null) ? "{}" : content);
            Glide.with(this.requireActivity())
                .load(object.optString("image"))
                    .into(this.binding.topImage);
            this.binding.topImage.setOnClickListener(clicked -> openWebPage(dialog, this, clicked));
            return dialog;
        } catch (Exception e) {
            return dialog;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipping configuration changes keeps a rotation from confirming the notice or extending
        // the list a second time.
        if (requireActivity().isChangingConfigurations()) {
            return;
        }

        // Runs each time the fragment is destroyed, however the dialog was closed, but not when
        // it is only recreated for a configuration change.
        Observable observable = LoadingTransformer.INSTANCE.applyIoSchedulers(
            ApiService.holder.getService().confirmNotify(this.getNotifyEntity().getId()));
        FragmentActivity activity = this.requireActivity();
        // Tied to the activity's ON_DESTROY, the request can finish after this fragment is gone.
        ObservableSubscribeProxy<ApiResult> bind = (ObservableSubscribeProxy<ApiResult>) observable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)));
        bind.subscribe((Consumer<ApiResult>) result -> ignoreResult(result));

        // Remembers this notification as shown for the current user.
        StringBuilder notifyStr = new StringBuilder();
        // The new entry is "userId-notifyId" after a comma: a stored "4-9" with user 4 and notice
        // 12 becomes "4-9,4-12".
        notifyStr.append(UserPrefs.Companion.getInstance().getNotifyList())
                .append(",")
                .append(UserEntity.CREATOR.getInstance().getId())
                .append("-")
                .append(getNotifyEntity().getId());

        UserPrefs.Companion.getInstance().setNotifyList(notifyStr.toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Done in onStart because by then the dialog's window exists, so only the layout's own
        // drawing shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    private static final void ignoreResult(ApiResult result) {
    }

    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public static TipDialog newInstance(@NonNull NotifyEntity notify) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("notify", notify);
            TipDialog dialog = new TipDialog();
            dialog.setArguments(arguments);
            return dialog;
        }
    }
}
