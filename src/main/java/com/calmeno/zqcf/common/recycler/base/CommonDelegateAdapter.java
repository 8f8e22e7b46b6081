/*
 * Offers the same item-list adapter as CommonAdapter, built on the vlayout DelegateAdapter.Adapter
 * so it can be one section of a composed list. The list-editing methods change a private list and
 * then notify fully or per item. onCreateViewHolder inflates the subclass's layout into a
 * CommonRecyclerViewHolder, and both bind overloads pass the item at the position, or null when
 * out of range, to bindHolder. Listener setters store callbacks for subclasses, and
 * mOnClickListener maps a holder-tagged view click to an item-click callback.
 */
package com.calmeno.zqcf.common.recycler.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.calmeno.zqcf.common.recycler.CommonRecyclerViewHolder;
import com.calmeno.zqcf.common.recycler.interfaces.CommonOnItemClickListener;
import com.calmeno.zqcf.common.recycler.interfaces.CommonOnItemDataClickListener;
import com.calmeno.zqcf.common.recycler.interfaces.CommonOnItemLongListener;
import com.calmeno.zqcf.common.recycler.interfaces.CommonOnItemMoreDataClickListener;

import java.util.ArrayList;
import java.util.List;

/** DelegateAdapter.Adapter基类
 *
 */
public abstract class CommonDelegateAdapter<T> extends DelegateAdapter.Adapter<CommonViewHolder>{

    protected Context mContext;
    /**
     * The adapter owns this list: constructors and setData copy into it, while getDatas returns
     * this same instance.
     */
    protected List<T> mData = new ArrayList<T>();

    public CommonDelegateAdapter(Context context){
        this(context,null);
    }

    /**
     * Null data leaves the adapter empty.
     */
    public CommonDelegateAdapter(Context context, List<T> data) {
        mContext=context;
        if (data!=null){
            mData.addAll(data);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public void setData(List<T> data) {
        setData(data, true);
    }


    /**
     * Replaces all items, and null just clears. With isNotify false nothing is told to the
     * RecyclerView, so the caller must notify before the next layout pass.
     */
    public void setData(List<T> data, boolean isNotify) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        if (isNotify) {
            notifyDataSetChanged();
        }

    }

    public void addData(T data, int position) {
        addData(data, position, true);
    }

    /**
     * A null item is ignored. The position must be from 0 to the current size, or List.add throws
     * IndexOutOfBoundsException.
     */
    public void addData(T data, int position, boolean isNotify) {
        if (data != null) {
            mData.add(position, data);
            if (isNotify) {
                notifyDataSetChanged();
            }
        }
    }

    public void addData(T data) {
        addData(data, true);
    }

    public void addData(T data, boolean isNotify) {
        if (data != null) {
            mData.add(data);
            if (isNotify) {
                notifyDataSetChanged();
            }
        }
    }

    public void addData(List<T> data) {
        addData(data, true);
    }

    public void addData(List<T> data, boolean isNotify) {
        if (data != null) {
            mData.addAll(data);
            if (isNotify) {
                notifyDataSetChanged();
            }
        }
    }

    public void addData(List<T> data, int position) {
        // Unlike the other addData forms there is no isNotify choice here, so a full refresh
        // always follows a non-null insert.
        if (data != null) {
            mData.addAll(position, data);
            notifyDataSetChanged();
        }
    }

    public T getData(int position) {
        // Out-of-range positions return null rather than throwing, and that null reaches
        // bindHolder.
        if (position < mData.size() && position >= 0) {
            return mData.get(position);
        }
        return null;
    }

    public List<T> getDatas(){
        // Edits made through this live list bypass every notify call here.
        return mData;
    }

    public int getDataPosition(T data){
        if (data!=null){
            return mData.indexOf(data);
        }
        return -1;
    }

    // 移除某一個item
    public void remove(T bean) {
        // Removes only the first element equal to bean and redraws everything. A missing bean
        // gives index -1, so the call does nothing.
        if (bean != null) {
            int position = mData.indexOf(bean);
            if (position >= 0 && position < getItemCount()) {
                mData.remove(position);
                notifyDataSetChanged();
            }
        }
    }

    // 移除某一個item
    public void removeItem(T bean) {
        // Same lookup as remove(T), but a per-row removal notice lets the RecyclerView animate the
        // change.
        if (bean != null) {
            int position = mData.indexOf(bean);
            if (position >= 0 && getItemCount() > position) {
                mData.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    private int itemCount(int start) {
        // Items from start to the end, floored at zero: size 4 with start 1 gives 3, and start 9
        // gives 0.
        int length = mData.size() - start;
        return length >= 0 ? length : 0;
    }


    /**
     * 移除某一位置的item 默认不局部刷新
     *
     * @param position 删除元素的下标
     */
    public void remove(int position) {
        // Passes isNotify true, so the whole list is redrawn.
        remove(position, true);
    }

    /**
     * 移除某一位置的item
     *
     * @param position 删除元素的下标
     */
    public void remove(int position, boolean isNotify) {
        // Positions outside 0 to size minus one are ignored.
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            if (isNotify) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 移除某一位置的item 添加删除动画
     *
     * @param position 删除元素的下标
     */
    public void removeItem(int position) {
        if (position >= 0 && position < mData.size()) {
            // The list shrinks before notifyItemRemoved, so the new size is already in place when
            // the removal is handled.
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removes() {
        // Always clears and redraws.
        mData.clear();
        notifyDataSetChanged();
    }

    // 更新某一個item
    public void upData(T item) {
        if (item != null) {
            // The first element equal to item is overwritten by this instance and only that row is
            // redrawn. When there is no match, indexOf gives -1 and nothing changes.
            int position = mData.indexOf(item);
            if (getItemCount() > position && position >= 0) {
                mData.set(position, item);
                notifyItemChanged(position);
            }
        }
    }

    public void upData(int position, T item) {
        if (position >= 0 && item != null) {
            // The position must also be below the item count, or the call is ignored.
            if (getItemCount() > position && position >= 0) {
                mData.set(position, item);
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public boolean isLastPosition(int position) {
        // For an empty list only -1 satisfies this check.
        return getItemCount() - 1 == position;
    }

    /**
     * 获取一个新的id 使用当前的数据下标
     *
     * @param position 要使用的下标
     * @return long类型的id
     */
    public long getNewItemId(int position) {
        try {
            // Joins the position's digits with the current milliseconds and parses them, so
            // position 3 with a clock reading of 456 yields 3456. If the joined value exceeds the
            // long range, the parse throws and the position itself is returned.
            return Long.valueOf("" + position + System.currentTimeMillis());
        } catch (Exception e) {
            return position;
        }
    }

    public T getLastBean(){
        if (mData.size() > 0) {
            return mData.get(mData.size() - 1);
        }
        return null;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The subclass's layout for this view type is inflated once per new holder, and the hook
        // sees the holder before its first bind.
        CommonViewHolder commonRecyclerViewHolder = new CommonRecyclerViewHolder(mContext, parent, getLayoutId(viewType));
        onCreateViewHolderListener(commonRecyclerViewHolder, viewType);
        return commonRecyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // Reads the view type again so a single bindHolder can branch per type.
        bindHolder(holder, getData(position), position, getItemViewType(position));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position, List<Object> payloads) {
        // Non-empty payloads reach the partial bindHolder, which is empty unless overridden, so
        // payload updates change nothing by default. Null or empty payloads do a full bind.
        if (payloads != null && payloads.size() > 0) {
            bindHolder(holder, getData(position), position, getItemViewType(position), payloads);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    protected abstract int getLayoutId(int viewType);

    public void onCreateViewHolderListener(CommonViewHolder holder, int viewType) {
    }


    protected abstract void bindHolder(CommonViewHolder holder, T bean, int position, int viewType);

    protected void bindHolder(CommonViewHolder holder, T bean, int position, int viewType, List<Object> payloads) {
    }

    public int getItemPosition(CommonViewHolder holder) {
        if (holder != null) {
            // This is the holder's current position in the adapter that bound it; a null holder
            // gives -1.
            int position = holder.getBindingAdapterPosition();
            return position;
        }
        return -1;
    }

    /**
     * 点击item的监听
     */
    protected CommonOnItemClickListener mOnItemClickListener;
    /**
     * 点击更多的监听
     */
    protected CommonOnItemMoreDataClickListener mOnItemMoreDataClickListener;
    /**
     * 点击item的（带Data）监听
     */
    protected CommonOnItemDataClickListener mOnItemDataClickListener;
    /**
     * 长按item的监听
     */
    protected CommonOnItemLongListener mOnItemLongListener;

    /**
     * The view's tag must be its CommonViewHolder for the cast. The listener receives the view,
     * the fixed value -1000 and the holder's current position, and the click is dropped when no
     * listener is set or the tag is null.
     */
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null && v != null) {
                CommonViewHolder holder = (CommonViewHolder) v.getTag();
                if (holder != null) {
                    int position = holder.getBindingAdapterPosition();
                    mOnItemClickListener.onItemClick(v, -1000, position);
                }
            }
        }
    };

    /**
     * The setters just store the callback and do not refresh any rows.
     */
    public void setOnItemClickListener(CommonOnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemMoreDataClickListener(CommonOnItemMoreDataClickListener onItemMoreDataClickListener) {
        mOnItemMoreDataClickListener = onItemMoreDataClickListener;
    }

    public void setOnItemDataClickListener(CommonOnItemDataClickListener onItemDataClickListener) {
        mOnItemDataClickListener = onItemDataClickListener;
    }

    public void setOnItemLongClickListener(CommonOnItemLongListener onItemLongClickListener) {
        mOnItemLongListener = onItemLongClickListener;
    }
}
