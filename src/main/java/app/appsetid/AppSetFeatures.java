/*
 * Declares the one Feature, named with version 1, that AppSetServiceClient reports as its API
 * feature.
 */
package app.appsetid;

import com.google.android.gms.common.Feature;

// Features of the app set service.
public final class AppSetFeatures {
    public static final Feature APP_SET_ID = new Feature("app_set_id", 1L);

    private AppSetFeatures() {
    }
}
