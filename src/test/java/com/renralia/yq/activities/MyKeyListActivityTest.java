/*
 * Tests the key list of a park and the door list of one key, with the token set directly on
 * NetConfig instead of a login. The park comes from the PARMAS extra when given and from
 * Constants.PARKID otherwise. Each key row starts EquipmentGroupNameActivity, which the test
 * builds from that same Intent and reads its door rows from.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.NetConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.renralia.yq.activities.MyBusinessListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J46: my keys for a park, and the doors of one key. */
public class MyKeyListActivityTest extends AppTest {

    /** J46: the authorised keys with their terms; a key opens its list of doors. */
    @Test
    public void keysAndTheirDoors() {
        // Only the token is set, so requests run as that user without a full login; PARMAS carries
        // the park id as a string.
        NetConfig.TOKEN = "token-13800000001";
        MyKeyListActivity keys = Robolectric.buildActivity(MyKeyListActivity.class,
                new Intent().putExtra("PARMAS", "1")).setup().get();
        idle();
        RecyclerView rcv = keys.findViewById(R.id.rcv);
        assertEquals(2, rcv.getAdapter().getItemCount());
        // getChildAt reads laid-out children, so both keys must fit on screen, and child indexes
        // match adapter positions only while the list is unscrolled.
        View first = rcv.getChildAt(0);
        assertEquals("A座大堂闸机", text(first, R.id.tv_name));
        assertEquals("您有以下权限：扫码、人脸", text(first, R.id.tv_level));
        assertEquals("有效期限：长期有效", text(first, R.id.tv_time));
        // The first key has the long-term text; the second shows its start and end joined by an
        // underscore.
        assertEquals("有效期限：2024.01.01 08:00:00_2099.12.31 18:00:00", text(rcv.getChildAt(1), R.id.tv_time));

        first.performClick();
        Intent open = shadowOf(keys).getNextStartedActivity();
        assertEquals(EquipmentGroupNameActivity.class.getName(), open.getComponent().getClassName());
        EquipmentGroupNameActivity doors = Robolectric.buildActivity(EquipmentGroupNameActivity.class, open).setup().get();
        idle();
        RecyclerView list = doors.findViewById(R.id.rcv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("A座1号闸机", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("A座2号闸机", text(list.getChildAt(1), R.id.tv_name));
    }

    /** Without the extra the current park is asked; a park without keys shows the empty view. */
    @Test
    public void noKeysShowTheEmptyView() {
        NetConfig.TOKEN = "token-13800000003";
        // No extra is passed, so the screen asks for the park held in Constants.PARKID, which has
        // no keys for this user; the empty panel shows and the list is hidden.
        Constants.PARKID = 2;
        MyKeyListActivity keys = Robolectric.buildActivity(MyKeyListActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, keys.findViewById(R.id.ll_nodata).getVisibility());
        assertEquals(View.GONE, keys.findViewById(R.id.rcv).getVisibility());
    }
}
