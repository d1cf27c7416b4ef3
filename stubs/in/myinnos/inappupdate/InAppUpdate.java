// Stand-in for the myinnos in-app update helper's InAppUpdate: asks the Play Core
// AppUpdateManager it is handed for update info and starts an immediate update flow when one is
// available and allowed, or resumes one that is already under way.
package in.myinnos.inappupdate;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class InAppUpdate {

    public static final int REQUEST_APP_UPDATE = 302;

    private static final String TAG = "InAppUpdate";

    private InAppUpdate() {
    }

    public static void setImmediateUpdate(AppUpdateManager appUpdateManager, Activity activity) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                startImmediateUpdate(appUpdateManager, info, activity);
            }
        });
    }

    public static void setImmediateUpdateOnResume(AppUpdateManager appUpdateManager, Activity activity) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startImmediateUpdate(appUpdateManager, info, activity);
            }
        });
    }

    private static void startImmediateUpdate(AppUpdateManager appUpdateManager, AppUpdateInfo info, Activity activity) {
        try {
            appUpdateManager.startUpdateFlowForResult(info, activity,
                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), REQUEST_APP_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "Could not start the update flow", e);
        }
    }
}
