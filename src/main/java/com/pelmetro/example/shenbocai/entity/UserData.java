/*
 * Plain data holder for one user: the JSON sent to log in or register and the info answered.
 */
package com.pelmetro.example.shenbocai.entity;

public class UserData {
   private String Mobile;
   private String NickName;
   private String UserGuid;
   private String UserName;
   private String Pwd;
   public String getMobile() {
       return Mobile;
   }
   public void setMobile(String mobile) {
       Mobile = mobile;
   }
   public String getNickName() {
       return NickName;
   }
   public void setNickName(String nickName) {
       NickName = nickName;
   }
   public String getUserGuid() {
       return UserGuid;
   }
   public void setUserGuid(String userGuid) {
       UserGuid = userGuid;
   }
   public String getUserName() {
       return UserName;
   }
   public void setUserName(String userName) {
       UserName = userName;
   }
   public String getPwd() {
       return Pwd;
   }
   public void setPwd(String pwd) {
       Pwd = pwd;
   }

}
