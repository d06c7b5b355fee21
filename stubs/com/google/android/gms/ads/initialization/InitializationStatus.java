// Stand-in for the ad SDK's InitializationStatus: with no ad service here, it reports nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
