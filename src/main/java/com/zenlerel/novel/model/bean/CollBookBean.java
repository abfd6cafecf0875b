/*
 * Mutable shelf record with a no-arg constructor and setters, so it can be filled field by field.
 * The Parcel constructor and writeToParcel must read and write the same fields in the same order
 * and with the same types; a new field has to be added to both at the same place. isUpdate travels
 * as a byte, 1 for true and 0 for false.
 */
package com.zenlerel.novel.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book on the local shelf. Parsed by Gson from the shelf route, stored by BookDatabase and
 * passed between screens as a Parcelable.
 */
public class CollBookBean implements Parcelable {
    /**
     * Book id and the primary key of coll_book, so saving a book whose id is already stored
     * replaces that row.
     */
    private String id;
    private String title;
    private String front_cover;
    private String introduction;
    private String nickname;
    private String lastChapter;
    private String char_num;
    private String last_update_time;
    private int isFree;
    // Compared with Long.valueOf on the shelf, so a book never opened reads as "0".
    private String lastRead = "0";
    /**
     * ActivityReadBook resets this to false when it saves the book on pause; the database stores
     * it as 1 or 0.
     */
    private boolean isUpdate;

    /**
     * Needed by readers that create the bean first and then call its setters, such as
     * BookDatabase.readCollBook.
     */
    public CollBookBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field written as null comes back as null
     * from readString.
     */
    protected CollBookBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        front_cover = in.readString();
        introduction = in.readString();
        nickname = in.readString();
        lastChapter = in.readString();
        char_num = in.readString();
        last_update_time = in.readString();
        isFree = in.readInt();
        lastRead = in.readString();
        // Any non-zero byte reads as true.
        isUpdate = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(front_cover);
        dest.writeString(introduction);
        dest.writeString(nickname);
        dest.writeString(lastChapter);
        dest.writeString(char_num);
        dest.writeString(last_update_time);
        dest.writeInt(isFree);
        dest.writeString(lastRead);
        dest.writeByte((byte) (isUpdate ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable: Android looks up this static field to rebuild instances from a
     * Parcel.
     */
    public static final Creator<CollBookBean> CREATOR = new Creator<CollBookBean>() {
        @Override
        public CollBookBean createFromParcel(Parcel in) {
            return new CollBookBean(in);
        }

        @Override
        public CollBookBean[] newArray(int size) {
            return new CollBookBean[size];
        }
    };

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

    public String getFront_cover() {
        return front_cover;
    }

    public void setFront_cover(String front_cover) {
        this.front_cover = front_cover;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getChar_num() {
        return char_num;
    }

    public void setChar_num(String char_num) {
        this.char_num = char_num;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
