// Stand-in for AndroidFilePicker's picked-file store (me.rosuh.filepicker), not the real library.
package me.rosuh.filepicker.config;

import java.util.ArrayList;
import java.util.List;

public class FilePickerManager {
    public static final FilePickerManager INSTANCE = new FilePickerManager();

    /** The paths last picked. No file picker is rebuilt and nothing opens one, so none. */
    public List<String> obtainData() {
        return new ArrayList<>();
    }
}
