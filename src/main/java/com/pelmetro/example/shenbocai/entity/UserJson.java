/*
 * Wraps one UserData value held in the info field.
 */
package com.pelmetro.example.shenbocai.entity;

public class UserJson {
    private UserData info;

    public UserData getInfo() {
        return info;
    }

    public void setInfo(UserData info) {
        this.info = info;
    }

}
