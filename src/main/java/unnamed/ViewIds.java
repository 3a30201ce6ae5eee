package unnamed;

/**
 * Generated-style table of int ids, one public static final field per name, ordered by name, not
 * by value. Fields initialised on the declaration line are compile-time constants. Any class
 * compiled against them carries a copy of the number, so changing a value here has no effect on
 * such a class until it is recompiled. Those fields can also appear in switch case labels.
 */
public final class ViewIds {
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
     * Declared without an initialiser and assigned in the static block below. That makes it a
     * runtime constant, not a compile-time one. Callers read it from this class at run time
     * instead of inlining it, and it cannot be used as a switch case label. The next field follows
     * the same rule.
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
    /**
     * Assigned in the static block, like the other blank finals here. Moving the value onto this
     * line would turn it into a compile-time constant again, with the inlining and switch effects
     * described at the top.
     */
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
    /**
     * Also a blank final. Every such field must be assigned exactly once in the static block, or
     * the class will not compile.
     */
    public static final int view_offset_helper;
    public static final int withText = 2131624015;
    public static final int wrap_content = 2131623982;

    static {
        // Each blank final field above gets its single assignment here. They are set when the
        // class is first initialised, before any read of them can finish.
        design_menu_item_action_area_stub = 2131624336;
        design_menu_item_text = 2131624335;
        snackbar_action = 2131624332;
        snackbar_text = 2131624331;
        view_offset_helper = 2131623960;
    }
}
