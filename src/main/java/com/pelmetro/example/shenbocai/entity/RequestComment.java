/*
 * Request parameters for one page of an article's comments.
 */
package com.pelmetro.example.shenbocai.entity;

/**
 * Holds the page number, page size and article id of one request; each accessor passes its value
 * through unchanged, so zero, negative or null values are kept as given.
 */
public class RequestComment {
   private int pIndex;
   private int pSize;
   private String ArticleId;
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
   public String getArticleId() {
       return ArticleId;
   }
   public void setArticleId(String articleId) {
       ArticleId = articleId;
   }

}
