/* Stand-in for Google Mobile Ads' AdRequest: keeps the mediation adapter class whose extras the
 * request carries. */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    private final Class<?> adapterClass;

    private AdRequest(Class<?> adapterClass) {
        this.adapterClass = adapterClass;
    }

    String getMediationAdapterClassName() {
        return adapterClass == null ? null : adapterClass.getName();
    }

    public static class Builder {

        private Class<?> adapterClass;

        /**
         * Drops networkExtras; the library's builder keeps them.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.adapterClass = adapterClass;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(adapterClass);
        }
    }
}
