/*
 * Plain data holder for one article: list row fields and the HTML content of the article screen.
 */
package com.pelmetro.example.shenbocai.entity;

public class NewsDetail {
   private String Id;
   private String Title;
   private String TitleColor;
   private String TitleSize;
   private String Logo;
   private String Content;
   private String AddDate;
   public String getId() {
       return Id;
   }
   public void setId(String id) {
       Id = id;
   }
   public String getTitle() {
       return Title;
   }
   public String getTitleColor() {
       return TitleColor;
   }
   public String getTitleSize() {
       return TitleSize;
   }
   public String getLogo() {
       return Logo;
   }
   public String getContent() {
       return Content;
   }
   public String getAddDate() {
       return AddDate;
   }

}
