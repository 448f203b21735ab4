/*
 * Files a received batch into the app's history lists and contacts. record sorts each file by
 * extension: pictures and videos are added to history books 1 and 2 under today's date, and .txt
 * files go to recordContact. recordContact inserts a phone contact and, only if that succeeds,
 * adds it to book 3. release turns recording off.
 */
package com.zalvevan.four.ui.mime.transfers.task;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.zalvevan.four.entitys.HistoryListInfo;
import com.zalvevan.four.entitys.PhoneNameInfo;
import com.zalvevan.four.utils.MediaFile;
import com.zalvevan.four.utils.TjqUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Records what the receiver got, as the senders record what they sent: pictures and videos in the
 * history books 1 and 2, a contact card (the senders' 姓名:/电话: .txt) in the phone's contacts and
 * book 3.
 */
public class TransferRecorder {
    /**
     * Volatile because release may run on a different thread from record; null means recording has
     * ended.
     */
    private volatile Context context;

    public TransferRecorder(Context context) {
        // The application context is kept so the recorder does not hold on to a screen.
        this.context = context.getApplicationContext();
    }

    public void record(FileTransfer file) {
        // Read once so that a release between the check and the later uses cannot leave a null
        // behind.
        Context context = this.context;
        if (context == null) {
            return;
        }
        String path = file.getFilePath();
        int type = MediaFile.getFileType(path).fileType;
        // Each entry carries the day it was recorded, not the file's own date.
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(System.currentTimeMillis());
        if (MediaFile.isImageFileType(type)) {
            TjqUtil.HistoryPathAdd("HistoryListInfoFile1", new HistoryListInfo(today, path));
        } else if (MediaFile.isVideoFileType(type)) {
            TjqUtil.HistoryPathAdd("HistoryListInfoFile2", new HistoryListInfo(today, path));
        } else if (path.endsWith(".txt")) {
            // Files of any other kind are not recorded.
            recordContact(context, path);
        }
    }

    private void recordContact(Context context, String path) {
        String name = null;
        String phone = null;
        // A file that cannot be read yields null and records nothing.
        List<String> lines = FileIOUtils.readFile2List(path, "UTF-8");
        if (lines == null) {
            return;
        }
        // Later lines win: a second 姓名: line replaces the first.
        for (String line : lines) {
            if (line.startsWith("姓名:")) {
                // Both prefixes are three characters long, so 姓名:ABC gives ABC; the value is kept
                // exactly as written.
                name = line.substring(3);
            } else if (line.startsWith("电话:")) {
                phone = line.substring(3);
            }
        }
        // A card without both a name and a number is skipped.
        if (name == null || phone == null) {
            return;
        }
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // A raw contact with no account; the two data rows below attach to it.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        // withValueBackReference with index 0 fills in the id of the raw contact the first
        // operation creates, so all three inserts form one contact in one batch.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.DISPLAY_NAME, name)
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                .withValue(Phone.NUMBER, phone)
                .withValue(Phone.TYPE, Phone.TYPE_MOBILE)
                .build());
        // Book 3 is updated only after the batch succeeds; on failure the error is logged and
        // nothing is recorded.
        try {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            TjqUtil.HistoryPathAdd("HistoryListInfoFile3", new PhoneNameInfo(name, phone));
        } catch (Exception e) {
            Log.e("TransferRecorder", "contact not saved", e);
        }
    }

    /** Ends recording: files that arrive later are not recorded. */
    public void release() {
        context = null;
    }
}
