/*
 * Holds the current user's profile fields as bindable ObservableFields for data binding. Values
 * are copied once, in the constructor, from UserEntity.CREATOR.getInstance(). Later changes to
 * that user object are not reflected here. Each getter returns the same field object every time,
 * so calling set() on it updates any bound view.
 */
package com.app.maskparty.viewmodel;

import androidx.databinding.ObservableField;
import androidx.databinding.BaseObservable;

import com.app.maskparty.entity.UserEntity;

public final class UserProfileModel extends BaseObservable {
    private ObservableField<String> avatarUrl;
    private ObservableField<String> birthday;
    private ObservableField<String> description;
    private ObservableField<Integer> height;
    private ObservableField<String> job;
    private ObservableField<Integer> weight;
    private ObservableField<String> username;

    /**
     * Height and weight are boxed from the entity's values. The birthday field holds
     * standardBirthday() rather than a raw birthday field.
     */
    public UserProfileModel() {
        UserEntity.CREATOR companion = UserEntity.CREATOR;
        this.avatarUrl = new ObservableField<>(companion.getInstance().getAvatar_url());
        this.username = new ObservableField<>(companion.getInstance().getUsername());
        this.birthday = new ObservableField<>(companion.getInstance().standardBirthday());
        this.height = new ObservableField<>(Integer.valueOf(companion.getInstance().getHeight()));
        this.weight = new ObservableField<>(Integer.valueOf(companion.getInstance().getWeight()));
        this.job = new ObservableField<>(companion.getInstance().getJob());
        this.description = new ObservableField<>(companion.getInstance().getDesc());
    }

    public final ObservableField<String> getAvatarUrl() {
        return this.avatarUrl;
    }

    public final ObservableField<String> getBirthday() {
        return this.birthday;
    }

    public final ObservableField<String> getDescription() {
        return this.description;
    }

    public final ObservableField<Integer> getHeight() {
        return this.height;
    }

    public final ObservableField<String> getJob() {
        return this.job;
    }

    public final ObservableField<String> getUsername() {
        return this.username;
    }

    public final ObservableField<Integer> getWeight() {
        return this.weight;
    }
}
