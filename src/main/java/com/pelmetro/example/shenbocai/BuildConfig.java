package com.pelmetro.example.shenbocai;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
