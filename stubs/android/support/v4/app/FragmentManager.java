package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's FragmentManager.
 * Fragments are added at once (no transactions): each is attached, created and given its view in
 * the container, then brought to the state of its host.
 */
public class FragmentManager {
    private final FragmentActivity activity;
    private final List<Fragment> fragments = new ArrayList<>();
    private int state;

    FragmentManager(FragmentActivity activity, int state) {
        this.activity = activity;
        this.state = state;
    }

    public void add(ViewGroup container, Fragment fragment, String tag) {
        fragment.tag = tag;
        fragments.add(fragment);
        fragment.performCreate(activity, container);
        fragment.moveTo(state);
    }

    public void remove(Fragment fragment) {
        if (fragments.remove(fragment)) {
            fragment.performDestroy();
        }
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : fragments) {
            // A null tag throws NullPointerException here; the support library returns null for
            // it.
            if (tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : getFragments()) {
            fragment.moveTo(newState);
        }
    }

    void dispatchDestroy() {
        for (Fragment fragment : getFragments()) {
            fragment.performDestroy();
        }
        fragments.clear();
        state = 0;
    }
}
