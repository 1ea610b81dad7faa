// Stand-in for the AMap search SDK's place (see poisearch.PoiSearch): id, point, title (the place's
// name), snippet (its street), city and district, and AMap's codes, business area and direction, which
// a Geocoder does not give (empty unless set); Parcelable, as screens hand one back in an intent.
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the search SDK's PoiItem, which also offers the province, telephone, type and distance of
 * a place, this one keeps and parcels only the fields below, and the setters here leave those
 * values empty unless set.
 */
public class PoiItem implements Parcelable {
    private final String poiId;
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private String cityName = "";
    private String adName = "";
    private String adCode = "";
    private String cityCode = "";
    private String businessArea = "";
    private String direction = "";

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.poiId = poiId;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(poiId);
        out.writeInt(point == null ? 0 : 1);
        if (point != null) {
            out.writeDouble(point.getLatitude());
            out.writeDouble(point.getLongitude());
        }
        out.writeString(title);
        out.writeString(snippet);
        out.writeString(cityName);
        out.writeString(adName);
        out.writeString(adCode);
        out.writeString(cityCode);
        out.writeString(businessArea);
        out.writeString(direction);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            String id = in.readString();
            LatLonPoint point = in.readInt() == 0 ? null : new LatLonPoint(in.readDouble(), in.readDouble());
            PoiItem item = new PoiItem(id, point, in.readString(), in.readString());
            item.cityName = in.readString();
            item.adName = in.readString();
            item.adCode = in.readString();
            item.cityCode = in.readString();
            item.businessArea = in.readString();
            item.direction = in.readString();
            return item;
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
