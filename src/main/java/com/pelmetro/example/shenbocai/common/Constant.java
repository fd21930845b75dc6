/*
 * Server endpoints, a result key, handler message codes and network timeouts used across the app.
 * API_URL is built from the post base URL. The three handler codes are distinct ints used as
 * message what-values.
 */
package com.pelmetro.example.shenbocai.common;

public class Constant {
    //请求服务器端地址（系统属性shenbocai.server可改，例如指向本机的服务器替身）
    public static final String HTTP_POST_URL = System.getProperty("shenbocai.server", "http://news-server.example:201");

    //请求服务器图片地址
    public static final String IMAGE_URL = System.getProperty("shenbocai.server", "http://news-server.example:201");
    /**
     * Built as the base URL plus "/api/", so a path appended to it needs no leading slash.
     */
    public static final String  API_URL = HTTP_POST_URL+"/api/";
    
    
    
    public static final String  APK_UPDATE_URL = "http://news-server.example:201/upload/Appversion.txt";
    public static final String  APK_DOWNLOAD_URL = "http://news-server.example:201/upload/ShenBoCai.apk";
    
    
    public static final String RESULT_FLAG = "RESULT_FLAG";
    
    public static final int HANDLER_SUCCESS = 1;
    public static final int HANDLER_ERROR = 2;
    public static final int HANDLER_FAULT = 3;
    
    /**
     * Both timeouts share the same value of 50000.
     */
    public static final int CONNECT_TIMEOUT = 50000;
    public static final int SOCKET_TIMEOUT = 50000;
 
   
}
