/*
 * Exercises a screen's helper methods with AboutActivity as the host: toasts, the progress dialog,
 * a two-button alert that reports a number, the loading dialog, and the getters for the current
 * account. Each dialog is fetched through ShadowDialog as the latest one shown, so every check has
 * to follow the call that opened it.
 */
package com.sylevo.block.main.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.sylevo.block.AppTestBase;
import com.sylevo.block.CaiboApp;
import com.sylevo.block.caibodata.Account;
import com.sylevo.block.customview.LoadingDialog;
import com.sylevo.block.util.CaiboSetting;
import com.valrovo.corelib.customview.MDProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends AppTestBase {

    @Test
    public void toastDialogAlertAndLoadingHelpers() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        screen.showToast("");
        // An empty message shows no toast at all, so there is no latest toast text.
        assertNull(ShadowToast.getTextOfLatestToast());
        screen.showToast("提示");
        assertEquals("提示", ShadowToast.getTextOfLatestToast());

        screen.showDialog("加载中");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof MDProgressDialog && progress.isShowing());
        screen.closeDialog();
        assertFalse(progress.isShowing());

        List<Integer> answers = new ArrayList<>();
        screen.showAlert("内容", "标题", answers::add);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The alert's listener runs from a message posted to the main looper, so the looper is
        // idled before the next alert opens.
        shadowOf(Looper.getMainLooper()).idle();
        screen.showAlert("内容", "标题", answers::add);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button passes 1 and the negative button passes 2, recorded in the order
        // pressed.
        assertEquals(List.of(1, 2), answers);

        screen.showLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        screen.closeLoading();
        assertFalse(loading.isShowing());
    }

    @Test
    public void destroyedBeforeAnyLayoutWasSet() {
        // Passes as long as destroy throws nothing for a screen whose layout was never set.
        Robolectric.buildActivity(BaseActivity.class).create().destroy();
    }

    @Test
    public void userGettersReadTheCurrentAccount() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // With no current account, the ID and nickname getters give empty strings rather than
        // null.
        CaiboSetting.setStringAttr("current_account", null);
        assertEquals("", screen.getUserID());
        assertEquals("", screen.getNickName());

        Account account = new Account();
        account.userId = "42";
        account.nickName = "昵称";
        account.userName = "用户";
        account.trueName = null;
        CaiboApp.getInstance().getComponent().accountManager().addAccount(account);
        // The account is found by its userId, so it is registered first and then named current by
        // "42".
        CaiboSetting.setStringAttr("current_account", "42");
        assertTrue(screen.isLogin());
        assertEquals("42", screen.getUserID());
        assertEquals("昵称", screen.getNickName());
        assertEquals("用户", screen.getUserName());
        // A null trueName and an unset mobile both come back as empty strings.
        assertEquals("", screen.getUserTruename());
        assertEquals("", screen.getUserMobile());
    }
}
