/*
 * Keeps holders of chosen view types after they detach from the window, then hands their views
 * back to RecyclerView through a ViewCacheExtension. The holders sit in a bounded,
 * insertion-ordered map keyed by adapter position. onViewDetachedFromWindow fills the map and
 * getViewForPositionAndType takes from it. The extension is set only between
 * onAttachedToRecyclerView and onDetachedFromRecyclerView. Detaching also clears the registered
 * types, so addCacheViewType must be called again after reattaching.
 */
package com.calmeno.zqcf.common.recycler.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class CommonViewCacheAdapter<T> extends CommonAdapter<T> {

    /**
     * Insertion order makes the first iterated entry the oldest key; 12 is only the initial
     * capacity, and addCacheViewHolder keeps the size limit.
     */
    private Map<Integer, CommonViewHolder> mCacheViewHolder = new LinkedHashMap(MAX_CACHE_VIEW_HOLDER_SIZE);
    /**
     * Only holders whose view type is in this set get cached; while it is empty the map stays
     * empty.
     */
    private Set<Integer> mCacheViewType = new HashSet();
    private static final int MAX_CACHE_VIEW_HOLDER_SIZE = 12;

    public CommonViewCacheAdapter(Context context) {
        super(context);
    }

    public CommonViewCacheAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    public void addCacheViewType(int viewType) {
        mCacheViewType.add(viewType);
    }

    public void clearCacheViewHolder() {
        mCacheViewHolder.clear();
    }

    public void clearCacheViewType() {
        mCacheViewType.clear();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // RecyclerView asks this extension after its scrap and cached views miss and before it
        // tries the recycled view pool.
        recyclerView.setViewCacheExtension(new RecyclerView.ViewCacheExtension() {
            @Override
            public View getViewForPositionAndType(@NonNull RecyclerView.Recycler recycler, int position, int type) {
                return CommonViewCacheAdapter.this.getViewForPositionAndType(recycler, position, type);
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.setViewCacheExtension(null);
        mCacheViewHolder.clear();
        mCacheViewType.clear();
    }

    @Override
    public void onViewDetachedFromWindow(CommonViewHolder holder) {
        int type = holder.getItemViewType();
        if (mCacheViewType.contains(type)) {
            // A negative position means the holder no longer maps to an adapter position, so there
            // is no key to store it under.
            int position = holder.getBindingAdapterPosition();
            if (position >= 0) {
                addCacheViewHolder(position, holder);
            }
        }
        super.onViewDetachedFromWindow(holder);
    }

    private void addCacheViewHolder(int position, CommonViewHolder holder) {
        // At 12 entries the earliest inserted key is dropped first: with positions 0 to 11 cached,
        // caching position 12 evicts position 0.
        if (mCacheViewHolder.size() >= MAX_CACHE_VIEW_HOLDER_SIZE) {
            //get eldest holder
            Iterator<Map.Entry<Integer, CommonViewHolder>> iterator = mCacheViewHolder.entrySet().iterator();
            Map.Entry<Integer, CommonViewHolder> entry = iterator.next();
            Integer key = entry.getKey();
            CommonViewHolder viewHolder = entry.getValue();
            mCacheViewHolder.remove(key);
        }
        // Marking the holder non-recyclable keeps RecyclerView from moving it into the recycled
        // pool while this map holds it.
        holder.setIsRecyclable(false);
        mCacheViewHolder.put(position, holder);
    }

    public View getViewForPositionAndType(RecyclerView.Recycler recycler, int position, int type) {
        if (mCacheViewType.contains(type)) {
            if (mCacheViewHolder.containsKey(position)) {
                CommonViewHolder holder = mCacheViewHolder.remove(position);
                // The holder is removed before the check, so each one is handed out at most once.
                // A view that still has a parent cannot be added again, so null sends RecyclerView
                // down its normal path.
                if (holder != null && holder.itemView.getParent() == null) {
                    return holder.itemView;
                }
            }
        }
        return null;
    }

}
