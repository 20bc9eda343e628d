/*
 * Receives profile save results, new avatar and background image URLs, and Facebook binding
 * outcomes.
 */
package com.bravalin.insait.modules.user.ui;

import com.bravalin.insait.model.common.CountryModel;

import java.util.List;

/**
 * A profile editing screen as UserInfoPresenter sees it.
 */
public interface IModifyUserInfoView {
    void onSaveResult(boolean success);

    void saveHeadImageResult(String headImgUrl);

    void saveUserBgImageResult(String bgImgUrl);

    void onResponseSaveAvatar(String avatarUrl);

    void onResponseSaveUserBg(String bgImgUrl);

    void onBindFacebookResult(boolean success, boolean bind);

    /**
     * The two default methods do nothing, so a screen implements them only when it needs them.
     */
    default void onSaveBgImageResult(boolean success) {
    }

    default void setCountries(List<CountryModel> countries) {
    }
}
