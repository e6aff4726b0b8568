package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment (not served by any registry here). It keeps the
 * names the app calls, the obfuscated ones beside the real ones: each real lifecycle method calls
 * its short twin, so an override under either name runs. {@link p} drives it: attach, create,
 * view into its container, start, resume, pause, stop, view destroyed, destroy.
 */
public class Fragment {
    static final int CREATED = 1;
    static final int STARTED = 2;
    static final int RESUMED = 3;

    private Bundle arguments;
    private FragmentActivity activity;
    private View view;
    private p childManager;
    private boolean userVisibleHint = true;
    private int state;
    String tag;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Bundle h() {
        return getArguments();
    }

    public FragmentActivity j() {
        return activity;
    }

    public Context E_() {
        return activity;
    }

    public View getView() {
        return view;
    }

    public String getTag() {
        return tag;
    }

    /** The manager of the fragments nested in this one; they follow this fragment's state. */
    public p m() {
        if (childManager == null) {
            childManager = new p(activity, Math.max(state, CREATED));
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
        a(context);
    }

    public void a(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
        b(savedInstanceState);
    }

    public void b(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
        B_();
    }

    public void B_() {
    }

    public void onResume() {
        G_();
    }

    public void G_() {
    }

    public void onPause() {
        s();
    }

    public void s() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
        f();
    }

    public void f() {
    }

    public void onDestroy() {
    }

    void performCreate(FragmentActivity host, ViewGroup container) {
        activity = host;
        onAttach(host);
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
        onDestroy();
        state = 0;
    }
}
