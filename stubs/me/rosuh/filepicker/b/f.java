// Stand-in for AndroidFilePicker's picked-file store (me.rosuh.filepicker), not the real library.
package me.rosuh.filepicker.b;

import java.util.ArrayList;
import java.util.List;

public class f {
    public static final f e = new f();

    /** The paths last picked. No file picker is rebuilt and nothing opens one, so none. */
    public List<String> b() {
        return new ArrayList<>();
    }
}
