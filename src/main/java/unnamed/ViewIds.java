/*
 * Holds named int constants, one per field, with no behaviour beyond static initialization.
 */
package unnamed;

public final class ViewIds {
    /**
     * Each field given a value in its declaration is a constant expression, so code that reads it
     * may fix the value at build time; changing a value here means rebuilding the code that uses
     * it.
     */
    public static final int action0 = 2131624493;
    public static final int action_bar = 2131624056;
    public static final int action_bar_activity_content = 2131623936;
    public static final int action_bar_container = 2131624055;
    public static final int action_bar_root = 2131624051;
    public static final int action_bar_spinner = 2131623937;
    public static final int action_bar_subtitle = 2131624024;
    public static final int action_bar_title = 2131624023;
    public static final int action_context_bar = 2131624057;
    public static final int action_divider = 2131624497;
    public static final int action_menu_divider = 2131623938;
    public static final int action_menu_presenter = 2131623939;
    public static final int action_mode_bar = 2131624053;
    public static final int action_mode_bar_stub = 2131624052;
    public static final int action_mode_close_button = 2131624025;
    public static final int activity_chooser_view_content = 2131624026;
    public static final int add = 2131623976;
    public static final int alertTitle = 2131624038;
    public static final int all = 2131624003;
    public static final int always = 2131624011;
    public static final int auto = 2131623983;
    public static final int beginning = 2131624008;
    public static final int bottom = 2131623987;
    public static final int buttonPanel = 2131624033;
    public static final int cancel_action = 2131624494;
    public static final int center = 2131623988;
    public static final int center_horizontal = 2131623989;
    public static final int center_vertical = 2131623990;
    public static final int checkbox = 2131624047;
    public static final int chronometer = 2131624500;
    public static final int clip_horizontal = 2131623999;
    public static final int clip_vertical = 2131624000;
    public static final int collapseActionView = 2131624012;
    public static final int contentPanel = 2131624039;
    public static final int custom = 2131624045;
    public static final int customPanel = 2131624044;
    public static final int decor_content_parent = 2131624054;
    public static final int default_activity_button = 2131624029;
    public static final int design_bottom_sheet = 2131624330;
    public static final int design_menu_item_action_area = 2131624337;
    /**
     * Declared without a value; this blank final gets its value in the static block below.
     */
    public static final int design_menu_item_action_area_stub;
    public static final int design_menu_item_text;
    public static final int design_navigation_view = 2131624334;
    public static final int disableHome = 2131623964;
    public static final int edit_query = 2131624058;
    public static final int end = 2131623991;
    public static final int end_padder = 2131624503;
    public static final int enterAlways = 2131623971;
    public static final int enterAlwaysCollapsed = 2131623972;
    public static final int exitUntilCollapsed = 2131623973;
    public static final int expand_activities_button = 2131624027;
    public static final int expanded_menu = 2131624046;
    public static final int fill = 2131624001;
    public static final int fill_horizontal = 2131624002;
    public static final int fill_vertical = 2131623992;
    public static final int fixed = 2131624021;
    public static final int home = 2131623946;
    public static final int homeAsUp = 2131623965;
    public static final int icon = 2131624031;
    public static final int ifRoom = 2131624013;
    public static final int image = 2131624028;
    public static final int info = 2131624476;
    public static final int item_touch_helper_previous_elevation = 2131623954;
    public static final int left = 2131623993;
    public static final int line1 = 2131624498;
    public static final int line3 = 2131624502;
    public static final int listMode = 2131623961;
    public static final int list_item = 2131624030;
    public static final int media_actions = 2131624496;
    public static final int middle = 2131624006;
    public static final int mini = 2131624004;
    public static final int multiply = 2131623977;
    public static final int navigation_header_container = 2131624333;
    public static final int never = 2131624014;
    public static final int none = 2131623966;
    public static final int normal = 2131623962;
    public static final int parallax = 2131623997;
    public static final int parentPanel = 2131624035;
    public static final int pin = 2131623998;
    public static final int progress_circular = 2131623956;
    public static final int progress_horizontal = 2131623957;
    public static final int radio = 2131624049;
    public static final int right = 2131623994;
    public static final int screen = 2131623978;
    public static final int scroll = 2131623974;
    public static final int scrollIndicatorDown = 2131624043;
    public static final int scrollIndicatorUp = 2131624040;
    public static final int scrollView = 2131624041;
    public static final int scrollable = 2131624022;
    public static final int search_badge = 2131624060;
    public static final int search_bar = 2131624059;
    public static final int search_button = 2131624061;
    public static final int search_close_btn = 2131624066;
    public static final int search_edit_frame = 2131624062;
    public static final int search_go_btn = 2131624068;
    public static final int search_mag_icon = 2131624063;
    public static final int search_plate = 2131624064;
    public static final int search_src_text = 2131624065;
    public static final int search_voice_btn = 2131624069;
    public static final int select_dialog_listview = 2131624070;
    public static final int shortcut = 2131624048;
    public static final int showCustom = 2131623967;
    public static final int showHome = 2131623968;
    public static final int showTitle = 2131623969;
    public static final int snackbar_action;
    public static final int snackbar_text;
    public static final int snap = 2131623975;
    public static final int spacer = 2131624034;
    public static final int split_action_bar = 2131623958;
    public static final int src_atop = 2131623979;
    public static final int src_in = 2131623980;
    public static final int src_over = 2131623981;
    public static final int start = 2131623995;
    public static final int status_bar_latest_event_content = 2131624495;
    public static final int submenuarrow = 2131624050;
    public static final int submit_area = 2131624067;
    public static final int tabMode = 2131623963;
    public static final int text = 2131624080;
    public static final int text2 = 2131624501;
    public static final int textSpacerNoButtons = 2131624042;
    public static final int text_input_password_toggle = 2131624338;
    public static final int time = 2131624499;
    public static final int title = 2131624032;
    public static final int title_template = 2131624037;
    public static final int top = 2131623996;
    public static final int topPanel = 2131624036;
    public static final int touch_outside = 2131624329;
    public static final int up = 2131623959;
    public static final int useLogo = 2131623970;
    public static final int view_offset_helper;
    public static final int withText = 2131624015;
    public static final int wrap_content = 2131623982;

    static {
        // These five assignments run once, when the class is initialized. Each blank final must be
        // assigned exactly once here or the class does not compile. Unlike the initialized fields,
        // these are not constant expressions, so they cannot serve as switch case labels or
        // annotation values.
        design_menu_item_action_area_stub = 2131624336;
        design_menu_item_text = 2131624335;
        snackbar_action = 2131624332;
        snackbar_text = 2131624331;
        view_offset_helper = 2131623960;
    }
  /**
   * Field names must stay unique across both groups of constants, because Java rejects a second
   * field with the same name in one class.
   */
  public static final int LinearLayout01 = 2131624542;
  public static final int VideoView = 2131624543;
  public static final int access_code = 2131624152;
  public static final int access_code_text_layout = 2131624151;
  public static final int account_status = 2131624170;
  public static final int account_type = 2131624189;
  public static final int account_type_container = 2131624188;
  public static final int account_username = 2131624191;
  public static final int account_username_container = 2131624190;
  public static final int account_username_description = 2131624192;
  public static final int account_username_description_divider = 2131624193;
  public static final int action_breakin_popup_delete = 2131624551;
  public static final int action_buttons = 2131624121;
  public static final int action_media_viewer_gif_slowdown = 2131624486;
  public static final int action_media_viewer_gif_speedup = 2131624488;
  public static final int action_media_viewer_play = 2131624489;
  public static final int activity_password_container = 2131624156;
  public static final int activity_password_mask_container = 2131624155;
  public static final int activity_password_pin_pad_switcher = 2131624157;
  public static final int ad = 2131624457;
  public static final int ad_body = 2131624343;
  public static final int ad_cover = 2131624339;
  public static final int ad_icon = 2131624340;
  public static final int ad_title = 2131624342;
  public static final int add_email = 2131624199;
  public static final int add_page = 2131624104;
  public static final int adjust_height = 2131624009;
  public static final int adjust_width = 2131624010;
  public static final int advanced_list = 2131624234;
  public static final int advanced_list_divider = 2131624235;
  public static final int album_cover = 2131624203;
  public static final int album_display_type = 2131624548;
  public static final int album_settings = 2131624549;
  public static final int album_thumb = 2131624295;
  public static final int annot_combo = 2131624511;
  public static final int annot_text = 2131624512;
  public static final int answer = 2131624478;
  public static final int any = 2131623984;
  public static final int app_bar_container = 2131624114;
  public static final int app_lock = 2131624570;
  public static final int arrow = 2131624545;
  public static final int back = 2131623985;
  public static final int back_button = 2131624141;
  public static final int background_view = 2131624272;
  public static final int backspace = 2131624446;
  public static final int badge = 2131624539;
  public static final int badge_container = 2131624538;
  public static final int banner = 2131624249;
  public static final int banner_ad = 2131624451;
  public static final int banner_name = 2131624449;
  public static final int banner_status = 2131624450;
  public static final int begin_reset = 2131624153;
  public static final int benefitList = 2131624252;
  public static final int body = 2131624365;
  public static final int body2_text = 2131624358;
  public static final int body_text = 2131624355;
  public static final int bottom_navigation_container = 2131624318;
  public static final int bottom_navigation_item_icon = 2131624319;
  public static final int bottom_navigation_item_title = 2131624320;
  public static final int bottom_navigation_notification = 2131624321;
  public static final int bottom_navigation_small_container = 2131624322;
  public static final int bottom_navigation_small_item_icon = 2131624323;
  public static final int bottom_navigation_small_item_title = 2131624324;
  public static final int bottomsheet = 2131624112;
  public static final int break_icon = 2131624378;
  public static final int break_subtitle = 2131624380;
  public static final int break_title = 2131624379;
  public static final int breakin_alerts = 2131624571;
  public static final int btn_annot = 2131624308;
  public static final int btn_annot_ink = 2131624304;
  public static final int btn_annot_line = 2131624301;
  public static final int btn_annot_note = 2131624305;
  public static final int btn_annot_oval = 2131624303;
  public static final int btn_annot_rect = 2131624300;
  public static final int btn_annot_stamp = 2131624302;
  public static final int btn_back = 2131624296;
  public static final int btn_edit = 2131624297;
  public static final int btn_find = 2131624307;
  public static final int btn_goto = 2131624472;
  public static final int btn_left = 2131624314;
  public static final int btn_outline = 2131624310;
  public static final int btn_perform = 2131624298;
  public static final int btn_redo = 2131624312;
  public static final int btn_remove = 2131624299;
  public static final int btn_right = 2131624313;
  public static final int btn_select = 2131624309;
  public static final int btn_undo = 2131624311;
  public static final int btn_view = 2131624306;
  public static final int button = 2131624086;
  public static final int button_done = 2131624274;
  public static final int button_email_code = 2131624259;
  public static final int button_next = 2131624275;
  public static final int button_prev = 2131624273;
  public static final int button_skip = 2131624260;
  public static final int button_text_code = 2131624258;
  public static final int buy = 2131624111;
  public static final int call_to_action = 2131624344;
  public static final int camera_preview = 2131624073;
  public static final int camera_preview_container = 2131624072;
  public static final int camera_shutter_feedback = 2131624075;
  public static final int capture = 2131624077;
  public static final int card = 2131624285;
  public static final int card_content = 2131624544;
  public static final int card_crop_bottom = 2131624091;
  public static final int card_crop_top = 2131624089;
  public static final int card_side = 2131624090;
  public static final int center_view = 2131624404;
  public static final int change_fake_pin_container = 2131624535;
  public static final int change_fake_pin_title = 2131624536;
  public static final int change_lock = 2131624212;
  public static final int change_lock_container = 2131624211;
  public static final int chk_show = 2131624395;
  public static final int circle_progress_bar = 2131624161;
  public static final int circle_selection = 2131624325;
  public static final int circle_selection_checkmark = 2131624327;
  public static final int circle_selection_circle = 2131624326;
  public static final int clear_all = 2131624565;
  public static final int close = 2131624081;
  public static final int code = 2131624257;
  public static final int collapsing_toolbar = 2131624115;
  public static final int collection_count = 2131624095;
  public static final int contact_support = 2131624130;
  public static final int container = 2131624113;
  public static final int content = 2131624292;
  public static final int content_switcher = 2131624119;
  public static final int coordinator_layout = 2131624133;
  public static final int cover = 2131624205;
  public static final int cover_container = 2131624202;
  public static final int cover_type = 2131624204;
  public static final int covers_icon = 2131624372;
  public static final int covers_subtitle = 2131624374;
  public static final int covers_title = 2131624373;
  public static final int crown = 2131624281;
  public static final int curl_view = 2131624507;
  public static final int dark = 2131624019;
  public static final int dark_mode_button = 2131624245;
  public static final int dark_mode_switch = 2131624244;
  public static final int dcim_album_item_count = 2131624465;
  public static final int dcim_album_name = 2131624464;
  public static final int dcim_album_thumb = 2131624463;
  public static final int dcim_gallery_container = 2131624405;
  public static final int dcim_gallery_gridview = 2131624406;
  public static final int dcim_gallery_thumb = 2131624466;
  public static final int debug_actions = 2131624561;
  public static final int debug_dialogs = 2131624559;
  public static final int debug_monetization = 2131624560;
  public static final int delete = 2131624125;
  public static final int delete_album = 2131624563;
  public static final int delete_private_cloud_container = 2131624175;
  public static final int description = 2131624283;
  public static final int details_list = 2131624187;
  public static final int dialog_input_text = 2131624364;
  public static final int dialog_invitation_new_email = 2131623940;
  public static final int dialog_invitation_new_name = 2131623941;
  public static final int divider = 2131624474;
  public static final int dlg_input = 2131624393;
  public static final int dlg_show_note = 2131624387;
  public static final int doc_expando = 2131624101;
  public static final int doc_icon = 2131624099;
  public static final int doc_name = 2131624100;
  public static final int doc_name_container = 2131624469;
  public static final int docs_fab_item = 2131623942;
  public static final int done = 2131624078;
  public static final int down = 2131624007;
  public static final int downgrade = 2131624255;
  public static final int downgradeContainer = 2131624253;
  public static final int drawer_layout = 2131624132;
  public static final int edit_email = 2131624555;
  public static final int edit_page = 2131624105;
  public static final int eight = 2131624442;
  public static final int email = 2131624147;
  public static final int email_edit_text = 2131624248;
  public static final int email_text_layout = 2131624146;
  public static final int empty_text = 2131624120;
  public static final int empty_trash = 2131624564;
  public static final int entry = 2131624085;
  public static final int entry_layout = 2131624084;
  public static final int error_text = 2131624473;
  public static final int explanation = 2131624144;
  public static final int export = 2131624123;
  public static final int fab = 2131623943;
  public static final int fab_label = 2131623944;
  public static final int facedown_lock = 2131624223;
  public static final int facedown_lock_action = 2131624228;
  public static final int facedown_lock_action_container = 2131624226;
  public static final int facedown_lock_action_title = 2131624227;
  public static final int facedown_lock_button = 2131624225;
  public static final int facedown_lock_switch = 2131624224;
  public static final int facing_toggle = 2131624074;
  public static final int fake_icon = 2131624384;
  public static final int fake_subtitle = 2131624386;
  public static final int fake_title = 2131624385;
  public static final int faqList = 2131624256;
  public static final int faq_container = 2131624126;
  public static final int feature_button = 2131624240;
  public static final int feature_description = 2131624241;
  public static final int feature_enable_container = 2131624237;
  public static final int feature_enabled_text = 2131624238;
  public static final int feature_icon = 2131624289;
  public static final int feature_switch = 2131624239;
  public static final int filename = 2131624467;
  public static final int fingerprint_icon = 2131624430;
  public static final int fingerprint_unlock = 2131624216;
  public static final int fingerprint_unlock_button = 2131624218;
  public static final int fingerprint_unlock_container = 2131624215;
  public static final int fingerprint_unlock_switch = 2131624217;
  public static final int finished_message = 2131624363;
  public static final int finished_title = 2131624362;
  public static final int five = 2131624439;
  public static final int flash_toggle = 2131624076;
  public static final int flipper = 2131624359;
  public static final int folder_list_container = 2131624402;
  public static final int forgot_password = 2131624432;
  public static final int four = 2131624438;
  public static final int fragment_container = 2131624140;
  public static final int from = 2131624079;
  public static final int front = 2131623986;
  public static final int fullscreen_name = 2131624452;
  public static final int fullscreen_show = 2131624454;
  public static final int fullscreen_status = 2131624453;
  public static final int general_list = 2131624233;
  public static final int get_more_space = 2131624172;
  public static final int glide_tag = 2131623945;
  public static final int go_back = 2131624247;
  public static final int grid = 2131624087;
  public static final int grid_toggle = 2131624088;
  public static final int header = 2131624282;
  public static final int header_image = 2131624116;
  public static final int header_title = 2131624246;
  public static final int headlineView = 2131624250;
  public static final int help = 2131624572;
  public static final int help_icon = 2131624129;
  public static final int hide_touches_button = 2131624214;
  public static final int hide_touches_switch = 2131624213;
  public static final int hint_description_text_view = 2131624288;
  public static final int hint_primary_action = 2131624294;
  public static final int hint_secondary_action = 2131624293;
  public static final int hint_title_text_view = 2131624286;
  public static final int icon_crown = 2131624356;
  public static final int icon_frame = 2131624521;
  public static final int icon_only = 2131624016;
  public static final int imageView1 = 2131624515;
  public static final int imageView2 = 2131624518;
  public static final int imageView3 = 2131624520;
  public static final int image_container = 2131624287;
  public static final int import_button = 2131624407;
  public static final int import_fab_add_album = 2131623947;
  public static final int import_fab_camera = 2131623948;
  public static final int import_fab_files = 2131623949;
  public static final int import_fab_from_gallery = 2131623950;
  public static final int import_fab_scan = 2131623951;
  public static final int import_photos_action_bar_spinner = 2131624421;
  public static final int import_photos_fragment = 2131624131;
  public static final int info_list = 2131624236;
  public static final int inner_upper_container = 2131624162;
  public static final int instructions = 2131624351;
  public static final int invitation_code = 2131624410;
  public static final int invitation_code_text_layout = 2131624409;
  public static final int invitation_action_invite = 2131623952;
  public static final int invitation_action_reset_name = 2131623953;
  public static final int invite_people = 2131624262;
  public static final int invited = 2131624279;
  public static final int keyboard_button = 2131624433;
  public static final int lab_content = 2131624390;
  public static final int lab_page = 2131624317;
  public static final int lab_subj = 2131624388;
  public static final int label = 2131624529;
  public static final int last_image = 2131624094;
  public static final int lay_root = 2131624513;
  public static final int leave_vault = 2131624562;
  public static final int light = 2131624020;
  public static final int list = 2131624484;
  public static final int list_container = 2131624522;
  public static final int list_package_item_icon = 2131624482;
  public static final int list_package_item_title = 2131624483;
  public static final int lock_container = 2131624206;
  public static final int lock_icon = 2131624375;
  public static final int lock_screen = 2131623955;
  public static final int lock_screen_timeout = 2131624220;
  public static final int lock_screen_timeout_button = 2131624222;
  public static final int lock_screen_timeout_container = 2131624219;
  public static final int lock_screen_timeout_switch = 2131624221;
  public static final int lock_status = 2131624207;
  public static final int lock_subtitle = 2131624377;
  public static final int lock_title = 2131624376;
  public static final int lock_type = 2131624210;
  public static final int lock_type_container = 2131624209;
  public static final int locked_pin_pad = 2131624159;
  public static final int locked_pin_pad_message = 2131624427;
  public static final int locked_pin_pad_progress = 2131624426;
  public static final int locked_pin_pad_stub = 2131624158;
  public static final int login = 2131624280;
  public static final int logo = 2131624110;
  public static final int lst_outline = 2131624392;
  public static final int make_primary = 2131624557;
  public static final int marquee = 2131624005;
  public static final int media_viewer_gif_options = 2131624485;
  public static final int media_viewer_gif_speed = 2131624487;
  public static final int message = 2131624347;
  public static final int mode_navigation = 2131624093;
  public static final int move = 2131624124;
  public static final int name = 2131624201;
  public static final int name_container = 2131624200;
  public static final int name_text_layout = 2131624411;
  public static final int native_ad_call_to_action = 2131624290;
  public static final int nav_drawer = 2131624135;
  public static final int new_album_button = 2131624490;
  public static final int next_done = 2131624096;
  public static final int nine = 2131624443;
  public static final int no = 2131624546;
  public static final int ok = 2131624348;
  public static final int one = 2131624435;
  public static final int other_email_addresses_list = 2131624198;
  public static final int overflow = 2131624459;
  public static final int overlay = 2131624092;
  public static final int owner = 2131624480;
  public static final int page_indicator = 2131624504;
  public static final int pager = 2131624102;
  public static final int pager_indicator = 2131624103;
  public static final int parallax_frame = 2131624412;
  public static final int password = 2131624461;
  public static final int pattern = 2131624462;
  public static final int pdf_nav = 2131624510;
  public static final int pdf_pager = 2131624508;
  public static final int pdf_view = 2131624505;
  public static final int people_list = 2131624261;
  public static final int pin_entry_container = 2131624429;
  public static final int pin_entry_pad_holder = 2131624434;
  public static final int pin_entry_pin_field = 2131624431;
  public static final int pin_entry_submit_button = 2131624444;
  public static final int pin_entry_upper_layout = 2131624428;
  public static final int placeholder = 2131624534;
  public static final int play = 2131624470;
  public static final int popup_icon = 2131624366;
  public static final int popup_subtitle = 2131624368;
  public static final int popup_title = 2131624367;
  public static final int premium_status_body = 2131624232;
  public static final int premium_status_icon = 2131624230;
  public static final int premium_status_layout = 2131624229;
  public static final int premium_status_title = 2131624231;
  public static final int price = 2131624251;
  public static final int primary_email_address = 2131624196;
  public static final int primary_email_address_container = 2131624195;
  public static final int primary_email_address_error_text = 2131624197;
  public static final int private_cloud_icon = 2131624165;
  public static final int private_cloud_switch = 2131624174;
  public static final int private_cloud_switch_container = 2131624173;
  public static final int product_description = 2131624109;
  public static final int product_name = 2131624107;
  public static final int product_price = 2131624108;
  public static final int progressSpinner = 2131624422;
  public static final int progress_bar = 2131624097;
  public static final int progress_bar_resend = 2131624420;
  public static final int progress_bar_submit = 2131624419;
  public static final int progress_layout = 2131624447;
  public static final int progress_message = 2131624361;
  public static final int progress_text = 2131624448;
  public static final int progress_title = 2131624360;
  public static final int question = 2131624477;
  public static final int rad_copy = 2131624397;
  public static final int rad_group = 2131624396;
  public static final int rad_highlight = 2131624398;
  public static final int rad_squiggly = 2131624401;
  public static final int rad_strikeout = 2131624400;
  public static final int rad_underline = 2131624399;
  public static final int rect_name = 2131624455;
  public static final int rect_status = 2131624456;
  public static final int recycler_view = 2131624071;
  public static final int remaining_downloads = 2131624353;
  public static final int remove = 2131624481;
  public static final int remove_ads = 2131624139;
  public static final int remove_ads_button = 2131624291;
  public static final int remove_email = 2131624556;
  public static final int resend_code = 2131624418;
  public static final int resend_verification = 2131624554;
  public static final int restore_purchases = 2131624194;
  public static final int root = 2131624271;
  public static final int rotate = 2131624136;
  public static final int safe_send_action = 2131624567;
  public static final int safe_sms_cancel_button = 2131624526;
  public static final int safe_sms_icon = 2131624524;
  public static final int safe_sms_progress_spinner = 2131624525;
  public static final int save = 2131624553;
  public static final int secret_door_background = 2131624183;
  public static final int secret_door_details = 2131624186;
  public static final int secret_door_ok_button = 2131624528;
  public static final int secret_door_percentage = 2131624184;
  public static final int secret_door_title = 2131624185;
  public static final int secret_icon = 2131624381;
  public static final int secret_subtitle = 2131624383;
  public static final int secret_title = 2131624382;
  public static final int security_screen_secret_door = 2131624527;
  public static final int seek_page = 2131624316;
  public static final int select_all = 2131624552;
  public static final int select_items = 2131624550;
  public static final int send = 2131624566;
  public static final int send_access_code = 2131624148;
  public static final int send_progress_bar = 2131624149;
  public static final int setting_content = 2131624243;
  public static final int settings = 2131624143;
  public static final int seven = 2131624441;
  public static final int share = 2131624122;
  public static final int share_to_app = 2131624568;
  public static final int show_location_relevant_ads = 2131624138;
  public static final int show_location_relevant_ads_checkbox = 2131624137;
  public static final int signin_instructions = 2131624414;
  public static final int signin_mode_toggle = 2131624415;
  public static final int signin_title = 2131624413;
  public static final int signup = 2131624278;
  public static final int six = 2131624440;
  public static final int slideshow = 2131624569;
  public static final int slowdown = 2131624423;
  public static final int snackbar = 2131624531;
  public static final int snackbar_progress = 2131624532;
  public static final int space_required = 2131624352;
  public static final int space_saved = 2131624181;
  public static final int space_saver_container = 2131624178;
  public static final int space_saver_divider = 2131624182;
  public static final int space_saver_savings = 2131624208;
  public static final int space_saver_status_container = 2131624166;
  public static final int space_saver_status_header = 2131624167;
  public static final int space_saver_status_space_saved = 2131624169;
  public static final int space_saver_status_text = 2131624168;
  public static final int space_saver_switch = 2131624180;
  public static final int space_saver_switch_container = 2131624179;
  public static final int space_used = 2131624171;
  public static final int speed = 2131624424;
  public static final int speedup = 2131624425;
  public static final int spinner = 2131624403;
  public static final int sponsored = 2131624341;
  public static final int standard = 2131624017;
  public static final int statistics = 2131624118;
  public static final int stats = 2131624468;
  public static final int status = 2131624345;
  public static final int status_header = 2131624163;
  public static final int status_text = 2131624164;
  public static final int step = 2131624142;
  public static final int step_one = 2131624145;
  public static final int step_two = 2131624150;
  public static final int strong_text = 2131624354;
  public static final int stub = 2131624242;
  public static final int submit = 2131624408;
  public static final int subtitle = 2131624083;
  public static final int subtitle_text = 2131624357;
  public static final int support_container = 2131624127;
  public static final int switchWidget = 2131624523;
  public static final int switch_to_basic_title = 2131624254;
  public static final int sync_status_container = 2131624266;
  public static final int sync_status_icon = 2131624269;
  public static final int sync_status_text = 2131624268;
  public static final int sync_status_title = 2131624267;
  public static final int tab_layout = 2131624134;
  public static final int textView1 = 2131624516;
  public static final int textview_old_install_text = 2131624328;
  public static final int theme_icon = 2131624369;
  public static final int theme_subtitle = 2131624371;
  public static final int theme_title = 2131624370;
  public static final int theme_view = 2131624475;
  public static final int three = 2131624437;
  public static final int thumb = 2131624530;
  public static final int thumbnail = 2131624458;
  public static final int time_ago = 2131624460;
  public static final int title_text = 2131624082;
  public static final int toggle_switch = 2131624284;
  public static final int toolbar = 2131624117;
  public static final int top_container = 2131624346;
  public static final int top_divider = 2131624350;
  public static final int tutorial_description = 2131624492;
  public static final int tutorial_headline = 2131624491;
  public static final int two = 2131624436;
  public static final int txt_content = 2131624391;
  public static final int txt_find = 2131624315;
  public static final int txt_name = 2131624471;
  public static final int txt_password = 2131624394;
  public static final int txt_path = 2131624509;
  public static final int txt_subj = 2131624389;
  public static final int type_selector = 2131624098;
  public static final int unlock_all_albums = 2131624533;
  public static final int unsupported = 2131624506;
  public static final int upper_container = 2131624160;
  public static final int username = 2131624479;
  public static final int vault_info = 2131624263;
  public static final int vault_name = 2131624265;
  public static final int vault_name_container = 2131624264;
  public static final int vault_settings = 2131624558;
  public static final int verification_code = 2131624417;
  public static final int verification_code_layout = 2131624416;
  public static final int verify_progress_bar = 2131624154;
  public static final int video_player_spinner = 2131624541;
  public static final int video_view = 2131624540;
  public static final int view_dual = 2131624519;
  public static final int view_fake_pin_contents = 2131624537;
  public static final int view_knowledge_base = 2131624128;
  public static final int view_pager = 2131624106;
  public static final int view_single = 2131624517;
  public static final int view_switcher = 2131624349;
  public static final int view_vert = 2131624514;
  public static final int web_view = 2131624270;
  public static final int welcome_subtitle = 2131624277;
  public static final int welcome_title = 2131624276;
  public static final int wide = 2131624018;
  public static final int wifi_only_switch = 2131624177;
  public static final int wifi_only_switch_container = 2131624176;
  public static final int yes = 2131624547;
  public static final int zero = 2131624445;
}
