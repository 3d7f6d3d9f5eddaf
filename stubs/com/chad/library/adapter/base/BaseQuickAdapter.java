// Stand-in for a list-adapter library (not served); a full page ends in a loading row that asks for more.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.*;

import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    private final int layoutResId;
    private final List<T> data;
    private RequestLoadMoreListener loadMoreListener;
    private View loadingView;
    private int pageSize;
    private boolean loadMore, loading;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return data;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * This stub ignores the animation type, unlike the library, which animates rows with it as
     * they appear.
     */
    public void openLoadAnimation(int animationType) {
    }

    public void openLoadMore(int pageSize, boolean enable) {
        this.pageSize = pageSize;
        loadMore = enable;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public void isNextLoad(boolean next) {
        loadMore = next;
        loading = false;
    }

    public void notifyDataChangedAfterLoadMore(boolean next) {
        isNextLoad(next);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size() + (loadMore && data.size() >= pageSize ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? 0 : 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new BaseViewHolder(viewType == 1 ? loadingView : LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < data.size())
            convert(holder, data.get(position));
        else if (!loading) {
            loading = true;
            loadMoreListener.onLoadMoreRequested();
        }
    }
}
