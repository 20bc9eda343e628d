/*
 * Receives the country list from BaseInfoHelper's loaders; the list may be null.
 */
package com.bravalin.insaitjoyball.modules.common;

import com.bravalin.insait.model.common.CountryModel;

import java.util.List;

public interface IBaseInfoHelperCallback {
    void onResponseCities(List<CountryModel> countryModels);
}
