/*
 * Gives an AMap location fix to its subscribers through an RxJava Observable. The constructor
 * builds one client on the application context and configures it for high accuracy, with mock
 * locations off and caching on. The client starts out stopped. Each subscription sets a listener
 * on that shared client and starts it. The client is stopped again after it delivers a fix, so
 * every new subscription has to start it once more.
 */
package com.app.maskparty.media;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LocationHelper {
    private AMapLocationClientOption clientOption;
    private AMapLocationClient client;

    private static final void startLocationUpdates(LocationHelper $this$, ObservableEmitter emitter) {
        AMapLocationClient locationClient = $this$.getClient();
        Intrinsics.checkNotNull(locationClient);

        // The listener is set before startLocation so that the first fix is not missed.
        locationClient.setLocationListener(it -> onLocationReceived(emitter, $this$, it));
        locationClient = $this$.getClient();
        Intrinsics.checkNotNull(locationClient);

        locationClient.startLocation();
    }

    private static final void onLocationReceived(ObservableEmitter emitter, LocationHelper $this$, AMapLocation it) {
        // Each AMapLocation the client delivers is passed on unchanged.
        emitter.onNext(it);
        AMapLocationClient locationClient = $this$.getClient();
        Intrinsics.checkNotNull(locationClient);
        locationClient.stopLocation();
    }

    @NotNull
    public final Observable<AMapLocation> observeLocation() {
        Observable observable = Observable.create(emitter -> startLocationUpdates(this, emitter));
        return observable;
    }

    public final AMapLocationClient getClient() {
        return this.client;
    }

    public LocationHelper(@NotNull Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // The application context keeps the client from holding on to whatever context the
            // caller passed in, such as an activity.
            this.client = new AMapLocationClient(context.getApplicationContext());
            this.clientOption = new AMapLocationClientOption();
            AMapLocationClientOption option = this.clientOption;
            Intrinsics.checkNotNull(option);

            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            option = this.clientOption;
            Intrinsics.checkNotNull(option);

            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option = this.clientOption;
            Intrinsics.checkNotNull(option);

            option.setMockEnable(false);
            option = this.clientOption;
            Intrinsics.checkNotNull(option);

            option.setLocationCacheEnable(true);
            AMapLocationClient locationClient = this.client;
            Intrinsics.checkNotNull(locationClient);

            locationClient.setLocationOption(this.clientOption);
            locationClient = this.client;
            Intrinsics.checkNotNull(locationClient);

            // Leaves the client idle until observeLocation is subscribed.
            locationClient.stopLocation();
        } catch (Throwable throwable) {
            // Any failure during construction or setup is rethrown as it is, checked exceptions
            // included, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is the one thrown. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
