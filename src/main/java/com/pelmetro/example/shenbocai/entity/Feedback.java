/*
 * Plain data holder for one piece of feedback and the sender's contact details.
 */
package com.pelmetro.example.shenbocai.entity;

public class Feedback {
   private String Content;
   private String Email;
   private String WeiXin;
   private String Name;
   private String QQ;
   private String Mobile;
   public void setContent(String content) {
       Content = content;
   }
   public void setEmail(String email) {
       Email = email;
   }
   public void setWeiXin(String weiXin) {
       WeiXin = weiXin;
   }
   public void setName(String name) {
       Name = name;
   }
   public void setQQ(String qq) {
       QQ = qq;
   }
   public void setMobile(String mobile) {
       Mobile = mobile;
   }

}
