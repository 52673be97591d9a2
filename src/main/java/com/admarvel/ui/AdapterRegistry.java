/*
 * Serves adapters from a static map keyed by class name, built once on the first lookup with that
 * call's context; later contexts are ignored.
 */
package com.admarvel.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdapterRegistry {
   

    private static Map adapters = null;

  
    public static AdNetworkAdapter getAdapter(String name, Context context) {
        if (adapters == null) {
            adapters = createAdapters(context);
        }
        return (AdNetworkAdapter) adapters.get(name);
    }
    

    static Map createAdapters(Context context) {
        Map map = new HashMap();


        String adapter = "com.admarvel.android.admarvelmologiqadapter.AdMarvelMologiqAdapter";
        try{
            // A failed build stores null, which getAdapter then returns.
            map.put(adapter, AdNetworkAdapter.createAdapter(adapter, context));
        }catch (Exception e) {}
        
        return map;
    }

}
