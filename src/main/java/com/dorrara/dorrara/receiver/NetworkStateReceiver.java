/*
 * Broadcast receiver that shows a short toast whenever it receives an intent while no network is
 * connected; isNetworkAvailable can also be called on its own.
 */
package com.dorrara.dorrara.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.dorrara.dorrara.R;

public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.network_off, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true as soon as any network listed by the connectivity manager is connected; it
     * returns false when the manager is missing, no network is connected, or any exception is
     * thrown while checking.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                Log.i("NetWorkState", "Unavailabel");
                return false;
            } else {
                    Network[] allNetworks = connectivityManager.getAllNetworks();
                    if (allNetworks != null) {
                        for (int i = 0; i < allNetworks.length; i++) {
                            // A network whose info is null is skipped, not counted as connected.
                            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(allNetworks[i]);
                            if (networkInfo != null && networkInfo.isConnected()) {
                                Log.i("NetWorkState", "Availabel");
                                return true;
                            }
                        }
                    }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }



}
