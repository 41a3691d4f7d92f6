// Stand-in for the InMobi SDK's location source: keeps the last fix; reports no location parameters to ad requests.
package com.inmobi.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.commons.android.SdkContext;

import java.util.HashMap;
import java.util.Map;

public final class LocationUpdater implements LocationListener {
    static final class ClientConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
        private final LocationUpdater updater;

        ClientConnectionCallbacks(LocationUpdater updater) {
            this.updater = updater;
        }

        public void onConnected(Bundle bundle) {
        }

        public void onConnectionSuspended(int cause) {
        }
    }

    static final class ClientFailureListener implements GoogleApiClient.OnConnectionFailedListener {
        private final LocationUpdater updater;

        ClientFailureListener(LocationUpdater updater) {
            this.updater = updater;
        }

        public void onConnectionFailed(ConnectionResult result) {
            updater.apiClient = null;
        }
    }

    private static LocationUpdater instance;
    static boolean enabled;
    LocationManager locationManager;
    final Handler handler = new Handler(Looper.getMainLooper());
    GoogleApiClient apiClient;
    Location lastLocation;

    public static synchronized LocationUpdater getInstance() {
        if (instance == null) {
            instance = new LocationUpdater();
        }
        return instance;
    }

    private LocationUpdater() {
        Context context = SdkContext.getContext();
        if (context != null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    static void setActive(boolean active) {
        enabled = active;
    }

    static boolean hasPermission() {
        Context context = SdkContext.getContext();
        return SdkContext.hasPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                || SdkContext.hasPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static boolean isClientConnected() {
        return false;
    }

    boolean canRequestUpdates() {
        return locationManager != null;
    }

    public Map<String, String> getLocationParams() {
        return new HashMap<>();
    }

    public Map<String, String> getLocationStatusParams() {
        return new HashMap<>();
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
