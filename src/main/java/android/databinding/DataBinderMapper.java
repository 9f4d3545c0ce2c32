package android.databinding;

import android.view.View;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.databinding.ActivityChangePassWordBinding;
import com.lanvovia.qhmcc.databinding.ActivityCommunicateBinding;
import com.lanvovia.qhmcc.databinding.ActivityContactsDetailsBinding;
import com.lanvovia.qhmcc.databinding.ActivityEditCommunicateBinding;
import com.lanvovia.qhmcc.databinding.ActivityGroupDetailsBinding;
import com.lanvovia.qhmcc.databinding.ActivityGroupListBinding;
import com.lanvovia.qhmcc.databinding.ActivityMainBinding;
import com.lanvovia.qhmcc.databinding.ActivityMessageCenterBinding;
import com.lanvovia.qhmcc.databinding.ActivityNewLoginBinding;
import com.lanvovia.qhmcc.databinding.ActivityPayResultBinding;
import com.lanvovia.qhmcc.databinding.ActivityResetPassWordBinding;
import com.lanvovia.qhmcc.databinding.ActivityScanResultBinding;
import com.lanvovia.qhmcc.databinding.ActivitySelectUserGroupBinding;
import com.lanvovia.qhmcc.databinding.ActivitySetPwdBinding;
import com.lanvovia.qhmcc.databinding.ActivityStartPageBinding;
import com.lanvovia.qhmcc.databinding.ActivityWebBinding;
import com.lanvovia.qhmcc.databinding.DialogGuideBinding;
import com.lanvovia.qhmcc.databinding.DialogHomeAdvLayoutBinding;
import com.lanvovia.qhmcc.databinding.DialogLayoutBinding;
import com.lanvovia.qhmcc.databinding.DialogStartPageBinding;
import com.lanvovia.qhmcc.databinding.FragmentHomeBinding;
import com.lanvovia.qhmcc.databinding.FragmentMiguBinding;
import com.lanvovia.qhmcc.databinding.FragmentMineBinding;
import com.lanvovia.qhmcc.databinding.FragmentScoreBinding;
import com.lanvovia.qhmcc.databinding.FragmentShopBinding;
import com.lanvovia.qhmcc.databinding.ItemActivityMsgBinding;
import com.lanvovia.qhmcc.databinding.ItemCommonMineTitleBinding;
import com.lanvovia.qhmcc.databinding.ItemCommonTitleBinding;
import com.lanvovia.qhmcc.databinding.ItemCommunicateBinding;
import com.lanvovia.qhmcc.databinding.ItemGroupDetailsBinding;
import com.lanvovia.qhmcc.databinding.ItemGrouplistBinding;
import com.lanvovia.qhmcc.databinding.ItemHomeBannerFlowBinding;
import com.lanvovia.qhmcc.databinding.ItemHomeFrgAdbannerBinding;
import com.lanvovia.qhmcc.databinding.ItemHomeFrgFourAdvBinding;
import com.lanvovia.qhmcc.databinding.ItemHomeFrgGridBinding;
import com.lanvovia.qhmcc.databinding.ItemHomeFrgImageCarouselBinding;
import com.lanvovia.qhmcc.databinding.ItemHomeFrgLikeOneBinding;
import com.lanvovia.qhmcc.databinding.ItemHomeFrgLikeThreeBinding;
import com.lanvovia.qhmcc.databinding.ItemHomeFrgLikeTwoBinding;
import com.lanvovia.qhmcc.databinding.ItemHomeFrgOneTwoAdvBinding;
import com.lanvovia.qhmcc.databinding.ItemHomeOneAdvBinding;
import com.lanvovia.qhmcc.databinding.ItemHomeRollAdvBinding;
import com.lanvovia.qhmcc.databinding.ItemHomeThreeAdvBinding;
import com.lanvovia.qhmcc.databinding.ItemHomeTimeBinding;
import com.lanvovia.qhmcc.databinding.ItemMineFrgGridBinding;
import com.lanvovia.qhmcc.databinding.ItemMineFrgHeadBinding;
import com.lanvovia.qhmcc.databinding.ItemOptionLoginEditBinding;
import com.lanvovia.qhmcc.databinding.ItemSystemMsgBinding;
import com.lanvovia.qhmcc.databinding.LayoutLoginModeSelectionBinding;
import com.lanvovia.qhmcc.databinding.LoadingErrorBinding;
import com.lanvovia.qhmcc.databinding.ThumbnalLayoutBinding;

/**
 * Generated per app by data binding (V1): maps each data-binding layout to its binding class.
 * Every layout's root carries the tag "layout/&lt;name&gt;_0".
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_change_pass_word:
                return new ActivityChangePassWordBinding(bindingComponent, view);
            case R.layout.activity_communicate:
                return new ActivityCommunicateBinding(bindingComponent, view);
            case R.layout.activity_contacts_details:
                return new ActivityContactsDetailsBinding(bindingComponent, view);
            case R.layout.activity_edit_communicate:
                return new ActivityEditCommunicateBinding(bindingComponent, view);
            case R.layout.activity_group_details:
                return new ActivityGroupDetailsBinding(bindingComponent, view);
            case R.layout.activity_group_list:
                return new ActivityGroupListBinding(bindingComponent, view);
            case R.layout.activity_main:
                return new ActivityMainBinding(bindingComponent, view);
            case R.layout.activity_message_center:
                return new ActivityMessageCenterBinding(bindingComponent, view);
            case R.layout.activity_new_login:
                return new ActivityNewLoginBinding(bindingComponent, view);
            case R.layout.activity_pay_result:
                return new ActivityPayResultBinding(bindingComponent, view);
            case R.layout.activity_reset_pass_word:
                return new ActivityResetPassWordBinding(bindingComponent, view);
            case R.layout.activity_scan_result:
                return new ActivityScanResultBinding(bindingComponent, view);
            case R.layout.activity_select_user_group:
                return new ActivitySelectUserGroupBinding(bindingComponent, view);
            case R.layout.activity_set_pwd:
                return new ActivitySetPwdBinding(bindingComponent, view);
            case R.layout.activity_start_page:
                return new ActivityStartPageBinding(bindingComponent, view);
            case R.layout.activity_web:
                return new ActivityWebBinding(bindingComponent, view);
            case R.layout.dialog_guide:
                return new DialogGuideBinding(bindingComponent, view);
            case R.layout.dialog_home_adv_layout:
                return new DialogHomeAdvLayoutBinding(bindingComponent, view);
            case R.layout.dialog_layout:
                return new DialogLayoutBinding(bindingComponent, view);
            case R.layout.dialog_start_page:
                return new DialogStartPageBinding(bindingComponent, view);
            case R.layout.fragment_home:
                return new FragmentHomeBinding(bindingComponent, view);
            case R.layout.fragment_migu:
                return new FragmentMiguBinding(bindingComponent, view);
            case R.layout.fragment_mine:
                return new FragmentMineBinding(bindingComponent, view);
            case R.layout.fragment_score:
                return new FragmentScoreBinding(bindingComponent, view);
            case R.layout.fragment_shop:
                return new FragmentShopBinding(bindingComponent, view);
            case R.layout.item_activity_msg:
                return new ItemActivityMsgBinding(bindingComponent, view);
            case R.layout.item_common_mine_title:
                return new ItemCommonMineTitleBinding(bindingComponent, view);
            case R.layout.item_common_title:
                return new ItemCommonTitleBinding(bindingComponent, view);
            case R.layout.item_communicate:
                return new ItemCommunicateBinding(bindingComponent, view);
            case R.layout.item_group_details:
                return new ItemGroupDetailsBinding(bindingComponent, view);
            case R.layout.item_grouplist:
                return new ItemGrouplistBinding(bindingComponent, view);
            case R.layout.item_home_banner_flow:
                return new ItemHomeBannerFlowBinding(bindingComponent, view);
            case R.layout.item_home_frg_adbanner:
                return new ItemHomeFrgAdbannerBinding(bindingComponent, view);
            case R.layout.item_home_frg_four_adv:
                return new ItemHomeFrgFourAdvBinding(bindingComponent, view);
            case R.layout.item_home_frg_grid:
                return new ItemHomeFrgGridBinding(bindingComponent, view);
            case R.layout.item_home_frg_image_carousel:
                return new ItemHomeFrgImageCarouselBinding(bindingComponent, view);
            case R.layout.item_home_frg_like_one:
                return new ItemHomeFrgLikeOneBinding(bindingComponent, view);
            case R.layout.item_home_frg_like_three:
                return new ItemHomeFrgLikeThreeBinding(bindingComponent, view);
            case R.layout.item_home_frg_like_two:
                return new ItemHomeFrgLikeTwoBinding(bindingComponent, view);
            case R.layout.item_home_frg_one_two_adv:
                return new ItemHomeFrgOneTwoAdvBinding(bindingComponent, view);
            case R.layout.item_home_one_adv:
                return new ItemHomeOneAdvBinding(bindingComponent, view);
            case R.layout.item_home_roll_adv:
                return new ItemHomeRollAdvBinding(bindingComponent, view);
            case R.layout.item_home_three_adv:
                return new ItemHomeThreeAdvBinding(bindingComponent, view);
            case R.layout.item_home_time:
                return new ItemHomeTimeBinding(bindingComponent, view);
            case R.layout.item_mine_frg_grid:
                return new ItemMineFrgGridBinding(bindingComponent, view);
            case R.layout.item_mine_frg_head:
                return new ItemMineFrgHeadBinding(bindingComponent, view);
            case R.layout.item_option_login_edit:
                return new ItemOptionLoginEditBinding(bindingComponent, view);
            case R.layout.item_system_msg:
                return new ItemSystemMsgBinding(bindingComponent, view);
            case R.layout.layout_login_mode_selection:
                return new LayoutLoginModeSelectionBinding(bindingComponent, view);
            case R.layout.loading_error:
                return new LoadingErrorBinding(bindingComponent, view);
            case R.layout.thumbnal_layout:
                return new ThumbnalLayoutBinding(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_change_pass_word_0":
                return R.layout.activity_change_pass_word;
            case "layout/activity_communicate_0":
                return R.layout.activity_communicate;
            case "layout/activity_contacts_details_0":
                return R.layout.activity_contacts_details;
            case "layout/activity_edit_communicate_0":
                return R.layout.activity_edit_communicate;
            case "layout/activity_group_details_0":
                return R.layout.activity_group_details;
            case "layout/activity_group_list_0":
                return R.layout.activity_group_list;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_message_center_0":
                return R.layout.activity_message_center;
            case "layout/activity_new_login_0":
                return R.layout.activity_new_login;
            case "layout/activity_pay_result_0":
                return R.layout.activity_pay_result;
            case "layout/activity_reset_pass_word_0":
                return R.layout.activity_reset_pass_word;
            case "layout/activity_scan_result_0":
                return R.layout.activity_scan_result;
            case "layout/activity_select_user_group_0":
                return R.layout.activity_select_user_group;
            case "layout/activity_set_pwd_0":
                return R.layout.activity_set_pwd;
            case "layout/activity_start_page_0":
                return R.layout.activity_start_page;
            case "layout/activity_web_0":
                return R.layout.activity_web;
            case "layout/dialog_guide_0":
                return R.layout.dialog_guide;
            case "layout/dialog_home_adv_layout_0":
                return R.layout.dialog_home_adv_layout;
            case "layout/dialog_layout_0":
                return R.layout.dialog_layout;
            case "layout/dialog_start_page_0":
                return R.layout.dialog_start_page;
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            case "layout/fragment_migu_0":
                return R.layout.fragment_migu;
            case "layout/fragment_mine_0":
                return R.layout.fragment_mine;
            case "layout/fragment_score_0":
                return R.layout.fragment_score;
            case "layout/fragment_shop_0":
                return R.layout.fragment_shop;
            case "layout/item_activity_msg_0":
                return R.layout.item_activity_msg;
            case "layout/item_common_mine_title_0":
                return R.layout.item_common_mine_title;
            case "layout/item_common_title_0":
                return R.layout.item_common_title;
            case "layout/item_communicate_0":
                return R.layout.item_communicate;
            case "layout/item_group_details_0":
                return R.layout.item_group_details;
            case "layout/item_grouplist_0":
                return R.layout.item_grouplist;
            case "layout/item_home_banner_flow_0":
                return R.layout.item_home_banner_flow;
            case "layout/item_home_frg_adbanner_0":
                return R.layout.item_home_frg_adbanner;
            case "layout/item_home_frg_four_adv_0":
                return R.layout.item_home_frg_four_adv;
            case "layout/item_home_frg_grid_0":
                return R.layout.item_home_frg_grid;
            case "layout/item_home_frg_image_carousel_0":
                return R.layout.item_home_frg_image_carousel;
            case "layout/item_home_frg_like_one_0":
                return R.layout.item_home_frg_like_one;
            case "layout/item_home_frg_like_three_0":
                return R.layout.item_home_frg_like_three;
            case "layout/item_home_frg_like_two_0":
                return R.layout.item_home_frg_like_two;
            case "layout/item_home_frg_one_two_adv_0":
                return R.layout.item_home_frg_one_two_adv;
            case "layout/item_home_one_adv_0":
                return R.layout.item_home_one_adv;
            case "layout/item_home_roll_adv_0":
                return R.layout.item_home_roll_adv;
            case "layout/item_home_three_adv_0":
                return R.layout.item_home_three_adv;
            case "layout/item_home_time_0":
                return R.layout.item_home_time;
            case "layout/item_mine_frg_grid_0":
                return R.layout.item_mine_frg_grid;
            case "layout/item_mine_frg_head_0":
                return R.layout.item_mine_frg_head;
            case "layout/item_option_login_edit_0":
                return R.layout.item_option_login_edit;
            case "layout/item_system_msg_0":
                return R.layout.item_system_msg;
            case "layout/layout_login_mode_selection_0":
                return R.layout.layout_login_mode_selection;
            case "layout/loading_error_0":
                return R.layout.loading_error;
            case "layout/thumbnal_layout_0":
                return R.layout.thumbnal_layout;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        static String[] sKeys = new String[]{"_all", "item", "text", "handler", "eventHandler", "flag",
                "count", "loginModel", null, "isLogin", "phoneValue", "nameValue"};
    }
}
