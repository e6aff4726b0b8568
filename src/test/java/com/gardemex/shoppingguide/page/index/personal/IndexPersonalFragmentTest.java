/*
 * Robolectric tests of the personal tab, the fragment tagged "index_tab_6". Before each test a
 * backend is started, the user "小美" is signed in with LoginUtil, IndexActivity is built and the
 * seventh bottom tab is tapped. Setup then waits until the saved-money figure reads "128.50". The
 * tests cover signing out in settings and signing back in, the rows that open pages, sharing and
 * the favorite tab, and the two update checks. The tab picks up changes made in other activities
 * only after the kept controller takes it through pause and resume, and tap returns the intent
 * that a click started.
 */
package com.gardemex.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.TestBackend;
import com.gardemex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.gardemex.shoppingguide.page.index.aindex.IndexActivity;
import com.gardemex.shoppingguide.page.personal.login.UserLoginActivity;
import com.gardemex.shoppingguide.page.personal.setting.UserSettingActivity;
import com.gardemex.shoppingguide.page.web.WebPageActivity;
import com.gardemex.shoppingguide.util.common.LoginUtil;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {
    private BackendStandIn backend;
    /**
     * Kept so that tests can take the activity through pause and resume; that is how the tab is
     * made to show a sign-out or sign-in done in another activity.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void signInAndOpenPersonalTab() throws Exception {
        backend = TestBackend.start();
        LoginUtil.login(RuntimeEnvironment.getApplication(), "小美");
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(6).performClick();
        // "128.50" belongs to the signed-in user, so this wait also confirms that the user's data
        // has arrived.
        TestBackend.settle(() -> text(R.id.tv_personal_save_money_value).equals("128.50"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private View view(int id) {
        return activity.getSupportFragmentManager().findFragmentByTag("index_tab_6").getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private Intent tap(int id) throws InterruptedException {
        view(id).performClick();
        // peekNextStartedActivity leaves the intent in place while the wait checks it.
        // getNextStartedActivity then removes it, so the next tap sees only its own intent.
        TestBackend.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheUserUntilSignedOutInSettings() throws Exception {
        assertEquals("小美", text(R.id.tv_personal_user_name));
        assertFalse(view(R.id.tv_personal_login_register).isShown());
        assertTrue(view(R.id.linear_personal_save_money_base).isShown());

        Intent settings = tap(R.id.linear_personal_to_setting);
        assertEquals(UserSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen is built from the captured intent, and its logout button is clicked
        // there.
        Robolectric.buildActivity(UserSettingActivity.class, settings).setup().get()
                .findViewById(R.id.btn_setting_logout).performClick();
        // After the resume the tab shows the sign-in prompt and hides the name and the savings
        // block.
        controller.pause().resume();
        assertTrue(view(R.id.tv_personal_login_register).isShown());
        assertFalse(view(R.id.tv_personal_user_name).isShown());
        assertFalse(view(R.id.linear_personal_save_money_base).isShown());

        // Back from signing in as a user the data doesn't know: that user's figure, not 小美's.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_user_name)).setText("新用户");
        // The sign-in takes place in a separate UserLoginActivity. The resume makes the tab show
        // the new user, whose figure is "0.00", not 小美's "128.50".
        login.findViewById(R.id.btn_login).performClick();
        controller.pause().resume();
        TestBackend.settle(() -> text(R.id.tv_personal_save_money_value).equals("0.00"));
        assertEquals("新用户", text(R.id.tv_personal_user_name));
        assertEquals("0.00", text(R.id.tv_personal_save_money_value));
    }

    @Test
    public void eachRowOpensItsPage() throws Exception {
        assertEquals(BrowseGoodsActivity.class.getName(), tap(R.id.linear_personal_foot).getComponent().getClassName());
        // rows and pages run in parallel: row i must open a web page whose INTENT_PAGE extra is
        // pages[i].
        int[] rows = {R.id.linear_personal_suggestion, R.id.linear_personal_service, R.id.linear_personal_about_us,
                R.id.linear_personal_help, R.id.linear_to_my_car, R.id.linear_to_my_order};
        String[] pages = {"suggestion", "service", "about", "help", "cart", "order"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(pages[i], tap(rows[i]).getStringExtra(WebPageActivity.INTENT_PAGE));
        }

        // Builds the help page directly. It loads the backend's base URL followed by "page/help"
        // and shows the title passed in INTENT_TITLE.
        Intent help = new Intent(activity, WebPageActivity.class).putExtra(WebPageActivity.INTENT_PAGE, "help")
                .putExtra(WebPageActivity.INTENT_TITLE, "帮助中心");
        WebPageActivity web = Robolectric.buildActivity(WebPageActivity.class, help).setup().get();
        TestBackend.settle(() -> shadowOf(web.getWebView()).getLastLoadedUrl() != null);
        assertEquals(backend.baseUrl() + "page/help", shadowOf(web.getWebView()).getLastLoadedUrl());
        assertEquals("帮助中心", ((TextView) web.findViewById(R.id.index_editor_tv_title)).getText().toString());

        // Sharing starts a chooser, and the send intent wrapped inside it carries text that begins
        // with "省钱导购：".
        Intent chooser = tap(R.id.linear_personal_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("省钱导购："));

        // The favorite row switches to the tab tagged "index_tab_5" instead of starting an
        // activity, so it is clicked directly, not through tap.
        view(R.id.linear_personal_favorite).performClick();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("index_tab_5").getView().isShown());
    }

    @Test
    public void updateChecksShowTheLatestVersions() throws Exception {
        assertEquals("1.0", text(R.id.tv_personal_version_name_old));
        assertTrue(view(R.id.linear_personal_update_pro).isShown());
        // Both update checks run. The test waits until the newer version "2.0" and the message for
        // the old version have arrived, then expects 1.0 to be reported as current and the newer
        // version to offer a download.
        view(R.id.linear_personal_update_old).performClick();
        view(R.id.linear_personal_update_pro).performClick();
        TestBackend.settle(() -> text(R.id.tv_personal_version_name_pro).equals("2.0")
                && text(R.id.tv_personal_version_name_notification_old).length() > 0);
        assertEquals("1.0", text(R.id.tv_personal_version_name_old));
        assertEquals("已是最新版本", text(R.id.tv_personal_version_name_notification_old));
        assertEquals("新版本：搜索更快", text(R.id.tv_personal_version_name_notification_pro));
        assertEquals(View.VISIBLE, view(R.id.linear_download_status).getVisibility());
        assertEquals("发现新版本", text(R.id.tv_personal_app_update_download_status));
    }
}
