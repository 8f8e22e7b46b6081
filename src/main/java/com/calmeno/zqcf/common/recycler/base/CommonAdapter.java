/*
 * Keeps a private list of items of type T and feeds it to a RecyclerView. setData, addData, remove
 * and upData change the list, then raise either a full refresh or a per-item notification. When
 * views are needed, onCreateViewHolder inflates the subclass's layout for the view type into a
 * CommonRecyclerViewHolder. Both onBindViewHolder overloads forward the item at that position to
 * bindHolder, and the item is null when the position is out of range. The setters store listeners
 * for subclasses to use, and mOnClickListener turns a click on a holder-tagged view into an
 * item-click callback.
 */
package com.calmeno.zqcf.common.recycler.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.zqcf.common.recycler.CommonRecyclerViewHolder;
import com.calmeno.zqcf.common.recycler.interfaces.CommonOnItemClickListener;
import com.calmeno.zqcf.common.recycler.interfaces.CommonOnItemDataClickListener;
import com.calmeno.zqcf.common.recycler.interfaces.CommonOnItemLongListener;
import com.calmeno.zqcf.common.recycler.interfaces.CommonOnItemMoreDataClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder>{

    protected Context mContext;
    /**
     * This owned list backs every position. The constructors and setData copy into it, so later
     * edits to the caller's list are not seen, while getDatas hands out this same instance.
     */
    protected List<T> mData = new ArrayList<T>();

    public CommonAdapter(Context context){
        this(context,null);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Null data leaves the adapter empty instead of failing.
     */
    public CommonAdapter(Context context, List<T> data) {
        this.mContext = context;
        if (data!=null){
            mData.addAll(data);
        }
    }

    public void setData(List<T> data) {
        setData(data, true);
    }


    /**
     * Replaces all items, and null just clears the list. With isNotify false the list changes
     * silently, so the caller must notify before the next layout pass.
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
     * A null item is ignored without notifying. The position must be from 0 to the current size,
     * or List.add throws IndexOutOfBoundsException.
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
        addData(data, position, true);
    }

    public void addData(List<T> data, int position, boolean isNotify) {
        if (data != null) {
            // The whole list is inserted starting at position, shifting later items: inserting x
            // and y at 1 into a and b gives a, x, y, b.
            mData.addAll(position, data);
            if (isNotify) {
                notifyDataSetChanged();
            }
        }
    }

    public T getData(int position) {
        // Bounds-checked read. Any position below 0, or at or past the size, yields null instead
        // of throwing, and that null is what bindHolder receives.
        if (position < mData.size() && position >= 0) {
            return mData.get(position);
        }
        return null;
    }

    public List<T> getDatas(){
        // Changes made through this live list skip every notify call in this class.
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
        // Only the first element equal to bean is removed, by equals, and the whole list is
        // redrawn. A bean not in the list gives index -1, so nothing happens.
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
        // Same lookup as remove(T), but notifyItemRemoved lets the RecyclerView animate just that
        // row.
        if (bean != null) {
            int position = mData.indexOf(bean);
            if (position >= 0 && getItemCount() > position) {
                mData.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    private int itemCount(int start) {
        // Counts items from start to the end, floored at zero: size 5 with start 2 gives 3, and
        // start 7 gives 0.
        int length = mData.size() - start;
        return length >= 0 ? length : 0;
    }


    /**
     * 移除某一位置的item 默认不局部刷新
     *
     * @param position 删除元素的下标
     */
    public void remove(int position) {
        // Delegates with isNotify true, so a full notifyDataSetChanged follows.
        remove(position, true);
    }

    /**
     * 移除某一位置的item
     *
     * @param position 删除元素的下标
     */
    public void remove(int position, boolean isNotify) {
        // Out-of-range positions are ignored without any notification.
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
            // The list shrinks before notifyItemRemoved, so the RecyclerView sees the new size
            // when it handles the removal.
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removes() {
        // Clears every item and always redraws, even when the list was already empty.
        mData.clear();
        notifyDataSetChanged();
    }

    // 更新某一個item
    public void upData(T item) {
        if (item != null) {
            // Finds the first element equal to item and stores this instance there, so a new
            // object that equals an old one replaces it. If nothing matches, indexOf gives -1 and
            // nothing changes.
            int position = mData.indexOf(item);
            if (getItemCount() > position && position >= 0) {
                mData.set(position, item);
                notifyItemChanged(position);
            }
        }
    }

    public void upData(int position, T item) {
        if (position >= 0 && item != null) {
            // The position must also be below the item count; otherwise the call is ignored.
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
        // On an empty list the count minus one is -1, so only -1 counts as last.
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
            // Writes the position's digits followed by the current milliseconds and parses the
            // result, so position 12 with a clock reading of 345 gives 12345. When the joined
            // digits exceed the long range the parse throws, and the plain position is returned
            // instead.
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
    public CommonViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Each new holder is built from the layout the subclass picks for this view type, then
        // passed once to the hook before any binding, which suits wiring per-holder listeners.
        CommonViewHolder commonRecyclerViewHolder = new CommonRecyclerViewHolder(mContext, parent, getLayoutId(viewType));
        onCreateViewHolderListener(commonRecyclerViewHolder, viewType);
        return commonRecyclerViewHolder;
    }

    @Override
    public void onBindViewHolder( CommonViewHolder holder, int position) {
        // The view type is read again for the position so that one bindHolder can branch per type.
        bindHolder(holder, getData(position), position, getItemViewType(position));
    }

    @Override
    public void onBindViewHolder( CommonViewHolder holder, int position, List<Object> payloads) {
        // Non-empty payloads go to the partial bindHolder, which does nothing unless overridden,
        // so a subclass sending payloads through notifyItemChanged must override it or the row
        // stays as it was. Null or empty payloads fall back to a full bind.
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
            // This is the holder's current position in the adapter that bound it, which can differ
            // from its bind-time position after inserts or removals.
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
     * The clicked view's tag must hold its CommonViewHolder for the cast to work. The listener
     * receives the view, a fixed -1000 and the holder's current position. Nothing is sent when no
     * item-click listener is set or the tag is null.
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
     * The setters only store the listener; visible rows are not rebound.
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
