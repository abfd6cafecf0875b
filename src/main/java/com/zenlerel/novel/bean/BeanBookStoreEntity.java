/*
 * Holds one book-store record as strings plus two optional lists, and each constructor fills a
 * different subset: one with a link, one with a category, one with a title and rank list, one with
 * only a limit list, and two fuller book records that differ only by hits. Fields a constructor
 * does not take stay null, and blockId, charNum and cId are set only through their setters. It
 * implements Serializable, which succeeds for a populated object only if the stored lists and
 * their elements are Serializable too.
 */
package com.zenlerel.novel.bean;

import java.io.Serializable;
import java.util.List;

public class BeanBookStoreEntity implements Serializable{
    private String id;
    private String title;
    private String nickname;
    private String blockId;
    private String link;
    private String introduction;
    private String frontCover;
    private String category;
    private String finished;
    private String charNum;
    private String hits;
    private String cId;

    /**
     * Both lists are stored by reference as passed; the getters return the same list objects, so
     * changes made through them show up in this entity.
     */
    private List<BeanBookStoreEntityLimit> limitList;
    private List<BeanBookStoreEntityRank> rankList;


    /**
     * Sets id, title, frontCover, introduction and link; this is the only constructor that sets
     * link.
     */
    public BeanBookStoreEntity(String id, String title, String frontCover, String introduction, String link) {
        this.id = id;
        this.title = title;
        this.frontCover = frontCover;
        this.introduction = introduction;
        this.link = link;

    }

    /**
     * Argument order is id, category, then frontCover; title stays null.
     */
    public BeanBookStoreEntity(String id, String category, String frontCover) {
        this.id = id;
        this.category = category;
        this.frontCover = frontCover;
    }

    /**
     * Sets only title and rankList; limitList stays null.
     */
    public BeanBookStoreEntity(String title,List<BeanBookStoreEntityRank> rankList) {

        this.title = title;
        this.rankList = rankList;
    }

    /**
     * Sets only limitList; every string field and rankList stay null.
     */
    public BeanBookStoreEntity(List<BeanBookStoreEntityLimit> limitList) {
        this.limitList = limitList;
    }




    /**
     * Argument order is id, title, nickname, frontCover, introduction, category, finished, hits;
     * the body assigns them in another order, but each goes to its matching field.
     */
    public BeanBookStoreEntity(String id, String title, String nickname, String frontCover, String introduction, String category, String finished, String hits) {
        this.id = id;
        this.nickname = nickname;
        this.frontCover = frontCover;
        this.title = title;
        this.introduction = introduction;
        this.category = category;
        this.finished = finished;
        this.hits = hits;
    }

    /**
     * Same argument order as the eight-argument constructor without the trailing hits, which stays
     * null here.
     */
    public BeanBookStoreEntity(String id, String title, String nickname, String frontCover, String introduction, String category, String finished) {
        this.id = id;
        this.nickname = nickname;
        this.frontCover = frontCover;
        this.title = title;
        this.introduction = introduction;
        this.category = category;
        this.finished = finished;

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCharNum() {
        return charNum;
    }

    public void setCharNum(String charNum) {
        this.charNum = charNum;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public List<BeanBookStoreEntityLimit> getLimitList() {
        return limitList;
    }

    public void setLimitList(List<BeanBookStoreEntityLimit> limitList) {
        this.limitList = limitList;
    }

    public List<BeanBookStoreEntityRank> getRankList() {
        return rankList;
    }

    public void setRankList(List<BeanBookStoreEntityRank> rankList) {
        this.rankList = rankList;
    }
}
