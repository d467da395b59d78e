/*
 * Holds a flat table of named int constants, with no methods and no state beyond these values.
 * Each field is a static final int set from a literal, so it is a compile-time constant: other
 * classes that name one get the number copied in when they are compiled, and can use it as a
 * switch case label. The fields come in two runs. Each run is sorted by name in character-code
 * order: digits, then capitals, then underscore, then lowercase. The first run's values climb with
 * its names, and the second run's values fill gaps left in the first run's sequence. The private
 * constructor stops other classes from creating instances, so the constants are reached through
 * the class name.
 */
package com.talmedex.fulltimecover;

/**
 * Declared final with only a private constructor, so it cannot be subclassed or instantiated from
 * outside. Every field is a public static int read by name, for example R$id.ALT, and none needs
 * an object.
 */
public final class R$id {
  /**
   * Lowest value in the file, 2131230720. Each later entry of the first run is at least one
   * higher, so the next name, BaseQuickAdapter_databinding_support, is 2131230721. Editing this
   * literal changes a class that already copied the value in only after that class is compiled
   * again.
   */
  public static final int ALT = 2131230720;
  
  public static final int BaseQuickAdapter_databinding_support = 2131230721;
  
  public static final int BaseQuickAdapter_dragging_support = 2131230722;
  
  public static final int BaseQuickAdapter_swiping_support = 2131230723;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131230724;
  
  /**
   * Capital-led names sort ahead of every lowercase name, which is why CIRCLE and CTRL sit before
   * accessibility_action_clickable_span and hold the run's smallest values.
   */
  public static final int CIRCLE = 2131230725;
  
  public static final int CTRL = 2131230726;
  
  public static final int FLOWER = 2131230727;
  
  public static final int FUNCTION = 2131230728;
  
  /**
   * FixedBehind comes after FUNCTION because capital U has a smaller character code than lowercase
   * i. Names are not grouped by how they read aloud, so work out an entry's place by character
   * codes when tracing which value belongs to a name.
   */
  public static final int FixedBehind = 2131230729;
  
  public static final int FixedFront = 2131230730;
  
  public static final int META = 2131230731;
  
  public static final int MatchLayout = 2131230732;
  
  public static final int SHIFT = 2131230733;
  
  public static final int SYM = 2131230734;
  
  public static final int Scale = 2131230735;
  
  public static final int Translate = 2131230736;
  
  public static final int accessibility_action_clickable_span = 2131230737;
  
  /**
   * The numbered actions are sorted as text, not as numbers. _0 is 2131230738 and _1 is
   * 2131230739, then _10 through _19 take 2131230740 to 2131230749, and _2 only comes at
   * 2131230750. The value for action N therefore cannot be worked out as _0 plus N.
   */
  public static final int accessibility_custom_action_0 = 2131230738;
  
  public static final int accessibility_custom_action_1 = 2131230739;
  
  public static final int accessibility_custom_action_10 = 2131230740;
  
  public static final int accessibility_custom_action_11 = 2131230741;
  
  public static final int accessibility_custom_action_12 = 2131230742;
  
  public static final int accessibility_custom_action_13 = 2131230743;
  
  public static final int accessibility_custom_action_14 = 2131230744;
  
  public static final int accessibility_custom_action_15 = 2131230745;
  
  public static final int accessibility_custom_action_16 = 2131230746;
  
  public static final int accessibility_custom_action_17 = 2131230747;
  
  public static final int accessibility_custom_action_18 = 2131230748;
  
  public static final int accessibility_custom_action_19 = 2131230749;
  
  /**
   * Worked check: 2131230750 minus _0's 2131230738 is 12, not 2, because _10 to _19 sort in
   * between.
   */
  public static final int accessibility_custom_action_2 = 2131230750;
  
  public static final int accessibility_custom_action_20 = 2131230751;
  
  public static final int accessibility_custom_action_21 = 2131230752;
  
  public static final int accessibility_custom_action_22 = 2131230753;
  
  public static final int accessibility_custom_action_23 = 2131230754;
  
  public static final int accessibility_custom_action_24 = 2131230755;
  
  public static final int accessibility_custom_action_25 = 2131230756;
  
  public static final int accessibility_custom_action_26 = 2131230757;
  
  public static final int accessibility_custom_action_27 = 2131230758;
  
  public static final int accessibility_custom_action_28 = 2131230759;
  
  public static final int accessibility_custom_action_29 = 2131230760;
  
  /**
   * In the same way, _30 and _31 (2131230762 and 2131230763) lie between _3 at 2131230761 and _4
   * at 2131230764.
   */
  public static final int accessibility_custom_action_3 = 2131230761;
  
  public static final int accessibility_custom_action_30 = 2131230762;
  
  public static final int accessibility_custom_action_31 = 2131230763;
  
  public static final int accessibility_custom_action_4 = 2131230764;
  
  public static final int accessibility_custom_action_5 = 2131230765;
  
  public static final int accessibility_custom_action_6 = 2131230766;
  
  public static final int accessibility_custom_action_7 = 2131230767;
  
  public static final int accessibility_custom_action_8 = 2131230768;
  
  public static final int accessibility_custom_action_9 = 2131230769;
  
  public static final int action_bar = 2131230770;
  
  public static final int action_bar_activity_content = 2131230771;
  
  public static final int action_bar_container = 2131230772;
  
  public static final int action_bar_root = 2131230773;
  
  public static final int action_bar_spinner = 2131230774;
  
  public static final int action_bar_subtitle = 2131230775;
  
  public static final int action_bar_title = 2131230776;
  
  public static final int action_container = 2131230777;
  
  public static final int action_context_bar = 2131230778;
  
  public static final int action_divider = 2131230779;
  
  public static final int action_image = 2131230780;
  
  public static final int action_menu_divider = 2131230781;
  
  public static final int action_menu_presenter = 2131230782;
  
  public static final int action_mode_bar = 2131230783;
  
  public static final int action_mode_bar_stub = 2131230784;
  
  public static final int action_mode_close_button = 2131230785;
  
  public static final int action_text = 2131230786;
  
  public static final int actions = 2131230787;
  
  public static final int active_header_count_tvp1 = 2131230788;
  
  public static final int active_header_count_tvp2 = 2131230789;
  
  public static final int active_header_count_tvp3 = 2131230790;
  
  public static final int activity_chooser_view_content = 2131230791;
  
  public static final int add = 2131230792;
  
  public static final int agentweb_webview_id = 2131230793;
  
  public static final int alertTitle = 2131230794;
  
  public static final int all = 2131230795;
  
  public static final int always = 2131230796;

  public static final int async = 2131230797;
  
  public static final int attention_active_tv = 2131230798;
  
  public static final int attention_avatar_civ = 2131230799;
  
  public static final int attention_bottom_fl1 = 2131230800;
  
  public static final int attention_bottom_fl2 = 2131230801;
  
  public static final int attention_bottom_fl3 = 2131230802;
  
  public static final int attention_count_tv = 2131230803;
  
  public static final int attention_header_avatar_civ1 = 2131230804;
  
  public static final int attention_header_avatar_civ2 = 2131230805;
  
  public static final int attention_header_avatar_civ3 = 2131230806;
  
  public static final int attention_header_count_tvp1 = 2131230807;
  
  public static final int attention_header_count_tvp2 = 2131230808;
  
  public static final int attention_header_count_tvp3 = 2131230809;
  
  public static final int attention_header_ind_tv1 = 2131230810;
  
  public static final int attention_header_ind_tv2 = 2131230811;
  
  public static final int attention_header_ind_tv3 = 2131230812;
  
  public static final int attention_header_username_tv1 = 2131230813;
  
  public static final int attention_header_username_tv2 = 2131230814;
  
  public static final int attention_header_username_tv3 = 2131230815;
  
  public static final int attention_ind_tv = 2131230816;
  
  public static final int attention_name_tv = 2131230817;
  
  public static final int attention_rank_tv = 2131230818;
  
  public static final int attention_sbtn = 2131230819;
  
  public static final int auto = 2131230820;
  
  public static final int avatar_civ = 2131230821;
  
  /**
   * The next entry, banner, is 2131230824, so 2131230823 is skipped in this run. That value
   * belongs to back_btn in the second run, so scanning only this run in value order will not find
   * it.
   */
  public static final int back = 2131230822;
  
  public static final int banner = 2131230824;
  
  public static final int base_list_rrv = 2131230825;
  
  public static final int beginning = 2131230826;
  
  public static final int below_section_mark = 2131230827;
  
  public static final int bg_image_rrv = 2131230828;
  
  public static final int blocking = 2131230829;
  
  public static final int bottom = 2131230830;
  
  /**
   * bottomLine and bottom_line are two separate constants, 2131230831 and 2131230832. Using one in
   * place of the other compiles without error but refers to a different identifier.
   */
  public static final int bottomLine = 2131230831;
  
  public static final int bottom_line = 2131230832;
  
  public static final int bottom_sides = 2131230833;
  
  public static final int btnCancel = 2131230834;
  
  public static final int btnCheck = 2131230835;
  
  public static final int btnOk = 2131230836;
  
  public static final int btn_cancel = 2131230837;
  
  public static final int btn_commit = 2131230838;
  
  public static final int buttonPanel = 2131230839;
  
  public static final int cameraView = 2131230840;
  
  public static final int cancle_tv = 2131230841;
  
  public static final int capture_layout = 2131230842;
  
  public static final int cb_original = 2131230843;
  
  public static final int cb_tip = 2131230844;
  
  public static final int center = 2131230845;
  
  public static final int center_horizontal = 2131230846;
  
  public static final int center_vertical = 2131230847;
  
  public static final int check = 2131230848;
  
  public static final int checkbox = 2131230849;
  
  public static final int checked = 2131230850;
  
  public static final int chronometer = 2131230851;
  
  public static final int clip_horizontal = 2131230852;
  
  public static final int clip_vertical = 2131230853;
  
  public static final int close = 2131230854;
  
  public static final int collapseActionView = 2131230855;
  
  public static final int collection_sbtn = 2131230856;
  
  public static final int color_indicator = 2131230857;
  
  public static final int color_iv = 2131230858;
  
  public static final int comment_avatar_civ = 2131230859;
  
  public static final int comment_bottom_ll = 2131230860;
  
  public static final int comment_content_tv = 2131230861;
  
  public static final int comment_name_tv = 2131230862;
  
  public static final int comment_reply_tv = 2131230863;
  
  public static final int comment_sbtn = 2131230864;
  
  public static final int comment_time_tv = 2131230865;
  
  public static final int comnet_like_tv = 2131230866;
  
  public static final int compatible = 2131230867;
  
  public static final int container = 2131230868;
  
  public static final int content = 2131230869;
  
  public static final int contentPanel = 2131230870;
  
  public static final int content_tv = 2131230871;
  
  public static final int controls_shadow = 2131230872;
  
  public static final int controls_wrapper = 2131230873;
  
  public static final int coordinator = 2131230874;
  
  public static final int copy = 2131230875;
  
  public static final int cover_iv = 2131230876;
  
  public static final int cover_more_tv = 2131230877;
  
  public static final int cover_rv = 2131230878;
  
  public static final int cover_tag_tv = 2131230880;
  
  public static final int cover_title_tv = 2131230881;
  
  public static final int custom = 2131230882;
  
  public static final int customPanel = 2131230883;
  
  public static final int decor_content_parent = 2131230884;
  
  public static final int default_activity_button = 2131230885;
  
  public static final int default_browser = 2131230886;
  
  public static final int default_clean = 2131230887;
  
  public static final int design_bottom_sheet = 2131230889;
  
  public static final int design_menu_item_action_area = 2131230890;
  
  public static final int design_menu_item_action_area_stub = 2131230891;
  
  public static final int design_menu_item_text = 2131230892;
  
  public static final int design_navigation_view = 2131230893;
  
  public static final int dialog_button = 2131230896;
  
  public static final int dialog_lly = 2131230897;
  
  public static final int disableHome = 2131230898;
  
  public static final int divider = 2131230899;
  
  public static final int download_confirm_close = 2131230900;
  
  public static final int download_confirm_confirm = 2131230901;
  
  public static final int download_confirm_content = 2131230902;
  
  public static final int download_confirm_holder = 2131230903;
  
  public static final int download_confirm_progress_bar = 2131230904;
  
  public static final int download_confirm_reload_button = 2131230905;
  
  public static final int download_confirm_root = 2131230906;
  
  public static final int draft_cancle_btn = 2131230907;
  
  public static final int draft_cancle_tv = 2131230908;
  
  public static final int draft_cover_iv = 2131230910;
  
  public static final int draft_cv = 2131230911;
  
  public static final int draft_delete_tv = 2131230912;
  
  public static final int draft_divide_view = 2131230913;
  
  public static final int draft_edit_tv = 2131230914;
  
  public static final int draft_fl = 2131230916;
  
  public static final int draft_more_iv = 2131230918;
  
  public static final int draft_rrv = 2131230920;
  
  public static final int draft_save_btn = 2131230921;
  
  public static final int draft_title_tv = 2131230922;
  
  public static final int drawer = 2131230923;
  
  public static final int edit_info_pic_rl = 2131230928;
  
  public static final int edit_query = 2131230932;
  
  public static final int edit_sticker_close_ibtn = 2131230933;
  
  public static final int edit_sticker_content_et = 2131230934;
  
  public static final int edit_sticker_finish_ibtn = 2131230935;
  
  public static final int end = 2131230938;
  
  public static final int enterAlways = 2131230939;
  
  public static final int enterAlwaysCollapsed = 2131230940;
  
  public static final int exitUntilCollapsed = 2131230941;
  
  public static final int expand_activities_button = 2131230942;
  
  public static final int expanded_menu = 2131230943;
  
  public static final int feedback_tv = 2131230945;
  
  public static final int fill = 2131230946;
  
  public static final int fillCenter = 2131230947;
  
  public static final int fillEnd = 2131230948;
  
  public static final int fillStart = 2131230949;
  
  public static final int fill_horizontal = 2131230950;
  
  public static final int fill_vertical = 2131230951;
  
  public static final int filled = 2131230952;
  
  public static final int find_collection_ibtn = 2131230955;
  
  public static final int find_collection_tv = 2131230956;
  
  public static final int find_cover_cv = 2131230958;
  
  public static final int find_dash_view = 2131230960;
  
  public static final int find_rrv = 2131230963;
  
  public static final int find_title_tv = 2131230965;
  
  public static final int first_image = 2131230969;
  
  public static final int fitCenter = 2131230970;
  
  public static final int fitEnd = 2131230971;
  
  public static final int fitStart = 2131230972;
  
  public static final int fixed = 2131230973;
  
  public static final int fl_icon = 2131230974;
  
  public static final int folder_list = 2131230975;
  
  public static final int font_delete_btn = 2131230976;
  
  public static final int font_down_cancle_tv = 2131230977;
  
  public static final int font_down_pb = 2131230978;
  
  public static final int font_down_rl = 2131230979;
  
  public static final int font_down_state_tv = 2131230980;
  
  public static final int font_down_title = 2131230981;
  
  public static final int font_iv = 2131230982;
  
  public static final int font_size_tv = 2131230983;
  
  public static final int font_title_tv = 2131230984;
  
  public static final int font_tv = 2131230985;
  
  public static final int forever = 2131230986;
  
  public static final int fragment_container_view_tag = 2131230987;
  
  public static final int fragment_draft_fl = 2131230988;
  
  public static final int front = 2131230989;

  public static final int frt_main = 2131230990;

  public static final int ghost_view = 2131230991;

  public static final int ghost_view_holder = 2131230992;

  public static final int glide_custom_view_target_tag = 2131230993;

  public static final int gradient_rbtn = 2131230994;

  public static final int group_divider = 2131230995;
  
  public static final int home = 2131230996;
  
  public static final int homeAsUp = 2131230997;
  
  public static final int home_add = 2131230998;
  
  public static final int home_msv = 2131230999;
  
  public static final int ib_delete = 2131231000;
  
  public static final int icon = 2131231001;
  
  public static final int icon_group = 2131231002;
  
  public static final int id_recycler = 2131231003;
  
  public static final int ifRoom = 2131231004;
  
  public static final int image = 2131231005;
  
  public static final int image_flash = 2131231009;
  
  public static final int image_iv = 2131231010;
  
  public static final int image_preview = 2131231011;
  
  public static final int image_switch = 2131231012;
  
  public static final int image_view_crop = 2131231014;
  
  public static final int image_view_logo = 2131231015;
  
  public static final int image_view_state_aspect_ratio = 2131231016;
  
  public static final int image_view_state_rotate = 2131231017;
  
  public static final int image_view_state_scale = 2131231018;
  
  public static final int info = 2131231019;
  
  public static final int italic = 2131231020;
  
  public static final int item_message_isNew_view = 2131231021;
  
  public static final int item_message_ll = 2131231022;
  
  public static final int item_message_time_tv = 2131231023;
  
  public static final int item_message_title_tv = 2131231024;
  
  public static final int item_read_tv = 2131231025;
  
  public static final int item_touch_helper_previous_elevation = 2131231026;
  
  /**
   * ivArrow through ivPlay come before iv_dot because capitals have smaller character codes than
   * the underscore. iv_back takes the value between ivPlay (2131231030) and iv_dot (2131231032),
   * 2131231031, but is listed in the second run.
   */
  public static final int ivArrow = 2131231027;
  
  public static final int ivImage = 2131231028;
  
  public static final int ivPicture = 2131231029;
  
  public static final int ivPlay = 2131231030;
  
  public static final int iv_dot = 2131231032;
  
  public static final int iv_icon = 2131231034;
  
  public static final int iv_icon_activate = 2131231035;
  
  public static final int iv_indextabbanck = 2131231036;
  
  public static final int iv_photo = 2131231038;
  
  public static final int iv_play = 2131231039;
  
  public static final int iv_tab_hint_spot = 2131231040;
  
  public static final int iv_video = 2131231041;
  
  public static final int join_qq_tv = 2131231042;
  
  public static final int labeled = 2131231043;
  
  public static final int largeLabel = 2131231044;
  
  public static final int layout_aspect_ratio = 2131231045;
  
  public static final int layout_rotate_wheel = 2131231046;
  
  public static final int layout_scale_wheel = 2131231047;
  
  public static final int left = 2131231048;
  
  public static final int left_back = 2131231049;
  
  public static final int left_title_tv = 2131231050;
  
  public static final int line1 = 2131231051;
  
  public static final int line3 = 2131231052;
  
  public static final int listMode = 2131231053;
  
  public static final int list_item = 2131231054;
  
  public static final int ll_empty = 2131231055;
  
  public static final int ll_error = 2131231056;
  
  public static final int ll_loading = 2131231057;
  
  public static final int load_more_load_end_view = 2131231058;
  
  public static final int load_more_load_fail_view = 2131231059;
  
  public static final int load_more_loading_view = 2131231060;
  
  public static final int loading = 2131231061;
  
  public static final int loading_progress = 2131231062;
  
  public static final int loading_text = 2131231063;
  
  public static final int loading_title_tv = 2131231064;
  
  /**
   * logout_tv is 2131231070, six above loading_title_tv at 2131231064. The five values between
   * them are login_bg, login_bg2, login_privacy_tv, login_try_tv and login_wechat_btn, all listed
   * in the second run.
   */
  public static final int logout_tv = 2131231070;
  
  public static final int longImg = 2131231071;
  
  public static final int mFTCRefreshRecyclerView = 2131231073;
  
  public static final int mFontListRRV = 2131231074;
  
  /**
   * mToolbar, toolbar and toolbar_title are distinct constants: 2131231076, 2131231346 and
   * 2131231347. The similar names do not share a value.
   */
  public static final int mToolbar = 2131231076;
  
  public static final int mToolbarMoreIv1 = 2131231077;
  
  public static final int mToolbarMoreIv2 = 2131231078;
  
  public static final int main_cover_iv = 2131231081;
  
  public static final int mainframe_error_container_id = 2131231083;
  
  public static final int mainframe_error_viewsub_id = 2131231084;
  
  public static final int masked = 2131231085;
  
  public static final int menu_crop = 2131231086;
  
  public static final int menu_loader = 2131231087;
  
  public static final int message = 2131231088;
  
  public static final int messagelist_rrv = 2131231095;
  
  public static final int middle = 2131231096;
  
  public static final int mini = 2131231097;
  
  public static final int mixed = 2131231098;
  
  public static final int mtrl_child_content_container = 2131231102;
  
  public static final int mtrl_internal_children_alpha_tag = 2131231103;
  
  public static final int multiply = 2131231104;
  
  public static final int musicSeekBar = 2131231105;
  
  public static final int my_data_ll = 2131231111;
  
  public static final int my_drat_rrv = 2131231115;
  
  public static final int my_feedback_tv = 2131231118;
  
  public static final int navigation_header_container = 2131231133;
  
  public static final int never = 2131231134;
  
  public static final int none = 2131231136;
  
  public static final int normal = 2131231137;
  
  public static final int notification_background = 2131231138;
  
  public static final int notification_main_column = 2131231139;
  
  public static final int notification_main_column_container = 2131231140;
  
  public static final int off = 2131231141;
  
  public static final int old_comment_tv = 2131231142;
  
  public static final int on = 2131231143;
  
  public static final int outline = 2131231144;
  
  public static final int parallax = 2131231145;
  
  public static final int parentPanel = 2131231146;
  
  public static final int parent_matrix = 2131231147;
  
  public static final int performance = 2131231148;
  
  public static final int pictureLeftBack = 2131231149;
  
  public static final int picture_id_preview = 2131231150;
  
  public static final int picture_recycler = 2131231151;
  
  public static final int picture_right = 2131231152;
  
  public static final int picture_title = 2131231153;
  
  public static final int picture_tv_cancel = 2131231154;
  
  public static final int picture_tv_ok = 2131231155;
  
  public static final int picture_tv_photo = 2131231156;
  
  public static final int picture_tv_video = 2131231157;
  
  public static final int pin = 2131231158;
  
  public static final int plus = 2131231159;
  
  public static final int praise_tv = 2131231160;
  
  public static final int preview_image = 2131231161;
  
  public static final int preview_pager = 2131231162;
  
  public static final int privacy_btn = 2131231163;
  
  public static final int privacy_content_tv = 2131231164;
  
  public static final int privacy_tv = 2131231165;
  
  public static final int progress_circular = 2131231166;
  
  public static final int progress_horizontal = 2131231167;
  
  public static final int radio = 2131231172;
  
  public static final int ranking_active_fl = 2131231177;
  
  public static final int ranking_attention_fl = 2131231178;
  
  public static final int ranking_collection_fl = 2131231179;
  
  public static final int refresh = 2131231181;
  
  public static final int reveal = 2131231183;

  public static final int right = 2131231184;

  public static final int right_icon = 2131231185;

  public static final int right_side = 2131231186;

  public static final int rlAlbum = 2131231187;

  public static final int rlSeekBar = 2131231188;

  public static final int rl_normal = 2131231189;

  public static final int rly_tab = 2131231190;

  public static final int rootView = 2131231191;

  public static final int rootViewBg = 2131231192;

  public static final int rotate_scroll_wheel = 2131231193;

  public static final int rv_gallery = 2131231194;

  public static final int save_divide_view = 2131231195;

  public static final int save_non_transition_alpha = 2131231196;

  public static final int save_overlay_view = 2131231197;

  public static final int save_privacy_rl = 2131231198;

  public static final int save_size_rg = 2131231199;

  public static final int save_size_rl = 2131231200;

  public static final int save_tv = 2131231201;

  public static final int scale_scroll_wheel = 2131231202;

  public static final int screen = 2131231203;

  public static final int scroll = 2131231204;

  public static final int scrollIndicatorDown = 2131231205;

  public static final int scrollIndicatorUp = 2131231206;

  public static final int scrollView = 2131231207;

  public static final int scrollable = 2131231208;

  public static final int search_badge = 2131231209;

  public static final int search_bar = 2131231210;

  public static final int search_button = 2131231211;

  public static final int search_close_btn = 2131231212;

  public static final int search_edit_frame = 2131231213;

  public static final int search_go_btn = 2131231214;

  public static final int search_mag_icon = 2131231215;

  public static final int search_plate = 2131231216;

  public static final int search_src_text = 2131231217;

  public static final int search_voice_btn = 2131231218;

  public static final int select_bar_layout = 2131231219;

  public static final int select_dialog_listview = 2131231220;

  public static final int selected = 2131231221;

  public static final int selector = 2131231222;

  public static final int setting_close_iv = 2131231224;

  public static final int shadow_rbtn = 2131231227;

  public static final int share_tv = 2131231228;

  public static final int shortcut = 2131231229;

  public static final int showCustom = 2131231230;

  public static final int showHome = 2131231231;

  public static final int showTitle = 2131231232;

  public static final int sides = 2131231234;

  public static final int size_cancle_btn = 2131231235;

  public static final int size_custom_ll = 2131231236;

  public static final int size_height_et = 2131231237;

  public static final int size_rbtn_01 = 2131231238;

  public static final int size_rbtn_02 = 2131231239;

  public static final int size_rbtn_03 = 2131231240;

  public static final int size_rbtn_04 = 2131231241;

  public static final int size_rbtn_05 = 2131231242;

  /**
   * size_rbtn_07 is 2131231243, exactly one above size_rbtn_05. The suffix is therefore not an
   * offset from size_rbtn_01 at 2131231238: 01 to 05 hold 238 to 242, and 07 follows at 243.
   */
  public static final int size_rbtn_07 = 2131231243;

  public static final int size_save_btn = 2131231244;

  public static final int size_title_tv = 2131231245;

  public static final int size_width_et = 2131231246;

  public static final int skip_view = 2131231247;

  public static final int smallLabel = 2131231248;

  public static final int snackbar_action = 2131231249;

  public static final int snackbar_text = 2131231250;

  public static final int snap = 2131231251;

  public static final int snapMargins = 2131231252;

  public static final int spacer = 2131231253;

  public static final int special_color_rv = 2131231257;

  public static final int special_ll = 2131231260;

  public static final int special_rg = 2131231261;

  public static final int special_rl = 2131231262;

  public static final int splash_holder = 2131231269;

  public static final int splash_title = 2131231270;

  public static final int split_action_bar = 2131231271;

  public static final int src_atop = 2131231272;

  public static final int src_in = 2131231273;

  public static final int src_over = 2131231274;

  public static final int srl_classics_arrow = 2131231275;

  public static final int srl_classics_center = 2131231276;

  public static final int srl_classics_progress = 2131231277;

  public static final int srl_classics_title = 2131231278;

  public static final int srl_classics_update = 2131231279;

  public static final int start = 2131231280;

  public static final int state_aspect_ratio = 2131231281;

  public static final int state_rotate = 2131231282;

  public static final int state_scale = 2131231283;

  public static final int statusbarutil_fake_status_bar_view = 2131231284;

  public static final int statusbarutil_translucent_view = 2131231285;

  public static final int sticker_color_rbtn = 2131231286;

  public static final int sticker_font_rbtn = 2131231287;

  public static final int sticker_stroke_rbtn = 2131231290;

  public static final int sticker_style_rbtn = 2131231291;

  public static final int sticker_texture_rbtn = 2131231292;

  public static final int stretch = 2131231293;

  public static final int stroke_rbtn = 2131231294;

  public static final int style_cb = 2131231295;

  public static final int style_line = 2131231297;

  public static final int submenuarrow = 2131231298;

  public static final int submit_area = 2131231299;

  public static final int svMessage = 2131231300;

  public static final int tabHost = 2131231301;

  public static final int tabMode = 2131231302;

  public static final int tab_line = 2131231303;

  public static final int tag_accessibility_actions = 2131231304;

  public static final int tag_accessibility_clickable_spans = 2131231305;

  public static final int tag_accessibility_heading = 2131231306;

  public static final int tag_accessibility_pane_title = 2131231307;

  public static final int tag_on_apply_window_listener = 2131231308;

  public static final int tag_on_receive_content_listener = 2131231309;

  public static final int tag_on_receive_content_mime_types = 2131231310;

  public static final int tag_screen_reader_focusable = 2131231311;

  public static final int tag_state_description = 2131231312;

  public static final int tag_transition_group = 2131231313;

  public static final int tag_unhandled_key_event_manager = 2131231314;

  public static final int tag_unhandled_key_listeners = 2131231315;

  public static final int tag_window_insets_animation_callback = 2131231316;

  /**
   * text2 sorts right after text and ahead of textSpacerNoButtons, because the digit 2 has a
   * smaller character code than any letter.
   */
  public static final int text = 2131231317;

  public static final int text2 = 2131231318;

  public static final int textSpacerNoButtons = 2131231319;

  public static final int textSpacerNoTitle = 2131231320;

  /**
   * textStart precedes text_alpha_tv because capital S is below the underscore. The text_ group
   * then precedes textinput_counter, because the underscore is below lowercase i.
   */
  public static final int textStart = 2131231321;

  public static final int text_alpha_tv = 2131231323;

  public static final int text_background_iv = 2131231324;

  public static final int text_input_password_toggle = 2131231325;

  public static final int text_line_spacing_tv = 2131231327;

  public static final int text_size_tv = 2131231329;

  public static final int text_view_crop = 2131231331;

  public static final int text_view_rotate = 2131231332;

  public static final int text_view_scale = 2131231333;

  public static final int text_word_spacing_tv = 2131231335;

  public static final int textinput_counter = 2131231336;

  public static final int textinput_error = 2131231337;

  public static final int textinput_helper_text = 2131231338;

  public static final int texture_iv = 2131231339;

  public static final int time = 2131231340;

  public static final int time_tv = 2131231341;

  public static final int title = 2131231342;

  public static final int titleBar = 2131231343;

  public static final int titleDividerNoCustom = 2131231344;

  public static final int title_template = 2131231345;

  public static final int toolbar = 2131231346;

  public static final int top = 2131231348;

  public static final int topPanel = 2131231349;

  public static final int top_line = 2131231350;

  public static final int touch_outside = 2131231351;

  public static final int transition_current_scene = 2131231352;

  public static final int transition_layout_save = 2131231353;

  public static final int transition_position = 2131231354;

  public static final int transition_scene_layoutid_cache = 2131231355;

  public static final int transition_transform = 2131231356;

  public static final int tvCamera = 2131231357;

  public static final int tvCheck = 2131231358;

  public static final int tvTitle = 2131231359;

  public static final int tv_PlayPause = 2131231360;

  public static final int tv_Quit = 2131231361;

  public static final int tv_Stop = 2131231362;

  public static final int tv_confirm = 2131231363;

  public static final int tv_content = 2131231364;

  public static final int tv_duration = 2131231365;

  public static final int tv_empty = 2131231366;

  public static final int tv_folder_name = 2131231367;

  public static final int tv_gif = 2131231368;

  public static final int tv_isGif = 2131231369;

  public static final int tv_long_chart = 2131231370;

  public static final int tv_media_num = 2131231371;

  public static final int tv_musicStatus = 2131231372;

  public static final int tv_musicTime = 2131231373;

  public static final int tv_musicTotal = 2131231374;

  public static final int tv_prompt = 2131231375;

  public static final int tv_selected = 2131231376;

  public static final int tv_sign = 2131231377;

  public static final int tv_title = 2131231378;

  public static final int txtMessage = 2131231379;

  public static final int txtTitle = 2131231380;

  public static final int ucrop = 2131231381;

  public static final int ucrop_frame = 2131231382;

  public static final int ucrop_photobox = 2131231383;

  public static final int unchecked = 2131231384;

  public static final int uniform = 2131231386;

  public static final int unlabeled = 2131231387;

  public static final int up = 2131231388;

  public static final int update_tv = 2131231389;

  public static final int useLogo = 2131231391;

  public static final int user_attention_ll = 2131231392;

  public static final int user_avatar_iv = 2131231394;

  public static final int user_collection_tv = 2131231395;

  public static final int user_fans_ll = 2131231400;

  public static final int user_fans_tv = 2131231401;

  public static final int user_intro_tv = 2131231402;

  public static final int user_username_tv = 2131231403;

  public static final int user_works_ll = 2131231404;

  public static final int user_works_tv = 2131231405;

  public static final int userlist_attention_ibtn = 2131231406;

  public static final int userlist_avatar_iv = 2131231407;

  public static final int userlist_intro_tv = 2131231408;

  public static final int userlist_username_tv = 2131231409;

  public static final int userlist_worksandfans_tv = 2131231410;

  public static final int username_tv = 2131231411;

  public static final int video = 2131231412;

  public static final int video_line = 2131231413;

  public static final int video_play_preview = 2131231414;

  public static final int video_view = 2131231415;

  public static final int viewBorder = 2131231416;

  public static final int viewClickMask = 2131231417;

  public static final int viewPager = 2131231418;

  public static final int view_count_tag = 2131231419;

  public static final int view_index_tag = 2131231420;

  public static final int view_line = 2131231421;

  public static final int view_offset_helper = 2131231422;

  public static final int view_overlay = 2131231423;

  public static final int view_tag = 2131231424;

  public static final int view_tree_lifecycle_owner = 2131231425;

  public static final int view_tree_saved_state_registry_owner = 2131231426;

  public static final int view_tree_view_model_store_owner = 2131231427;

  public static final int visible = 2131231428;

  public static final int visible_removing_fragment_view_tag = 2131231429;

  public static final int vs_content = 2131231430;

  public static final int vs_icon = 2131231431;

  public static final int vs_icon_large = 2131231432;

  public static final int vs_text = 2131231433;

  public static final int web_parent_layout_id = 2131231434;

  public static final int webview_toolbar = 2131231436;

  public static final int withText = 2131231437;

  public static final int works_authorsaid_tv = 2131231438;

  public static final int works_collection_tv = 2131231439;

  public static final int works_collectioncount_tv = 2131231440;

  public static final int works_cotent_cv = 2131231441;

  public static final int works_cover_iv = 2131231442;

  public static final int works_coverurl_iv = 2131231443;

  public static final int works_more_iv = 2131231444;

  public static final int works_rank_tv = 2131231445;

  public static final int works_username_tv = 2131231446;

  public static final int wrap_content = 2131231447;

  public static final int wrapper_controls = 2131231448;

  public static final int wrapper_reset_rotate = 2131231449;

  public static final int wrapper_rotate_by_angle = 2131231450;

  /**
   * Highest value in the file, 2131231451. Values here span 2131230720 to 2131231451, a spread of
   * 731, and stay positive, well under the int maximum of 2147483647.
   */
  public static final int wrapper_states = 2131231451;

  /**
   * Start of the second run, again sorted by name from b upward, with each value taken from a gap
   * in the first run. For example, back_btn 2131230823 sits between back and banner, and
   * cover_save_btn 2131230879 sits between cover_rv (…878) and cover_tag_tv (…880). Every value is
   * a literal, so adding an entry here moves no other entry's value.
   */
  public static final int back_btn = 2131230823;

  public static final int cover_save_btn = 2131230879;

  public static final int delete_btn = 2131230888;

  public static final int details_collection_tvp = 2131230894;

  public static final int details_share_ibtn = 2131230895;

  public static final int draft_clost_ibtn = 2131230909;

  public static final int draft_empty_rl = 2131230915;

  public static final int draft_made_btn = 2131230917;

  public static final int draft_rl = 2131230919;

  /**
   * edit_background_tvp to edit_info_pic_civ take 2131230924 to 2131230927. edit_info_signature_et
   * and edit_info_sl take 2131230929 and 2131230930. Together they straddle edit_info_pic_rl at
   * 2131230928 in the first run, so the edit_info_ names are split across both runs.
   */
  public static final int edit_background_tvp = 2131230924;

  public static final int edit_info_finish_btn = 2131230925;

  public static final int edit_info_name_et = 2131230926;

  public static final int edit_info_pic_civ = 2131230927;

  public static final int edit_info_signature_et = 2131230929;

  public static final int edit_info_sl = 2131230930;

  public static final int edit_logo_tvp = 2131230931;

  public static final int edit_sticker_tvp = 2131230936;

  public static final int edit_text_tvp = 2131230937;

  public static final int feedback_fl = 2131230944;

  public static final int find_attention_tv = 2131230953;

  public static final int find_avatar_iv = 2131230954;

  public static final int find_content_tv = 2131230957;

  public static final int find_cover_iv = 2131230959;

  public static final int find_edit_ibtn = 2131230961;

  public static final int find_publish_ibtn = 2131230962;

  public static final int find_time_tv = 2131230964;

  public static final int find_username_tv = 2131230966;

  /**
   * find_vp and find_vpi (2131230967, 2131230968) join find_username_tv at 2131230966 to fill the
   * three values between find_title_tv (…965) and first_image (…969).
   */
  public static final int find_vp = 2131230967;

  public static final int find_vpi = 2131230968;

  public static final int image_alpha_bsb = 2131231006;

  public static final int image_close_ibtn = 2131231007;

  public static final int image_fl = 2131231008;

  public static final int image_title_tv = 2131231013;

  public static final int iv_back = 2131231031;

  public static final int iv_finish = 2131231033;

  public static final int iv_more = 2131231037;

  public static final int login_bg = 2131231065;

  public static final int login_bg2 = 2131231066;

  public static final int login_privacy_tv = 2131231067;

  public static final int login_try_tv = 2131231068;

  public static final int login_wechat_btn = 2131231069;

  public static final int mBaseLL = 2131231072;

  public static final int mStickerView = 2131231075;

  public static final int mToolbarMoreTv = 2131231079;

  public static final int mToolbarTitleTv = 2131231080;

  public static final int main_fl = 2131231082;

  public static final int message_return_ibtn = 2131231089;

  public static final int message_vp = 2131231090;

  public static final int message_vpi = 2131231091;

  public static final int messagedetilas_content_tv = 2131231092;

  public static final int messagedetilas_time_tv = 2131231093;

  public static final int messagedetilas_title_tv = 2131231094;

  public static final int modify_color_rv = 2131231099;

  public static final int modify_rg = 2131231100;

  public static final int modify_rv = 2131231101;

  /**
   * The my_ entries here fill several separate gaps in the first run: 2131231106 to 2131231110
   * before my_data_ll, 2131231112 to 2131231114 before my_drat_rrv, 2131231116 and 2131231117
   * before my_feedback_tv, and 2131231119 to 2131231132 before navigation_header_container.
   */
  public static final int my_allreaded_ibtn = 2131231106;

  public static final int my_attention_count_tv = 2131231107;

  public static final int my_attention_ll = 2131231108;

  public static final int my_avatar_civ = 2131231109;

  public static final int my_collection_tv = 2131231110;

  public static final int my_draft_rl = 2131231112;

  public static final int my_drat_count_tv = 2131231113;

  public static final int my_drat_ll = 2131231114;

  public static final int my_fans_count_tv = 2131231116;

  public static final int my_fans_ll = 2131231117;

  public static final int my_font_tv = 2131231119;

  public static final int my_intro_rl = 2131231120;

  public static final int my_intro_tv = 2131231121;

  public static final int my_message_count_tv = 2131231122;

  public static final int my_message_ibtn = 2131231123;

  public static final int my_praise_tv = 2131231124;

  public static final int my_qq_tv = 2131231125;

  public static final int my_setting_ibtn = 2131231126;

  public static final int my_setting_tv = 2131231127;

  public static final int my_username_tv = 2131231128;

  public static final int my_vp = 2131231129;

  public static final int my_vpi = 2131231130;

  public static final int my_works_count_tv = 2131231131;

  public static final int my_works_ll = 2131231132;

  public static final int next_level_btn = 2131231135;

  public static final int publish_cover_iv = 2131231168;

  public static final int publish_ensure_btn = 2131231169;

  public static final int publish_intro_et = 2131231170;

  public static final int publish_rl = 2131231171;

  public static final int rank_return_ibtn = 2131231173;

  public static final int rank_rule_ibtn = 2131231174;

  public static final int rank_vp = 2131231175;

  public static final int rank_vpi = 2131231176;

  public static final int redo_btn = 2131231180;

  public static final int refreshLayout = 2131231182;

  public static final int setting_checkUpdate_tv = 2131231223;

  public static final int setting_help_tv = 2131231225;

  public static final int setting_privacy_tv = 2131231226;

  public static final int sicker_fl = 2131231233;

  /**
   * special_bsb1 to special_bsb3 take 2131231254 to 2131231256, the values between spacer (…253)
   * and special_color_rv (…257) in the first run.
   */
  public static final int special_bsb1 = 2131231254;

  public static final int special_bsb2 = 2131231255;

  public static final int special_bsb3 = 2131231256;

  public static final int special_end_btn = 2131231259;

  public static final int special_start_btn = 2131231263;

  public static final int special_style_btn = 2131231264;

  public static final int special_title1 = 2131231265;

  public static final int special_title2 = 2131231266;

  public static final int special_title3 = 2131231267;

  public static final int splash_container = 2131231268;

  public static final int sticker_image_ll = 2131231288;

  public static final int sticker_modify_ll = 2131231289;

  public static final int style_close = 2131231296;

  public static final int text_alpha_bsb = 2131231322;

  public static final int text_line_spacin_bsb = 2131231326;

  /**
   * text_size_bsb is 2131231328, one below text_size_tv at 2131231329 in the first run. The two
   * names share a stem but are different constants.
   */
  public static final int text_size_bsb = 2131231328;

  public static final int text_style_rl = 2131231330;

  public static final int text_word_spacing_bsb = 2131231334;

  public static final int toolbar_title = 2131231347;

  public static final int undo_btn = 2131231385;

  public static final int upper_level_btn = 2131231390;

  public static final int user_attention_tv = 2131231393;

  public static final int user_data_avatar_civ = 2131231396;

  public static final int user_data_exit_tv = 2131231397;

  public static final int user_data_signature_civ = 2131231398;

  public static final int user_data_username_civ = 2131231399;

  /**
   * Last entry of the second run. Its value, 2131231435, lies between web_parent_layout_id (…434)
   * and webview_toolbar (…436) in the first run.
   */
  public static final int webview_ll = 2131231435;

  /**
   * Empty and private, so no other class can create an instance; all fields are static and need
   * none.
   */
  private R$id() {}
}
