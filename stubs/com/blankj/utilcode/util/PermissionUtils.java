/** Stand-in for AndroidUtilCode (com.blankj.utilcode.util), not served by any registry here (only androidx builds are): reports permission groups as granted when every permission in them is already granted, otherwise as denied; it shows no request dialog. */
package com.blankj.utilcode.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {

    private final Set<String> mPermissions = new LinkedHashSet<>();
    private FullCallback mFullCallback;

    private PermissionUtils(String... permissions) {
        for (String permission : permissions) {
            // Only the storage and camera groups are expanded here, and any other group string is
            // checked as if it were a single permission name, whereas the library maps each of its
            // permission groups to that group's permissions.
            if ("android.permission-group.STORAGE".equals(permission)) {
                mPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else if ("android.permission-group.CAMERA".equals(permission)) {
                mPermissions.add(Manifest.permission.CAMERA);
            } else {
                mPermissions.add(permission);
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(FullCallback callback) {
        mFullCallback = callback;
        return this;
    }

    public void request() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (mFullCallback == null) return;
        if (denied.isEmpty()) {
            mFullCallback.onGranted(granted);
        } else {
            // The denied-forever list is always empty in this stub, unlike the library, which puts
            // there the permissions the user denied with no further prompting.
            mFullCallback.onDenied(new ArrayList<String>(), denied);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }
}
