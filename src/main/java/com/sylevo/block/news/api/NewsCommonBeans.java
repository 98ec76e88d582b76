package com.sylevo.block.news.api;

import java.util.List;

/**
 * One page of articles and the number of pages there are.
 */
public class NewsCommonBeans {
    private List<ArticleListBean> articleList;
    private int totalPage;

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
