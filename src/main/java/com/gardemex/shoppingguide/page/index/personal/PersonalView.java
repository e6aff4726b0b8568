/*
 * Lists what a presenter needs from the personal page: its Activity and the individual widgets to
 * fill. A presenter can therefore work with any implementer rather than one fragment class.
 */
package com.gardemex.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * IndexPersonalFragment supplies getActivity through its inherited Fragment method and each widget
 * getter from a bound field.
 */
public interface PersonalView {
    //获取Activity
    Activity getActivity();
    /**
     * 获取控件
     */
    TextView getSaveMoneyValueView();

    LinearLayout getUpdateOldLayout();

    TextView getVersionNameOldView();

    TextView getVersionNameNotificationOldView();

    ImageView getUserLogoView();

    TextView getLoginRegisterView();

    TextView getUserNameView();

    LinearLayout getSaveMoneyBaseLayout();

    LinearLayout getShareLayout();

    TextView getVersionNameRemindOldView();

    LinearLayout getUpdateProLayout();

    LinearLayout getVersionNameProLayout();

    TextView getVersionNameRemindProView();

    TextView getVersionNameProView();

    TextView getVersionNameNotificationProView();

    LinearLayout getDownloadStatusLayout();

    TextView getDownloadStatusView();
}
