/*
 * Connects the app's data-binding layouts to their binding classes, both by layout resource ID and
 * by the tag string on a layout's root view. getLayoutId turns a tag such as
 * "layout/activity_login_0" into a layout ID, or 0 when nothing matches. getDataBinder takes such
 * an ID and hands the view to the matching binding class's static bind method, returning null when
 * no case matches. Every nonzero ID that getLayoutId can return has a case in the single-view
 * getDataBinder, so the two lookups cover the same forty layouts. convertBrIdToString reads a
 * fixed key table, and no per-instance state is kept anywhere.
 */
package android.databinding;

import android.view.View;

import com.brironix.app.R;
import com.brironix.app.databinding.ActivityAddProductBinding;
import com.brironix.app.databinding.ActivityAddProposalBinding;
import com.brironix.app.databinding.ActivityAddShopBinding;
import com.brironix.app.databinding.ActivityChatBinding;
import com.brironix.app.databinding.ActivityChatListBinding;
import com.brironix.app.databinding.ActivityCompleteProfileBinding;
import com.brironix.app.databinding.ActivityCustomerSupportchatBinding;
import com.brironix.app.databinding.ActivityEditProductBinding;
import com.brironix.app.databinding.ActivityEditProfileBinding;
import com.brironix.app.databinding.ActivityEditShopBinding;
import com.brironix.app.databinding.ActivityGetCustomersBinding;
import com.brironix.app.databinding.ActivityLoginBinding;
import com.brironix.app.databinding.ActivityMyShopsBinding;
import com.brironix.app.databinding.ActivityNotificationsBinding;
import com.brironix.app.databinding.ActivityOtpBinding;
import com.brironix.app.databinding.ActivityPostRequirementBinding;
import com.brironix.app.databinding.ActivityPrivacyPolicyBinding;
import com.brironix.app.databinding.ActivityProductDetailsBinding;
import com.brironix.app.databinding.ActivityProductFilterBinding;
import com.brironix.app.databinding.ActivityProductListBinding;
import com.brironix.app.databinding.ActivityProfileBinding;
import com.brironix.app.databinding.ActivityRequirementFilterBinding;
import com.brironix.app.databinding.ActivityRequirementsListBinding;
import com.brironix.app.databinding.ActivityResetPasswordBinding;
import com.brironix.app.databinding.ActivitySearchVideosBinding;
import com.brironix.app.databinding.ActivitySelectExpertiseBinding;
import com.brironix.app.databinding.ActivitySelectShopBinding;
import com.brironix.app.databinding.ActivitySettingsBinding;
import com.brironix.app.databinding.ActivityShopProfileBinding;
import com.brironix.app.databinding.ActivitySignUpBinding;
import com.brironix.app.databinding.ActivitySoftwareDetailsBinding;
import com.brironix.app.databinding.ActivitySoftwareListBinding;
import com.brironix.app.databinding.ActivityTermsBinding;
import com.brironix.app.databinding.ActivityUpdateLocationBinding;
import com.brironix.app.databinding.ActivityVideoDetailsBinding;
import com.brironix.app.databinding.DialogChangePhoneNumberBinding;
import com.brironix.app.databinding.DialogForgotPasswordBinding;
import com.brironix.app.databinding.FragmentHomeBinding;
import com.brironix.app.databinding.FragmentProfileBinding;
import com.brironix.app.databinding.RowIssuesListBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  /**
   * Has no fields to set up, so one instance gives the same answers as any other, and calls can
   * come in any order.
   */
  public DataBinderMapper() {
  }
  /**
   * Chooses the binding class purely by layoutId and does not check the view; the caller must pass
   * the view inflated from that same layout, because the chosen class's bind works against that
   * layout's structure. The bindingComponent is passed through unchanged to bind.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A Java switch needs constant case labels, so each R.layout entry must be a compile-time
    // constant; the order of the cases does not affect which one is chosen.
    switch(layoutId) {
      // Example: layoutId equal to R.layout.activity_add_product selects this case, and the result
      // is whatever ActivityAddProductBinding.bind builds for the view, returned as the
      // ViewDataBinding supertype.
      case  R.layout.activity_add_product:
        return ActivityAddProductBinding.bind(view, bindingComponent);
      case  R.layout.activity_add_proposal:
        return ActivityAddProposalBinding.bind(view, bindingComponent);
      case  R.layout.activity_add_shop:
        return ActivityAddShopBinding.bind(view, bindingComponent);
      case  R.layout.activity_chat:
        return ActivityChatBinding.bind(view, bindingComponent);
      case  R.layout.activity_chat_list:
        return ActivityChatListBinding.bind(view, bindingComponent);
      case  R.layout.activity_complete_profile:
        return ActivityCompleteProfileBinding.bind(view, bindingComponent);
      case  R.layout.activity_customer_supportchat:
        return ActivityCustomerSupportchatBinding.bind(view, bindingComponent);
      case  R.layout.activity_edit_product:
        return ActivityEditProductBinding.bind(view, bindingComponent);
      case  R.layout.activity_edit_profile:
        return ActivityEditProfileBinding.bind(view, bindingComponent);
      case  R.layout.activity_edit_shop:
        return ActivityEditShopBinding.bind(view, bindingComponent);
      case  R.layout.activity_get_customers:
        return ActivityGetCustomersBinding.bind(view, bindingComponent);
      case  R.layout.activity_login:
        return ActivityLoginBinding.bind(view, bindingComponent);
      case  R.layout.activity_my_shops:
        return ActivityMyShopsBinding.bind(view, bindingComponent);
      case  R.layout.activity_notifications:
        return ActivityNotificationsBinding.bind(view, bindingComponent);
      case  R.layout.activity_otp:
        return ActivityOtpBinding.bind(view, bindingComponent);
      case  R.layout.activity_post_requirement:
        return ActivityPostRequirementBinding.bind(view, bindingComponent);
      case  R.layout.activity_privacy_policy:
        return ActivityPrivacyPolicyBinding.bind(view, bindingComponent);
      case  R.layout.activity_product_details:
        return ActivityProductDetailsBinding.bind(view, bindingComponent);
      case  R.layout.activity_product_filter:
        return ActivityProductFilterBinding.bind(view, bindingComponent);
      case  R.layout.activity_product_list:
        return ActivityProductListBinding.bind(view, bindingComponent);
      case  R.layout.activity_profile:
        return ActivityProfileBinding.bind(view, bindingComponent);
      case  R.layout.activity_requirement_filter:
        return ActivityRequirementFilterBinding.bind(view, bindingComponent);
      case  R.layout.activity_requirements_list:
        return ActivityRequirementsListBinding.bind(view, bindingComponent);
      case  R.layout.activity_reset_password:
        return ActivityResetPasswordBinding.bind(view, bindingComponent);
      case  R.layout.activity_search_videos:
        return ActivitySearchVideosBinding.bind(view, bindingComponent);
      case  R.layout.activity_select_expertise:
        return ActivitySelectExpertiseBinding.bind(view, bindingComponent);
      case  R.layout.activity_select_shop:
        return ActivitySelectShopBinding.bind(view, bindingComponent);
      case  R.layout.activity_settings:
        return ActivitySettingsBinding.bind(view, bindingComponent);
      case  R.layout.activity_shop_profile:
        return ActivityShopProfileBinding.bind(view, bindingComponent);
      case  R.layout.activity_sign_up:
        return ActivitySignUpBinding.bind(view, bindingComponent);
      case  R.layout.activity_software_details:
        return ActivitySoftwareDetailsBinding.bind(view, bindingComponent);
      case  R.layout.activity_software_list:
        return ActivitySoftwareListBinding.bind(view, bindingComponent);
      case  R.layout.activity_terms:
        return ActivityTermsBinding.bind(view, bindingComponent);
      case  R.layout.activity_update_location:
        return ActivityUpdateLocationBinding.bind(view, bindingComponent);
      case  R.layout.activity_video_details:
        return ActivityVideoDetailsBinding.bind(view, bindingComponent);
      // Dialog, fragment and list-row layouts are resolved the same way as activity layouts; only
      // the layout ID decides the binding class.
      case  R.layout.dialog_change_phone_number:
        return DialogChangePhoneNumberBinding.bind(view, bindingComponent);
      case  R.layout.dialog_forgot_password:
        return DialogForgotPasswordBinding.bind(view, bindingComponent);
      case  R.layout.fragment_home:
        return FragmentHomeBinding.bind(view, bindingComponent);
      case  R.layout.fragment_profile:
        return FragmentProfileBinding.bind(view, bindingComponent);
      case  R.layout.row_issues_list:
        return RowIssuesListBinding.bind(view, bindingComponent);
    }
    // Reached for any ID without a case, including the 0 that getLayoutId returns for an unknown
    // or null tag, so callers receive null rather than an exception.
    return null;
  }
  /**
   * The overload for layouts whose content spans several root views has no cases, so it returns
   * null for every input, and any caller must treat null as "not bound here".
   */
  ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }
  /**
   * Resolves a root-view tag in two steps: the String.hashCode of the tag picks a case, then an
   * exact equals check confirms it. A tag added to a layout must therefore appear here with both
   * its hash and its full text, or it will resolve to 0.
   */
  int getLayoutId(String tag) {
    // Checked first because calling hashCode on a null tag would throw; a view without a tag is
    // reported as 0, the same value used for any unrecognised tag.
    if (tag == null) {
      return 0;
    }
    // Computing the hash once lets the switch jump to a single candidate instead of comparing the
    // tag against all forty strings in turn.
    final int code = tag.hashCode();
    switch(code) {
      // Example: "layout/activity_terms_0" lands in the case whose label sits beside that string,
      // equals succeeds, and R.layout.activity_terms comes back; a different string with the same
      // hash also lands here but fails equals.
      case -2003146099: {
        if(tag.equals("layout/activity_terms_0")) {
          return R.layout.activity_terms;
        }
        // On a hash collision the equals check fails, so control leaves the switch and falls
        // through to the final return of 0 instead of returning a wrong layout.
        break;
      }
      case -1918828603: {
        if(tag.equals("layout/activity_privacy_policy_0")) {
          return R.layout.activity_privacy_policy;
        }
        break;
      }
      // Each tag checked here ends in "_0", so a tag with any other suffix on the same layout name
      // never passes equals and resolves to 0.
      case -1851018589: {
        if(tag.equals("layout/activity_sign_up_0")) {
          return R.layout.activity_sign_up;
        }
        break;
      }
      case -1669748988: {
        if(tag.equals("layout/activity_product_filter_0")) {
          return R.layout.activity_product_filter;
        }
        break;
      }
      case -1646479247: {
        if(tag.equals("layout/activity_otp_0")) {
          return R.layout.activity_otp;
        }
        break;
      }
      case -1608432516: {
        if(tag.equals("layout/activity_software_list_0")) {
          return R.layout.activity_software_list;
        }
        break;
      }
      case -1447240612: {
        if(tag.equals("layout/activity_shop_profile_0")) {
          return R.layout.activity_shop_profile;
        }
        break;
      }
      case -1430922044: {
        if(tag.equals("layout/activity_video_details_0")) {
          return R.layout.activity_video_details;
        }
        break;
      }
      case -1424402256: {
        if(tag.equals("layout/activity_requirement_filter_0")) {
          return R.layout.activity_requirement_filter;
        }
        break;
      }
      case -1417414393: {
        if(tag.equals("layout/activity_reset_password_0")) {
          return R.layout.activity_reset_password;
        }
        break;
      }
      case -1314299144: {
        if(tag.equals("layout/activity_product_details_0")) {
          return R.layout.activity_product_details;
        }
        break;
      }
      case -1260060862: {
        if(tag.equals("layout/activity_customer_supportchat_0")) {
          return R.layout.activity_customer_supportchat;
        }
        break;
      }
      case -1204539338: {
        if(tag.equals("layout/activity_edit_product_0")) {
          return R.layout.activity_edit_product;
        }
        break;
      }
      case -1158109584: {
        if(tag.equals("layout/activity_edit_profile_0")) {
          return R.layout.activity_edit_profile;
        }
        break;
      }
      case -1115993926: {
        if(tag.equals("layout/fragment_home_0")) {
          return R.layout.fragment_home;
        }
        break;
      }
      case -1048738328: {
        if(tag.equals("layout/dialog_change_phone_number_0")) {
          return R.layout.dialog_change_phone_number;
        }
        break;
      }
      case -553317472: {
        if(tag.equals("layout/activity_post_requirement_0")) {
          return R.layout.activity_post_requirement;
        }
        break;
      }
      case -427816394: {
        if(tag.equals("layout/dialog_forgot_password_0")) {
          return R.layout.dialog_forgot_password;
        }
        break;
      }
      case -415786017: {
        if(tag.equals("layout/activity_settings_0")) {
          return R.layout.activity_settings;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return R.layout.activity_login;
        }
        break;
      }
      // Hash values can be negative or positive since hashCode can overflow int; the sign has no
      // meaning here, and the label must equal the value that hashCode actually returns for the
      // tag.
      case 114691558: {
        if(tag.equals("layout/activity_my_shops_0")) {
          return R.layout.activity_my_shops;
        }
        break;
      }
      case 140082931: {
        if(tag.equals("layout/activity_requirements_list_0")) {
          return R.layout.activity_requirements_list;
        }
        break;
      }
      case 143693652: {
        if(tag.equals("layout/activity_chat_0")) {
          return R.layout.activity_chat;
        }
        break;
      }
      case 161886165: {
        if(tag.equals("layout/activity_search_videos_0")) {
          return R.layout.activity_search_videos;
        }
        break;
      }
      case 338545713: {
        if(tag.equals("layout/activity_update_location_0")) {
          return R.layout.activity_update_location;
        }
        break;
      }
      case 366786799: {
        if(tag.equals("layout/activity_profile_0")) {
          return R.layout.activity_profile;
        }
        break;
      }
      case 391523863: {
        if(tag.equals("layout/activity_add_product_0")) {
          return R.layout.activity_add_product;
        }
        break;
      }
      case 467852639: {
        if(tag.equals("layout/activity_complete_profile_0")) {
          return R.layout.activity_complete_profile;
        }
        break;
      }
      case 855907466: {
        if(tag.equals("layout/activity_select_expertise_0")) {
          return R.layout.activity_select_expertise;
        }
        break;
      }
      case 1154896844: {
        if(tag.equals("layout/activity_add_proposal_0")) {
          return R.layout.activity_add_proposal;
        }
        break;
      }
      case 1205272746: {
        if(tag.equals("layout/row_issues_list_0")) {
          return R.layout.row_issues_list;
        }
        break;
      }
      case 1390183078: {
        if(tag.equals("layout/activity_software_details_0")) {
          return R.layout.activity_software_details;
        }
        break;
      }
      case 1460370606: {
        if(tag.equals("layout/activity_notifications_0")) {
          return R.layout.activity_notifications;
        }
        break;
      }
      case 1474850079: {
        if(tag.equals("layout/activity_select_shop_0")) {
          return R.layout.activity_select_shop;
        }
        break;
      }
      case 1560188266: {
        if(tag.equals("layout/activity_product_list_0")) {
          return R.layout.activity_product_list;
        }
        break;
      }
      case 1637027664: {
        if(tag.equals("layout/activity_add_shop_0")) {
          return R.layout.activity_add_shop;
        }
        break;
      }
      case 1861933426: {
        if(tag.equals("layout/activity_get_customers_0")) {
          return R.layout.activity_get_customers;
        }
        break;
      }
      case 1940278000: {
        if(tag.equals("layout/fragment_profile_0")) {
          return R.layout.fragment_profile;
        }
        break;
      }
      case 2028817451: {
        if(tag.equals("layout/activity_chat_list_0")) {
          return R.layout.activity_chat_list;
        }
        break;
      }
      case 2140559761: {
        if(tag.equals("layout/activity_edit_shop_0")) {
          return R.layout.activity_edit_shop;
        }
        break;
      }
    }
    // Returned both when no hash case matches and when a hash matches but the text differs; 0 is
    // the no-layout result, and getDataBinder maps it to null.
    return 0;
  }
  /**
   * Maps a numeric binding-variable index to its name through the InnerBrLookup table, giving null
   * for any index the table does not cover.
   */
  String convertBrIdToString(int localId) {
    // The range check runs before the array read, so a negative index or one past the end gives
    // null instead of an ArrayIndexOutOfBoundsException.
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // Example: localId 0 passes the check and yields "_all"; localId 1 fails because the table
    // length is 1, and -1 fails the lower bound, so both return null.
    return InnerBrLookup.sKeys[localId];
  }
  /**
   * Nested static holder, so by Java's class-initialisation rules the key array is built the first
   * time convertBrIdToString touches it, not when DataBinderMapper itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The array's position is the lookup key: index 0 holds "_all", the only name listed, so it is
     * the only index that resolves to a non-null name. Any new name must go at the index that
     * callers pass for it.
     */
    static String[] sKeys = new String[] {
        "_all"};
  }
}
