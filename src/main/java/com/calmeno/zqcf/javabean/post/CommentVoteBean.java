package com.calmeno.zqcf.javabean.post;

/**
 * 帖子回复暂存里的投票选项（CommentCacheBean 中的列表元素）
 */
public class CommentVoteBean {
}
