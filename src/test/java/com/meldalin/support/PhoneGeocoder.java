/*
 * A Robolectric shadow that reports a geocoder as present and answers every Geocoder, whichever
 * instance the app creates, from one static address list set by the test.
 */
package com.meldalin.support;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机的地理编码（@Config(shadows = PhoneGeocoder.class)）：手机上每个 Geocoder 问的是同一个服务，
 * 给出的地址都一样；Robolectric 自带的 ShadowGeocoder 的答案是一个实例一份，到不了 app 自己 new 的那个。
 */
@Implements(Geocoder.class)
public class PhoneGeocoder {

    /**
     * Shared by all Geocoder instances; setFromLocation replaces the list rather than copying it.
     */
    private static List<Address> fromLocation = new ArrayList<>();

    /** 手机在（任何）一点周边给出的地址。 */
    public static void setFromLocation(List<Address> addresses) {
        fromLocation = addresses;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Ignores the coordinates and returns at most maxResults addresses in a new list; with
        // three stored and maxResults 1, only the first.
        return new ArrayList<>(fromLocation.subList(0, Math.min(maxResults, fromLocation.size())));
    }
}
