/*
 * Request parameters for fetching articles: an OnlyPic flag string, a sort id, a keyword, and
 * pIndex and pSize. The int fields default to zero until set. OnlyPic has two accessor pairs with
 * differing capitalization.
 */
package com.pelmetro.example.shenbocai.entity;

public class RequestArticle {

    private String OnlyPic;
    private int SortId;
    private String Keyword;
    private int pIndex;
    private int pSize;

    public String getOnlyPic() {
        return OnlyPic;
    }

    public void setOnlyPic(String onlyPic) {
        OnlyPic = onlyPic;
    }

    public int getSortId() {
        return SortId;
    }

    public void setSortId(int sortId) {
        SortId = sortId;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public int getpIndex() {
        return pIndex;
    }

    public void setpIndex(int pIndex) {
        this.pIndex = pIndex;
    }

    public int getpSize() {
        return pSize;
    }

    public void setpSize(int pSize) {
        this.pSize = pSize;
    }
    /**
     * This pair reads and writes the same OnlyPic field as getOnlyPic and setOnlyPic, so either
     * spelling sees the same value.
     */
    public String getOnlypic() {
        return OnlyPic;
    }

    public void setOnlypic(String onlypic) {
        OnlyPic = onlypic;
    }

}
