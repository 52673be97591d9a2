/*
 * Builds a comma-separated list of the supported ABIs among x86, armeabi-v7a and armeabi, checking
 * both Build.CPU_ABI and Build.CPU_ABI2 and listing each at most once in that fixed order. For
 * example CPU_ABI armeabi-v7a with CPU_ABI2 armeabi gives armeabi-v7a,armeabi. Any other ABI is
 * not reported, so a device matching none yields an empty string; null comes back only when an
 * exception is caught and logged.
 */
package com.admarvel.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

import com.ads.sdk.util.Logger;

class DeviceAbi {
    @TargetApi(8)
    public static String getCpuAbis() {
        String abiName = null;
        try {
            StringBuilder abi = new StringBuilder();
            String cpuAbi = Build.CPU_ABI;
            String cpuAbi2 = Build.CPU_ABI2;

            if (("x86".equals(cpuAbi)) || ("x86".equals(cpuAbi2))) {
                abi.append("x86");
            }
            if (("armeabi-v7a".equals(cpuAbi)) || ("armeabi-v7a".equals(cpuAbi2))) {
                if (abi.length() > 0) {
                    abi.append(",").append("armeabi-v7a");
                } else {
                    abi.append("armeabi-v7a");
                }
            }
            if (("armeabi".equals(cpuAbi)) || ("armeabi".equals(cpuAbi2))) {
                if (abi.length() > 0) {
                    abi.append(",").append("armeabi");
                } else {
                    abi.append("armeabi");
                }
            }
            abiName = abi.toString();
        } catch (Exception e) {
            Logger.log(Log.getStackTraceString(e));
        }
        return abiName;

    }
}
