/*
 * Plain data holder for one collected article entry, linking an article id and title to a user
 * guid, record id and date. CollectAdapter reads only the article title and add date. All fields
 * are strings and may be null.
 */
package com.pelmetro.example.shenbocai.entity;

public class Collect {
   private String ArticleId;
   private String ArticleTitle;
   private String userGuid;
   private String Id;

   private String AddDate;
   public String getArticleId() {
       return ArticleId;
   }
   public void setArticleId(String articleId) {
       ArticleId = articleId;
   }
   public String getArticleTitle() {
       return ArticleTitle;
   }
   public void setArticleTitle(String articleTitle) {
       ArticleTitle = articleTitle;
   }
   public String getUserGuid() {
       return userGuid;
   }
   public void setUserGuid(String userGuid) {
       this.userGuid = userGuid;
   }
   public String getAddDate() {
       return AddDate;
   }
   public void setAddDate(String addDate) {
       AddDate = addDate;
   }
   public String getId() {
    return Id;
   }
   public void setId(String id) {
    Id = id;
   }

}
