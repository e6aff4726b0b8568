/*
 * Fills the personal page from two sources. The first is the login state read through LoginUtil,
 * which refreshData applies at once. The second is server data fetched by loadData, share and
 * checkUpdate; each signs a request, runs it on an IO thread and applies the reply on the main
 * thread. initData writes the installed version name into both version rows before its first
 * refresh. jumpToPage and jumpToTradePage map numeric codes from the view to a tab switch, an
 * activity or a web page opened through openWebPage. Errors from any of these requests are only
 * logged, and the page stays as it was.
 */
package com.gardemex.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.network.ApiClient;
import com.gardemex.shoppingguide.network.ApiResponse;
import com.gardemex.shoppingguide.network.SignUtil;
import com.gardemex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.gardemex.shoppingguide.page.index.aindex.IndexActivity;
import com.gardemex.shoppingguide.page.index.personal.PersonalView;
import com.gardemex.shoppingguide.page.web.WebPageActivity;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.gardemex.shoppingguide.util.common.LoginUtil;
import com.gardemex.shoppingguide.util.picload.PicLoader;
import com.gardemex.shoppingguide.util.picload.glide.mode.PicLoadCacheMode;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的：用户信息与版本，各入口跳转、分享与检查更新。
 * 用户名来自 LoginUtil，已登录时头像与已节省的钱由后台 user/info 给出；20005 切到收藏 Tab，20006 打开足迹，
 * 20007-20010 与订单、购物车在 WebPageActivity 中打开后台的网页；检查更新显示后台给出的该版本最新版本名与说明，
 * 比本应用新时显示下载状态（发现新版本）。
 */
public class PersonalPresenterImpl implements PersonalPresenter {
    private final PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        // Both version rows start with the installed app's version name; checkOldUpdate and
        // checkProUpdate later overwrite them with the server's latest name.
        view.getVersionNameOldView().setText(appVersion().versionName);
        view.getVersionNameProView().setText(appVersion().versionName);
        // initData only refreshes the login-dependent views; it does not call loadData, so server
        // info needs a separate call.
        refreshData();
    }

    /**
     * 已登录时向后台取头像与已节省的钱。
     */
    @Override
    public void loadData() {
        final Activity activity = view.getActivity();
        // Without a logged-in user there is nothing to fetch; refreshData hides the saved-money
        // area and resets the avatar for that state.
        if (!LoginUtil.isLogin(activity)) {
            return;
        }
        // The stored user name is sent as user_name, and the reply is a flat map of string keys to
        // string values.
        ApiClient.create().getUserInfo(SignUtil.request(activity, "user/info", "user_name", LoginUtil.getUserName(activity)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> response) {
                        String logo = response.getData().get("logo");
                        // A missing logo leaves the avatar that is currently shown untouched.
                        if (logo != null) {
                            PicLoader.load(activity, 0, R.drawable.shape_avatar, PicLoadCacheMode.ALL, logo, view.getUserLogoView());
                        }
                        // save_money is shown as the server's text without formatting; if the key
                        // is absent, get returns null, which a TextView shows as empty text.
                        view.getSaveMoneyValueView().setText(response.getData().get("save_money"));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("PersonalPresenterImpl-user/info-->" + throwable.toString());
                    }
                });
    }

    /**
     * 按登录状态显示用户名或登录/注册，未登录时不显示已节省的钱。
     */
    @Override
    public void refreshData() {
        String userName = LoginUtil.getUserName(view.getActivity());
        // A null user name means logged out: the login/register entry shows, and the name row and
        // saved-money area hide. Any non-null name counts as logged in.
        view.getLoginRegisterView().setVisibility(userName == null ? View.VISIBLE : View.GONE);
        view.getUserNameView().setVisibility(userName == null ? View.GONE : View.VISIBLE);
        view.getUserNameView().setText(userName);
        view.getSaveMoneyBaseLayout().setVisibility(userName == null ? View.GONE : View.VISIBLE);
        // Only the logged-out case resets the avatar; a logged-in user keeps the one loaded by
        // loadData.
        if (userName == null) {
            view.getUserLogoView().setImageResource(R.drawable.shape_avatar);
        }
    }

    @Override
    public void jumpToPage(int code) {
        // Codes outside 20005 to 20010 fall through the switch and do nothing.
        switch (code) {
            // Switches the host to tab index 5; the cast requires the host activity to be an
            // IndexActivity.
            case 20005:
                ((IndexActivity) view.getActivity()).showTab(5);
                break;
            case 20006:
                view.getActivity().startActivity(new Intent(view.getActivity(), BrowseGoodsActivity.class));
                break;
            case 20007:
                openWebPage("suggestion", "意见反馈");
                break;
            case 20008:
                openWebPage("service", "联系客服");
                break;
            case 20009:
                openWebPage("about", "关于我们");
                break;
            case 20010:
                openWebPage("help", "帮助中心");
                break;
        }
    }

    @Override
    public void jumpToTradePage(int code) {
        // 30001 opens the cart page and 30002 the order page; any other code does nothing.
        if (code == 30001) {
            openWebPage("cart", "我的购物车");
        } else if (code == 30002) {
            openWebPage("order", "我的订单");
        }
    }

    /**
     * The page key and the title travel as extras under WebPageActivity's own constants, so
     * callers pass only those two strings.
     */
    private void openWebPage(String page, String title) {
        Intent intent = new Intent(view.getActivity(), WebPageActivity.class);
        intent.putExtra(WebPageActivity.INTENT_PAGE, page);
        intent.putExtra(WebPageActivity.INTENT_TITLE, title);
        view.getActivity().startActivity(intent);
    }

    @Override
    public void share() {
        // Fetches the share text from app/share and hands it to the system share chooser; on error
        // nothing is shown beyond the log.
        ApiClient.create().getShareText(SignUtil.request(view.getActivity(), "app/share"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<String>>() {
                    @Override
                    public void call(ApiResponse<String> response) {
                        // ACTION_SEND with the text/plain type offers the server's string to any
                        // app that accepts plain text, and createChooser asks the user to pick the
                        // target.
                        Intent send = new Intent(Intent.ACTION_SEND);
                        send.setType("text/plain");
                        send.putExtra(Intent.EXTRA_TEXT, response.getData());
                        view.getActivity().startActivity(Intent.createChooser(send, "分享给好友"));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("PersonalPresenterImpl-app/share-->" + throwable.toString());
                    }
                });
    }

    @Override
    public void checkOldUpdate() {
        // The old build passes no download layout, so its check never touches the download status.
        checkUpdate("old", view.getVersionNameRemindOldView(), view.getVersionNameOldView(),
                view.getVersionNameNotificationOldView(), null);
    }

    @Override
    public void checkProUpdate() {
        // The pro build passes the download layout, so a newer server version can reveal it.
        checkUpdate("pro", view.getVersionNameRemindProView(), view.getVersionNameProView(),
                view.getVersionNameNotificationProView(), view.getDownloadStatusLayout());
    }

    /**
     * 向后台取版本 build 的最新版本，显示其版本名与说明；downloadStatus 不为 null 且比本应用新时显示它。
     */
    private void checkUpdate(String build, final TextView remind, final TextView versionName,
                             final TextView notification, final LinearLayout downloadStatus) {
        // build picks the release line the server reports on; it is sent as the build parameter,
        // either "old" or "pro".
        ApiClient.create().getAppVersion(SignUtil.request(view.getActivity(), "app/version", "build", build))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> response) {
                        Map<String, String> latest = response.getData();
                        // The remind label gets the latest-version prefix, and the version row is
                        // overwritten with the server's name, replacing the installed name set by
                        // initData.
                        remind.setText("最新版本 ");
                        versionName.setText(latest.get("version_name"));
                        notification.setText(latest.get("notification"));
                        if (downloadStatus != null) {
                            // version_code is parsed as an integer and compared with the installed
                            // versionCode. For example, server 12 against installed 10 shows the
                            // layout, and 10 against 10 hides it.
                            boolean newer = Integer.parseInt(latest.get("version_code")) > appVersion().versionCode;
                            downloadStatus.setVisibility(newer ? View.VISIBLE : View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("PersonalPresenterImpl-app/version-->" + throwable.toString());
                    }
                });
    }

    /**
     * Reads the installed package info on every call; initData uses its version name and
     * checkUpdate its version code.
     */
    private PackageInfo appVersion() {
        try {
            return view.getActivity().getPackageManager().getPackageInfo(view.getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package, so the checked exception is wrapped in an
            // unchecked one rather than handled.
            throw new IllegalStateException(e);
        }
    }
}
