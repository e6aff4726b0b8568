/*
 * Hosts a search page that watches for keywords copied to the clipboard and hands searches to an
 * AllSearchPresenter. After the layout is inflated and bound, initViews marks the fragment
 * prepared, and lazyLoad starts the presenter if the fragment is also visible. On each resume, and
 * on each visibility change while resumed, the clipboard keyword is compared with the cached one.
 * A new, non-empty keyword opens a confirm dialog whose positive button searches for it. The
 * presenter reaches the host activity and the bound views through the AllSearchView getters, and
 * StatAgent is told when the page starts and ends.
 */
package com.gardemex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.data.prefs.SearchKeywordCache;
import com.gardemex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.gardemex.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.gardemex.shoppingguide.page.search.presenter.SearchPresenter;
import com.gardemex.shoppingguide.ui.fragment.base.BaseFragment;
import com.gardemex.shoppingguide.ui.widget.CleanableEditText;
import com.gardemex.shoppingguide.ui.widget.dialog.ConfirmDialog.ConfirmDialogBuilder;
import com.gardemex.shoppingguide.util.helper.ClipboardKeywordReader;
import com.gardemex.shoppingguide.util.helper.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class AllSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, AllSearchView {
    /**
     * Page name passed to StatAgent.onPageStart on resume.
     */
    private static String logTag = AllSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;

    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;


    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    /**
     * Created in initPresenter; the dialog callback checks it for null, while lazyLoad and
     * setKeyword assume it exists.
     */
    private SearchPresenter presenter;

    /**
     * True from onResume until onInvisible, so onVisible checks the clipboard only while the
     * fragment is resumed.
     */
    private boolean needsRefresh = false;

    /**
     * 检查剪切板中是否有新的关键字
     */
    private void checkSavedKeyword() {
        String saveKeyword = SearchKeywordCache.getSavedKeyword();
        String clipboardKeyword = ClipboardKeywordReader.readKeyword();
        // A prompt appears only when the clipboard differs from the cached keyword. Caching it
        // right after means the same copied text prompts once, even though it is checked both on
        // resume and on the following onVisible.
        if (!saveKeyword.equals(clipboardKeyword)) {
            if (clipboardKeyword != null && !clipboardKeyword.equals("")) {
                showKeywordDialog(clipboardKeyword);
                // Saved before the user answers, so dismissing the dialog does not bring the
                // prompt back for that text.
                SearchKeywordCache.saveKeyword(clipboardKeyword);
            }
        }
    }

    /**
     * 显示关键字弹层
     *
     * @param keyword 新的剪切板关键字
     */
    private void showKeywordDialog(String keyword) {
        // Skipped when there is no host activity to build the dialog on.
        if (activity != null) {
            final String title = "";
            final String quoteStart = "";
            final String quoteEnd = "";
            String showText = title + quoteStart + keyword + quoteEnd;
            SpannableString s = new SpannableString(showText);
            int start = 6;
            int end = showText.length() - 2;
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(""));
            // Colours the characters from index 6 up to two before the end of the message text.
            s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(activity);
            dialogBuilder.setMessage(s);
            dialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Builds the same kind of search item as setKeyword, with act 1 and the
                    // keyword as both name and describe, but leaves the input views untouched.
                    Goods_Search_Hot_New search_hot = new Goods_Search_Hot_New();
                    search_hot.setAct(1);
                    search_hot.setName(keyword);
                    search_hot.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.search(search_hot);
                    }
                }
            });
            dialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            dialogBuilder.create().show();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (needsRefresh) {
            checkSavedKeyword();
        }
    }

    /**
     * Stores categoryTag under the key category_tag in the arguments bundle, which Android keeps
     * when it re-creates the fragment.
     */
    public static AllSearchFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryTag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base class inflates rootView fills the @Bind fields; they are null
        // before this call and again after onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    protected void initViews() {
        // 返回
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtSearchKeyword != null)
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                activity.finish();
            }
        });
        // Prepared is set before lazyLoad, so a fragment that is already visible starts the
        // presenter right away; for an invisible one this call does nothing.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // There is no loaded-once flag here, so every call made while visible and prepared starts
        // the presenter again.
        if (isVisible && isPrepared) {
            // 开始加载
            presenter.start();
        }
    }
    @Override
    public void initPresenter() {
         presenter = new AllSearchPresenter(AllSearchFragment.this);
    }

    /**
     * 供外部调用设置关键字
     */
    public void setKeyword(String keyword) {
        // Null and empty keywords are ignored. The views must be bound, since both are written
        // directly; with keyword "tee" the cursor lands at index 3, after the last character.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New search_hot = new Goods_Search_Hot_New();
            search_hot.setAct(1);
            search_hot.setName(keyword);
            search_hot.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            //设置光标的位置
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(search_hot);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checks the clipboard on every resume, before needsRefresh lets onVisible do the same.
        checkSavedKeyword();
        needsRefresh = true;
        StatAgent.onPageStart(logTag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; getKeyword then returns an empty string instead of reading
        // them.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the StatAgent page only when the base class records it as started, pairing with
        // onPageStart in onResume.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
        needsRefresh = false;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * These accessors give the presenter the host activity and the bound views; the views are null
     * before bind and after unbind.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearchAll() {
        return linearRightIconSearchAll;
    }

    public String getKeyword() {
        String keyword = "";
        // Returns the input text trimmed of surrounding whitespace, so "  lamp " becomes "lamp";
        // with no bound view it returns an empty string.
        if (edtSearchKeyword != null) {
            keyword = keyword + edtSearchKeyword.getText().toString();
            return keyword.trim();
        } else {
            return keyword;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
