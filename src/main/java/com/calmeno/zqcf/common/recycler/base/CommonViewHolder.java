/*
 * Wraps one item view and gives helpers that set text, visibility, colours, backgrounds, images,
 * nested lists, child views and listeners by view id. Every id-based helper resolves its view
 * through getView, which caches findViewById results per id. That way repeated binds of a recycled
 * holder skip the view-tree walk. Most helpers do nothing when the lookup finds no view. mContext
 * is used to resolve string and colour resources and to inflate layouts. Click helpers wrap the
 * listener in CommonOnDelayClickListener with a 1500 ms default unless a non-positive delay is
 * passed.
 */
package com.calmeno.zqcf.common.recycler.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.zqcf.common.listener.CommonOnDelayClickListener;

public abstract class CommonViewHolder extends RecyclerView.ViewHolder {
    protected Context mContext;
    /**
     * Maps view id to the view found for it; a failed lookup stores null, which reads back as a
     * miss, so that id is looked up again on the next call.
     */
    private SparseArray<View> mViewArray = new SparseArray();

    public CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the parent only supplies layout params; RecyclerView adds the
        // view to its parent itself.
        this(context, parent, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public CommonViewHolder(Context context, ViewGroup parent, View parenView) {
        // The given view becomes itemView; the parent argument is not kept.
        super(parenView);
        this.mContext = context;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * The cast to T is unchecked: if the caller expects the wrong view type, the
     * ClassCastException is thrown where the result is assigned, not here.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViewArray.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViewArray.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Unlike getView, this lookup bypasses the cache.
     */
    public <T extends View> T findViewById(int resourceId) {
        return itemView.findViewById(resourceId);
    }

    public CommonViewHolder setVisibility(int viewId, int visible) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visible);
        }
        return this;
    }

    /**
     * get viewId's visibility
     * <p>
     * visible -> is View.VISIBLE  , gone -> is View.GONE <br>
     * invisible -> is View.INVISIBLE, else is -1.
     */
    public int getVisibility(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            return view.getVisibility();
        }
        return -1;
    }

    /**
     * check viewId is View.VISIBLE
     */
    public boolean getViewVisible(int viewId) {
        View view = getView(viewId);
        if (view != null && view.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public void setTextByInt(int viewId, int text) {
        // The number becomes its decimal text, so 5 shows "5"; compare setText(int, int), which
        // treats the int as a string resource id.
        setText(viewId, text + "");
    }

    public CommonViewHolder setText(int viewId, String text) {
        // The id must belong to a TextView, or the cast throws ClassCastException.
        TextView view = (TextView) getView(viewId);
        if (view != null) {
            // Null is shown as an empty string, so a recycled view never keeps the previous item's
            // text.
            view.setText(text == null ? "" : text);

        }
        return this;
    }

    public CommonViewHolder setOnFocusChangeListener(int viewId, View.OnFocusChangeListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnFocusChangeListener(listener);
        }
        return this;
    }

    public CommonViewHolder setHint(int viewId, String text) {
        TextView view = (TextView) getView(viewId);
        if (view != null) {
            view.setHint(text == null ? "" : text);
        }
        return this;
    }

    public void setTextGravity(int viewId, int gravity) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setGravity(gravity);
        }

    }

    public void setText(int viewId, Spannable text) {
        setText(viewId, text, null);
    }

    public void setText(int viewId, Spannable text, MovementMethod event) {
        TextView view = (TextView) getView(viewId);
        if (view != null) {
            view.setText(text == null ? "" : text);
            // With a null method, any movement method set earlier stays on the view.
            if (event != null) {
                view.setMovementMethod(event);
            }
        }

    }

    public void setMaxLines(int viewId, int maxLines) {
        TextView view = (TextView) getView(viewId);
        if (view != null) {
            view.setMaxLines(maxLines);
        }
    }

    public void setTextVisibility(int viewId, CharSequence text) {
        TextView view = (TextView) getView(viewId);
        if (view != null) {
            // For null or empty text the view goes GONE and its old text is left in place, only
            // hidden.
            if (text != null && text.length() > 0) {
                view.setVisibility(View.VISIBLE);
                view.setText(text);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void setTextVisibilityBySpannable(int viewId, Spannable text) {
        TextView view = (TextView) getView(viewId);
        if (view != null) {
            if (text != null && text.length() > 0) {
                view.setVisibility(View.VISIBLE);
                view.setText(text);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void setTextInvisible(int viewId, String text) {
        TextView view = (TextView) getView(viewId);
        if (view != null) {
            if (text != null && text.length() > 0) {
                view.setVisibility(View.VISIBLE);
                view.setText(text);
            } else {
                // INVISIBLE keeps the view's layout space, whereas setTextVisibility uses GONE and
                // frees it.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setText(int viewId, int textId) {
        if (mContext != null) {
            // textId is a string resource id, and nothing happens without a context.
            setText(viewId, mContext.getString(textId));
        }
    }

    public void setTextColor(int viewId, int color) {
        TextView view = (TextView) getView(viewId);
        if (view != null) {
            // color is a colour resource id resolved through the context, not an ARGB value; use
            // the String overload for values like "#999999".
            view.setTextColor(ContextCompat.getColor(mContext, color));
        }
    }

    /**
     * set text is blod , true is set fake blod
     */
    public void setFakeBoldText(int viewId, boolean isFake) {
        TextView view = (TextView) getView(viewId);
        if (view != null) {
            TextPaint tp = view.getPaint();
            if (tp != null) {
                tp.setFakeBoldText(isFake);
            }
        }
    }

    /**
     * set text str color
     *
     * @param colorStandard "#999999"
     */
    public void setTextColor(int viewId, String colorStandard) {
        TextView view = (TextView) getView(viewId);
        if (view != null && colorStandard != null) {
            int color = 0;
            try {
                // An unparseable string throws inside parseColor and is caught here, so the text
                // colour stays as it was.
                color = Color.parseColor(colorStandard);
                view.setTextColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setAutoLinkMaskUrl(int viewId) {
        TextView view = (TextView) getView(viewId);
        if (view != null) {
            // Web URLs in the text get link spans, and LinkMovementMethod makes those spans
            // respond to taps.
            view.setAutoLinkMask(Linkify.WEB_URLS);
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setMovementMethod(int viewId, MovementMethod movement) {
        TextView view = (TextView) getView(viewId);
        if (view != null) {
            view.setMovementMethod(movement);
        }
    }

    //set whether TextView text is selectable
    public void setTextIsSelectable(int viewId, boolean selectable) {
        TextView view = (TextView) getView(viewId);
        if (view != null) {
            view.setTextIsSelectable(selectable);
        }
    }

    public void setBackground(int viewId, Drawable drawable) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public void setBackgroundResource(int viewId, int resourceId) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackgroundResource(resourceId);
        }
    }

    public void setShowBackgroundResource(int viewId, int resourceId) {
        View view = getView(viewId);
        if (view != null) {
            // The view is made visible first; the delegate call then looks the same view up again
            // from the cache.
            view.setVisibility(View.VISIBLE);
            setBackgroundResource(viewId, resourceId);
        }
    }

    public void setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    public void setImageResource(int viewId, int resourceId) {
        ImageView view = getView(viewId);
        if (view != null) {
            // The resource becomes the image source, replacing any image the view already has.
            view.setImageResource(resourceId);
        }
    }

    public void setSelected(int viewId, boolean isSelect) {
        View view = getView(viewId);
        if (view != null) {
            view.setSelected(isSelect);
        }
    }

    public <A extends RecyclerView.Adapter> void setRecyclerView(int viewId, RecyclerView.LayoutManager layoutManager, A adapter) {
        View view = getView(viewId);
        if (view != null && view instanceof RecyclerView) {
            setRecyclerView((RecyclerView) view, layoutManager, adapter);
        }
    }

    public <A extends RecyclerView.Adapter> void setRecyclerViewVisible(int viewId, RecyclerView.LayoutManager layoutManager, A adapter) {
        View view = getView(viewId);
        if (view != null && view instanceof RecyclerView) {
            view.setVisibility(View.VISIBLE);
            setRecyclerView((RecyclerView) view, layoutManager, adapter);
        }
    }

    public <A extends RecyclerView.Adapter> void setRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, A adapter) {
        // All three arguments must be non-null or nothing changes; the layout manager is set
        // before the adapter.
        if (recyclerView != null && layoutManager != null && adapter != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    public void addView(int viewId, View addView) {
        if (addView != null) {
            View view = getView(viewId);
            // Children are added only when the id refers to a LinearLayout; any other container is
            // ignored.
            if (view != null && view instanceof LinearLayout) {
                ((LinearLayout) view).addView(addView);
            }
        }
    }

    public void removeView(int viewId) {
        View view = getView(viewId);
        // Removes every child of the LinearLayout, not one view.
        if (view != null && view instanceof LinearLayout) {
            ((LinearLayout) view).removeAllViews();
        }
    }

    public <V extends View> V inflater(int layoutId) {
        // With a null root the layout_* attributes on the inflated root are not applied; without a
        // context the result is null.
        return mContext != null ? (V) LayoutInflater.from(mContext).inflate(layoutId, null) : null;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        // The single-listener overloads use a delay of 1500.
        setOnClickListener(viewId, listener, 1500);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener, int delayTime) {
        setOnClickListener(getView(viewId), listener, delayTime);
    }

    public void setOnClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener, 1500);
    }

    public void setOnClickListener(View view, View.OnClickListener listener, int delayTime) {
        if (view != null) {
            // A positive delay wraps the listener in CommonOnDelayClickListener with that delay,
            // while 0 or a negative value sets the listener unwrapped.
            View.OnClickListener tempClickListener = delayTime > 0 ? new CommonOnDelayClickListener(listener, delayTime) : listener;
            view.setOnClickListener(tempClickListener);
        }
    }

    public void setOnLongClickListener(View view, View.OnLongClickListener listener) {
        if (view != null) {
            view.setOnLongClickListener(listener);
        }
    }

    public void setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        // The id is resolved through the cache first, and the View overload skips a view it cannot
        // find.
        setOnLongClickListener(getView(viewId), listener);
    }

}
