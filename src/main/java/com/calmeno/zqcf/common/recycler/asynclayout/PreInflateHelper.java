package com.calmeno.zqcf.common.recycler.asynclayout;

/**
 * 列表条目布局的预加载器：CommonParam 持有一个实例，清理时丢弃。
 */
public class PreInflateHelper {
}
