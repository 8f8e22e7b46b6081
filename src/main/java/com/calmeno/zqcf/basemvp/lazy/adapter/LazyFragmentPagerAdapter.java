package com.calmeno.zqcf.basemvp.lazy.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 懒加载的 FragmentPagerAdapter：实现了 {@link Laziable} 的 Fragment 在 ViewPager 预加载时不添加，
 * 直到它成为当前页（setPrimaryItem）时才添加到 FragmentManager。
 */
public abstract class LazyFragmentPagerAdapter extends FragmentPagerAdapter {

    public LazyFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (fragment instanceof Laziable && !fragment.isAdded()) {
            return new LazyItem();//占位，等成为当前页时再添加
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof LazyItem) {
            LazyItem item = (LazyItem) object;
            if (item.fragment == null) {
                item.fragment = super.instantiateItem(container, position);
            }
            object = item.fragment;
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof LazyItem) {
            object = ((LazyItem) object).fragment;
            if (object == null) {
                return;
            }
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        if (object instanceof LazyItem) {
            object = ((LazyItem) object).fragment;
            return object != null && super.isViewFromObject(view, object);
        }
        return super.isViewFromObject(view, object);
    }

    //尚未添加的懒加载页
    private static class LazyItem {
        Object fragment;
    }

    /**
     * 标记：实现此接口的 Fragment 延迟到可见时才添加
     */
    public interface Laziable {
    }
}
