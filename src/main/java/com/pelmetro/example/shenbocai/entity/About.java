/*
 * Plain data holder for the about page, its HTML in Content.
 */
package com.pelmetro.example.shenbocai.entity;

public class About {
   private String Content;
   public String getContent() {
       return Content;
   }
   public void setContent(String content) {
       Content = content;
   }

}
