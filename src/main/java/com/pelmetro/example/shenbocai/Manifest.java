/*
 * Holds the permission name string under the shenbocai constant.
 */
package com.pelmetro.example.shenbocai;

public final class Manifest { 
    public static final class permission { 
        public static final String shenbocai="getui.permission.GetuiService.com.gdzj.example.shenbocai";
    } 
}
