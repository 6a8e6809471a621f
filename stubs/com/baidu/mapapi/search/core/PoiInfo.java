// Stand-in for the map SDK's place record (the POI search server's answer).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String province;
    public String city;
    public String area;
    public LatLng location;

    @Override
    public String toString() {
        return "PoiInfo(" + name + "," + address + "," + city + "," + location + ")";
    }
}
