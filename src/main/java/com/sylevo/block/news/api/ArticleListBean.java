package com.sylevo.block.news.api;

/**
 * One article of a bwGetArticle reply, filled by Gson. createtime is epoch milliseconds;
 * itemType is set by the client (HomeFlashFragment.getData), 2 where a new day starts.
 */
public class ArticleListBean {
    private String objectId;
    private String title;
    private String titleImgUrl;
    private String articleImgUrl;
    private String content;
    private String bold;
    private long createtime;
    private int itemType;

    public String getObjectId() {
        return objectId;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImgUrl() {
        return titleImgUrl;
    }

    public String getArticleImgUrl() {
        return articleImgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getBold() {
        return bold;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
