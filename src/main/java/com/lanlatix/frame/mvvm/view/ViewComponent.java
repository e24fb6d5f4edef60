package com.lanlatix.frame.mvvm.view;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * A piece of a screen with its own lifecycle callbacks, bound to a fragment or an activity.
 * register() ties it to the view lifecycle of its owner (the fragment's view when it has one):
 * onCreate runs then, or as soon as the owner is created, and onDestroy when the owner's view or
 * the owner goes away.
 */
public class ViewComponent implements LifecycleOwner {

    @Nullable
    private final LifecycleOwner lifecycleOwner;

    @Nullable
    private Lifecycle registeredLifecycle;

    private final LifecycleEventObserver observer = (source, event) -> {
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_START:
                onStart();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                source.getLifecycle().removeObserver(this.observer);
                registeredLifecycle = null;
                onDestroy();
                break;
            default:
                break;
        }
    };

    public ViewComponent() {
        this(null);
    }

    public ViewComponent(@Nullable LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Starts following the owner's view lifecycle; a second call does nothing. Without an owner
     * the callbacks are the host's to call.
     */
    @NonNull
    public ViewComponent register() {
        if (registeredLifecycle == null && lifecycleOwner != null) {
            registeredLifecycle = getViewLifecycleOwner().getLifecycle();
            registeredLifecycle.addObserver(observer);
        }
        return this;
    }

    /** register() under the name the screens' comps use. */
    @NonNull
    public ViewComponent attach() {
        return register();
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Nullable
    public Fragment getFragment() {
        return lifecycleOwner instanceof Fragment ? (Fragment) lifecycleOwner : null;
    }

    @Nullable
    public FragmentActivity getHostActivity() {
        if (lifecycleOwner instanceof Fragment) {
            return ((Fragment) lifecycleOwner).getActivity();
        }
        return lifecycleOwner instanceof FragmentActivity ? (FragmentActivity) lifecycleOwner : null;
    }

    @NonNull
    public FragmentActivity requireHostActivity() {
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            throw new IllegalStateException(this + " has no host activity");
        }
        return activity;
    }

    /**
     * The fragment's view lifecycle while it has a view, else the owner itself.
     */
    @NonNull
    public LifecycleOwner getViewLifecycleOwner() {
        Fragment fragment = getFragment();
        if (fragment != null && fragment.getView() != null) {
            return fragment.getViewLifecycleOwner();
        }
        if (lifecycleOwner == null) {
            throw new IllegalStateException(this + " has no lifecycle owner");
        }
        return lifecycleOwner;
    }

    /**
     * The fragment's child manager, else the activity's.
     */
    @NonNull
    public FragmentManager getFragmentManager() {
        Fragment fragment = getFragment();
        return fragment != null ? fragment.getChildFragmentManager() : requireHostActivity().getSupportFragmentManager();
    }

    @NonNull
    public FragmentManager requireFragmentManager() {
        return getFragmentManager();
    }

    /**
     * The view lifecycle it follows, so a component can observe as its own owner.
     */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return getViewLifecycleOwner().getLifecycle();
    }

    /**
     * The fragment when there is one, else the host activity.
     */
    @NonNull
    public ViewModelStoreOwner getViewModelStoreOwner() {
        Fragment fragment = getFragment();
        return fragment != null ? fragment : requireHostActivity();
    }

    @NonNull
    public ViewModelStore getViewModelStore() {
        return getViewModelStoreOwner().getViewModelStore();
    }

    /**
     * True when there is no host activity, or it is finishing or destroyed, or the fragment is no
     * longer added.
     */
    public boolean isHostInvalid() {
        FragmentActivity activity = getHostActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        Fragment fragment = getFragment();
        return fragment != null && !fragment.isAdded();
    }

    /**
     * True from register() until the owner's lifecycle is destroyed.
     */
    public boolean isRegistered() {
        return registeredLifecycle != null;
    }

    /**
     * True when there is no host activity or it is finishing.
     */
    public boolean isHostFinishing() {
        FragmentActivity activity = getHostActivity();
        return activity == null || activity.isFinishing();
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * Called by the host when its activity gets a new intent.
     */
    public void onNewIntent(@Nullable Intent intent) {
    }
}
