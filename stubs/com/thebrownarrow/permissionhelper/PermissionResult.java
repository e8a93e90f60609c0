// Stand-in for the permission helper library (not served by any registry reachable here).
package com.thebrownarrow.permissionhelper;

public interface PermissionResult {
    void permissionGranted();

    void permissionDenied();

    void permissionForeverDenied();
}
