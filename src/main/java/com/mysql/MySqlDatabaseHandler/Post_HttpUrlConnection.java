package com.mysql.MySqlDatabaseHandler;

import java.util.HashMap;

public class Post_HttpUrlConnection {
    public String ServerData(String url, HashMap<String, String> params) {
        return "";
    }
}
