/*
 * Robolectric tests over the account layer. One test drives AccountManager and the provider
 * together and checks that changes made through either side reach the manager's view and the
 * provider's rows. The other walks CaiboApp through login, account field updates, token and
 * session setters, land-out and log-out.
 */
package com.sylevo.block;

import android.content.ContentValues;
import android.database.Cursor;

import com.sylevo.block.caibodata.Account;
import com.sylevo.block.provider.CaiboContract.Accounts;
import com.sylevo.block.util.AccountManager;
import com.sylevo.block.util.CaiboSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTestBase {

    private static Account account(String userId, String nickName) {
        Account account = new Account();
        account.userId = userId;
        account.nickName = nickName;
        account.userName = "user" + userId;
        account.mobile = "13812345678";
        return account;
    }

    private static int rows(String userId) {
        try (Cursor cursor = CaiboApp.getInstance().getContentResolver().query(
                Accounts.buildAccountUri(userId), null, null, null, null)) {
            // Counts rows through the per-user URI, so the provider's userId filter decides which
            // rows are seen.
            return cursor.getCount();
        }
    }

    @Test
    public void accountManagerAddsUpdatesReloadsAndDeletes() {
        AccountManager manager = CaiboApp.getInstance().getComponent().accountManager();
        // The component returns one shared manager, which every later check in this test reads.
        assertSame(manager, CaiboApp.getInstance().getComponent().accountManager());
        manager.addAccount(account("7", "七"));
        assertEquals("七", manager.getAccount("7").nickName);
        assertEquals(1, rows("7"));

        ContentValues values = new ContentValues();
        values.put(Accounts.NICKNAME, "新七");
        manager.updateAccount("7", values);
        // The test polls, so an update may reach getAccount only some time after updateAccount
        // returns.
        waitUntil(() -> "新七".equals(manager.getAccount("7").nickName));

        ContentValues other = new ContentValues();
        other.put(Accounts.USERID, "8");
        other.put(Accounts.NICKNAME, "八");
        other.put(Accounts.USERNAME, "user8");
        // This row goes straight to the provider without the manager; the wait checks that the
        // manager still learns of it.
        CaiboApp.getInstance().getContentResolver().insert(Accounts.CONTENT_URI, other);
        waitUntil(() -> manager.getAccount("8") != null);

        manager.deleteAccount("7");
        // Deletion is checked at once, both in the manager and in the rows, while user 8's row
        // stays.
        assertNull(manager.getAccount("7"));
        assertEquals(0, rows("7"));
        assertEquals(1, rows("8"));
    }

    @Test
    public void appAccountTokenAndSessionCalls() {
        CaiboApp app = CaiboApp.getInstance();
        assertFalse(app.isLogin());
        assertFalse(app.isLand());
        // With no session set, the session id reads as an empty string, not null.
        assertEquals("", CaiboApp.getSessionId());
        CaiboApp.getInstance().getComponent().accountManager().addAccount(account("9", "九"));
        CaiboSetting.setStringAttr("current_account", "9");
        assertTrue(app.isLogin());
        assertTrue(app.isLand());

        // Only the first comma splits key from value, so "nick_name,改名,多余" sets nickName to
        // "改名,多余"; a second string without a comma is accepted.
        app.updateAccount("nick_name,改名,多余", "没有逗号");
        waitUntil(() -> "改名,多余".equals(app.getCurrentAccount().nickName));
        // A key with nothing after its comma sets the field to the empty string.
        app.updateAccount("nick_name,");
        waitUntil(() -> "".equals(app.getCurrentAccount().nickName));
        app.setAccesstoken("tok");
        app.setSessionId("sid");
        assertEquals("tok", app.getAccesstoken());
        assertEquals("sid", CaiboApp.getSessionId());

        // Land-out ends the landed state but keeps the access token.
        app.doLandOut();
        assertFalse(app.isLand());
        assertEquals("tok", app.getAccesstoken());

        // Re-selects user 9 before log-out; afterwards the token and session are empty and user 9
        // has no rows left.
        CaiboSetting.setStringAttr("current_account", "9");
        app.doLogOut();
        assertFalse(app.isLand());
        assertEquals("", app.getAccesstoken());
        assertEquals("", CaiboApp.getSessionId());
        assertEquals(0, rows("9"));
    }
}
