/*
 * Places a RecyclerView inside a SmartRefreshLayout and runs paged loading through a
 * PullListListener. A pull-down or a refresh call asks the listener for page 1 with type 1. A
 * pull-up asks for the current pageIndex with type 2, unless hasMore is already false. The caller
 * must call bindAdapter before data arrives, then answer each load with setData or setPageData.
 * Those calls replace or append items, end the matching refresh animation, and move pageIndex
 * forward against totalPage. Type 1 means refresh and type 2 means load more; any other type
 * replaces the data without ending an animation.
 */
package com.ixnetro.bjlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnetro.bjlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatSupportable;

public class RefreshRecyclerView<T> extends SmartRefreshLayout implements SkinCompatSupportable {

    private BetterGesturesRecyclerView recyclerView;
    /**
     * Null until bindAdapter; setPageData and getHeaderLayoutCount dereference it without a check.
     */
    private BaseQuickAdapter adapter;

    /**
     * Page to request on the next load-more. It is reset to 1 whenever data is replaced and goes
     * up by one after each page when more pages remain.
     */
    private int pageIndex = 1;
    /**
     * Turns false once pageIndex reaches totalPage; after that, onLoadMore stops the footer in its
     * no-more-data state instead of calling the listener.
     */
    private boolean hasMore = true;
    private View emptyView; //空数据提示页
    private PullListListener<T> listener;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        recyclerView = new BetterGesturesRecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(recyclerView);

        // The over-scroll mode comes from the view's own styleable attribute and defaults to
        // OVER_SCROLL_IF_CONTENT_SCROLLS.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RefreshRecyclerView);
        int overScrollMode = typedArray.getInt(R.styleable.RefreshRecyclerView_overScrollMode, View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        typedArray.recycle();
        recyclerView.setOverScrollMode(overScrollMode);
        // A vertical linear list by default; setLayoutManager can replace it later.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.load(1, 1, "");
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Skipping the listener here means no request goes out past the last page reported
                // by setPageData.
                if (!hasMore) {
                    finishLoadMoreWithNoMoreData();
                    return;
                }
                if (listener != null) {
                    listener.load(2, pageIndex, "");
                }
            }
        });
    }

    /*********************************** public method *************************************************/

    public void addHeaderView(View view) {
        // A header added before bindAdapter is dropped without notice.
        if (adapter != null) {
            adapter.addHeaderView(view);
            // Lets the header and footer stay visible while the adapter shows its empty view.
            adapter.setHeaderFooterEmpty(true, true);
        }
    }

    public void addItemDecoration(@NonNull RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * 清空数据集
     */
    public void clearData(){
        if(adapter != null){
            // Only the items are cleared; pageIndex and hasMore keep their values until the next
            // setPageData.
            adapter.replaceData(new ArrayList());
        }
    }
    /**
     * 刷新列表(类型为默认类型)
     */
    public void refresh() {
        if (listener != null) {
            listener.load(1, 1, "");
        }
    }

    /**
     * 根据类型刷新列表
     */
    public void refreshWithType(int type){
        if (listener != null) {
            listener.load(type, 1, "");
        }
    }

    /**
     * 刷新处理完,取消刷新状态
     */
    public void finishLoading(int type) {
        // Any type other than 1 or 2 leaves both animations running.
        if (type == 1) {
            finishRefresh();
        } else if (type == 2) {
            finishLoadMore();
        }
    }

    public void bindAdapter(BaseQuickAdapter adapter, Context baseActivity){
        try {
            if(adapter == null) throw  new IllegalAccessException("adapter不能为空");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        this.adapter = adapter;
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                if(listener != null){
                    // The item is read from the bound adapter field, and the cast to T is
                    // unchecked.
                    listener.onItemSelected(view, (T) RefreshRecyclerView.this.adapter.getItem(pos), pos);
                }
            }
        });
    }

    /**
     * 注入数据
     */
    public void setData(int type, List<T> data, int totalPage) {
        // Never shows the empty view, even when the resulting list is empty.
        setPageData(type, data, totalPage, false);
    }

    @Override
    public void applySkin() {
        invalidate();
    }

    /**
     * 设置分页数据
     */
    public void setPageData(int refreshType, List<T> data, int totalPage, boolean showEmptyView) {
        // A null list is treated as an empty page, so a refresh with null clears the list.
        if(data == null) data = new ArrayList<T>();

        if (refreshType == 1) {
            finishRefresh();
            pageIndex = 1;
            adapter.replaceData(data);
        } else if (refreshType == 2) {
            finishLoadMore();
            adapter.addData(data);
        }else{
            // Unknown types replace the data like a refresh but leave any refresh or load-more
            // animation running.
            pageIndex = 1;
            adapter.replaceData(data);
        }

        if(showEmptyView){
            // The empty view is checked after the update, so an empty page appended to existing
            // items does not trigger it. A new view is inflated on each call that finds the list
            // empty.
            if(adapter.getData() == null || adapter.getData().size() <= 0){
                emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, recyclerView, false);
                adapter.setEmptyView(emptyView);
            }
        }

        // For example, with totalPage 3: a refresh leaves pageIndex at 1, and since 1 < 3 it
        // becomes 2. Loading page 2 moves it to 3. Loading page 3 finds 3 >= 3 and sets hasMore to
        // false. If totalPage is 0 or 1, hasMore is false after the first page.
        if (pageIndex >= totalPage) {
            hasMore = false;
        } else {
            pageIndex++;
            hasMore = true;
        }
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public int getHeaderLayoutCount() {
        // Needs a bound adapter.
        return adapter.getHeaderLayoutCount();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The parameter is a raw type, so the listener's element type is not checked against T.
     */
    public void setOnPullListActionListener(PullListListener listener) {
        this.listener = listener;
    }

    public void setRVOnClickListener(OnClickListener listener){
        recyclerView.setOnClickListener(listener);
    }
}
