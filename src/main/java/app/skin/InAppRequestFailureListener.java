/*
 * Failure callback for an in-app request task that shows a short toast on the main activity; the
 * exception itself is ignored.
 */
package app.skin;

import android.widget.Toast;

import tasks.OnFailureListener;

import id.welrinix.poppy.MainActivity;

public class InAppRequestFailureListener implements OnFailureListener {
    public final MainActivity activity;

    public InAppRequestFailureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(activity, "In-App Request Failed", Toast.LENGTH_SHORT).show();
    }
}
