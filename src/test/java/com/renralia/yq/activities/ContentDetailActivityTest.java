/*
 * Builds a message bean from JSON with Gson, passes it as the DATA extra, and checks that the
 * detail screen copies its title, createTime and content into three text views.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.bean.MsgListBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class ContentDetailActivityTest extends AppTest {

    /** J65: a message opened from the list shows its title, time and text. */
    @Test
    public void showsTheMessagePassedAsData() {
        // packageType is set but not checked; because the bean travels as an intent extra, its
        // type implements Serializable or Parcelable.
        MsgListBean.DataBean bean = new Gson().fromJson("{\"title\":\"园区停水通知\","
                + "\"createTime\":\"2026-12-01 09:30\",\"content\":\"周六上午检修管道\",\"packageType\":\"2\"}",
                MsgListBean.DataBean.class);
        Intent intent = new Intent().putExtra("DATA", bean);
        ContentDetailActivity activity = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();

        assertEquals("园区停水通知", ((TextView) activity.findViewById(R.id.tv_title_)).getText().toString());
        assertEquals("2026-12-01 09:30", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("周六上午检修管道", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
    }
}
