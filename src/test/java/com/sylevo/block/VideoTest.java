/*
 * Writes a two-item videos.json, opens the main screen and selects the fourth tab, then checks the
 * video list. Each row's player holds a TxVideoPlayerController whose text views show the title
 * and the length. Tapping the second row's start button must play that item's address, made
 * absolute by the server.
 */
package com.sylevo.block;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.block.main.activity.BlockMainActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppTestBase {

    /**
     * Throws a NullPointerException if that position has no bound view holder yet, which is why
     * the wait below also requires position 1.
     */
    private static NiceVideoPlayer player(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.nice_video_player);
    }

    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        // Only direct children are read, so text inside nested layouts is not collected.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                texts.add(((TextView) group.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void listsTheVideosAndPlaysTheTappedOnesAddress() throws Exception {
        writeData("videos.json", "[{\"aid\":\"x1\",\"title\":\"第一个视频\",\"video_duration\":\"65\",\"imgurl\":\"/images/x1.png\",\"video_url\":\"/media/x1.mp4\"},"
                + "{\"aid\":\"x2\",\"title\":\"第二个视频\",\"video_duration\":\"600\",\"imgurl\":\"/images/x2.png\",\"video_url\":\"/media/x2.mp4\"}]");
        BlockMainActivity main = launchMain();
        ((TabLayout) main.findViewById(R.id.home_tablayout)).getTabAt(3).select();
        RecyclerView list = main.findViewById(R.id.include_recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        TxVideoPlayerController first = (TxVideoPlayerController) player(list, 0).getChildAt(0);
        assertTrue(texts(first).contains("第一个视频"));
        // These checks fix video_duration as seconds: 65 must show as 01:05 and 600 as 10:00.
        assertTrue(texts(first).contains("01:05"));
        assertTrue(texts((ViewGroup) player(list, 1).getChildAt(0)).contains("10:00"));

        NiceVideoPlayer second = player(list, 1);
        ((TxVideoPlayerController) second.getChildAt(0)).mCenterStart.performClick();
        waitUntil(second::isPlaying);
        // The list reply drops video_url, so the expected address is the one the server gives for
        // aid x2: its base plus /media/x2.mp4.
        assertEquals(server.baseUrl() + "/media/x2.mp4", second.getUrl());
        assertFalse(player(list, 0).isPlaying());
    }
}
