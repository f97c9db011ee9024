/*
 * Checks the door-group authorisation detail. With a token set directly and PARMAS set to 1, the
 * list flattens three group headers and four doors into seven rows. Names and statuses are read at
 * both header and door positions, scrolling each row into view first.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.net.NetConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** J46 (unreferenced twin): every door group with each door's authorisation result. */
public class EquipmentGroupAuthorizeDetailActivityTest extends AppTest {

    @Test
    public void groupsWithTheirDoorsResults() {
        NetConfig.TOKEN = "token-13800000001";
        EquipmentGroupAuthorizeDetailActivity a = Robolectric.buildActivity(EquipmentGroupAuthorizeDetailActivity.class,
                new Intent().putExtra("PARMAS", "1")).setup().get();
        idle();
        RecyclerView rcv = a.findViewById(R.id.rcv);
        // 3 个设备组标题 + 4 个设备
        assertEquals(7, rcv.getAdapter().getItemCount());
        // Positions 0 and 5 are headers and 1 and 6 are doors, so both row kinds share the tv_name
        // id; position 6 is the last row.
        assertEquals("A座大堂闸机", text(rcv, 0, R.id.tv_name));
        assertEquals("A座1号闸机", text(rcv, 1, R.id.tv_name));
        assertEquals("授权成功", text(rcv, 1, R.id.tv_status));
        assertEquals("地下车库", text(rcv, 5, R.id.tv_name));
        assertEquals("车库人行门", text(rcv, 6, R.id.tv_name));
        assertEquals("授权失败", text(rcv, 6, R.id.tv_status));
    }

    /** 第 position 行（滚到可见处再读） */
    private static String text(RecyclerView rcv, int position, int id) {
        rcv.scrollToPosition(position);
        idle();
        return ((TextView) rcv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
