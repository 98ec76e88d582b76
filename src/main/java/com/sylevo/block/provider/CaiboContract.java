/*
 * Defines the content URI layout and column names for account data. The authority forms the base
 * URI, the accounts path extends it to a collection URI, and helpers build or parse the URI of a
 * single account. The column names are shared by the database schema and the account cache.
 */
package com.sylevo.block.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class CaiboContract {
    public static final String AUTHORITY = "com.sylevo.block.yuecai.provider";

    public static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

    public interface AccountColumns extends BaseColumns{
        static final String USERID = "user_id";
        static final String AUTHENTICATION = "authentication";
        static final String IDENDITYNUMBER = "id_number";
        static final String IMAGE = "image";
        static final String REGISTER_SOURCE = "register_source";
        static final String ISBINDMOBILE = "isbindmobile";
        static final String BIG_IMAGE = "big_image";
        static final String MID_IMAGE = "mid_image";
        static final String SMALL_IMAGE = "sma_image";
        static final String MOBILE = "mobile";
        static final String NICKNAME = "nick_name";
        static final String TRUENAME = "true_name";
        static final String UNIONSTATUS = "unionStatus";
        static final String USERNAME = "user_name";
        static final String USERTYPE = "usertype";
    }

    public static final String PATH_ACCOUNT = "accounts";
    public static final String PATH_MATCH = "matches";
    public static final String PATH_TWEET = "tweets";

    public static class Accounts implements AccountColumns{
        public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(PATH_ACCOUNT).build();

        /**
         * Reads the second path segment. For .../accounts/42 the segments are accounts and 42, so
         * it returns 42; a URI with only one segment throws from the list lookup.
         */
        public static String getAccountId(Uri accountUri) {
            return accountUri.getPathSegments().get(1);
        }

        public static Uri buildAccountUri(String accountId) {
            return CONTENT_URI.buildUpon().appendPath(accountId).build();
        }
    }
}
