/*
 * Abstract ViewPager2 FragmentStateAdapter base whose three constructors accept the activity,
 * fragment, or manager-plus-lifecycle host and pass it straight to the parent; subclasses still
 * supply the fragments.
 */
package com.calmeno.zqcf.common.recycler.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public abstract class BaseFragmentAdapter extends FragmentStateAdapter {
    public BaseFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public BaseFragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public BaseFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * Every page gets an empty title unless a subclass overrides this.
     */
    public CharSequence getPageTitle(int position){
        return "";
    }
}
