/*
 * Wraps one page of PageRecommendGodVoBean entries with an isLastPage flag. HomeBean embeds it,
 * and pageRecommendGodVoM returns it for further pages; the flag stays false until set.
 */
package com.calmeno.footballwealth.home.bean;

import java.util.List;

public class GodUserListBean {

	/**
	 * isLastPage : false
	 * list :[]
	 */

	private boolean isLastPage;
	private List<PageRecommendGodVoBean> list;

	public boolean isLastPage() {
		return isLastPage;
	}

	public void setLastPage(boolean lastPage) {
		isLastPage = lastPage;
	}

	public List<PageRecommendGodVoBean> getList() {
		return list;
	}

	public void setList(List<PageRecommendGodVoBean> list) {
		this.list = list;
	}

}
