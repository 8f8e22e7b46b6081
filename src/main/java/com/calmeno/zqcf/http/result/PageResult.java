/*
 * Paged payload; Gson leaves list null and isLastPage false when the JSON doesn't contain them.
 */
package com.calmeno.zqcf.http.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//分页返回用的基类
public class PageResult<T> {

    @SerializedName("isLastPage")
    private boolean isLastPage;

    @SerializedName("list")
    private List<T> list;

    public boolean isLastPage() {
        return isLastPage;
    }

    public List<T> getList() {
        return list;
    }
}
