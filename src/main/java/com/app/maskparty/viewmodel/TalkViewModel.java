/*
 * Wraps chat-related server calls for a conversation screen. checkCanTalk asks the server whether
 * the current user may message another user, shows a verification or unlock dialog as a side
 * effect, and lets only permitted responses through. requestChat passes the like request straight
 * back, and openAlbumPreview launches the album preview.
 */
package com.app.maskparty.viewmodel;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.CanTalk;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.AlbumPreviewActivity;
import com.app.maskparty.ui.dialog.CharmGirlVerifyDialog;
import com.app.maskparty.ui.dialog.UnlockChatDialog;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public final class TalkViewModel extends ViewModel {

    public final Observable<ApiResult<CanTalk>> checkCanTalk(FragmentActivity activity, UserEntity model) {
        return ApiService.holder.getService()
            .canTalk(model.userId())
            .doOnNext(it -> {
                if (it.isOk()) {
                    // Certification is checked before the server's canTalk flag, so an uncertified
                    // female user gets the verification dialog even when the server allows the
                    // chat.
                    if (UserEntity.CREATOR.getInstance().getGender() == UserEntity.GENDER_FEMALE && !UserEntity.CREATOR.getInstance().isCert()) {
                        CharmGirlVerifyDialog.factory.create()
                            .show(activity.getSupportFragmentManager(), "cert-dialog");
                    } else {
                        // The unlock dialog opens only when talking is not allowed, and the filter
                        // below then drops that response, so subscribers see only allowed results.
                        if (!it.getData().getCanTalk()) {
                            UnlockChatDialog.FACTORY.newInstance(model, UnlockChatDialog.UNLOCK_CHAT, false, it.getData().getPermission()).show(activity.getSupportFragmentManager(), "unlock");
                        }
                    }
                }
            }).filter(it -> it.isOk() && it.getData().getCanTalk());
    }

    public final Observable<ApiResult<Object>> requestChat(String userId) {
        return ApiService.holder.getService()
            .likeUser(userId);
    }

    public final void openAlbumPreview(View view, List<AlbumEntity> list, int index) {
        AlbumPreviewActivity.Companion.start(view.getContext(), list, index, 1);
    }
}
