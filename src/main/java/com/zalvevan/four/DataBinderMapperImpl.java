/*
 * Turns Android data binding requests for this module's layouts into concrete binding objects. A
 * layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local number
 * from 1 to 29, and that number picks a switch case. The root view's tag must then equal the exact
 * "layout/<name>_0" string for that case before the binding is built. getLayoutId goes the other
 * way, turning such a tag back into the resource id through InnerLayoutIdLookup, and
 * convertBrIdToString names bindable property ids through InnerBrLookup. All three tables are
 * static, filled once when their class loads and only read afterwards, and any layout not listed
 * here yields null or 0.
 */
package com.zalvevan.four;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.databinding.ActivityAffrmTransferBindingImpl;
import com.zalvevan.four.databinding.ActivityCalenderCalculateBindingImpl;
import com.zalvevan.four.databinding.ActivityCroppingBindingImpl;
import com.zalvevan.four.databinding.ActivityIconSeBindingImpl;
import com.zalvevan.four.databinding.ActivityImageListBindingImpl;
import com.zalvevan.four.databinding.ActivityLauncherBindingImpl;
import com.zalvevan.four.databinding.ActivityMainBindingImpl;
import com.zalvevan.four.databinding.ActivityMediaShowBindingImpl;
import com.zalvevan.four.databinding.ActivityNineGridBindingImpl;
import com.zalvevan.four.databinding.ActivityPhotoShowBindingImpl;
import com.zalvevan.four.databinding.ActivityPrivacyBindingImpl;
import com.zalvevan.four.databinding.ActivityPrivacyPhotoBindingImpl;
import com.zalvevan.four.databinding.ActivityReceiverBindingImpl;
import com.zalvevan.four.databinding.ActivitySelectFileBindingImpl;
import com.zalvevan.four.databinding.ActivitySelectFileMoreBindingImpl;
import com.zalvevan.four.databinding.ActivitySelectFileOneBindingImpl;
import com.zalvevan.four.databinding.ActivityTrademarkEditBindingImpl;
import com.zalvevan.four.databinding.ActivityUnitConversionBindingImpl;
import com.zalvevan.four.databinding.ActivityUnitConverterChildBindingImpl;
import com.zalvevan.four.databinding.FraCalenderBindingImpl;
import com.zalvevan.four.databinding.FraHistoryBindingImpl;
import com.zalvevan.four.databinding.FraIntervalBindingImpl;
import com.zalvevan.four.databinding.FraMainMyBindingImpl;
import com.zalvevan.four.databinding.FraMainOneBindingImpl;
import com.zalvevan.four.databinding.FraMainOneFile1BindingImpl;
import com.zalvevan.four.databinding.FraMainOneFile2BindingImpl;
import com.zalvevan.four.databinding.FraMainOneFile3BindingImpl;
import com.zalvevan.four.databinding.FraMainThreeBindingImpl;
import com.zalvevan.four.databinding.FraMainTwoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder reads 0 as "not one of this module's layouts". Each number must stay unique,
   * must match the value stored in INTERNAL_LAYOUT_ID_LOOKUP, and must match its case label in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYAFFRMTRANSFER = 1;

  private static final int LAYOUT_ACTIVITYCALENDERCALCULATE = 2;

  private static final int LAYOUT_ACTIVITYCROPPING = 3;

  private static final int LAYOUT_ACTIVITYICONSE = 4;

  private static final int LAYOUT_ACTIVITYIMAGELIST = 5;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYMEDIASHOW = 8;

  private static final int LAYOUT_ACTIVITYNINEGRID = 9;

  private static final int LAYOUT_ACTIVITYPHOTOSHOW = 10;

  private static final int LAYOUT_ACTIVITYPRIVACY = 11;

  private static final int LAYOUT_ACTIVITYPRIVACYPHOTO = 12;

  private static final int LAYOUT_ACTIVITYRECEIVER = 13;

  private static final int LAYOUT_ACTIVITYSELECTFILE = 14;

  private static final int LAYOUT_ACTIVITYSELECTFILEMORE = 15;

  private static final int LAYOUT_ACTIVITYSELECTFILEONE = 16;

  private static final int LAYOUT_ACTIVITYTRADEMARKEDIT = 17;

  private static final int LAYOUT_ACTIVITYUNITCONVERSION = 18;

  private static final int LAYOUT_ACTIVITYUNITCONVERTERCHILD = 19;

  private static final int LAYOUT_FRACALENDER = 20;

  private static final int LAYOUT_FRAHISTORY = 21;

  private static final int LAYOUT_FRAINTERVAL = 22;

  private static final int LAYOUT_FRAMAINMY = 23;

  private static final int LAYOUT_FRAMAINONE = 24;

  private static final int LAYOUT_FRAMAINONEFILE1 = 25;

  private static final int LAYOUT_FRAMAINONEFILE2 = 26;

  private static final int LAYOUT_FRAMAINONEFILE3 = 27;

  private static final int LAYOUT_FRAMAINTHREE = 28;

  private static final int LAYOUT_FRAMAINTWO = 29;

  /**
   * This table is keyed by R.layout resource id and holds the local numbers above. Its initial
   * capacity of 29 matches the entry count, one per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each put pairs a layout resource with its local number. If a layout were left out here,
    // getDataBinder would return null for it even though a case exists for it below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_affrm_transfer, LAYOUT_ACTIVITYAFFRMTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calender_calculate, LAYOUT_ACTIVITYCALENDERCALCULATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cropping, LAYOUT_ACTIVITYCROPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_icon_se, LAYOUT_ACTIVITYICONSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_list, LAYOUT_ACTIVITYIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_show, LAYOUT_ACTIVITYMEDIASHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nine_grid, LAYOUT_ACTIVITYNINEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_show, LAYOUT_ACTIVITYPHOTOSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_photo, LAYOUT_ACTIVITYPRIVACYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receiver, LAYOUT_ACTIVITYRECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_file, LAYOUT_ACTIVITYSELECTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_file_more, LAYOUT_ACTIVITYSELECTFILEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_file_one, LAYOUT_ACTIVITYSELECTFILEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trademark_edit, LAYOUT_ACTIVITYTRADEMARKEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unit_conversion, LAYOUT_ACTIVITYUNITCONVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unit_converter_child, LAYOUT_ACTIVITYUNITCONVERTERCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_calender, LAYOUT_FRACALENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_history, LAYOUT_FRAHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_interval, LAYOUT_FRAINTERVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_my, LAYOUT_FRAMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_one, LAYOUT_FRAMAINONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_one_file1, LAYOUT_FRAMAINONEFILE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_one_file2, LAYOUT_FRAMAINONEFILE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_one_file3, LAYOUT_FRAMAINONEFILE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_three, LAYOUT_FRAMAINTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_two, LAYOUT_FRAMAINTWO);
  }

  /**
   * Lists the other mappers that the data binding library can consult for layout ids and property
   * ids that this mapper does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 fits the two mappers added: the library's base adapters mapper and the
    // mapper from the imported common package. The list is rebuilt on every call and is not
    // cached.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.viterbi.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in InnerBrLookup. For example, 2 gives "onClickListener" and 0 gives "_all".
   * An id with no entry yields null, because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single root view, or returns null when the layout belongs elsewhere.
   * A known layout with a missing or wrong tag throws instead of returning.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_main maps to 7 and reaches the LAYOUT_ACTIVITYMAIN case. A
    // resource id from another module has no entry and comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A zero local number skips straight to the final null without reading the view's tag at all.
    if(localizedLayoutId > 0) {
      // Binding layouts carry a tag on their root view that names the layout variant. Without a
      // tag the view cannot be checked against the expected variant, so a null tag is treated as a
      // hard error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string for its layout's "_0" variant. Any other tag
      // throws IllegalArgumentException, and the message names both the layout and the tag
      // received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAFFRMTRANSFER: {
          // equals is called on the string literal, not on the tag. A tag object that is not a
          // String therefore just fails the match and falls through to the
          // IllegalArgumentException instead of causing a ClassCastException.
          if ("layout/activity_affrm_transfer_0".equals(tag)) {
            return new ActivityAffrmTransferBindingImpl(component, view);
          }
          // Reached when the tag is non-null but differs from the expected string, for example
          // "layout/activity_main_0" on a view inflated from activity_affrm_transfer.
          throw new IllegalArgumentException("The tag for activity_affrm_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALENDERCALCULATE: {
          if ("layout/activity_calender_calculate_0".equals(tag)) {
            return new ActivityCalenderCalculateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calender_calculate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCROPPING: {
          if ("layout/activity_cropping_0".equals(tag)) {
            return new ActivityCroppingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cropping is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYICONSE: {
          if ("layout/activity_icon_se_0".equals(tag)) {
            return new ActivityIconSeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_icon_se is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGELIST: {
          if ("layout/activity_image_list_0".equals(tag)) {
            return new ActivityImageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIASHOW: {
          if ("layout/activity_media_show_0".equals(tag)) {
            return new ActivityMediaShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNINEGRID: {
          if ("layout/activity_nine_grid_0".equals(tag)) {
            return new ActivityNineGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nine_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOSHOW: {
          if ("layout/activity_photo_show_0".equals(tag)) {
            return new ActivityPhotoShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYPHOTO: {
          if ("layout/activity_privacy_photo_0".equals(tag)) {
            return new ActivityPrivacyPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIVER: {
          if ("layout/activity_receiver_0".equals(tag)) {
            return new ActivityReceiverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receiver is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTFILE: {
          if ("layout/activity_select_file_0".equals(tag)) {
            return new ActivitySelectFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTFILEMORE: {
          if ("layout/activity_select_file_more_0".equals(tag)) {
            return new ActivitySelectFileMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_file_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTFILEONE: {
          if ("layout/activity_select_file_one_0".equals(tag)) {
            return new ActivitySelectFileOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_file_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRADEMARKEDIT: {
          if ("layout/activity_trademark_edit_0".equals(tag)) {
            return new ActivityTrademarkEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trademark_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNITCONVERSION: {
          if ("layout/activity_unit_conversion_0".equals(tag)) {
            return new ActivityUnitConversionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unit_conversion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNITCONVERTERCHILD: {
          if ("layout/activity_unit_converter_child_0".equals(tag)) {
            return new ActivityUnitConverterChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unit_converter_child is invalid. Received: " + tag);
        }
        // From here on the cases cover the "fra_" layouts, numbered 20 to 29. They follow the same
        // accept-or-throw pattern as the activity layouts above.
        case  LAYOUT_FRACALENDER: {
          if ("layout/fra_calender_0".equals(tag)) {
            return new FraCalenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_calender is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAHISTORY: {
          if ("layout/fra_history_0".equals(tag)) {
            return new FraHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAINTERVAL: {
          if ("layout/fra_interval_0".equals(tag)) {
            return new FraIntervalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_interval is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINMY: {
          if ("layout/fra_main_my_0".equals(tag)) {
            return new FraMainMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONE: {
          if ("layout/fra_main_one_0".equals(tag)) {
            return new FraMainOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONEFILE1: {
          if ("layout/fra_main_one_file1_0".equals(tag)) {
            return new FraMainOneFile1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one_file1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONEFILE2: {
          if ("layout/fra_main_one_file2_0".equals(tag)) {
            return new FraMainOneFile2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one_file2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONEFILE3: {
          if ("layout/fra_main_one_file3_0".equals(tag)) {
            return new FraMainOneFile3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one_file3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTHREE: {
          if ("layout/fra_main_three_0".equals(tag)) {
            return new FraMainThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_three is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTWO: {
          if ("layout/fra_main_two_0".equals(tag)) {
            return new FraMainTwoBindingImpl(component, view);
          }
          // This is the last of the 29 cases. Every case either returns a new binding or throws,
          // so no case falls out of the switch.
          throw new IllegalArgumentException("The tag for fra_main_two is invalid. Received: " + tag);
        }
      }
    }
    // The only way to reach this line is a layout id with no local number, since every matched
    // case returns a binding or throws.
    return null;
  }

  /**
   * Maps a root view's tag string back to its R.layout resource id, using 0 for "not found".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same answer as an unknown tag, so 0 is the only "not found" value.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fra_history_0" returns R.layout.fra_history. A tag for a layout outside
    // this module gets null from the map. That null is turned into 0 on the next line rather than
    // unboxed, because unboxing it would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This overload takes the root views of a layout as an array. It shares the layout-number
   * translation and the tag check with the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, since reading it would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view overload. A layout with no local number goes
    // straight to the final null, and no tag is read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A null tag there throws the same RuntimeException as
      // in the single-view case.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps bindable property ids to their names for convertBrIdToString. Id 0 is the library's
   * "_all" entry. "OnClickListener" and "onClickListener" differ only in case and are stored under
   * separate ids, 1 and 2.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 3 matches the three entries put in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(1, "OnClickListener");
      sKeys.put(0, "_all");
      sKeys.put(2, "onClickListener");
    }
  }

  /**
   * Works as the inverse of the tag check in getDataBinder. Its keys are the exact tag strings the
   * switch compares against, and its values are the R.layout ids. Each key must stay in step with
   * its case string and its INTERNAL_LAYOUT_ID_LOOKUP entry, otherwise getLayoutId and
   * getDataBinder would disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The HashMap starts with an initial capacity of 29, one slot per layout. Lookups use exact,
     * case-sensitive string matching, so a tag with any extra or changed character returns null
     * and becomes 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Every key has the form "layout/<resource name>_0", the same literal that the matching case
      // in getDataBinder compares against.
      sKeys.put("layout/activity_affrm_transfer_0", R.layout.activity_affrm_transfer);
      sKeys.put("layout/activity_calender_calculate_0", R.layout.activity_calender_calculate);
      sKeys.put("layout/activity_cropping_0", R.layout.activity_cropping);
      sKeys.put("layout/activity_icon_se_0", R.layout.activity_icon_se);
      sKeys.put("layout/activity_image_list_0", R.layout.activity_image_list);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_media_show_0", R.layout.activity_media_show);
      sKeys.put("layout/activity_nine_grid_0", R.layout.activity_nine_grid);
      sKeys.put("layout/activity_photo_show_0", R.layout.activity_photo_show);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_privacy_photo_0", R.layout.activity_privacy_photo);
      sKeys.put("layout/activity_receiver_0", R.layout.activity_receiver);
      sKeys.put("layout/activity_select_file_0", R.layout.activity_select_file);
      sKeys.put("layout/activity_select_file_more_0", R.layout.activity_select_file_more);
      sKeys.put("layout/activity_select_file_one_0", R.layout.activity_select_file_one);
      sKeys.put("layout/activity_trademark_edit_0", R.layout.activity_trademark_edit);
      sKeys.put("layout/activity_unit_conversion_0", R.layout.activity_unit_conversion);
      sKeys.put("layout/activity_unit_converter_child_0", R.layout.activity_unit_converter_child);
      sKeys.put("layout/fra_calender_0", R.layout.fra_calender);
      sKeys.put("layout/fra_history_0", R.layout.fra_history);
      sKeys.put("layout/fra_interval_0", R.layout.fra_interval);
      sKeys.put("layout/fra_main_my_0", R.layout.fra_main_my);
      sKeys.put("layout/fra_main_one_0", R.layout.fra_main_one);
      sKeys.put("layout/fra_main_one_file1_0", R.layout.fra_main_one_file1);
      sKeys.put("layout/fra_main_one_file2_0", R.layout.fra_main_one_file2);
      sKeys.put("layout/fra_main_one_file3_0", R.layout.fra_main_one_file3);
      sKeys.put("layout/fra_main_three_0", R.layout.fra_main_three);
      sKeys.put("layout/fra_main_two_0", R.layout.fra_main_two);
    }
  }
}
