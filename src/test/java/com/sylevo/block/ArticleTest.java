/*
 * Builds the article detail screen straight from the intent that NewsDetailActivity.getNewIntent
 * makes, with no server running, and checks the title, the time, the picture area and the bold
 * span over the highlighted part of the content.
 */
package com.sylevo.block;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.sylevo.block.news.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /**
     * The title and time are fixed, so between cases only the picture URL, the content and the
     * part to bold change.
     */
    private static NewsDetailActivity open(String image, String content, String bold) {
        return Robolectric.buildActivity(NewsDetailActivity.class, NewsDetailActivity.getNewIntent(
                RuntimeEnvironment.getApplication(), "标题", "3小时前", image, content, bold)).setup().get();
    }

    @Test
    public void showsTitleTimePictureAndTheBoldPartInBold() {
        NewsDetailActivity article = open("http://127.0.0.1:9/a.png", "开头 加粗部分 结尾", "加粗部分");
        assertEquals("标题", ((TextView) article.findViewById(R.id.tv_sub_title)).getText().toString());
        assertEquals("3小时前", ((TextView) article.findViewById(R.id.tv_time_date)).getText().toString());
        assertEquals(View.VISIBLE, article.findViewById(R.id.fl_image_area).getVisibility());
        Spanned content = (Spanned) ((TextView) article.findViewById(R.id.tv_news_content)).getText();
        NewsDetailActivity.SearchStyleSpan[] bold = content.getSpans(0, content.length(), NewsDetailActivity.SearchStyleSpan.class);
        assertEquals(1, bold.length);
        // The bold part follows two characters and a space, so it starts at index 3, and its four
        // characters end it at 7 (exclusive).
        assertEquals(3, content.getSpanStart(bold[0]));
        assertEquals(7, content.getSpanEnd(bold[0]));
    }

    @Test
    public void withoutPictureOrBoldPartThereIsNoPictureAreaAndNoSpan() {
        // With a null picture the picture area is hidden, and a bold part missing from the content
        // leaves plain text with no span.
        NewsDetailActivity article = open(null, "正文", "不在正文里");
        assertEquals(View.GONE, article.findViewById(R.id.fl_image_area).getVisibility());
        assertFalse(((TextView) article.findViewById(R.id.tv_news_content)).getText() instanceof Spanned);
        // Null content still shows as empty text, whatever bold part is given.
        NewsDetailActivity noContent = open(null, null, "加粗");
        assertEquals("", ((TextView) noContent.findViewById(R.id.tv_news_content)).getText().toString());
    }
}
