/*
 * Shows the stored user's phone number and wx id in two text views, with a placeholder in place of
 * the wx id when none is set.
 */
package com.app.maskparty.ui;

import com.app.maskparty.R;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.databinding.TwoTextBinding;
import com.app.maskparty.entity.UserEntity;

public final class MyAccountActivity extends BaseActivity<TwoTextBinding> {
    @Override
    public void initData() {
        getBindingView().primaryText.setText(UserEntity.CREATOR.getInstance().getPhone_number());
        // A null and an empty value both lead to the placeholder text.
        if (UserEntity.CREATOR.getInstance().getWx() == null ? true : UserEntity.CREATOR.getInstance().getWx().length() == 0) {
            getBindingView().secondaryText.setText("未设置");
        } else {
            getBindingView().secondaryText.setText(UserEntity.CREATOR.getInstance().getWx());
        }
    }

    public MyAccountActivity() {
        super(R.layout.activity_my_account, "我的账号");
    }
}
