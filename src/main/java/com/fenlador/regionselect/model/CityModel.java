/*
 * Holds a display name and an untyped extra value behind getters only; CitySelectView shows the
 * name and returns the whole object.
 */
package com.fenlador.regionselect.model;

/**
 * 一个可选的地区：显示的名称和附带的数据（如区号）
 */
public class CityModel {
    private String cityName;
    private Object extra;

    public CityModel(String cityName, Object extra) {
        this.cityName = cityName;
        this.extra = extra;
    }

    public String getCityName() {
        return cityName;
    }

    public Object getExtra() {
        return extra;
    }
}
