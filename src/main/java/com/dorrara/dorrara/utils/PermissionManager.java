/*
 * Handles runtime permissions for activities through one shared instance.
 * checkAndRequestPermissions asks for storage and camera under request code 10000, and the
 * activity forwards the answer to onRequestPermissionsResult, which reports it through a
 * PermissionCallback. requestPermissionWithRationale keeps a flag for each permission in the
 * "PermissionSP" preferences: the first call only sets it, and later calls show a popup leading to
 * the app's settings page. savePermissionState clears the flag again once a permission is granted.
 * checkSavedPermissions runs it over the permissions collected in memory by earlier
 * requestPermissionWithRationale calls.
 */
package com.dorrara.dorrara.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.view.PermissionTipPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionManager {
    /**
     * Created on the first getInstance call and reused after that. The constructor is private, so
     * getInstance is the only way to obtain one.
     */
    private static PermissionManager instance;
    /**
     * Reassigned at the start of requestPermissionWithRationale and savePermissionState, so each
     * call works on a fresh editor.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * Used as a set, with the permission name as both key and value. It lives only in memory, so
     * it holds just the permissions requested since this instance was created.
     */
    private HashMap<String, String> permissionMap = new HashMap<>();
    /**
     * The popup most recently built. The settings click handler reaches it through this field to
     * dismiss it.
     */
    private PermissionTipPopup permissionDialog;

    public static PermissionManager getInstance ( ){
        if (instance == null){
            instance = new PermissionManager();
        }
        return instance;
    }

    private PermissionManager(){
    }

    /**
     * Returns true only when storage writing and camera are both already granted. Otherwise it
     * requests the missing ones, adding read storage alongside write storage, and returns false.
     * The answer comes back to onRequestPermissionsResult with code 10000.
     */
    public boolean checkAndRequestPermissions(Activity activity){

        List<String> permissions = new ArrayList<>();
        int writeExternalStorageResult = ContextCompat.checkSelfPermission(activity,  Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(activity,  Manifest.permission.CAMERA);

        if(writeExternalStorageResult!= PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if(cameraResult!= PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }

        if (!permissions.isEmpty()){
            String[] permission = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(activity, permission,10000);
        }

        return permissions.isEmpty();
    }

    /**
     * Ignores other request codes. Results are read in order, and the first denial ends the loop
     * with one denial callback, so [GRANTED, DENIED] gives onDenied or onPermanentlyDenied and
     * never onGranted. onGranted fires only when every entry is granted, and that includes an
     * empty result array.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, PermissionCallback callback) {
        if (requestCode == 10000){
            int grandCount = 0;
            for (int i = 0; i < grantResults.length; i++){
                if(grantResults[i] == PackageManager.PERMISSION_GRANTED ) {
                    grandCount++;
                }else {
                    if(!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])){
                        // denied with "don't ask again"
                        callback.onPermanentlyDenied();
                    }else{
                        callback.onDenied();
                    }
                    return;
                }
            }
            if (grandCount == grantResults.length){
                callback.onGranted();
            }
        }
    }

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
        void onPermanentlyDenied();
    }

    /**
     * Shows the dialog leading to the settings page if the permission was requested before,
     * otherwise records that it has been requested.
     * @param activity
     * @param parentId
     * @param requestCode
     */
    public void requestPermissionWithRationale(final Activity activity, String permission,int layoutId,String title,String message,final View parentId, final int requestCode){
        // Both branches share one editor, and the apply at the end saves it. The flagged branch
        // writes nothing.
        prefs = activity.getSharedPreferences("PermissionSP", Context.MODE_PRIVATE);
        editor = prefs.edit();

        // Recorded so that a later checkSavedPermissions can clear this permission's flag once it
        // is granted.
        if(!permissionMap.containsKey(permission)){
            permissionMap.put(permission, permission);
        }

        title = CommonUtils.formatWithAppNameText(activity, title);
        message = CommonUtils.formatWithAppNameText(activity, message);
        // The permission has been requested before.
        if(prefs.getBoolean(permission, false)) {

            // The layout is inflated from the application context, while the settings screen is
            // started from the activity so that its result returns there with requestCode.
            final Context context = AppContext.getInstance().getContext();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View popupView = layoutInflater.inflate(layoutId, null);
            //pop up the dialog and redirect the user to the setting page
            permissionDialog = new PermissionTipPopup(popupView,title,message, new PermissionTipPopup.SettingListener() {
                @Override
                public void onSettingClick() {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package",context.getPackageName(),null));
                    activity.startActivityForResult(intent, requestCode);

                    permissionDialog.dismiss();
                }
            });
            // Showing is posted to the parent view's queue instead of done at once. With a null
            // parent the popup is built but not shown.
            if (permissionDialog != null && parentId != null) {
                try {
                    parentId.post(new Runnable() {
                        @Override
                        public void run() {
                            permissionDialog.showAtLocation(parentId, Gravity.CENTER, 0, 0);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Remember that this permission has been requested.
        else {
            editor.putBoolean(permission, true);
        }
        editor.apply();
    }


    /**
     * Clears the saved request record of every permission in the map that has been granted.
     *
     * @param activity
     */
    @SuppressLint("apply")
    public void savePermissionState(Activity activity,HashMap<String, String> permissionMap) {
        // Only granted permissions are reset to false, so the next requestPermissionWithRationale
        // treats them as a first request. Permissions still denied keep their flag.
        prefs = activity.getSharedPreferences("PermissionSP", Context.MODE_PRIVATE);
        editor = prefs.edit();

        Set set = permissionMap.entrySet();
        Iterator iterator = set.iterator();
        while(iterator.hasNext()){
            Map.Entry mapEntry = (Map.Entry)iterator.next();
            String permission = (String) mapEntry.getKey();
            // Permission is granted
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(),  permission) == PackageManager.PERMISSION_GRANTED){
                editor.putBoolean(permission, false);
            }
        }
        editor.apply();
    }

    public void checkSavedPermissions(Activity activity){
        savePermissionState(activity,permissionMap);
    }


    /**
     * Shows the same settings popup as requestPermissionWithRationale, but on every call and
     * without reading or writing the preference flags. It also attaches a cancel listener before
     * showing.
     */
    public void showPermissionDialog(final Activity activity, String permission,int layoutId,String title,String message,final View parentId, final int requestCode,PermissionTipPopup.CancelListener cancelListener) {
        title = CommonUtils.formatWithAppNameText(activity, title);
        message = CommonUtils.formatWithAppNameText(activity, message);
        final Context context = AppContext.getInstance().getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View popupView = layoutInflater.inflate(layoutId, null);
        //pop up the dialog and redirect the user to the setting page
        permissionDialog = new PermissionTipPopup(popupView,title,message, new PermissionTipPopup.SettingListener() {
            @Override
            public void onSettingClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package",context.getPackageName(),null));
                activity.startActivityForResult(intent, requestCode);

                permissionDialog.dismiss();
            }
        });
        permissionDialog.setCancelListener(cancelListener);
        if (permissionDialog != null && parentId != null) {
            try {
                parentId.post(new Runnable() {
                    @Override
                    public void run() {
                        permissionDialog.showAtLocation(parentId, Gravity.CENTER, 0, 0);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
