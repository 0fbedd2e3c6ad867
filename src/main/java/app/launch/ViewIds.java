/*
 * Copies the id values from the R.id table imported from inmix.voice.master into a second class,
 * one public static final int per entry, each assigned from the R.id field with exactly the same
 * name. There are no methods, no mutable state and no required call order, so code can read
 * ViewIds.x wherever an R.id value is expected. The numbers are decided by the resource build, not
 * here: this class only carries them under another owner, and it stays correct only while every
 * line keeps the NAME=R.id.NAME form.
 */
package app.launch;

import inmix.voice.master.R;

/**
 * Declared final, so it cannot be extended, and it holds nothing but static constants. It depends
 * on the generated R class, so an id that disappears from R.id makes the matching line below fail
 * to compile. That compile error is where a renamed or deleted resource id shows up in this class.
 */
public final class ViewIds {
    /**
     * If the generated R.id fields are final, each initializer here is a compile-time constant
     * expression. In that case javac copies the number into every class that reads ViewIds.ALT, so
     * such a class keeps the old value until it is rebuilt, and the field may be used as a switch
     * case label. If R.id fields are not final, the value is read when ViewIds is initialized and
     * cannot serve as a case label.
     */
    public static final int ALT=R.id.ALT;
    /**
     * The four BaseQuickAdapter entries keep the mixed-case spelling that R.id uses. Java
     * identifiers are case-sensitive, so only the exact spelling compiles on both sides of the
     * assignment; lowercasing one name here would break the link to its R.id field.
     */
    public static final int BaseQuickAdapter_databinding_support=R.id.BaseQuickAdapter_databinding_support;
    public static final int BaseQuickAdapter_dragging_support=R.id.BaseQuickAdapter_dragging_support;
    public static final int BaseQuickAdapter_swiping_support=R.id.BaseQuickAdapter_swiping_support;
    public static final int BaseQuickAdapter_viewholder_support=R.id.BaseQuickAdapter_viewholder_support;
    /**
     * With ALT above, these are the capitalized entries: CTRL, FUNCTION, META, SHIFT and SYM.
     * Their position in the list has no effect. Static fields are initialized in textual order,
     * but each reads only R.id and never another field here, so any order gives the same values.
     */
    public static final int CTRL=R.id.CTRL;
    public static final int FUNCTION=R.id.FUNCTION;
    public static final int META=R.id.META;
    public static final int SHIFT=R.id.SHIFT;
    public static final int SYM=R.id.SYM;
    public static final int about=R.id.about;
    public static final int accessibility_action_clickable_span=R.id.accessibility_action_clickable_span;
    /**
     * Thirty-two entries with suffixes 0 to 31 follow, ordered as strings rather than numbers: _1
     * is followed by _10 through _19 before _2 appears. Find an index by its name, not by counting
     * lines. Each is a separate R.id field, so this code gives no basis for computing one from
     * another, for example by adding an offset to the _0 value.
     */
    public static final int accessibility_custom_action_0=R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1=R.id.accessibility_custom_action_1;
    public static final int accessibility_custom_action_10=R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11=R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12=R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13=R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14=R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15=R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16=R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17=R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18=R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19=R.id.accessibility_custom_action_19;
    public static final int accessibility_custom_action_2=R.id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_20=R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21=R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22=R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23=R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24=R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25=R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26=R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27=R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28=R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29=R.id.accessibility_custom_action_29;
    public static final int accessibility_custom_action_3=R.id.accessibility_custom_action_3;
    public static final int accessibility_custom_action_30=R.id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31=R.id.accessibility_custom_action_31;
    public static final int accessibility_custom_action_4=R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5=R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6=R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7=R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8=R.id.accessibility_custom_action_8;
    public static final int accessibility_custom_action_9=R.id.accessibility_custom_action_9;
    /**
     * The entries from action_bar to action_bar_title share a prefix but are independent ints,
     * each mirroring its own R.id field. Keeping the same name on both sides is what lets a reader
     * map any constant here straight back to its resource entry without a lookup table.
     */
    public static final int action_bar=R.id.action_bar;
    public static final int action_bar_activity_content=R.id.action_bar_activity_content;
    public static final int action_bar_container=R.id.action_bar_container;
    public static final int action_bar_root=R.id.action_bar_root;
    public static final int action_bar_spinner=R.id.action_bar_spinner;
    public static final int action_bar_subtitle=R.id.action_bar_subtitle;
    public static final int action_bar_title=R.id.action_bar_title;
    public static final int action_container=R.id.action_container;
    public static final int action_context_bar=R.id.action_context_bar;
    public static final int action_divider=R.id.action_divider;
    public static final int action_image=R.id.action_image;
    public static final int action_menu_divider=R.id.action_menu_divider;
    public static final int action_menu_presenter=R.id.action_menu_presenter;
    public static final int action_mode_bar=R.id.action_mode_bar;
    public static final int action_mode_bar_stub=R.id.action_mode_bar_stub;
    public static final int action_mode_close_button=R.id.action_mode_close_button;
    public static final int action_text=R.id.action_text;
    public static final int actions=R.id.actions;
    public static final int activity_chooser_view_content=R.id.activity_chooser_view_content;
    /**
     * The ad_ entries from ad_action to ad_title are eleven separate ids. ad_choices and
     * ad_choices_container come from two different R.id fields and so hold two different values,
     * even though one name extends the other.
     */
    public static final int ad_action=R.id.ad_action;
    public static final int ad_body=R.id.ad_body;
    public static final int ad_choices=R.id.ad_choices;
    public static final int ad_choices_container=R.id.ad_choices_container;
    public static final int ad_container=R.id.ad_container;
    public static final int ad_cover=R.id.ad_cover;
    public static final int ad_flag=R.id.ad_flag;
    public static final int ad_icon=R.id.ad_icon;
    public static final int ad_social=R.id.ad_social;
    public static final int ad_sponsored=R.id.ad_sponsored;
    public static final int ad_title=R.id.ad_title;
    public static final int add=R.id.add;
    public static final int adjust_height=R.id.adjust_height;
    public static final int adjust_width=R.id.adjust_width;
    /**
     * The ringtone-related ids are spread through the list by their first word: alarm_, call_,
     * contacts_ and notification_ringtone, plus ringtone and ringtone_manager. Search by full name
     * rather than expecting them to sit together.
     */
    public static final int alarm_ringtone=R.id.alarm_ringtone;
    public static final int alertTitle=R.id.alertTitle;
    public static final int all=R.id.all;
    public static final int always=R.id.always;
    public static final int anchor=R.id.anchor;
    public static final int async=R.id.async;
    public static final int app_info=R.id.app_info;
    public static final int app_name=R.id.app_name;
    public static final int audio_info=R.id.audio_info;
    public static final int audio_merger=R.id.audio_merger;
    public static final int audio_mixer=R.id.audio_mixer;
    public static final int audio_player=R.id.audio_player;
    public static final int audio_trimmer=R.id.audio_trimmer;
    public static final int auto=R.id.auto;
    public static final int barrier=R.id.barrier;
    public static final int beginning=R.id.beginning;
    public static final int bitrate=R.id.bitrate;
    public static final int blocking=R.id.blocking;
    public static final int bottom=R.id.bottom;
    /**
     * The five br_ entries are in string order, so br_64 comes after br_320. Their suffixes are
     * only part of the names; the stored value of each comes from R.id like every other field.
     */
    public static final int br_128=R.id.br_128;
    public static final int br_192=R.id.br_192;
    public static final int br_256=R.id.br_256;
    public static final int br_320=R.id.br_320;
    public static final int br_64=R.id.br_64;
    public static final int browser_actions_header_text=R.id.browser_actions_header_text;
    public static final int browser_actions_menu_item_icon=R.id.browser_actions_menu_item_icon;
    public static final int browser_actions_menu_item_text=R.id.browser_actions_menu_item_text;
    public static final int browser_actions_menu_items=R.id.browser_actions_menu_items;
    public static final int browser_actions_menu_view=R.id.browser_actions_menu_view;
    public static final int buttonPanel=R.id.buttonPanel;
    public static final int call_ringtone=R.id.call_ringtone;
    public static final int cancel=R.id.cancel;
    public static final int center=R.id.center;
    public static final int center_horizontal=R.id.center_horizontal;
    public static final int center_vertical=R.id.center_vertical;
    public static final int chains=R.id.chains;
    public static final int checkbox=R.id.checkbox;
    public static final int checked=R.id.checked;
    public static final int chronometer=R.id.chronometer;
    public static final int clip_horizontal=R.id.clip_horizontal;
    public static final int clip_vertical=R.id.clip_vertical;
    public static final int close=R.id.close;
    public static final int collapseActionView=R.id.collapseActionView;
    public static final int confirm=R.id.confirm;
    public static final int contacts_ringtone=R.id.contacts_ringtone;
    public static final int content=R.id.content;
    public static final int contentPanel=R.id.contentPanel;
    public static final int created_at=R.id.created_at;
    public static final int currency=R.id.currency;
    public static final int custom=R.id.custom;
    public static final int customPanel=R.id.customPanel;
    public static final int dark=R.id.dark;
    public static final int decor_content_parent=R.id.decor_content_parent;
    public static final int default_activity_button=R.id.default_activity_button;
    /**
     * delete and menu_delete further down are separate R.id fields. Code comparing an id against
     * one of them will not match the other, so each caller must use the constant that its own
     * resource declares.
     */
    public static final int delete=R.id.delete;
    public static final int description=R.id.description;
    public static final int details_content=R.id.details_content;
    public static final int dialog_button=R.id.dialog_button;
    public static final int dimensions=R.id.dimensions;
    public static final int direct=R.id.direct;
    public static final int disableHome=R.id.disableHome;
    public static final int divider=R.id.divider;
    public static final int drag_flag=R.id.drag_flag;
    public static final int drawer_layout=R.id.drawer_layout;
    public static final int duration=R.id.duration;
    public static final int duration_view=R.id.duration_view;
    public static final int dynamic_background=R.id.dynamic_background;
    public static final int edit_query=R.id.edit_query;
    public static final int effect=R.id.effect;
    public static final int effect_stars=R.id.effect_stars;
    public static final int end=R.id.end;
    public static final int endpoint_end=R.id.endpoint_end;
    public static final int endpoint_start=R.id.endpoint_start;
    public static final int expand_activities_button=R.id.expand_activities_button;
    public static final int expanded_menu=R.id.expanded_menu;
    public static final int extra=R.id.extra;
    public static final int feedback=R.id.feedback;
    public static final int file_alias=R.id.file_alias;
    public static final int file_title=R.id.file_title;
    public static final int fill=R.id.fill;
    public static final int fill_horizontal=R.id.fill_horizontal;
    public static final int fill_vertical=R.id.fill_vertical;
    public static final int fmod=R.id.fmod;
    public static final int forever=R.id.forever;
    public static final int format=R.id.format;
    /**
     * format_aac, format_converter and format_mp3 sit next to the plain format entry only because
     * of sorting. All four are distinct R.id fields, and none is derived from another.
     */
    public static final int format_aac=R.id.format_aac;
    public static final int format_converter=R.id.format_converter;
    public static final int format_mp3=R.id.format_mp3;
    public static final int gone=R.id.gone;
    public static final int group_divider=R.id.group_divider;
    public static final int groups=R.id.groups;
    public static final int guide_content=R.id.guide_content;
    public static final int guide_line=R.id.guide_line;
    /**
     * hint and hint_text are two ids from two fields, as are text and text2 further down. A name
     * that extends another never shares its value through this class.
     */
    public static final int hint=R.id.hint;
    public static final int hint_text=R.id.hint_text;
    public static final int home=R.id.home;
    public static final int homeAsUp=R.id.homeAsUp;
    public static final int iap_card=R.id.iap_card;
    public static final int iap_details=R.id.iap_details;
    public static final int iap_title=R.id.iap_title;
    public static final int icon=R.id.icon;
    public static final int icon_diamond=R.id.icon_diamond;
    public static final int icon_group=R.id.icon_group;
    public static final int icon_only=R.id.icon_only;
    public static final int icon_pro=R.id.icon_pro;
    public static final int ifRoom=R.id.ifRoom;
    public static final int image=R.id.image;
    public static final int indicator=R.id.indicator;
    public static final int info=R.id.info;
    public static final int invisible=R.id.invisible;
    public static final int italic=R.id.italic;
    public static final int item_touch_helper_previous_elevation=R.id.item_touch_helper_previous_elevation;
    public static final int join_pro=R.id.join_pro;
    public static final int left=R.id.left;
    public static final int light=R.id.light;
    public static final int line1=R.id.line1;
    public static final int line3=R.id.line3;
    public static final int listMode=R.id.listMode;
    public static final int list_item=R.id.list_item;
    /**
     * The three load_more_ entries are copied one by one like the rest. Adding a fourth id to the
     * resources does not make it appear here until a matching NAME=R.id.NAME line is added.
     */
    public static final int load_more_load_end_view=R.id.load_more_load_end_view;
    public static final int load_more_load_fail_view=R.id.load_more_load_fail_view;
    public static final int load_more_loading_view=R.id.load_more_loading_view;
    public static final int loading_progress=R.id.loading_progress;
    public static final int loading_text=R.id.loading_text;
    public static final int longest=R.id.longest;
    /**
     * lucky_box, its three suffixed forms, lucky_container and lucky_view are six independent ids.
     * A shared prefix says nothing about how R.id numbers them.
     */
    public static final int lucky_box=R.id.lucky_box;
    public static final int lucky_box_happy=R.id.lucky_box_happy;
    public static final int lucky_box_sad=R.id.lucky_box_sad;
    public static final int lucky_box_shaking=R.id.lucky_box_shaking;
    public static final int lucky_container=R.id.lucky_container;
    public static final int lucky_view=R.id.lucky_view;
    public static final int main_oval=R.id.main_oval;
    public static final int manager_container=R.id.manager_container;
    public static final int media_info=R.id.media_info;
    /**
     * Seven menu_ entries follow, from menu_delete to menu_share. They are plain ints, so a
     * mistyped constant compiles as long as the name exists in R.id; only the exact name ties a
     * comparison to the intended entry.
     */
    public static final int menu_delete=R.id.menu_delete;
    public static final int menu_help=R.id.menu_help;
    public static final int menu_rename=R.id.menu_rename;
    public static final int menu_save=R.id.menu_save;
    public static final int menu_search=R.id.menu_search;
    public static final int menu_select=R.id.menu_select;
    public static final int menu_share=R.id.menu_share;
    public static final int message=R.id.message;
    public static final int middle=R.id.middle;
    public static final int mixer_controller=R.id.mixer_controller;
    public static final int multiply=R.id.multiply;
    public static final int my_sound=R.id.my_sound;
    public static final int name=R.id.name;
    public static final int native_ad_social_context=R.id.native_ad_social_context;
    public static final int native_ad_sponsored_label=R.id.native_ad_sponsored_label;
    public static final int never=R.id.never;
    public static final int none=R.id.none;
    public static final int normal=R.id.normal;
    /**
     * The four notification_ entries mirror R.id directly. notification_ringtone belongs to the
     * ringtone names noted above even though it sorts here.
     */
    public static final int notification_background=R.id.notification_background;
    public static final int notification_main_column=R.id.notification_main_column;
    public static final int notification_main_column_container=R.id.notification_main_column_container;
    public static final int notification_ringtone=R.id.notification_ringtone;
    public static final int off=R.id.off;
    public static final int on=R.id.on;
    public static final int operation=R.id.operation;
    public static final int output_options=R.id.output_options;
    public static final int packed=R.id.packed;
    public static final int parent=R.id.parent;
    public static final int parentPanel=R.id.parentPanel;
    public static final int percent=R.id.percent;
    public static final int play_all=R.id.play_all;
    public static final int play_wave=R.id.play_wave;
    public static final int price=R.id.price;
    public static final int privacy=R.id.privacy;
    /**
     * pro_feature1 to pro_feature3, pro_features and pro_view are five separate fields. The digits
     * are part of the names, so a loop over 1 to 3 cannot build these identifiers; each must be
     * named in source.
     */
    public static final int pro_feature1=R.id.pro_feature1;
    public static final int pro_feature2=R.id.pro_feature2;
    public static final int pro_feature3=R.id.pro_feature3;
    public static final int pro_features=R.id.pro_features;
    public static final int pro_view=R.id.pro_view;
    public static final int progress_bar=R.id.progress_bar;
    public static final int progress_circular=R.id.progress_circular;
    public static final int progress_horizontal=R.id.progress_horizontal;
    public static final int progress_time=R.id.progress_time;
    public static final int purchase_id=R.id.purchase_id;
    public static final int purchase_time=R.id.purchase_time;
    public static final int radio=R.id.radio;
    public static final int rating_bar=R.id.rating_bar;
    public static final int recommend=R.id.recommend;
    public static final int record_time=R.id.record_time;
    public static final int recorder=R.id.recorder;
    /**
     * rect_endpoint_end and rect_endpoint_start come from different R.id fields than endpoint_end
     * and endpoint_start above. Swapping the two families still compiles, so the correct pair must
     * be chosen by name.
     */
    public static final int rect_endpoint_end=R.id.rect_endpoint_end;
    public static final int rect_endpoint_start=R.id.rect_endpoint_start;
    public static final int recycler_view=R.id.recycler_view;
    public static final int relative_layout=R.id.relative_layout;
    public static final int right=R.id.right;
    public static final int right_icon=R.id.right_icon;
    public static final int right_side=R.id.right_side;
    public static final int ringtone=R.id.ringtone;
    public static final int ringtone_manager=R.id.ringtone_manager;
    public static final int screen=R.id.screen;
    public static final int scrollIndicatorDown=R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp=R.id.scrollIndicatorUp;
    /**
     * scrollView and scroll_view differ only by case and an underscore, yet they copy two
     * different R.id fields. Choosing the wrong one still compiles, so the choice must match the
     * id the target resource actually declares.
     */
    public static final int scrollView=R.id.scrollView;
    public static final int scroll_view=R.id.scroll_view;
    /**
     * Ten search_ entries follow, from search_badge to search_voice_btn, each copied on its own.
     * search_bar and search_button are not part of any grouping that this class enforces.
     */
    public static final int search_badge=R.id.search_badge;
    public static final int search_bar=R.id.search_bar;
    public static final int search_button=R.id.search_button;
    public static final int search_close_btn=R.id.search_close_btn;
    public static final int search_edit_frame=R.id.search_edit_frame;
    public static final int search_go_btn=R.id.search_go_btn;
    public static final int search_mag_icon=R.id.search_mag_icon;
    public static final int search_plate=R.id.search_plate;
    public static final int search_src_text=R.id.search_src_text;
    public static final int search_voice_btn=R.id.search_voice_btn;
    public static final int seek_bar=R.id.seek_bar;
    public static final int select_dialog_listview=R.id.select_dialog_listview;
    public static final int selected_info=R.id.selected_info;
    public static final int shortcut=R.id.shortcut;
    public static final int shortest=R.id.shortest;
    public static final int showCustom=R.id.showCustom;
    public static final int showHome=R.id.showHome;
    public static final int showTitle=R.id.showTitle;
    public static final int side_view=R.id.side_view;
    public static final int skip=R.id.skip;
    public static final int sku_title=R.id.sku_title;
    public static final int slogan=R.id.slogan;
    public static final int spacer=R.id.spacer;
    public static final int split_action_bar=R.id.split_action_bar;
    public static final int spread=R.id.spread;
    public static final int spread_inside=R.id.spread_inside;
    public static final int src_atop=R.id.src_atop;
    public static final int src_in=R.id.src_in;
    public static final int src_over=R.id.src_over;
    public static final int standard=R.id.standard;
    public static final int stars=R.id.stars;
    public static final int start=R.id.start;
    public static final int submenuarrow=R.id.submenuarrow;
    public static final int submit_area=R.id.submit_area;
    public static final int switcher=R.id.switcher;
    public static final int tabMode=R.id.tabMode;
    /**
     * Fourteen tag_ entries follow, from tag_accessibility_actions to tag_unhandled_key_listeners.
     * Like every field here, each is just the int held by its R.id namesake; this class attaches
     * no behaviour to them.
     */
    public static final int tag_accessibility_actions=R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans=R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading=R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title=R.id.tag_accessibility_pane_title;
    public static final int tag_ad_info=R.id.tag_ad_info;
    public static final int tag_ad_transition=R.id.tag_ad_transition;
    public static final int tag_guide_id=R.id.tag_guide_id;
    public static final int tag_is_playing=R.id.tag_is_playing;
    public static final int tag_item_drawable=R.id.tag_item_drawable;
    public static final int tag_screen_reader_focusable=R.id.tag_screen_reader_focusable;
    public static final int tag_touch_conditional=R.id.tag_touch_conditional;
    public static final int tag_transition_group=R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager=R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners=R.id.tag_unhandled_key_listeners;
    public static final int text=R.id.text;
    public static final int text2=R.id.text2;
    public static final int textSpacerNoButtons=R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle=R.id.textSpacerNoTitle;
    public static final int time=R.id.time;
    public static final int time_ms=R.id.time_ms;
    public static final int title=R.id.title;
    public static final int titleDividerNoCustom=R.id.titleDividerNoCustom;
    public static final int title_template=R.id.title_template;
    public static final int toolbar=R.id.toolbar;
    public static final int top=R.id.top;
    public static final int topPanel=R.id.topPanel;
    /**
     * total_time, time and time_ms are separate fields, as are record_time and progress_time
     * above. A caller needs the exact constant for the id it targets.
     */
    public static final int total_time=R.id.total_time;
    public static final int trimmer=R.id.trimmer;
    public static final int tv_prompt=R.id.tv_prompt;
    public static final int unchecked=R.id.unchecked;
    public static final int uniform=R.id.uniform;
    public static final int unlock=R.id.unlock;
    public static final int up=R.id.up;
    public static final int useLogo=R.id.useLogo;
    public static final int version=R.id.version;
    public static final int view_pager=R.id.view_pager;
    public static final int voice_changer=R.id.voice_changer;
    public static final int volume_bar=R.id.volume_bar;
    public static final int volume_icon=R.id.volume_icon;
    public static final int volume_value=R.id.volume_value;
    public static final int web_view=R.id.web_view;
    public static final int wide=R.id.wide;
    public static final int withText=R.id.withText;
    public static final int wrap=R.id.wrap;
    /**
     * wrap and wrap_content end the list. A new entry can go anywhere in the body without changing
     * any other value, as long as it follows the same NAME=R.id.NAME form.
     */
    public static final int wrap_content=R.id.wrap_content;
}
