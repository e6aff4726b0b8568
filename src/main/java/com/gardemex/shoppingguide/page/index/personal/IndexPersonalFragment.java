/*
 * Drives the personal page: a scrolling list of rows for the user, saved money, order and car
 * entries, personal features, app updates, sharing and about-us, with each row tap routed to a
 * presenter. The fragment creates a PersonalPresenterImpl with itself as the PersonalView and
 * exposes its bound widgets through getters for the presenter to fill. Views are inflated by
 * inflateLayout, bound in onCreateView, wired and initialized in initViews, and unbound in
 * onDestroyView. The inherited flags isViewCreated, isVisible and isPrepared gate data loading,
 * refreshes, page statistics and a one-time login redirect in onResume, onVisible and lazyLoad.
 */
package com.gardemex.shoppingguide.page.index.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.page.index.personal.presenter.PersonalPresenter;
import com.gardemex.shoppingguide.page.index.personal.presenter.PersonalPresenterImpl;
import com.gardemex.shoppingguide.page.personal.login.UserLoginActivity;
import com.gardemex.shoppingguide.page.personal.setting.UserSettingActivity;
import com.gardemex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.gardemex.shoppingguide.ui.widget.NotifyingScrollView;
import com.gardemex.shoppingguide.util.PageStatUtil;
import com.gardemex.shoppingguide.util.ScrollTitleHelper;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.gardemex.shoppingguide.util.common.LoginUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexPersonalFragment extends BaseChildFragment implements PersonalView, View.OnClickListener {
    /**
     * Created in initPresenter and used by initViews, lazyLoad, onResume, onVisible and onClick,
     * so initPresenter must run before any of them.
     */
    private PersonalPresenter presenter;
    /**
     * Turns true on the first redirectToLoginIfNeeded call whether or not the user is signed in,
     * so the login screen opens at most once per fragment instance.
     */
    private boolean loginRedirected = false;
    /**
     * Passed to ScrollTitleHelper on every scroll change.
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;
    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;
    //个人功能
    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    //相关版本
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    //客服
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;
    //分享
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    //old版本升级
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;//pro版本升级
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;
    //关于我们
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;

    //滚动时更新标题栏
    private void initScrollListener() {
        // Only the new and previous vertical offsets t and oldt reach the title helper; the
        // horizontal offsets are ignored. This is called from initViews after binding, so
        // scrollPersonal is non-null here.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                ScrollTitleHelper.updateTitleBar(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    //检测登录
    private void redirectToLoginIfNeeded() {
        // Example: on the first visible pass while signed out, the login activity starts and the
        // flag turns true. If the user comes back still signed out, later passes skip the check
        // and no second login screen opens.
        if (!loginRedirected) {
            if (!LoginUtil.isLogin(getContext())) {
                Intent intentLogin = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intentLogin);
                loginRedirected = true;
            } else {
                loginRedirected = true;
            }
        }
    }

    /**
     * 按键捕捉：
     * 监听返回键
     *
     * @param keyCode keyCode
     * @param event   event
     * @return 是否不是返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only the key code decides the result and event is not read: KEYCODE_BACK gives false,
        // and any other code gives true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    //打开设置
    private void openSettings() {
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * The tag string goes into the arguments bundle under the key "tag"; a null tag is stored as
     * is.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from sign-in or settings, the page shows the user as LoginUtil now has it, with
        // that user's saved money and avatar.
        if (isViewCreated) {
            presenter.refreshData();
            // lazyLoad loads only when the inherited isVisible and isPrepared flags are both set,
            // so a resume while hidden refreshes the data but does not load.
            lazyLoad();
        }
        LogUtil.i("IndexPersonalFragment-onResume->");
    }

    @Override
    public void initPresenter() {
        // Passing this gives the presenter the PersonalView getters below, which hand it the bound
        // widgets of this fragment.
        presenter = new PersonalPresenterImpl(this);
    }

    /**
     * Runs only after initViews has set isPrepared and isVisible is already true; isVisible is set
     * to true again, so later calls load again rather than once.
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            try {
                // Any exception from loadData is logged and swallowed, so a failed load leaves the
                // page as it was instead of crashing the fragment.
                presenter.loadData();
                isVisible = true;
            } catch (Exception e) {
                LogUtil.e("IndexFragments-error-->" + e.toString());
            }
        }
    }

    /**
     * Every pass while isViewCreated refreshes data and starts page statistics; onInvisible must
     * end them with the same page name, or the two stat services see unbalanced page start and end
     * calls.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isViewCreated) {
            presenter.refreshData();
            LogUtil.i("IndexPersonalFragment-onVisible->");
            // The Baidu page name here must match the one passed to onPageEnd in onInvisible.
            // StatAgent's start name is the class's simple name plus a suffix, while its end call
            // takes no name.
            StatService.onPageStart(getActivity(), "我的页面");
            StatAgent.onPageStart(this.getClass().getSimpleName() + "_我的页面");
            /**
             * 检查登录
             */
            redirectToLoginIfNeeded();
            // Counted on every visible pass, not only the first, unlike the login check just
            // above.
            PageStatUtil.trackPage(getContext(), "我的");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Uses the same guard as onVisible, so end calls pair only with starts that ran. Errors
        // from either stat service are logged rather than thrown.
        if (isViewCreated) {
            LogUtil.i("IndexPersonalFragment-onInvisible->");
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.i("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates through inflateLayout; binding must follow so every field
        // refers to views in this root before initViews uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Getters like this hand the presenter one bound widget each; they return null before
     * onCreateView binds or after onDestroyView unbinds.
     */
    @Override
    public TextView getSaveMoneyValueView() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    protected void initViews() {
        // Every row listed here routes to onClick. The title bar, logo, login text, user name,
        // saved-money rows, version labels and download status are not registered and do not react
        // to taps.
        linear_personal_to_setting.setOnClickListener(this);
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        /**
         * 初始化数据
         */
        presenter.initData();
        /**
         * 滚动监听
         */
        initScrollListener();
        /**
         * 懒加载
         */
        isPrepared = true;
        // isPrepared is set just before this call, so the first load happens here when the
        // fragment is already visible; otherwise it waits for a later lazyLoad call, such as the
        // one in onResume.
        lazyLoad();
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters and the view is
        // returned unattached, as a fragment's view must be.
        rootView =
                inflater.inflate(R.layout.fragment_index_personal_new,
                        container,
                        false);
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return tv_personal_user_name;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls every widget field, so the getters return null
        // until the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public void onClick(View v) {
        // Each registered row id maps to exactly one presenter call; an id not listed falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                openSettings();
                break;
            case R.id.linear_personal_favorite:
                // The favorite, foot, suggestion, service, help and about-us rows each pass their
                // own fixed code to jumpToPage.
                presenter.jumpToPage(20005);
                break;
            case R.id.linear_personal_foot:
                presenter.jumpToPage(20006);
                break;
            case R.id.linear_personal_suggestion:
                presenter.jumpToPage(20007);
                break;
            case R.id.linear_personal_service:
                presenter.jumpToPage(20008);
                break;
            case R.id.linear_personal_help:
                presenter.jumpToPage(20010);
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update_old:
                // The old and pro update rows start separate presenter checks.
                presenter.checkOldUpdate();
                break;
            case R.id.linear_personal_update_pro:
                presenter.checkProUpdate();
                break;
            case R.id.linear_personal_about_us:
                presenter.jumpToPage(20009);
                break;
            case R.id.linear_to_my_order:
                // linearToMyOrder and linearToMyCar use jumpToTradePage rather than jumpToPage,
                // with codes from a different range.
                presenter.jumpToTradePage(30002);
                break;
            case R.id.linear_to_my_car:
                presenter.jumpToTradePage(30001);
                break;
        }
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }


    @Override
    public void onPause() {
        super.onPause();
        // This only logs; page statistics end in onInvisible, not here.
        LogUtil.i("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }
}
