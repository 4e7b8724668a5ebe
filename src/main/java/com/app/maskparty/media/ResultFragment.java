/*
 * Headless fragment that starts its Intent for a result with request code 0 as soon as it is
 * attached. It then emits the outcome to its emitter as a Result and removes itself.
 */
package com.app.maskparty.media;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.rxjava3.core.ObservableEmitter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResultFragment extends Fragment {
    private Intent intent;
    private ObservableEmitter<ActivityResultHelper.Result> emitter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ObservableEmitter<ActivityResultHelper.Result> resultEmitter = this.emitter;
        if (resultEmitter != null) {
            // Null data becomes an empty Intent because Result requires non-null data; the request
            // code is always 0.
            resultEmitter.onNext(new ActivityResultHelper.Result(0, resultCode, data == null ? new Intent() : data));
        }

        FragmentTransaction transaction = this.requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.remove(this);
        // Uses a plain commit here, unlike the commitAllowingStateLoss that added the fragment.
        transaction.commit();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Intent startIntent = this.intent;
        // A fragment recreated through the no-argument constructor has no intent, so it starts
        // nothing.
        if (startIntent != null) {
            this.startActivityForResult(startIntent, 0);
        }
    }

    public ResultFragment(@Nullable Intent intent, @Nullable ObservableEmitter<ActivityResultHelper.Result> emitter) {
        this.intent = intent;
        this.emitter = emitter;
    }

    /**
     * Lets the framework recreate the fragment; with no intent or emitter it neither launches an
     * activity nor emits a result.
     */
    public ResultFragment() {
        this(null, null);
    }
}
