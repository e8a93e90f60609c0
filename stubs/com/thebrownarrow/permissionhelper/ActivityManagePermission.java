// Stand-in for the permission helper library's activity base (not served by any registry
// reachable here): asks for runtime permissions and answers through a PermissionResult.
package com.thebrownarrow.permissionhelper;

import android.app.Activity;
import android.content.pm.PackageManager;

public class ActivityManagePermission extends Activity {
    private static final int PERMISSION_REQUEST = 1;
    private PermissionResult permissionResult;

    public void askCompactPermissions(String[] permissions, PermissionResult permissionResult) {
        this.permissionResult = permissionResult;
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, PERMISSION_REQUEST);
                return;
            }
        }
        permissionResult.permissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            // the request was cancelled, e.g. because another one was still open
            permissionResult.permissionDenied();
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(permissions[i])) {
                    permissionResult.permissionDenied();
                } else {
                    permissionResult.permissionForeverDenied();
                }
                return;
            }
        }
        permissionResult.permissionGranted();
    }
}
