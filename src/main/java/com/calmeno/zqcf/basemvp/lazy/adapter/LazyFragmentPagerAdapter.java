package com.calmeno.zqcf.basemvp.lazy.adapter;

/**
 * 懒加载页：{@link Laziable} 是懒加载 Fragment 的标记接口，BaseFragment 实现它。
 */
public abstract class LazyFragmentPagerAdapter {

    public interface Laziable {
    }
}
