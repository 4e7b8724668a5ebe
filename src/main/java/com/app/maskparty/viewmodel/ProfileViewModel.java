/*
 * Holds five profile values as observable fields for data binding, each seeded once in the
 * constructor from the current user instance. The getters hand out the same field objects, so a
 * bound view that writes a value changes only that field.
 */
package com.app.maskparty.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.app.maskparty.entity.UserEntity;

public final class ProfileViewModel extends BaseObservable {
    private ObservableField<String> description;
    private ObservableField<String> wechat;
    private ObservableField<String> job;
    private ObservableField<Integer> height;
    private ObservableField<Integer> weight;

    public ProfileViewModel() {
        // Height and weight come from the default helpers rather than plain getters, so these
        // fields start with whatever those methods return for the current user.
        height = new ObservableField<>(UserEntity.CREATOR.getInstance().defaultHeight());
        weight = new ObservableField<>(UserEntity.CREATOR.getInstance().defaultWeight());
        job = new ObservableField<>(UserEntity.CREATOR.getInstance().getJob());
        wechat = new ObservableField<>(UserEntity.CREATOR.getInstance().getWx());
        description = new ObservableField<>(UserEntity.CREATOR.getInstance().getDesc());
    }

    public final ObservableField<String> getDescription() {
        return description;
    }

    public final ObservableField<Integer> getHeight() {
        return height;
    }

    public final ObservableField<String> getJob() {
        return job;
    }

    public final ObservableField<Integer> getWeight() {
        return weight;
    }

    public final ObservableField<String> getWechat() {
        return wechat;
    }
}
