/*
 * Content provider for the accounts table. Every URI passes through match, which throws on unknown
 * paths. The selection and selectionArgs helpers turn a per-user URI into a userId filter before
 * query, update or delete reach the database. Insert accepts only the table URI. Queries register
 * the request URI for change notification, and writes notify the URI they were given.
 */
package com.sylevo.block.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;

import com.sylevo.block.provider.CaiboContract.Accounts;

/**
 * The accounts provider over CaiboDatabase: accounts is the whole table, accounts/&lt;userId&gt;
 * the rows of one user. Every change notifies the accounts URI.
 */
public class CaiboProvider extends ContentProvider {
    private static final int ACCOUNTS = 100;
    private static final int ACCOUNTS_ID = 101;
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sUriMatcher.addURI(CaiboContract.AUTHORITY, CaiboContract.PATH_ACCOUNT, ACCOUNTS);
        // The * matches any single path segment, so accounts/<any text> maps to ACCOUNTS_ID, and
        // that text is compared against the userId column.
        sUriMatcher.addURI(CaiboContract.AUTHORITY, CaiboContract.PATH_ACCOUNT + "/*", ACCOUNTS_ID);
    }

    private CaiboDatabase mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new CaiboDatabase(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Any known URI other than the table URI gets the single-item type; match throws first for
        // unknown ones.
        return match(uri) == ACCOUNTS ? "vnd.android.cursor.dir/vnd.caibo.account"
                : "vnd.android.cursor.item/vnd.caibo.account";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = mOpenHelper.getReadableDatabase().query(CaiboDatabase.Tables.ACCOUNT, projection,
                selection(uri, selection), selectionArgs(uri, selectionArgs), null, null, sortOrder);
        // Lets this cursor be told when a later write notifies the same URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A per-user URI throws here, so the row's userId has to come from values.
        if (match(uri) != ACCOUNTS) {
            throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        // insertOrThrow raises an SQLException instead of returning -1, so a failed insert never
        // reaches notifyChange or the id URI.
        long id = mOpenHelper.getWritableDatabase().insertOrThrow(CaiboDatabase.Tables.ACCOUNT, null, values);
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = mOpenHelper.getWritableDatabase().update(CaiboDatabase.Tables.ACCOUNT, values,
                selection(uri, selection), selectionArgs(uri, selectionArgs));
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mOpenHelper.getWritableDatabase().delete(CaiboDatabase.Tables.ACCOUNT,
                selection(uri, selection), selectionArgs(uri, selectionArgs));
        notifyChange(uri);
        return count;
    }

    private static int match(Uri uri) {
        int match = sUriMatcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        return match;
    }

    /**
     * For accounts/&lt;userId&gt; the selection also asks for that user, whose id selectionArgs
     * adds as the last parameter.
     */
    private static String selection(Uri uri, String selection) {
        if (match(uri) == ACCOUNTS) {
            return selection;
        }
        String byUser = Accounts.USERID + "=?";
        // Example: the caller selection a=? OR b=? becomes (a=? OR b=?) AND the userId test.
        // Without the parentheses, AND would bind only to b=?, and rows of other users could match
        // a=?.
        return TextUtils.isEmpty(selection) ? byUser : "(" + selection + ") AND " + byUser;
    }

    private static String[] selectionArgs(Uri uri, String[] selectionArgs) {
        if (match(uri) == ACCOUNTS) {
            return selectionArgs;
        }
        // The user id goes last because its ? is last in the selection; null args give a one-slot
        // array holding only it. For example, {"x"} becomes {"x", id}.
        String[] args = selectionArgs == null ? new String[1] : Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
        args[args.length - 1] = Accounts.getAccountId(uri);
        return args;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
