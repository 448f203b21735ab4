package com.zalvevan.four.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.zalvevan.four.entitys.PhoneNameInfo;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** Reads the phone's contacts. */
public class ContactType {
    private final Context context;

    public ContactType(Context context) {
        this.context = context;
    }

    /**
     * Every phone number with its contact's name, sorted by name, each with the given select value;
     * the first contact of each initial carries that initial as its header. JSONException is
     * declared because the callers catch it.
     */
    public List<PhoneNameInfo> getInformation(int select) throws JSONException {
        List<PhoneNameInfo> list = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            String lastHead = "";
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0) == null ? "" : cursor.getString(0);
                PhoneNameInfo info = new PhoneNameInfo(name, cursor.getString(1));
                String head = name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
                if (!head.equals(lastHead)) {
                    info.setNameHead(head);
                    lastHead = head;
                }
                info.setSelect(select);
                list.add(info);
            }
        }
        return list;
    }
}
