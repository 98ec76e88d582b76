/*
 * Keeps an in-memory map from user id to Account that mirrors the account rows of the content
 * provider. The constructor loads every row and registers a content observer on the accounts URI
 * and its descendants, and each change notification reloads the whole map. addAccount and
 * deleteAccount write through the content resolver. deleteAccount unregisters the observer once
 * the map is empty, and addAccount registers it again.
 */
package com.sylevo.block.util;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.RemoteException;

import com.sylevo.block.caibodata.Account;
import com.sylevo.block.di.scope.AppclicationContext;
import com.sylevo.block.provider.CaiboContract;
import com.sylevo.block.provider.CaiboContract.AccountColumns;
import com.sylevo.block.provider.CaiboContract.Accounts;
import com.valrovo.corelib.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccountManager {
    private static final String TAG = LogUtils.makeLogTag(AccountManager.class);
    Context mContext;
    /**
     * Keyed by Account.userId; when two rows share a user id, the row read later replaces the
     * earlier one.
     */
    HashMap<String, Account> mUserMap;
    AccountObserver observer;

    @Inject
    public AccountManager(@AppclicationContext Context context) {
        mContext = context;
        LogUtils.LOGD(TAG, "AccountManager struct");
        mUserMap = new HashMap<>();
        initUserMap();
        // new Handler() binds to the looper of the constructing thread, so onChange runs on that
        // thread.
        observer = new AccountObserver(new Handler());
        mContext.getContentResolver().registerContentObserver(Accounts.CONTENT_URI, true, observer);
    }

    /**
     * Returns null for an id that is not in the map, including one that has not yet been loaded
     * from the provider.
     */
    public Account getAccount(String userId){
        Account account = null;
        if(mUserMap.containsKey(userId)){
            account =  mUserMap.get(userId);
        }
        return account;
    }

    /**
     * Lists every column that initUserMap reads; getColumnIndex looks names up in this projection,
     * so a column that is read but not listed here would give index -1.
     */
    private interface AccountQuery {
        String[] PROJECTION = {
                AccountColumns.AUTHENTICATION,
                AccountColumns.IDENDITYNUMBER,
                AccountColumns.IMAGE,
                AccountColumns.ISBINDMOBILE,
                AccountColumns.MID_IMAGE,
                AccountColumns.BIG_IMAGE,
                AccountColumns.MOBILE,
                AccountColumns.REGISTER_SOURCE,
                AccountColumns.NICKNAME,
                AccountColumns.SMALL_IMAGE,
                AccountColumns.TRUENAME,
                AccountColumns.UNIONSTATUS,
                AccountColumns.USERID,
                AccountColumns.USERNAME,
                AccountColumns.USERTYPE
        };

    }

    private void initUserMap(){
        Cursor cursor = mContext.getContentResolver().query(
                Accounts.CONTENT_URI, AccountQuery.PROJECTION,
                null,null,null);
        try {
            LogUtils.LOGD(TAG, "query account cursor size = " + cursor.getCount());
            // Clearing first means that rows deleted from the provider disappear from the map on
            // the next reload.
            mUserMap.clear();
            if(cursor.moveToFirst()){
                do{
                    Account account = new Account();
                    account.authentication = cursor.getString(cursor.getColumnIndex(AccountColumns.AUTHENTICATION));
                    account.identitynumber = cursor.getString(cursor.getColumnIndex(AccountColumns.IDENDITYNUMBER));
                    account.image = cursor.getString(cursor.getColumnIndex(AccountColumns.IMAGE));
                    account.register_source = cursor.getString(cursor.getColumnIndex(AccountColumns.REGISTER_SOURCE));
                    account.isBindMobile = cursor.getString(cursor.getColumnIndex(AccountColumns.ISBINDMOBILE));
                    account.big_img = cursor.getString(cursor.getColumnIndex(AccountColumns.BIG_IMAGE));
                    account.mid_image = cursor.getString(cursor.getColumnIndex(AccountColumns.MID_IMAGE));
                    account.mobile = cursor.getString(cursor.getColumnIndex(AccountColumns.MOBILE));
                    account.nickName = cursor.getString(cursor.getColumnIndex(AccountColumns.NICKNAME));
                    account.small_image = cursor.getString(cursor.getColumnIndex(AccountColumns.SMALL_IMAGE));
                    account.trueName = cursor.getString(cursor.getColumnIndex(AccountColumns.TRUENAME));
                    account.unionStatus = cursor.getString(cursor.getColumnIndex(AccountColumns.UNIONSTATUS));
                    account.userId = cursor.getString(cursor.getColumnIndex(AccountColumns.USERID));
                    account.userName = cursor.getString(cursor.getColumnIndex(AccountColumns.USERNAME));
                    account.usertype = cursor.getString(cursor.getColumnIndex(AccountColumns.USERTYPE));
                    mUserMap.put(account.userId, account);
                }while (cursor.moveToNext());
            }
        }finally {
            // Closes the cursor even when reading a row throws.
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        }
    }

    /**
     * Inserts a new account or updates a known one, choosing by whether its user id is already in
     * the map.
     */
    public void addAccount(Account account){

        if(observer == null){
            observer = new AccountObserver(new Handler());
        }
        // Unregistering before registering leaves the observer registered once, and restores it
        // after deleteAccount removed it when the map became empty.
        mContext.getContentResolver().unregisterContentObserver(observer);
        mContext.getContentResolver().registerContentObserver(Accounts.CONTENT_URI, true, observer);

        ContentValues values = new ContentValues();
        values.put(AccountColumns.USERID, account.userId);
        values.put(AccountColumns.AUTHENTICATION, account.authentication);
        values.put(AccountColumns.IDENDITYNUMBER, account.identitynumber);
        values.put(AccountColumns.IMAGE, account.image);
        values.put(AccountColumns.REGISTER_SOURCE, account.register_source);
        values.put(AccountColumns.ISBINDMOBILE, account.isBindMobile);

        values.put(AccountColumns.MID_IMAGE, account.mid_image);
        values.put(AccountColumns.MOBILE, account.mobile);
        values.put(AccountColumns.NICKNAME, account.nickName);
        values.put(AccountColumns.SMALL_IMAGE, account.small_image);
        values.put(AccountColumns.BIG_IMAGE, account.big_img);
        values.put(AccountColumns.TRUENAME, account.trueName);
        values.put(AccountColumns.UNIONSTATUS, account.unionStatus);

        values.put(AccountColumns.USERNAME, account.userName);
        values.put(AccountColumns.USERTYPE, account.usertype);

        // On the update path the cached entry is not replaced here; it changes only when the
        // observer reloads the map. On the insert path the map is updated before the insert, so
        // getAccount sees the account at once.
        if(mUserMap.containsKey(account.userId)){
            updateAccount(account.userId, values);
        }else{
            mUserMap.put(account.userId, account);
            mContext.getContentResolver().insert(Accounts.CONTENT_URI, values);
        }
    }

    public void updateAccount(String userId, ContentValues values){
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newUpdate(Accounts.buildAccountUri(userId)).withValues(values).build());
        try {
            mContext.getContentResolver().applyBatch(CaiboContract.AUTHORITY, operations);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * The provider delete runs even when the id is not cached. For example, deleting the only
     * cached account leaves the map at size 0, which stops change notifications until addAccount
     * runs.
     */
    public void deleteAccount(String userId){
        if(mUserMap.containsKey(userId)){
            mUserMap.remove(userId);
        }
        mContext.getContentResolver().delete(Accounts.buildAccountUri(userId), null, null);
        if(mUserMap.size() == 0 && observer != null){
            mContext.getContentResolver().unregisterContentObserver(observer);
        }
    }

    /**
     * Reloads the full map on every notification for the accounts URI or any URI below it,
     * whichever row changed.
     */
    class AccountObserver extends ContentObserver{


        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public AccountObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            LogUtils.LOGD(TAG, "account contentObserver onchange");
            initUserMap();
        }
    }
}
