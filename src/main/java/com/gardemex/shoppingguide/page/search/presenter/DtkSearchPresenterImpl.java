/*
 * Runs the search page: it fills the hot-word and category tag rows from the server, shows the
 * locally stored search history, and suggests related words while the user types. Every way of
 * searching (icon, keyboard key, suggestion, tag, or the word passed in the intent) ends in
 * search. Search records the word as newest in history, reloads the history row and opens the
 * results screen. The field searchedWord is shared by search and loadRelatedWords, so writing a
 * searched word into the box does not bring suggestions back.
 */
package com.gardemex.shoppingguide.page.search.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.gardemex.shoppingguide.network.ApiClient;
import com.gardemex.shoppingguide.network.ApiResponse;
import com.gardemex.shoppingguide.network.SignUtil;
import com.gardemex.shoppingguide.page.search.DtkSearchView;
import com.gardemex.shoppingguide.page.search.GoodsSearchResultActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索页：热搜、分类与历史，联想词，按关键字搜索。
 * 打开时的 intent_search_data_from：assign 为 1 时只作搜索框的提示，否则 act 为 1 时搜索该词。
 * 搜索历史存在本机，最新的在前、不重复；搜索框为空时不搜索。
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    /**
     * Used both as the name of the preferences file and as the key inside it; the stored value is
     * the history joined with newlines, newest first.
     */
    private static final String KEY_HISTORY = "search_history";
    private final DtkSearchView view;
    // 最近一次搜索的词：输入框中是它时不显示联想词
    private String searchedWord;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.getLinearRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed box text is wrapped as a word whose describe is that text; search
                // ignores it when empty.
                search(word(view.getEdtSearchKeyword().getText().toString().trim()));
            }
        });
        view.getEdtSearchKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    view.getLinearRightIconSearch().performClick();
                    return true;
                }
                return false;
            }
        });
        view.getEdtSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText done by search, which is why search
                // stores searchedWord before writing the box.
                loadRelatedWords(s.toString().trim());
            }
        });
        view.getListRelativeSearchWord().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The suggestion list's adapter holds plain strings, so the clicked item is cast
                // and wrapped as a word.
                search(word((String) parent.getItemAtPosition(position)));
            }
        });
        view.getLinearClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the whole stored history; the reload that follows then shows an empty
                // list, which hides the history row.
                prefs().edit().remove(KEY_HISTORY).apply();
                loadSearchHistory();
            }
        });
        loadWords("search/hot-words", view.getLinearHotList(), view.getFlowlayoutSearchHot());
        loadWords("search/categories", view.getLinearCategoryList(), view.getFlowlayoutSearchCategory());

        Goods_Search_Hot_New from = (Goods_Search_Hot_New) view.getHostIntent()
                .getSerializableExtra("intent_search_data_from");
        // A word with assign 1 only becomes the box's hint and is not searched; otherwise act 1
        // searches it at once. With no extra, or neither flag set, the page just waits for input.
        if (from != null && from.getAssign() == 1) {
            view.getEdtSearchKeyword().setHint(from.getName());
        } else if (from != null && from.getAct() == 1) {
            search(from);
        }
    }

    @Override
    public void loadSearchHistory() {
        List<Goods_Search_Hot_New> words = new ArrayList<>();
        for (String keyword : readHistory()) {
            words.add(word(keyword));
        }
        showWords(view.getLinearHistoryList(), view.getFlowlayoutSearchHistory(), words);
    }

    @Override
    public void refresh() {
        loadSearchHistory();
    }

    /**
     * 搜索 describe：填入搜索框，记入历史（移到最前），打开搜索结果。
     */
    @Override
    public void search(Goods_Search_Hot_New searchHot) {
        String keyword = searchHot.getDescribe();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Set before setText, because setText fires afterTextChanged and loadRelatedWords must
        // already see this word to keep suggestions hidden.
        searchedWord = keyword;
        view.getEdtSearchKeyword().setText(keyword);
        view.getEdtSearchKeyword().setSelection(keyword.length());
        view.getLayoutSearchWordRelative().setVisibility(View.GONE);
        // Keeps history free of duplicates with the newest first: for stored "a\nb\nc" and keyword
        // "b", removing gives [a, c] and inserting at the front gives [b, a, c], saved as
        // "b\na\nc". A word not yet stored is simply added in front.
        List<String> history = readHistory();
        history.remove(keyword);
        history.add(0, keyword);
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new value, so the loadSearchHistory right after reads it.
        prefs().edit().putString(KEY_HISTORY, TextUtils.join("\n", history)).apply();
        loadSearchHistory();
        GoodsSearchResultActivity.open(view.getHostActivity(), keyword);
    }

    private SharedPreferences prefs() {
        return view.getHostActivity().getSharedPreferences(KEY_HISTORY, Context.MODE_PRIVATE);
    }

    private List<String> readHistory() {
        // An empty store splits to [""], and the remove drops that single empty entry so the list
        // comes back empty.
        List<String> history = new ArrayList<>(Arrays.asList(prefs().getString(KEY_HISTORY, "").split("\n")));
        history.remove("");
        return history;
    }

    private static Goods_Search_Hot_New word(String keyword) {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setAct(1);
        word.setName(keyword);
        word.setDescribe(keyword);
        return word;
    }

    /**
     * 取后台的搜索词显示在标签中；取不到时该栏保持隐藏。
     */
    private void loadWords(String route, final LinearLayout linear, final TagFlowLayout flow) {
        // The signed request runs on an io thread and its result arrives on the main thread, where
        // the tag views may be touched.
        ApiClient.create().getSearchWords(SignUtil.request(view.getHostActivity(), route))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ApiResponse<List<Goods_Search_Hot_New>> response) {
                        // Only status 0 fills the row; any other status leaves it as it was.
                        if (response.getStatus() == 0) {
                            showWords(linear, flow, response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    // Passing an error handler keeps RxJava from raising
                    // OnErrorNotImplementedException when the request fails; the failure is
                    // otherwise ignored.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * 标签显示 name，点击搜索该词；没有词时隐藏该栏。
     */
    private void showWords(LinearLayout linear, TagFlowLayout flow, final List<Goods_Search_Hot_New> words) {
        linear.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flow.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_Hot_New word) {
                TextView tag = (TextView) LayoutInflater.from(view.getHostActivity())
                        .inflate(R.layout.item_search_tag, parent, false);
                // Tags show name while a tap searches with describe, so a server word may display
                // one text and search another; for history words both are the same.
                tag.setText(word.getName());
                return tag;
            }
        });
        flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                // words is the same list the adapter was built from, so position maps straight to
                // the tapped word.
                search(words.get(position));
                return true;
            }
        });
    }

    /**
     * 输入时取联想词显示在搜索框下；输入框已变或已搜索该词时不显示。
     */
    private void loadRelatedWords(final String keyword) {
        // Empty input, or the word just searched (as right after search writes it into the box),
        // hides suggestions without making a request.
        if (keyword.isEmpty() || keyword.equals(searchedWord)) {
            view.getLayoutSearchWordRelative().setVisibility(View.GONE);
            return;
        }
        ApiClient.create().getRelatedWords(SignUtil.request(view.getHostActivity(), "search/related-words", "keyword", keyword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<String>>>() {
                    @Override
                    public void call(ApiResponse<List<String>> response) {
                        // Replies can arrive out of order or after more typing, so one is shown
                        // only if the box still holds the requested keyword and that keyword was
                        // not searched meanwhile. For example, typing "ab" before the reply for
                        // "a" comes back drops the "a" reply.
                        String typed = view.getEdtSearchKeyword().getText().toString().trim();
                        if (response.getStatus() == 0 && keyword.equals(typed) && !typed.equals(searchedWord)) {
                            view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                    android.R.layout.simple_list_item_1, response.getData()));
                            // A reply with no words hides the panel instead of showing an empty
                            // list.
                            view.getLayoutSearchWordRelative().setVisibility(
                                    response.getData().isEmpty() ? View.GONE : View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
