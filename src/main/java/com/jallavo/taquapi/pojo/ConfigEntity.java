/*
 * Serializable configuration record with list, string and nested entity fields such as categories,
 * banners, home and item buttons, report entries, comment keywords, an express entity and a
 * loading ad. String getters map null to an empty string and list getters map null to a new empty
 * ArrayList, while getExpress and getLoadingAd return the stored object as it is, null included.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfigEntity implements Serializable {
    private List<String> commentKeyword;
    private ExpressEntity express;
    private String locationUrl;
    private LoadAdEntity loadingAd;
    /**
     * isAudit, imStatus and pageSize are strings, not booleans or numbers; a missing value reads
     * as "", so any code that parses them has to handle empty text.
     */
    private String isAudit;
    private List<CategoryEntity> categoryList;
    private List<BannerEntity> bannerList;
    private List<HomeButtonEntity> homeButton;
    private String imStatus;
    private String pageSize;
    private String commentQuestion;
    private List<ReportEntity> reportList;
    private String imAppKey;
    private List<ItemButtonEntity> itemButton;

    public List<String> getCommentKeyword() {
        // A new empty list is built on each call while the field is null, so changes made to it
        // are not kept.
        return commentKeyword ==null ? new ArrayList<String>() : commentKeyword;
    }

    public void setCommentKeyword(List<String> commentKeyword) {
        this.commentKeyword = commentKeyword;
    }

    public ExpressEntity getExpress() {
        // Unlike most getters here, this can return null.
        return express;
    }

    public void setExpress(ExpressEntity express) {
        this.express = express;
    }

    public String getLocationUrl() {
        return locationUrl == null ? "" : locationUrl;
    }

    public void setLocationUrl(String locationUrl) {
        this.locationUrl = locationUrl;
    }


    public LoadAdEntity getLoadingAd() {
        // Returns null when no loading ad was set.
        return loadingAd;
    }

    public void setLoadingAd(LoadAdEntity loadingAd) {
        this.loadingAd = loadingAd;
    }

    public String getIsAudit() {
        return isAudit == null ? "" : isAudit;
    }

    public void setIsAudit(String isAudit) {
        this.isAudit = isAudit;
    }

    public List<CategoryEntity> getCategoryList() {
        // Same null handling as the other list getters: an empty, unsaved ArrayList.
        return categoryList == null ? new ArrayList<CategoryEntity>() : categoryList;
    }

    public void setCategoryList(List<CategoryEntity> categoryList) {
        this.categoryList = categoryList;
    }

    public List<BannerEntity> getBannerList() {
        return bannerList == null ? new ArrayList<BannerEntity>() : bannerList;
    }

    public void setBannerList(List<BannerEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public List<HomeButtonEntity> getHomeButton() {
        return homeButton == null ? new ArrayList<HomeButtonEntity>() : homeButton;
    }

    public void setHomeButton(List<HomeButtonEntity> homeButton) {
        this.homeButton = homeButton;
    }

    public String getImStatus() {
        return imStatus == null ? "" : imStatus;
    }

    public void setImStatus(String imStatus) {
        this.imStatus = imStatus;
    }

    public String getPageSize() {
        // A stored "20" comes back unchanged, while an absent value becomes "", which
        // Integer.parseInt rejects with NumberFormatException.
        return pageSize == null ? "" : pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getCommentQuestion() {
        return commentQuestion == null ? "" : commentQuestion;
    }

    public void setCommentQuestion(String commentQuestion) {
        this.commentQuestion = commentQuestion;
    }

    public List<ReportEntity> getReportList() {
        return reportList == null ? new ArrayList<ReportEntity>() : reportList;
    }

    public void setReportList(List<ReportEntity> reportList) {
        this.reportList = reportList;
    }

    public String getImAppKey() {
        return imAppKey == null ? "" : imAppKey;
    }

    public void setImAppKey(String imAppKey) {
        this.imAppKey = imAppKey;
    }

    public List<ItemButtonEntity> getItemButton() {
        return itemButton == null ? new ArrayList<ItemButtonEntity>() : itemButton;
    }

    public void setItemButton(List<ItemButtonEntity> itemButton) {
        this.itemButton = itemButton;
    }
}
