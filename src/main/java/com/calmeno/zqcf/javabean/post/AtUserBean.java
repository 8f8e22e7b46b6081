package com.calmeno.zqcf.javabean.post;

/**
 * 文本中的一个 @好友：start/end 为 @文字在文本中的字符位置，id 为用户 id（0 表示无此用户）
 */
public class AtUserBean {

    private int start;
    private int end;
    private int id;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getId() {
        return id;
    }
}
