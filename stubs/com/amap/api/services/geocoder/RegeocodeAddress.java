// Stand-in for the AMap search services (they need the makers' servers, which are not here): written
// from this app's callers.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String city;
    private final String district;
    private final String township;

    RegeocodeAddress(String formatAddress, String city, String district, String township) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.district = district;
        this.township = township;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }
}
