/*
 * Callback for the region list: receives the tapped CityModel, or a cancel.
 */
package com.fenlador.regionselect.listener;

import com.fenlador.regionselect.model.CityModel;

public interface OnCitySelectListener {
    void onCitySelect(CityModel cityModel);

    void onCancel();
}
