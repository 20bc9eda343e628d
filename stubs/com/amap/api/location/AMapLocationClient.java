// Stand-in for the AMap location SDK (location service): takes the device's last known position from the platform LocationManager and its address from the platform Geocoder.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("the privacy policy must be shown and agreed before locating");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        main.post(this::deliverFix);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliverFix() {
        if (!started || listener == null) {
            return;
        }
        AMapLocation fix = locate();
        listener.onLocationChanged(fix);
        if (option.isOnceLocation()) {
            started = false;
        } else {
            main.postDelayed(this::deliverFix, Math.max(1000L, option.getInterval()));
        }
    }

    private AMapLocation locate() {
        boolean fine = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                Location candidate;
                try {
                    candidate = manager.getLastKnownLocation(provider);
                } catch (SecurityException | IllegalArgumentException e) {
                    candidate = null;
                }
                if (candidate != null && (best == null || candidate.getTime() > best.getTime())) {
                    best = candidate;
                }
            }
        }
        if (best == null) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no position available");
        }
        AMapLocation fix = new AMapLocation(best);
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        // In this stub, any provider other than GPS is reported as cell, unlike AMap, which gives
        // Wi-Fi fixes a type of their own.
        fix.setLocationType(LocationManager.GPS_PROVIDER.equals(best.getProvider()) ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_CELL);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    fillAddress(fix, found.get(0));
                }
            } catch (Exception e) {
                fix.setLocationDetail("address lookup failed: " + e.getMessage());
            }
        }
        return fix;
    }

    private static void fillAddress(AMapLocation fix, Address address) {
        fix.setCountry(nonNull(address.getCountryName()));
        fix.setProvince(nonNull(address.getAdminArea()));
        fix.setCity(nonNull(address.getLocality()));
        fix.setDistrict(nonNull(address.getSubLocality()));
        fix.setStreet(nonNull(address.getThoroughfare()));
        fix.setStreetNum(nonNull(address.getSubThoroughfare()));
        // In this stub, adCode and cityCode both take the postal code, unlike AMap, which fills
        // them with its own district and city codes.
        fix.setAdCode(nonNull(address.getPostalCode()));
        fix.setCityCode(nonNull(address.getPostalCode()));
        fix.setAoiName(nonNull(address.getFeatureName()));
        fix.setAddress(address.getMaxAddressLineIndex() >= 0 ? nonNull(address.getAddressLine(0)) : "");
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation fix = new AMapLocation("amap");
        fix.setErrorCode(code);
        fix.setErrorInfo(info);
        fix.setLocationDetail(info);
        return fix;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
