package com.calmeno.footballwealth.share.ppw;

/**@Description: Item点击监听事件
 */
public interface UShareItemListener {

    /*****
     * @param shareId             Item类型
     * @param shareContent        Item内容
     */
    void onItemClick(int shareId, String shareContent);

}
