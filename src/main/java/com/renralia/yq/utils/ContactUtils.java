/*
 * Reads every phone-number row from the device contacts provider and turns each into a MyContacts
 * with a cleaned number and a display name. It runs the query on the calling thread.
 */
package com.renralia.yq.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.renralia.yq.bean.MyContacts;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录
 */
public class ContactUtils {

    /**
     * 读取所有联系人的姓名和手机号，一个号码一条；需要 READ_CONTACTS 权限
     */
    public static List<MyContacts> getAllContacts(Context context) {
        List<MyContacts> list = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // The phone-number table has one row per number, so a person with two numbers yields two
        // entries and nothing is deduplicated; a null cursor yields the empty list.
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        if (cursor == null) return list;
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String phone = cursor.getString(1);
                // Rows without a number are skipped.
                if (TextUtils.isEmpty(phone)) continue;
                // 去掉号码中的空格和横线
                phone = phone.replaceAll("[\\s-]", "");
                MyContacts contacts = new MyContacts();
                // 没有名字的用号码代替
                contacts.setName(TextUtils.isEmpty(name) ? phone : name);
                contacts.setPhone(phone);
                list.add(contacts);
            }
        } finally {
            // Closed on every path, including an exception while reading.
            cursor.close();
        }
        return list;
    }
}
