package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for RxPermissions 0.9 (not served by any registry): asks for Android runtime
 * permissions through a fragment without a view and gives the answer as an RxJava 2 Observable.
 * Call it on the main thread.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    /** Made in a field initialiser too, so the fragment is only added when permissions are asked. */
    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * Emits once: true when every permission is granted. Those not yet granted are asked for
     * when subscribed to.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                return ask(permissions).buffer(permissions.length).map(new Function<List<Permission>, Boolean>() {
                    @Override
                    public Boolean apply(List<Permission> results) {
                        for (Permission permission : results) {
                            if (!permission.granted) {
                                return false;
                            }
                        }
                        return true;
                    }
                });
            }
        });
    }

    private Observable<Permission> ask(String[] permissions) {
        if (permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request needs at least one permission");
        }
        RxPermissionsFragment headless = headlessFragment();
        Context context = headless.getContext();
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(new Permission(permission, true)));
                continue;
            }
            PublishSubject<Permission> subject = headless.getSubject(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                headless.setSubject(permission, subject);
                toAsk.add(permission);
            }
            answers.add(subject);
        }
        Observable<Permission> all = Observable.merge(answers);
        if (!toAsk.isEmpty()) {
            final String[] asked = toAsk.toArray(new String[0]);
            final RxPermissionsFragment target = headless;
            // Asked once subscribed, so that no answer can come before the subjects are observed.
            all = all.doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) {
                    target.requestPermissionsFromSystem(asked);
                }
            });
        }
        return all;
    }

    private RxPermissionsFragment headlessFragment() {
        FragmentManager manager = activity != null
                ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RxPermissionsFragment headless = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (headless == null) {
            headless = new RxPermissionsFragment();
            manager.beginTransaction().add(headless, TAG).commitNow();
        }
        return headless;
    }
}
