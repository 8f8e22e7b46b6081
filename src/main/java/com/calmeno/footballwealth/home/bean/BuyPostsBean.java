/*
 * Holds one post record as plain fields with getters and setters and no logic or checks, so each
 * getter returns what its setter or a mapper last stored. Unset fields keep Java defaults: 0 for
 * the ints, null for the strings, the lists and orderId. HomeContract uses it as the item type of
 * PostHotBean lists and of the community page results, and each instance nests its own lists of
 * TagsBean and GameListBean entries.
 */
package com.calmeno.footballwealth.home.bean;

import com.calmeno.footballwealth.plandetails.bean.TagsBean;

import java.util.List;

public class BuyPostsBean {

	private int authorId;
	private int postId;
	private String title;
	private int fee;
	private int buyNumber;
	private int views;
	private int result;
	private int onSale;
	private String postCreateTime;
	private String gameTypeStr;
	/**
	 * The setters for tags and gameList store the caller's list by reference, and the getters hand
	 * back that same list, so a change made through either side shows up in the other.
	 */
	private List<TagsBean> tags;
	private String userPoster;
	private String username;
	private String recent10Sr;
	private int onSaleLast;
	/**
	 * These consRedLevel accessors sit above the field they read, which is declared further down;
	 * Java allows that forward reference inside a method body.
	 */
	public int getConsRedLevel() {
		return consRedLevel;
	}

	public void setConsRedLevel(int consRedLevel) {
		this.consRedLevel = consRedLevel;
	}

	private int consRedLevel;
	private List<GameListBean> gameList;
	/**
	 * orderId is typed Object, so it can hold any value a mapper puts in, and callers must check
	 * its runtime type before casting.
	 */
	private Object orderId;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserPoster() {
		return userPoster;
	}

	public void setUserPoster(String userPoster) {
		this.userPoster = userPoster;
	}

	public List<TagsBean> getTags() {
		return tags;
	}

	public void setTags(List<TagsBean> tags) {
		this.tags = tags;
	}

	public String getRecent10Sr() {
		return recent10Sr;
	}

	public void setRecent10Sr(String recent10Sr) {
		this.recent10Sr = recent10Sr;
	}

	public int getOnSaleLast() {
		return onSaleLast;
	}

	public void setOnSaleLast(int onSaleLast) {
		this.onSaleLast = onSaleLast;
	}

	public List<GameListBean> getGameList() {
		return gameList;
	}

	public void setGameList(List<GameListBean> gameList) {
		this.gameList = gameList;
	}

	public int getAuthorId() {
		return authorId;
	}

	public void setAuthorId(int authorId) {
		this.authorId = authorId;
	}

	public int getPostId() {
		return postId;
	}

	public void setPostId(int postId) {
		this.postId = postId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getFee() {
		return fee;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public int getBuyNumber() {
		return buyNumber;
	}

	public void setBuyNumber(int buyNumber) {
		this.buyNumber = buyNumber;
	}

	public int getViews() {
		return views;
	}

	public void setViews(int views) {
		this.views = views;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getOnSale() {
		return onSale;
	}

	public void setOnSale(int onSale) {
		this.onSale = onSale;
	}

	public String getPostCreateTime() {
		return postCreateTime;
	}

	public void setPostCreateTime(String postCreateTime) {
		this.postCreateTime = postCreateTime;
	}

	public String getGameTypeStr() {
		return gameTypeStr;
	}

	public void setGameTypeStr(String gameTypeStr) {
		this.gameTypeStr = gameTypeStr;
	}

	public Object getOrderId() {
		return orderId;
	}

	public void setOrderId(Object orderId) {
		this.orderId = orderId;
	}
}
