/*
 * Request parameters for one page of a user's collected articles.
 */
package com.pelmetro.example.shenbocai.entity;

/**
 * Holds the page number, page size and user guid of one request; the accessors store and return
 * the values as given, with no range or null checks.
 */
public class RequestCollect {
   private int pIndex;
   private int pSize;
   private String userGuid;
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
   public String getUserGuid() {
       return userGuid;
   }
   public void setUserGuid(String userGuid) {
       this.userGuid = userGuid;
   }

}
