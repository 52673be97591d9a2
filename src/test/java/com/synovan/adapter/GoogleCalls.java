package com.synovan.adapter;

import android.view.View;

import com.google.android.gms.ads.mediation.customevent.f;
import com.google.android.gms.ads.mediation.customevent.i;

import java.util.ArrayList;
import java.util.List;

/** Plays the Google ads SDK's listener: records each callback the adapter makes. */
public class GoogleCalls implements f, i {
    public final List<String> calls = new ArrayList<>();
    public final List<View> views = new ArrayList<>();

    @Override
    public void a(int errorCode) {
        calls.add("failed " + errorCode);
    }

    @Override
    public void a() {
        calls.add("clicked");
    }

    @Override
    public void a(View view) {
        calls.add("loaded " + view.getClass().getSimpleName());
        views.add(view);
    }

    @Override
    public void b() {
        calls.add("opened");
    }

    @Override
    public void c() {
        calls.add("closed");
    }

    @Override
    public void d() {
        calls.add("loaded");
    }
}
