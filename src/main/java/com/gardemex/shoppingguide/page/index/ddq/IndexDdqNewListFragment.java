/*
 * Shows the goods list for one rush-buy round, passed in through newInstance's arguments, and
 * leaves the loading work to an IndexDdqNewListPresenter built with this page as its
 * IndexDdqListView. Views are bound by ButterKnife in onCreateView and configured in initViews,
 * which then runs lazyLoad. lazyLoad acts only once the page is both prepared and visible: the
 * first time it builds the list and requests goods, and after that it only reports the scroll
 * position. Pull-to-refresh asks the presenter for goods again, and a touch listener coordinates
 * downward drags with the app bar through IndexDdqNewFragment's static members.
 */
package com.gardemex.shoppingguide.page.index.ddq;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.model.RushBuyRoundBean;
import com.gardemex.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.gardemex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter2;
import com.gardemex.shoppingguide.ui.fragment.base.BaseFragment;
import com.gardemex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.gardemex.shoppingguide.util.PageStatUtil;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.gardemex.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment 
    implements OnRefreshListener,
    OnItemClickListener,
    IndexDdqListView{

    /**
     * Created in initViews; lazyLoad reads the first visible position from it, so it is null
     * before then.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Starts as an empty bean; inflateLayout replaces it with the one stored by newInstance.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();

    private int currentPage = 0;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Declared as IndexDdqPresenter2 but built in initPresenter as an IndexDdqNewListPresenter.
     */
    private IndexDdqPresenter2 presenter;

    /**
     * Static and shared by every instance of this fragment: 1 after onPause() and 0 after
     * onResume(), so it reflects only the instance whose callback ran last.
     */
    public static int visibleState = 0;

    /**
     * Raw screen coordinates of the previous event in the current gesture, set on down and on
     * every move so that each move yields a step rather than a total.
     */
    int lastTouchX = 0;

    int lastTouchY = 0;

    /**
     * The bean goes under the key "rushBuyRound", which inflateLayout reads back, so both places
     * must change together; it travels as Serializable.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRoundBean) {
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", rushBuyRoundBean);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isFirstVisible && rushBuyRound.getRound_show() != null) {
        }
    }

    @Override
    protected void lazyLoad() {
        //如果已经初始化了布局和UI
        if ((isVisible) && (isPrepared)) {
            // Position 1 is set on every visible pass; when the adapter already exists it is
            // overwritten below by the real first visible item, for example 12 after scrolling
            // down.
            presenter.setCurrentPosition(1);
            // A null adapter means the list was never built, so the first qualifying pass builds
            // it and requests goods with code 70004.
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an activity nothing is requested and the adapter stays null, so the next
                // visible pass tries again.
                if (activity != null) {
                    presenter.initList();
                    presenter.requestGoods(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // The flag is set before lazyLoad() because lazyLoad() returns without work unless both
        // the view is prepared and the page is visible.
        isPrepared = true;
        lazyLoad();
        // Listeners are attached after the first lazyLoad() call, so a refresh cannot fire before
        // the presenter has set up the list.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are relative to the screen, so they stay comparable while the
                // swipe layout itself moves during a pull.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each gesture is measured from its own press.
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The offset is measured from the previous event of this gesture.
                        int offsetX = x - lastTouchX;
                        int offsetY = y - lastTouchY;

                        lastTouchX = x;
                        lastTouchY = y;
                        // 下拉时若顶部已收起，先展开顶部并暂停下拉刷新
                        if (offsetY > 0) {
                            // A negative scrollOffset on IndexDdqNewFragment is read as the header
                            // being collapsed: a downward step expands it with animation and turns
                            // refresh off, so the same drag does not also start a refresh. Upward
                            // steps leave the refresh flag as it was.
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the swipe layout still handles
                // the drag itself.
                return false;
            }
        });
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void initPresenter() {
        // lazyLoad calls the presenter without a null check, so this must run before initViews
        // triggers the first lazyLoad.
        presenter = new IndexDdqNewListPresenter(this);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getParentEmptyLayout() {
        // Unlike getEmptyBaseLayout, these three come from IndexDdqNewFragment's static accessors,
        // not from this page's layout.
        return IndexDdqNewFragment.getSharedEmptyLayout();
    }

    @Override
    public LinearLayout getParentErrorLayout() {
        return IndexDdqNewFragment.getSharedErrorLayout();
    }

    @Override
    public LinearLayout getParentLoadingLayout() {
        return IndexDdqNewFragment.getSharedLoadingLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder on the view returned by the base
        // class; onDestroyView undoes it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page is tracked only while isFirstVisible is set and the round has a show value, so
        // a round without one is never tracked.
        if (isFirstVisible && rushBuyRound.getRound_show() != null) {
            PageStatUtil.trackPage(getContext(), "\u549a\u549a\u62a2");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container adds the view and not this call.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // This replaces the empty default bean; a null here would make the null checks on
        // getRound_show() in onVisible and onFirstVisible throw.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, getters such as getRecyclerView and getSwipeLayout return null until
        // the view is created and bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh requests goods with code 70001, unlike the 70004 of the first load, and
        // leaves the current position unchanged.
        presenter.requestGoods(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleState = 1;
    }
}
