/*
 * Turns starting an activity for a result into an RxJava Observable. Factory binds a Builder to a
 * host fragment or activity, and the Builder holds the Intent to launch. On subscription the
 * Builder adds a headless ResultFragment to the host's fragment manager. That fragment launches
 * the intent and emits a Result with the result code and the returned data. Nothing launches until
 * the Observable is subscribed, and each subscription adds a new fragment.
 */
package com.app.maskparty.media;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ActivityResultHelper {
    /**
     * Shared factory instance; Factory's constructor is private, so callers get builders through
     * this field.
     */
    public static final ActivityResultHelper.Factory factory = new ActivityResultHelper.Factory();

    public static final class Builder {
        private Intent intent;
        /**
         * Each constructor sets at most one of fragment and activity, and every branch below
         * checks fragment first.
         */
        private Fragment fragment;
        private FragmentActivity activity;

        public final ActivityResultHelper.Builder setIntent(@NotNull Intent intent) {
            Intrinsics.checkNotNullParameter(intent, "intent");
            this.intent = intent;
            return this;
        }

        @NotNull
        public final Observable<ActivityResultHelper.Result> start() {
            // Falls back to an empty Intent so startForResult always has one to give the fragment.
            if (this.intent == null) {
                Intent newIntent = new Intent();
                this.intent = newIntent;
            }

            // The lambda runs for each subscriber at subscribe time, not when start is called.
            Observable observable = Observable.create(emitter -> startForResult(this, emitter));
            return observable;
        }

        @NotNull
        public final Observable<ActivityResultHelper.Result> startActivity(@NotNull Class<? extends Activity> clz) {
            Intrinsics.checkNotNullParameter(clz, "clz");
            if (this.intent == null) {
                Intent newIntent = new Intent();
                this.intent = newIntent;
            }
            // setClass needs a Context. A fragment host supplies it through requireContext, which
            // throws if the fragment is not attached. With neither host set, the checkNotNull on
            // activity throws.
            if (this.fragment != null) {
                Intent target = this.intent;
                Intrinsics.checkNotNull(target);
                Fragment hostFragment = this.fragment;
                Intrinsics.checkNotNull(hostFragment);
                target.setClass(hostFragment.requireContext(), clz);
            } else {
                Intent target = this.intent;
                Intrinsics.checkNotNull(target);
                FragmentActivity hostActivity = this.activity;
                Intrinsics.checkNotNull(hostActivity);

                target.setClass(hostActivity, clz);
            }

            return this.start();
        }

        // Attaches a headless ResultFragment that launches the intent and emits its result
        private static final void startForResult(ActivityResultHelper.Builder $this, ObservableEmitter it) {
            // A fragment host adds the ResultFragment to its activity's fragment manager rather
            // than a child manager.
            if ($this.fragment != null) {
                Intent target = $this.intent;
                Intrinsics.checkNotNull(target);
                ResultFragment resultFragment = new ResultFragment(target, it);
                Fragment hostFragment = $this.fragment;
                Intrinsics.checkNotNull(hostFragment);
                FragmentTransaction transaction = hostFragment.requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(resultFragment, "V4Fragment");
                // commitAllowingStateLoss lets the add go through even after the host has saved
                // its state, where a plain commit would throw.
                transaction.commitAllowingStateLoss();
            } else {
                Intent target = $this.intent;
                Intrinsics.checkNotNull(target);
                ResultFragment resultFragment = new ResultFragment(target, it);
                FragmentActivity hostActivity = $this.activity;
                Intrinsics.checkNotNull(hostActivity);
                FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
                transaction.add(resultFragment, "V4Fragment");
                transaction.commitAllowingStateLoss();
            }
        }

        /**
         * Leaves both hosts null, so startActivity fails on its null checks unless a host is set
         * some other way.
         */
        public Builder() {
        }

        public Builder(@NotNull Fragment fragment) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            this.fragment = fragment;
        }

        public Builder(@NotNull FragmentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
        }
    }

    /**
     * Holds a request code, a result code and the returned Intent. ResultFragment always passes
     * request code 0 and never passes null data.
     */
    public static final class Result {
        private final int requestCode;
        private final int resultCode;
        @NotNull
        private final Intent data;

        public final boolean isOk() {
            // -1 is Activity.RESULT_OK; a cancelled activity returns 0, so this gives false.
            return this.resultCode == -1;
        }

        public final Intent getData() {
            return data;
        }

        public Result(int requestCode, int resultCode, @NotNull Intent data) {
            Intrinsics.checkNotNullParameter(data, "data");

            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Result)) {
                return false;
            }
            Result result = (Result) other;
            if (this.requestCode != result.requestCode) {
                return false;
            }
            if (this.resultCode != result.resultCode) {
                return false;
            }
            // Intrinsics.areEqual compares the Intents with equals and tolerates null.
            if (!Intrinsics.areEqual(this.data, result.data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: requestCode 0 and resultCode -1 give (0*31 - 1)*31 + data.hashCode(), which
            // is data.hashCode() - 31.
            return (this.requestCode * 31 + this.resultCode) * 31 + this.data.hashCode();
        }

        @Override
        public String toString() {
            return "Result(requestCode=" + this.requestCode + ", resultCode=" + this.resultCode + ", data=" + this.data + ")";
        }
    }

    public static final class Factory {
        @NotNull
        public final ActivityResultHelper.Builder fromFragment(@NotNull  Fragment fragment) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            return new ActivityResultHelper.Builder(fragment);
        }

        @NotNull
        public final ActivityResultHelper.Builder fromActivity(@NotNull FragmentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return new ActivityResultHelper.Builder(activity);
        }

        private Factory() {
        }
    }
}
