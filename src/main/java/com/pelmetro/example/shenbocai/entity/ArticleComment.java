/*
 * Plain data holder for one article comment, with string fields and get/set pairs for each.
 * CommentAdapter reads only content, addDate and netizenName; no setter checks its input and every
 * field may be null.
 */
package com.pelmetro.example.shenbocai.entity;

public class ArticleComment {
   private String Id;
   private String Content;
   private String userGuid;
   private String NetizenName;

   private String AddDate;
   public String getId() {
       return Id;
   }
   public void setId(String id) {
       Id = id;
   }
   public String getContent() {
       return Content;
   }
   public void setContent(String content) {
       Content = content;
   }
   public String getUserGuid() {
    return userGuid;
   }
   public void setUserGuid(String userGuid) {
    this.userGuid = userGuid;
   }
   public String getNetizenName() {
    return NetizenName;
   }
   public void setNetizenName(String netizenName) {
    NetizenName = netizenName;
   }
   public String getAddDate() {
       return AddDate;
   }
   public void setAddDate(String addDate) {
       AddDate = addDate;
   }

}
