/*
 * Checks the app's helper classes on their own under Robolectric: StringUtil's masking, null
 * checks, number formatting, rounding and relative news times, the fast-click guard, list divider
 * spacing, the notice dialog, the channel id read from manifest metadata, the patch file name, and
 * how the connectivity receiver is registered. Each test runs with the base class's reset of the
 * app's shared settings. No test here sends a request to the server.
 */
package com.sylevo.block;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.block.receiver.AppNetReceiver;
import com.sylevo.block.util.CaiboSetting;
import com.sylevo.block.util.ClickUtil;
import com.sylevo.block.util.CusDialog;
import com.sylevo.block.util.FilePathUtil;
import com.sylevo.block.util.StringUtil;
import com.valrovo.corelib.util.recyclerutil.DividerDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends AppTestBase {

    @Test
    public void stringUtilMasksChecksFormatsAndRounds() {
        // An 11-character number keeps its first three and last four characters around four stars.
        // A 4-character input comes back unchanged, and null gives an empty string.
        assertEquals("138****5678", StringUtil.getReplaceString("13812345678", 2, 4));
        assertEquals("1234", StringUtil.getReplaceString("1234", 2, 4));
        assertEquals("", StringUtil.getReplaceString(null, 2, 4));
        assertEquals("138****5678", StringUtil.getReplaceSecretString("13812345678"));
        // A three-character value still gets four stars between its first and last character, and
        // a blank value gives an empty string.
        assertEquals("a****c", StringUtil.getReplaceSecretString("abc"));
        assertEquals("", StringUtil.getReplaceSecretString("   "));
        // NULL with spaces around it counts as null, as does null itself, but a blank string does
        // not.
        assertTrue(StringUtil.checkNull(" NULL "));
        assertTrue(StringUtil.checkNull(null));
        assertFalse(StringUtil.checkNull(" "));
        assertEquals("3.00", StringUtil.getTowPointData("3"));
        assertEquals("0.00", StringUtil.getTowPointData(null));
        // Halves round away from zero: 2.5 gives 3 and -2.5 gives -3, while 2.4 gives 2.
        assertEquals(3, StringUtil.floatToInt(2.5f));
        assertEquals(-3, StringUtil.floatToInt(-2.5f));
        assertEquals(2, StringUtil.floatToInt(2.4f));
        // The expected ratings are 5.5 for 5.3 and 6.0 for 5.6, while 5.05 comes back as it is.
        assertEquals(5.5f, StringUtil.getTransRating("5.3"), 0);
        assertEquals(6.0f, StringUtil.getTransRating("5.6"), 0);
        assertEquals(5.05f, StringUtil.getTransRating("5.05"), 0.0001);
    }

    @Test
    public void newsShowTimeCountsMinutesHoursThenGivesTheDate() {
        long now = System.currentTimeMillis();
        // A time of now reads as 1 minute ago, not 0. 150 minutes reads as 2 hours, so hours are
        // cut down, not rounded.
        assertEquals("1分钟前", StringUtil.getNewsShowTime(now));
        assertEquals("30分钟前", StringUtil.getNewsShowTime(now - 30 * 60000L));
        assertEquals("2小时前", StringUtil.getNewsShowTime(now - 150 * 60000L));
        long old = now - 2 * 86400000L;
        // Two days back is outside the relative range and shows as a full date and time in the
        // default zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(old), StringUtil.getNewsShowTime(old));
        assertTrue(StringUtil.inSameDay(now, now));
        assertFalse(StringUtil.inSameDay(now, old));
    }

    @Test
    public void clickUtilRejectsAClickWithinTheWindow() {
        // Resetting the static last-click time makes the first call a normal click, and the call
        // right after it falls inside the default window.
        ClickUtil.lastClickTime = 0;
        assertFalse(ClickUtil.isFastClick());
        assertTrue(ClickUtil.isFastClick());
        // With a 100000 ms window the next call counts as fast too, and with a zero window it
        // passes.
        assertTrue(ClickUtil.isFastClick(100000));
        assertFalse(ClickUtil.isFastClick(0));
    }

    /**
     * A 10 px divider over three rows gives the first row 10 above and 5 below, the middle row 5
     * above, and the last row 10 below. Each gap between rows therefore totals 10, and each end
     * gets the full 10.
     */
    @Test
    public void dividerGivesFullSpaceAtTheEndsAndHalvesBetween() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(new DividerDecoration(context, 10));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setText("row");
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // An exact 300 by 600 layout binds all three rows, so the decorations are worked out for
        // every child.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);
        RecyclerView.LayoutManager layout = list.getLayoutManager();
        assertEquals(10, layout.getTopDecorationHeight(list.getChildAt(0)));
        assertEquals(5, layout.getBottomDecorationHeight(list.getChildAt(0)));
        assertEquals(5, layout.getTopDecorationHeight(list.getChildAt(1)));
        assertEquals(10, layout.getBottomDecorationHeight(list.getChildAt(2)));
    }

    @Test
    public void cusDialogShowsItsNoticeAndHandsOnTheButton() {
        Context activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CusDialog dialog = new CusDialog(activity);
        dialog.noticeDialog("标题", "内容", "知道了");
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("内容", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the dismissal posted by the button before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());

        int[] which = new int[1];
        // The overload that takes a listener must pass on the code of the pressed button.
        dialog.noticeDialog("标题", "再次", "好", (d, w) -> which[0] = w);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_POSITIVE, which[0]);
    }

    @Test
    public void channelPlaceholderReadsAsTheBaseIdEveryTime() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        // The metadata holds the unreplaced placeholder value, which getSouceId must turn into the
        // base id. A second read must give the same id.
        meta.putString("UMENG_CHANNEL", "UMENG_CHANNEL_VALUE");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = meta;
        assertEquals("27001100000", CaiboSetting.getSouceId());
        assertEquals("27001100000", CaiboSetting.getSouceId());
    }

    @Test
    public void patchFileIsNamedByBugVersionAndVersionName() {
        Context context = RuntimeEnvironment.getApplication();
        // With bugVersion at 2, the expected name is teafix, then the 2, then 101 for the version
        // name. Getting the path also creates the file, and the directory accessor must return
        // that same path.
        CaiboSetting.setIntAttr("bugVersion", 2);
        File patch = FilePathUtil.getApatchFilePath(context);
        assertEquals("teafix2101.apatch", patch.getName());
        assertTrue(patch.exists());
        assertEquals(patch, FilePathUtil.getApatchFileDirectory(context));
    }

    @Test
    public void netReceiverIsRegisteredForConnectivityChanges() {
        Context context = RuntimeEnvironment.getApplication();
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(context.getPackageName()), 0);
        // Exactly one receiver in the app's own package answers connectivity changes, and it is
        // AppNetReceiver. The direct onReceive call must finish without throwing.
        assertEquals(1, receivers.size());
        assertEquals(AppNetReceiver.class.getName(), receivers.get(0).activityInfo.name);
        new AppNetReceiver().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
