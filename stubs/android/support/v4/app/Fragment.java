/*
 * Fragment callbacks run here without the super-call check of the support library's Fragment,
 * which throws when an override such as onStart() does not call super, so a missing super call
 * goes unnoticed.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment (not served by any registry here), with the members
 * the app calls. {@link FragmentManager} drives it: attach, create, view into its container,
 * start, resume, pause, stop, view destroyed, destroy.
 */
public class Fragment {
    static final int CREATED = 1;
    static final int STARTED = 2;
    static final int RESUMED = 3;

    private Bundle arguments;
    private FragmentActivity activity;
    private View view;
    private FragmentManager childManager;
    private boolean userVisibleHint = true;
    private int state;
    String tag;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public View getView() {
        return view;
    }

    public String getTag() {
        return tag;
    }

    /** The manager of the fragments nested in this one; they follow this fragment's state. */
    public FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(activity, Math.max(state, CREATED));
        }
        return childManager;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    void performCreate(FragmentActivity host, ViewGroup container) {
        activity = host;
        onAttach(host);
        // Saved state is always null here, even for a fragment that is being recreated; the
        // library passes the saved bundle to onCreate, onCreateView and onActivityCreated.
        onCreate(null);
        state = CREATED;
        view = onCreateView(LayoutInflater.from(host), container, null);
        if (view != null && container != null) {
            container.addView(view);
        }
        onActivityCreated(null);
    }

    void moveTo(int newState) {
        if (state < STARTED && newState >= STARTED) {
            onStart();
            state = STARTED;
        }
        if (state < RESUMED && newState == RESUMED) {
            onResume();
            state = RESUMED;
        }
        if (state == RESUMED && newState < RESUMED) {
            onPause();
            state = STARTED;
        }
        if (state == STARTED && newState < STARTED) {
            onStop();
            state = CREATED;
        }
        if (childManager != null) {
            childManager.dispatch(state);
        }
    }

    void performDestroy() {
        moveTo(CREATED);
        if (childManager != null) {
            childManager.dispatchDestroy();
        }
        onDestroyView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        // There is no onDetach, and getActivity() still returns the host after destroy; in the
        // library, onDetach follows onDestroy and getActivity() then gives null.
        onDestroy();
        state = 0;
    }
}
