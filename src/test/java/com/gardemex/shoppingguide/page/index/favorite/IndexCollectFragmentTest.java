/*
 * Robolectric tests of the favourites tab, index 5 of the tab bar, which needs a signed-in user.
 * Opening it while signed out shows a not-logged-in view and starts the login screen. signIn takes
 * that started intent, builds the login activity from it and submits a user name; pausing and
 * resuming the index activity then makes the tab load its list. Tests cover starting login only
 * once, manage mode with its select-all and invalid-only boxes, counts and deletion, refresh after
 * a deletion, and the error view with reload.
 */
package com.gardemex.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.TestBackend;
import com.gardemex.shoppingguide.page.index.aindex.IndexActivity;
import com.gardemex.shoppingguide.page.personal.login.UserLoginActivity;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {
    private BackendStandIn backend;
    /**
     * Kept so tests can pause and resume the activity after signing in.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void tapTab(int tab) {
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(tab).performClick();
    }

    private void openCollectTab() throws InterruptedException {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        tapTab(5);
        // Any of three outcomes ends the wait: items, the error view or the signed-out view.
        TestBackend.settle(() -> count() > 0 || view(R.id.linear_error_reload).isShown()
                || view(R.id.linear_not_login).isShown());
    }

    private View view(int id) {
        return activity.getSupportFragmentManager().findFragmentByTag("index_tab_5").getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int count() {
        // The adapter's count, which includes rows not laid out.
        return ((RecyclerView) view(R.id.swipe_target)).getAdapter().getItemCount();
    }

    private void signIn() {
        // Takes and removes the next started intent, so it must follow whatever started the login
        // screen, with nothing else started in between.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        UserLoginActivity loginActivity = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) loginActivity.findViewById(R.id.edt_login_user_name)).setText("tester");
        // Only a user name is entered before tapping login.
        loginActivity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void loggedOutOpensLoginOnceAndShowsTheListAfterSigningIn() throws Exception {
        backend = TestBackend.start();
        openCollectTab();
        assertTrue(view(R.id.linear_not_login).isShown());
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Leaving the tab and coming back must not start the login screen again.
        tapTab(0);
        tapTab(5);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The explicit login button does start it, and signIn consumes that intent.
        view(R.id.btn_to_login).performClick();
        signIn();
        // The pause and resume is what makes the tab reload once signed in.
        controller.pause().resume();
        TestBackend.settle(() -> count() > 0);
        assertEquals(5, count());
        assertFalse(view(R.id.linear_not_login).isShown());
    }

    @Test
    public void manageSelectsWithCountsDeletesAndRefreshKeepsTheDeletion() throws Exception {
        backend = TestBackend.start();
        openCollectTab();
        signIn();
        controller.pause().resume();
        TestBackend.settle(() -> count() > 0);

        view(R.id.linear_collect_manage).performClick();
        assertEquals("完成", text(R.id.tv_collect_manage));
        assertTrue(view(R.id.linear_collect_delete).isShown());
        // Of the 5 favourites, 2 are invalid, and each number has its own count view.
        assertEquals("2", text(R.id.tv_collect_invalid_num));
        assertEquals("5", text(R.id.tv_collect_all_num));

        // Checking only the invalid box must leave select-all unchecked; deleting then leaves 5 −
        // 2 = 3 items and an invalid count of 0.
        view(R.id.checkbox_collect_invalid).performClick();
        assertFalse(((CheckBox) view(R.id.checkbox_collect_all)).isChecked());
        view(R.id.linear_collect_delete).performClick();
        TestBackend.settle(() -> count() == 3);
        assertEquals(3, count());
        assertEquals("0", text(R.id.tv_collect_invalid_num));
        assertEquals("3", text(R.id.tv_collect_all_num));

        ((SwipeToLoadLayout) view(R.id.swipeToLoadLayout)).setRefreshing(true);
        // A refresh reloads from the backend and still shows 3, so the deletion reached the
        // backend and was not only local.
        TestBackend.settle(() -> !((SwipeToLoadLayout) view(R.id.swipeToLoadLayout)).isRefreshing());
        assertEquals(3, count());

        // Select-all followed by delete clears every remaining item.
        view(R.id.checkbox_collect_all).performClick();
        assertTrue(((CheckBox) view(R.id.checkbox_collect_all)).isChecked());
        view(R.id.linear_collect_delete).performClick();
        TestBackend.settle(() -> count() == 0);
        assertEquals("0", text(R.id.tv_collect_all_num));
    }

    @Test
    public void failedRequestShowsErrorAndReloadRecovers() throws Exception {
        backend = TestBackend.start();
        // The backend is stopped before opening, so the load after signing in fails.
        backend.stop();
        openCollectTab();
        signIn();
        controller.pause().resume();
        TestBackend.settle(() -> view(R.id.linear_error_reload).isShown());
        assertTrue(view(R.id.linear_error_reload).isShown());

        backend = TestBackend.start();
        view(R.id.btn_error_reload).performClick();
        TestBackend.settle(() -> count() > 0);
        assertEquals(5, count());
        assertFalse(view(R.id.linear_error_reload).isShown());
    }
}
