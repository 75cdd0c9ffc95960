/*
 * Gathers permission names and checks each against the activity, requesting the whole set when any
 * is missing. A static helper shows an alert whose button ends the process. Call add for every
 * permission before проверитьИЗапросить, because the check copies the list at call time. The
 * activity gets the user's answer under request code REQUEST_СПИСОК_ПРАВ.
 */
package com.lib.getpermissions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lab.myapplication.R;

import java.util.ArrayList;

public class GetPermissions {
    private static final String LOG_TAG = "GetPermissionsLT";
    /**
     * The activity uses this request code to match the permission result callback.
     */
    public  static final int REQUEST_СПИСОК_ПРАВ = 3;
    private final AppCompatActivity mainActivity;
    /**
     * Duplicates are kept, and insertion order is the order in which permissions are checked and
     * requested.
     */
    ArrayList<String> stringArrayList = new ArrayList<String>();

    public GetPermissions(AppCompatActivity mainActivity) {
        this.mainActivity = mainActivity;

    }

    public void add(String permission) {
        stringArrayList.add(permission);

    }

    /**
     * Returns true only when every listed permission is granted, so an empty list returns true
     * with no request. num is only logged. For example, with [CAMERA, RECORD_AUDIO] and only
     * CAMERA granted, CAMERA is skipped, both are requested, and the method returns false.
     */
    public boolean проверитьИЗапросить(int num) {
        String [] список_просьба_прав = stringArrayList.toArray(new String[stringArrayList.size()]);
        boolean правоЕсть = true;
        // проверяем все права
        Log_d(LOG_TAG, "проверитьИЗапросить---000 num="+num);
        for (int i = 0; i < список_просьба_прав.length; i++) {
            int resultPermissions = ActivityCompat.checkSelfPermission(mainActivity, список_просьба_прав[i]);
            Log_d(LOG_TAG, "проверитьИЗапросить---005 " + resultPermissions +" " + список_просьба_прав[i]);
            if (resultPermissions == PackageManager.PERMISSION_GRANTED) {
                Log_d(LOG_TAG, "проверитьИЗапросить---015 " + resultPermissions +" " + список_просьба_прав[i]+" permission права уже есть");
                continue;
            }
            Log_d(LOG_TAG, "проверитьИЗапросить---010 |" + resultPermissions +"|   |" + список_просьба_прав[i] + "| permission - нет прав будем запрашивать");
            // The whole list is requested, not just the missing entry, so one request covers
            // every denied permission and the loop stops at the first.
            ActivityCompat.requestPermissions(mainActivity, список_просьба_прав,
                    REQUEST_СПИСОК_ПРАВ);
            // false means a request is pending, not refused, because requestPermissions returns
            // before the user answers.
            правоЕсть = false;
            break;
        }
        Log_d(LOG_TAG, "проверитьИЗапросить---100 всеПраваЕсть=" + правоЕсть);
        return правоЕсть;
    }



    private void Log_d(String tag, String msg) {
    }
    /**
     * The positive button calls System.exit(0), so confirming ends the whole process.
     */
    public static void показатьДиалогОтомЧтоНужныПрава(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.Внимание)
                .setMessage(R.string.нужны_права)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                })

                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
