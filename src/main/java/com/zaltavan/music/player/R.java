package com.zaltavan.music.player;

public final class R {
	public static final class animator {
		public static final int fade_in = 0x7f040000;
		public static final int fade_out = 0x7f040001;
		public static final int rotate = 0x7f040002;
	}
	public static final class array {
		public static final int entries_media_sort = 0x7f0c0004;
		public static final int entries_sc_sort = 0x7f0c0002;
		public static final int entries_themes = 0x7f0c0000;
		public static final int entry_media_sort = 0x7f0c0005;
		public static final int entry_sc_sort = 0x7f0c0003;
		public static final int entry_themes = 0x7f0c0001;
		public static final int genres_sc = 0x7f0c0006;
	}
	public static final class attr {
		public static final int adSize = 0x7f010000;
		public static final int adSizes = 0x7f010001;
		public static final int adUnitId = 0x7f010002;
		public static final int appTheme = 0x7f010016;
		public static final int borderStrokeWidth = 0x7f01002a;
		public static final int brightColor = 0x7f010028;
		public static final int buyButtonAppearance = 0x7f01001d;
		public static final int buyButtonHeight = 0x7f01001a;
		public static final int buyButtonText = 0x7f01001c;
		public static final int buyButtonWidth = 0x7f01001b;
		public static final int cameraBearing = 0x7f010007;
		public static final int cameraTargetLat = 0x7f010008;
		public static final int cameraTargetLng = 0x7f010009;
		public static final int cameraTilt = 0x7f01000a;
		public static final int cameraZoom = 0x7f01000b;
		public static final int circleCrop = 0x7f010005;
		public static final int click_remove_id = 0x7f010041;
		public static final int collapsed_height = 0x7f010031;
		public static final int dimColor = 0x7f010029;
		public static final int drag_enabled = 0x7f01003b;
		public static final int drag_handle_id = 0x7f01003f;
		public static final int drag_scroll_start = 0x7f010032;
		public static final int drag_start_mode = 0x7f01003e;
		public static final int drop_animation_duration = 0x7f01003a;
		public static final int environment = 0x7f010017;
		public static final int fling_handle_id = 0x7f010040;
		public static final int float_alpha = 0x7f010037;
		public static final int float_background_color = 0x7f010034;
		public static final int fragmentMode = 0x7f010019;
		public static final int fragmentStyle = 0x7f010018;
		public static final int horizontalPadding = 0x7f01002e;
		public static final int horizontalSpacing = 0x7f01002c;
		public static final int imageAspectRatio = 0x7f010004;
		public static final int imageAspectRatioAdjust = 0x7f010003;
		public static final int inputTagHint = 0x7f010027;
		public static final int isAppendMode = 0x7f010026;
		public static final int liteMode = 0x7f01000c;
		public static final int mapType = 0x7f010006;
		public static final int maskedWalletDetailsBackground = 0x7f010020;
		public static final int maskedWalletDetailsButtonBackground = 0x7f010022;
		public static final int maskedWalletDetailsButtonTextAppearance = 0x7f010021;
		public static final int maskedWalletDetailsHeaderTextAppearance = 0x7f01001f;
		public static final int maskedWalletDetailsLogoImageType = 0x7f010024;
		public static final int maskedWalletDetailsLogoTextColor = 0x7f010023;
		public static final int maskedWalletDetailsTextAppearance = 0x7f01001e;
		public static final int max_drag_scroll_speed = 0x7f010033;
		public static final int remove_animation_duration = 0x7f010039;
		public static final int remove_enabled = 0x7f01003d;
		public static final int remove_mode = 0x7f010035;
		public static final int slide_shuffle_speed = 0x7f010038;
		public static final int sort_enabled = 0x7f01003c;
		public static final int tagGroupStyle = 0x7f010030;
		public static final int textSize = 0x7f01002b;
		public static final int track_drag_sort = 0x7f010036;
		public static final int uiCompass = 0x7f01000d;
		public static final int uiMapToolbar = 0x7f010015;
		public static final int uiRotateGestures = 0x7f01000e;
		public static final int uiScrollGestures = 0x7f01000f;
		public static final int uiTiltGestures = 0x7f010010;
		public static final int uiZoomControls = 0x7f010011;
		public static final int uiZoomGestures = 0x7f010012;
		public static final int useViewLifecycle = 0x7f010013;
		public static final int use_default_controller = 0x7f010042;
		public static final int verticalPadding = 0x7f01002f;
		public static final int verticalSpacing = 0x7f01002d;
		public static final int windowTransitionStyle = 0x7f010025;
		public static final int zOrderOnTop = 0x7f010014;
	}
	public static final class color {
		public static final int black = 0x7f09002f;
		public static final int black_opacity = 0x7f090021;
		public static final int blue = 0x7f090019;
		public static final int blue_dark = 0x7f09002a;
		public static final int blue_light = 0x7f090029;
		public static final int blue_opacity = 0x7f090028;
		public static final int common_action_bar_splitter = 0x7f090009;
		public static final int common_signin_btn_dark_text_default = 0x7f090000;
		public static final int common_signin_btn_dark_text_disabled = 0x7f090002;
		public static final int common_signin_btn_dark_text_focused = 0x7f090003;
		public static final int common_signin_btn_dark_text_pressed = 0x7f090001;
		public static final int common_signin_btn_default_background = 0x7f090008;
		public static final int common_signin_btn_light_text_default = 0x7f090004;
		public static final int common_signin_btn_light_text_disabled = 0x7f090006;
		public static final int common_signin_btn_light_text_focused = 0x7f090007;
		public static final int common_signin_btn_light_text_pressed = 0x7f090005;
		public static final int common_signin_btn_text_dark = 0x7f090030;
		public static final int common_signin_btn_text_light = 0x7f090031;
		public static final int cream = 0x7f09002b;
		public static final int cream_dark = 0x7f09002c;
		public static final int cream_light = 0x7f09002d;
		public static final int cyan = 0x7f09001e;
		public static final int dark_blue = 0x7f09001f;
		public static final int gray = 0x7f090018;
		public static final int gray_dark = 0x7f09002e;
		public static final int green = 0x7f09001b;
		public static final int orange = 0x7f09001c;
		public static final int pink = 0x7f09001a;
		public static final int red = 0x7f09001d;
		public static final int shadow_black_end = 0x7f090025;
		public static final int shadow_black_start = 0x7f090024;
		public static final int shadow_blue_end = 0x7f090023;
		public static final int shadow_blue_start = 0x7f090022;
		public static final int shadow_player_end = 0x7f090026;
		public static final int shadow_player_start = 0x7f090027;
		public static final int wallet_bright_foreground_disabled_holo_light = 0x7f09000f;
		public static final int wallet_bright_foreground_holo_dark = 0x7f09000a;
		public static final int wallet_bright_foreground_holo_light = 0x7f090010;
		public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f09000c;
		public static final int wallet_dim_foreground_holo_dark = 0x7f09000b;
		public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f09000e;
		public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f09000d;
		public static final int wallet_highlighted_text_holo_dark = 0x7f090014;
		public static final int wallet_highlighted_text_holo_light = 0x7f090013;
		public static final int wallet_hint_foreground_holo_dark = 0x7f090012;
		public static final int wallet_hint_foreground_holo_light = 0x7f090011;
		public static final int wallet_holo_blue_light = 0x7f090015;
		public static final int wallet_link_text_light = 0x7f090016;
		public static final int wallet_primary_text_holo_light = 0x7f090032;
		public static final int wallet_secondary_text_holo_dark = 0x7f090033;
		public static final int white = 0x7f090017;
		public static final int white_opacity = 0x7f090020;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f0b0003;
		public static final int item_height = 0x7f0b0001;
		public static final int section_div_height = 0x7f0b0002;
		public static final int tab_host_default_height = 0x7f0b0000;
	}
	public static final class drawable {
		public static final int blue_scrubber_control_disabled_holo = 0x7f020000;
		public static final int blue_scrubber_control_focused_holo = 0x7f020001;
		public static final int blue_scrubber_control_normal_holo = 0x7f020002;
		public static final int blue_scrubber_control_pressed_holo = 0x7f020003;
		public static final int blue_scrubber_control_selector_holo_light = 0x7f020004;
		public static final int blue_scrubber_primary_holo = 0x7f020005;
		public static final int blue_scrubber_progress_horizontal_holo_light = 0x7f020006;
		public static final int blue_scrubber_secondary_holo = 0x7f020007;
		public static final int blue_scrubber_track_holo_light = 0x7f020008;
		public static final int circle_menu = 0x7f020009;
		public static final int circle_opacity = 0x7f02000a;
		public static final int common_full_open_on_phone = 0x7f02000b;
		public static final int common_ic_googleplayservices = 0x7f02000c;
		public static final int common_signin_btn_icon_dark = 0x7f02000d;
		public static final int common_signin_btn_icon_disabled_dark = 0x7f02000e;
		public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02000f;
		public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020010;
		public static final int common_signin_btn_icon_disabled_light = 0x7f020011;
		public static final int common_signin_btn_icon_focus_dark = 0x7f020012;
		public static final int common_signin_btn_icon_focus_light = 0x7f020013;
		public static final int common_signin_btn_icon_light = 0x7f020014;
		public static final int common_signin_btn_icon_normal_dark = 0x7f020015;
		public static final int common_signin_btn_icon_normal_light = 0x7f020016;
		public static final int common_signin_btn_icon_pressed_dark = 0x7f020017;
		public static final int common_signin_btn_icon_pressed_light = 0x7f020018;
		public static final int common_signin_btn_text_dark = 0x7f020019;
		public static final int common_signin_btn_text_disabled_dark = 0x7f02001a;
		public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02001b;
		public static final int common_signin_btn_text_disabled_focus_light = 0x7f02001c;
		public static final int common_signin_btn_text_disabled_light = 0x7f02001d;
		public static final int common_signin_btn_text_focus_dark = 0x7f02001e;
		public static final int common_signin_btn_text_focus_light = 0x7f02001f;
		public static final int common_signin_btn_text_light = 0x7f020020;
		public static final int common_signin_btn_text_normal_dark = 0x7f020021;
		public static final int common_signin_btn_text_normal_light = 0x7f020022;
		public static final int common_signin_btn_text_pressed_dark = 0x7f020023;
		public static final int common_signin_btn_text_pressed_light = 0x7f020024;
		public static final int cyan_scrubber_control_disabled_holo = 0x7f020025;
		public static final int cyan_scrubber_control_focused_holo = 0x7f020026;
		public static final int cyan_scrubber_control_normal_holo = 0x7f020027;
		public static final int cyan_scrubber_control_pressed_holo = 0x7f020028;
		public static final int cyan_scrubber_control_selector_holo_light = 0x7f020029;
		public static final int cyan_scrubber_primary_holo = 0x7f02002a;
		public static final int cyan_scrubber_progress_horizontal_holo_light = 0x7f02002b;
		public static final int cyan_scrubber_secondary_holo = 0x7f02002c;
		public static final int cyan_scrubber_track_holo_light = 0x7f02002d;
		public static final int dark_blue_scrubber_control_disabled_holo = 0x7f02002e;
		public static final int dark_blue_scrubber_control_focused_holo = 0x7f02002f;
		public static final int dark_blue_scrubber_control_normal_holo = 0x7f020030;
		public static final int dark_blue_scrubber_control_pressed_holo = 0x7f020031;
		public static final int dark_blue_scrubber_control_selector_holo_light = 0x7f020032;
		public static final int dark_blue_scrubber_primary_holo = 0x7f020033;
		public static final int dark_blue_scrubber_progress_horizontal_holo_light = 0x7f020034;
		public static final int dark_blue_scrubber_secondary_holo = 0x7f020035;
		public static final int dark_blue_scrubber_track_holo_light = 0x7f020036;
		public static final int drawer_shadow = 0x7f020037;
		public static final int drop_shadow_bottom = 0x7f020038;
		public static final int drop_shadow_image = 0x7f020039;
		public static final int drop_shadow_player_bar = 0x7f02003a;
		public static final int drop_shadow_row = 0x7f02003b;
		public static final int drop_shadow_top = 0x7f02003c;
		public static final int gray_scrubber_control_disabled_holo = 0x7f02003d;
		public static final int gray_scrubber_control_focused_holo = 0x7f02003e;
		public static final int gray_scrubber_control_normal_holo = 0x7f02003f;
		public static final int gray_scrubber_control_pressed_holo = 0x7f020040;
		public static final int gray_scrubber_control_selector_holo_light = 0x7f020041;
		public static final int gray_scrubber_primary_holo = 0x7f020042;
		public static final int gray_scrubber_progress_horizontal_holo_light = 0x7f020043;
		public static final int gray_scrubber_secondary_holo = 0x7f020044;
		public static final int gray_scrubber_track_holo_light = 0x7f020045;
		public static final int green_scrubber_control_disabled_holo = 0x7f020046;
		public static final int green_scrubber_control_focused_holo = 0x7f020047;
		public static final int green_scrubber_control_normal_holo = 0x7f020048;
		public static final int green_scrubber_control_pressed_holo = 0x7f020049;
		public static final int green_scrubber_control_selector_holo_light = 0x7f02004a;
		public static final int green_scrubber_primary_holo = 0x7f02004b;
		public static final int green_scrubber_progress_horizontal_holo_light = 0x7f02004c;
		public static final int green_scrubber_secondary_holo = 0x7f02004d;
		public static final int green_scrubber_track_holo_light = 0x7f02004e;
		public static final int ic_album = 0x7f02004f;
		public static final int ic_albums_white = 0x7f020050;
		public static final int ic_artist = 0x7f020051;
		public static final int ic_artist_small = 0x7f020052;
		public static final int ic_artist_white = 0x7f020053;
		public static final int ic_back = 0x7f020054;
		public static final int ic_checked = 0x7f020055;
		public static final int ic_close = 0x7f020056;
		public static final int ic_close_bar = 0x7f020057;
		public static final int ic_close_small = 0x7f020058;
		public static final int ic_download = 0x7f020059;
		public static final int ic_download_small = 0x7f02005a;
		public static final int ic_drag = 0x7f02005b;
		public static final int ic_drawer = 0x7f02005c;
		public static final int ic_edit = 0x7f02005d;
		public static final int ic_empty = 0x7f02005e;
		public static final int ic_error = 0x7f02005f;
		public static final int ic_filter = 0x7f020060;
		public static final int ic_genre = 0x7f020061;
		public static final int ic_genre_small = 0x7f020062;
		public static final int ic_genre_white = 0x7f020063;
		public static final int ic_jamendor = 0x7f020064;
		public static final int ic_launcher = 0x7f020065;
		public static final int ic_like = 0x7f020066;
		public static final int ic_like_active = 0x7f020067;
		public static final int ic_like_black = 0x7f020068;
		public static final int ic_like_blue = 0x7f020069;
		public static final int ic_like_cyan = 0x7f02006a;
		public static final int ic_like_dark_blue = 0x7f02006b;
		public static final int ic_like_green = 0x7f02006c;
		public static final int ic_like_orange = 0x7f02006d;
		public static final int ic_like_pink = 0x7f02006e;
		public static final int ic_like_red = 0x7f02006f;
		public static final int ic_like_white = 0x7f020070;
		public static final int ic_logo = 0x7f020071;
		public static final int ic_menu = 0x7f020072;
		public static final int ic_menu_active = 0x7f020073;
		public static final int ic_menu_blue = 0x7f020074;
		public static final int ic_menu_cyan = 0x7f020075;
		public static final int ic_menu_dark_blue = 0x7f020076;
		public static final int ic_menu_gray = 0x7f020077;
		public static final int ic_menu_green = 0x7f020078;
		public static final int ic_menu_orange = 0x7f020079;
		public static final int ic_menu_pink = 0x7f02007a;
		public static final int ic_menu_red = 0x7f02007b;
		public static final int ic_mobile = 0x7f02007c;
		public static final int ic_next_blue = 0x7f02007d;
		public static final int ic_next_cyan = 0x7f02007e;
		public static final int ic_next_dark_blue = 0x7f02007f;
		public static final int ic_next_gray = 0x7f020080;
		public static final int ic_next_green = 0x7f020081;
		public static final int ic_next_orange = 0x7f020082;
		public static final int ic_next_pink = 0x7f020083;
		public static final int ic_next_red = 0x7f020084;
		public static final int ic_open_bar = 0x7f020085;
		public static final int ic_pause_blue = 0x7f020086;
		public static final int ic_pause_cyan = 0x7f020087;
		public static final int ic_pause_dark_blue = 0x7f020088;
		public static final int ic_pause_gray = 0x7f020089;
		public static final int ic_pause_green = 0x7f02008a;
		public static final int ic_pause_orange = 0x7f02008b;
		public static final int ic_pause_pink = 0x7f02008c;
		public static final int ic_pause_red = 0x7f02008d;
		public static final int ic_phone = 0x7f02008e;
		public static final int ic_photos = 0x7f02008f;
		public static final int ic_picture_blue = 0x7f020090;
		public static final int ic_picture_cyan = 0x7f020091;
		public static final int ic_picture_dark_blue = 0x7f020092;
		public static final int ic_picture_gray = 0x7f020093;
		public static final int ic_picture_green = 0x7f020094;
		public static final int ic_picture_orange = 0x7f020095;
		public static final int ic_picture_pink = 0x7f020096;
		public static final int ic_picture_red = 0x7f020097;
		public static final int ic_play_blue = 0x7f020098;
		public static final int ic_play_cyan = 0x7f020099;
		public static final int ic_play_dark_blue = 0x7f02009a;
		public static final int ic_play_gray = 0x7f02009b;
		public static final int ic_play_green = 0x7f02009c;
		public static final int ic_play_orange = 0x7f02009d;
		public static final int ic_play_pink = 0x7f02009e;
		public static final int ic_play_red = 0x7f02009f;
		public static final int ic_playlist_blue = 0x7f0200a0;
		public static final int ic_playlist_cyan = 0x7f0200a1;
		public static final int ic_playlist_dark_blue = 0x7f0200a2;
		public static final int ic_playlist_gray = 0x7f0200a3;
		public static final int ic_playlist_green = 0x7f0200a4;
		public static final int ic_playlist_orange = 0x7f0200a5;
		public static final int ic_playlist_pink = 0x7f0200a6;
		public static final int ic_playlist_red = 0x7f0200a7;
		public static final int ic_plus = 0x7f0200a8;
		public static final int ic_plus_gray = 0x7f0200a9;
		public static final int ic_plusone_medium_off_client = 0x7f0200aa;
		public static final int ic_plusone_small_off_client = 0x7f0200ab;
		public static final int ic_plusone_standard_off_client = 0x7f0200ac;
		public static final int ic_plusone_tall_off_client = 0x7f0200ad;
		public static final int ic_preloading = 0x7f0200ae;
		public static final int ic_prev_blue = 0x7f0200af;
		public static final int ic_prev_cyan = 0x7f0200b0;
		public static final int ic_prev_dark_blue = 0x7f0200b1;
		public static final int ic_prev_gray = 0x7f0200b2;
		public static final int ic_prev_green = 0x7f0200b3;
		public static final int ic_prev_orange = 0x7f0200b4;
		public static final int ic_prev_pink = 0x7f0200b5;
		public static final int ic_prev_red = 0x7f0200b6;
		public static final int ic_remove = 0x7f0200b7;
		public static final int ic_remove_blue = 0x7f0200b8;
		public static final int ic_remove_cyan = 0x7f0200b9;
		public static final int ic_remove_dark_blue = 0x7f0200ba;
		public static final int ic_remove_green = 0x7f0200bb;
		public static final int ic_remove_orange = 0x7f0200bc;
		public static final int ic_remove_pink = 0x7f0200bd;
		public static final int ic_remove_red = 0x7f0200be;
		public static final int ic_repeat_active = 0x7f0200bf;
		public static final int ic_repeat_active_white = 0x7f0200c0;
		public static final int ic_repeat_blue = 0x7f0200c1;
		public static final int ic_repeat_cyan = 0x7f0200c2;
		public static final int ic_repeat_dark_blue = 0x7f0200c3;
		public static final int ic_repeat_gray = 0x7f0200c4;
		public static final int ic_repeat_green = 0x7f0200c5;
		public static final int ic_repeat_orange = 0x7f0200c6;
		public static final int ic_repeat_pink = 0x7f0200c7;
		public static final int ic_repeat_red = 0x7f0200c8;
		public static final int ic_rington = 0x7f0200c9;
		public static final int ic_search = 0x7f0200ca;
		public static final int ic_settings = 0x7f0200cb;
		public static final int ic_settings_white = 0x7f0200cc;
		public static final int ic_share = 0x7f0200cd;
		public static final int ic_shuffle_active = 0x7f0200ce;
		public static final int ic_shuffle_active_white = 0x7f0200cf;
		public static final int ic_shuffle_blue = 0x7f0200d0;
		public static final int ic_shuffle_cyan = 0x7f0200d1;
		public static final int ic_shuffle_dark_blue = 0x7f0200d2;
		public static final int ic_shuffle_gray = 0x7f0200d3;
		public static final int ic_shuffle_green = 0x7f0200d4;
		public static final int ic_shuffle_orange = 0x7f0200d5;
		public static final int ic_shuffle_pink = 0x7f0200d6;
		public static final int ic_shuffle_red = 0x7f0200d7;
		public static final int ic_song = 0x7f0200d8;
		public static final int ic_songs_white = 0x7f0200d9;
		public static final int ic_sorting = 0x7f0200da;
		public static final int ic_sound_blue = 0x7f0200db;
		public static final int ic_sound_cyan = 0x7f0200dc;
		public static final int ic_sound_dark_blue = 0x7f0200dd;
		public static final int ic_sound_gray = 0x7f0200de;
		public static final int ic_sound_green = 0x7f0200df;
		public static final int ic_sound_off_blue = 0x7f0200e0;
		public static final int ic_sound_off_cyan = 0x7f0200e1;
		public static final int ic_sound_off_dark_blue = 0x7f0200e2;
		public static final int ic_sound_off_gray = 0x7f0200e3;
		public static final int ic_sound_off_green = 0x7f0200e4;
		public static final int ic_sound_off_orange = 0x7f0200e5;
		public static final int ic_sound_off_pink = 0x7f0200e6;
		public static final int ic_sound_off_red = 0x7f0200e7;
		public static final int ic_sound_orange = 0x7f0200e8;
		public static final int ic_sound_pink = 0x7f0200e9;
		public static final int ic_sound_red = 0x7f0200ea;
		public static final int ic_star = 0x7f0200eb;
		public static final int ic_stop_blue = 0x7f0200ec;
		public static final int ic_stop_cyan = 0x7f0200ed;
		public static final int ic_stop_dark_blue = 0x7f0200ee;
		public static final int ic_stop_gray = 0x7f0200ef;
		public static final int ic_stop_green = 0x7f0200f0;
		public static final int ic_stop_orange = 0x7f0200f1;
		public static final int ic_stop_pink = 0x7f0200f2;
		public static final int ic_stop_red = 0x7f0200f3;
		public static final int ic_striper = 0x7f0200f4;
		public static final int ic_stub = 0x7f0200f5;
		public static final int ic_unlike = 0x7f0200f6;
		public static final int ic_video = 0x7f0200f7;
		public static final int ic_voice = 0x7f0200f8;
		public static final int ic_web_page = 0x7f0200f9;
		public static final int ic_white_border = 0x7f0200fa;
		public static final int move_to_playlist = 0x7f0200fb;
		public static final int orange_scrubber_control_disabled_holo = 0x7f0200fc;
		public static final int orange_scrubber_control_focused_holo = 0x7f0200fd;
		public static final int orange_scrubber_control_normal_holo = 0x7f0200fe;
		public static final int orange_scrubber_control_pressed_holo = 0x7f0200ff;
		public static final int orange_scrubber_control_selector_holo_light = 0x7f020100;
		public static final int orange_scrubber_primary_holo = 0x7f020101;
		public static final int orange_scrubber_progress_horizontal_holo_light = 0x7f020102;
		public static final int orange_scrubber_secondary_holo = 0x7f020103;
		public static final int orange_scrubber_track_holo_light = 0x7f020104;
		public static final int pink_scrubber_control_disabled_holo = 0x7f020105;
		public static final int pink_scrubber_control_focused_holo = 0x7f020106;
		public static final int pink_scrubber_control_normal_holo = 0x7f020107;
		public static final int pink_scrubber_control_pressed_holo = 0x7f020108;
		public static final int pink_scrubber_control_selector_holo_light = 0x7f020109;
		public static final int pink_scrubber_primary_holo = 0x7f02010a;
		public static final int pink_scrubber_progress_horizontal_holo_light = 0x7f02010b;
		public static final int pink_scrubber_secondary_holo = 0x7f02010c;
		public static final int pink_scrubber_track_holo_light = 0x7f02010d;
		public static final int powered_by_google_dark = 0x7f02010e;
		public static final int powered_by_google_light = 0x7f02010f;
		public static final int red_scrubber_control_disabled_holo = 0x7f020110;
		public static final int red_scrubber_control_focused_holo = 0x7f020111;
		public static final int red_scrubber_control_normal_holo = 0x7f020112;
		public static final int red_scrubber_control_pressed_holo = 0x7f020113;
		public static final int red_scrubber_control_selector_holo_light = 0x7f020114;
		public static final int red_scrubber_primary_holo = 0x7f020115;
		public static final int red_scrubber_progress_horizontal_holo_light = 0x7f020116;
		public static final int red_scrubber_secondary_holo = 0x7f020117;
		public static final int red_scrubber_track_holo_light = 0x7f020118;
		public static final int selector_button = 0x7f020119;
		public static final int selector_menu = 0x7f02011a;
		public static final int selector_pressed = 0x7f02011b;
		public static final int selector_pressed_button = 0x7f02011c;
		public static final int selector_pressed_submenu = 0x7f02011d;
		public static final int selector_row = 0x7f02011e;
		public static final int selector_row_black = 0x7f02011f;
		public static final int selector_row_white = 0x7f020120;
		public static final int selector_submenu = 0x7f020121;
		public static final int selector_unpressed_button = 0x7f020122;
		public static final int selector_unpressed_submenu = 0x7f020123;
		public static final int white_background = 0x7f020124;
	}
	public static final class id {
		public static final int actionButton = 0x7f0e0095;
		public static final int adView = 0x7f0e0026;
		public static final int addToFavorite = 0x7f0e003c;
		public static final int addToFavoriteSep = 0x7f0e003d;
		public static final int adjust_height = 0x7f0e0000;
		public static final int adjust_width = 0x7f0e0001;
		public static final int artist = 0x7f0e0039;
		public static final int artistEdit = 0x7f0e004a;
		public static final int artistSong = 0x7f0e0084;
		public static final int book_now = 0x7f0e0010;
		public static final int bottomSec = 0x7f0e007e;
		public static final int buyButton = 0x7f0e000c;
		public static final int buy_now = 0x7f0e0011;
		public static final int buy_with_google = 0x7f0e0012;
		public static final int cancel = 0x7f0e001e;
		public static final int checkboxIsRemoveItems = 0x7f0e004d;
		public static final int classic = 0x7f0e0014;
		public static final int clickRemove = 0x7f0e0018;
		public static final int close = 0x7f0e0024;
		public static final int cloze = 0x7f0e0037;
		public static final int containerNewWindow = 0x7f0e0035;
		public static final int conteiner = 0x7f0e0054;
		public static final int conteinerImages = 0x7f0e0025;
		public static final int conteinerSubmenu = 0x7f0e0093;
		public static final int content = 0x7f0e0021;
		public static final int create = 0x7f0e002b;
		public static final int currentTime = 0x7f0e0087;
		public static final int delete = 0x7f0e0023;
		public static final int deleteSeparator = 0x7f0e0046;
		public static final int desc = 0x7f0e0069;
		public static final int desc2 = 0x7f0e0090;
		public static final int donate_with_google = 0x7f0e0013;
		public static final int download = 0x7f0e003e;
		public static final int downloadSep = 0x7f0e003f;
		public static final int dragButton = 0x7f0e0094;
		public static final int drag_handle = 0x7f0e0052;
		public static final int eight = 0x7f0e0077;
		public static final int fileNameCheckbox = 0x7f0e004c;
		public static final int fileNameEdit = 0x7f0e004b;
		public static final int filterClose = 0x7f0e0098;
		public static final int filterEdit = 0x7f0e0099;
		public static final int filterSec = 0x7f0e0097;
		public static final int five = 0x7f0e0074;
		public static final int flingRemove = 0x7f0e0019;
		public static final int four = 0x7f0e0073;
		public static final int frag = 0x7f0e005a;
		public static final int fullTime = 0x7f0e0089;
		public static final int genre = 0x7f0e003a;
		public static final int genreSong = 0x7f0e0083;
		public static final int grayscale = 0x7f0e0015;
		public static final int grid = 0x7f0e002e;
		public static final int holo_dark = 0x7f0e0007;
		public static final int holo_light = 0x7f0e0008;
		public static final int hybrid = 0x7f0e0003;
		public static final int image = 0x7f0e0036;
		public static final int imageSong = 0x7f0e0081;
		public static final int isRepeatDesc = 0x7f0e004f;
		public static final int isRepeatTitle = 0x7f0e004e;
		public static final int item_name = 0x7f0e005b;
		public static final int item_quantity = 0x7f0e005c;
		public static final int like = 0x7f0e008d;
		public static final int list = 0x7f0e0048;
		public static final int logo = 0x7f0e0033;
		public static final int logoImg = 0x7f0e0032;
		public static final int logoSection = 0x7f0e0030;
		public static final int main = 0x7f0e0027;
		public static final int match_parent = 0x7f0e000e;
		public static final int menuButton = 0x7f0e008b;
		public static final int menuChekedMultiSelect = 0x7f0e0063;
		public static final int menuDelete = 0x7f0e0066;
		public static final int menuDownloaded = 0x7f0e0060;
		public static final int menuFavorite = 0x7f0e005f;
		public static final int menuGenres = 0x7f0e005e;
		public static final int menuLike = 0x7f0e0065;
		public static final int menuPlayerButton = 0x7f0e0085;
		public static final int menuSearch = 0x7f0e0061;
		public static final int menuSec = 0x7f0e008c;
		public static final int menuSettings = 0x7f0e0062;
		public static final int menuShare = 0x7f0e0064;
		public static final int menuSongs = 0x7f0e005d;
		public static final int monochrome = 0x7f0e0016;
		public static final int moveFavorite = 0x7f0e0042;
		public static final int moveFavoriteSep = 0x7f0e0043;
		public static final int newButton = 0x7f0e002d;
		public static final int next = 0x7f0e006e;
		public static final int nine = 0x7f0e0078;
		public static final int none = 0x7f0e0002;
		public static final int normal = 0x7f0e0004;
		public static final int number = 0x7f0e008a;
		public static final int ok = 0x7f0e001f;
		public static final int onDown = 0x7f0e001a;
		public static final int onLongPress = 0x7f0e001b;
		public static final int onMove = 0x7f0e001c;
		public static final int one = 0x7f0e0070;
		public static final int pager = 0x7f0e0050;
		public static final int play = 0x7f0e006d;
		public static final int player = 0x7f0e007a;
		public static final int playerBar = 0x7f0e0080;
		public static final int playerBarControlls = 0x7f0e0068;
		public static final int playlist = 0x7f0e002a;
		public static final int prev = 0x7f0e006c;
		public static final int production = 0x7f0e0009;
		public static final int progress = 0x7f0e0038;
		public static final int progressBar = 0x7f0e0053;
		public static final int prompt = 0x7f0e0029;
		public static final int promptSec = 0x7f0e002c;
		public static final int removeFavorite = 0x7f0e0040;
		public static final int removeFavoriteSep = 0x7f0e0041;
		public static final int rename = 0x7f0e0022;
		public static final int renameFavorite = 0x7f0e0044;
		public static final int renameFavoriteSeparator = 0x7f0e0045;
		public static final int repeat = 0x7f0e006f;
		public static final int sandbox = 0x7f0e000a;
		public static final int satellite = 0x7f0e0005;
		public static final int scroll = 0x7f0e0020;
		public static final int search = 0x7f0e009b;
		public static final int searchButton = 0x7f0e0056;
		public static final int searchEdit = 0x7f0e0058;
		public static final int searchSec = 0x7f0e0055;
		public static final int seekBar = 0x7f0e0088;
		public static final int selectionDetails = 0x7f0e000d;
		public static final int settings = 0x7f0e009a;
		public static final int seven = 0x7f0e0076;
		public static final int shadows = 0x7f0e0028;
		public static final int share = 0x7f0e003b;
		public static final int shuffle = 0x7f0e006b;
		public static final int six = 0x7f0e0075;
		public static final int slide = 0x7f0e0017;
		public static final int sound = 0x7f0e007f;
		public static final int soundImage = 0x7f0e007c;
		public static final int soundSec = 0x7f0e007b;
		public static final int spinner = 0x7f0e0051;
		public static final int spinnerLayout = 0x7f0e0096;
		public static final int spinnerSec = 0x7f0e0091;
		public static final int spinnerType = 0x7f0e0092;
		public static final int stop = 0x7f0e006a;
		public static final int strict_sandbox = 0x7f0e000b;
		public static final int stripperImg = 0x7f0e0031;
		public static final int submenu = 0x7f0e002f;
		public static final int switchPlayerBar = 0x7f0e0034;
		public static final int tag_group = 0x7f0e0059;
		public static final int ten = 0x7f0e0079;
		public static final int terrain = 0x7f0e0006;
		public static final int three = 0x7f0e0072;
		public static final int time = 0x7f0e0067;
		public static final int timeSec = 0x7f0e0086;
		public static final int title = 0x7f0e001d;
		public static final int titleEdit = 0x7f0e0049;
		public static final int titleSong = 0x7f0e0082;
		public static final int two = 0x7f0e0071;
		public static final int txt = 0x7f0e008e;
		public static final int txt1 = 0x7f0e008f;
		public static final int voiceButton = 0x7f0e0057;
		public static final int volumSeekBar = 0x7f0e007d;
		public static final int webPage = 0x7f0e0047;
		public static final int wrap_content = 0x7f0e000f;
	}
	public static final class integer {
		public static final int google_play_services_version = 0x7f0a0000;
	}
	public static final class layout {
		public static final int activity_abort = 0x7f030000;
		public static final int activity_favorite_action = 0x7f030001;
		public static final int activity_image_pager = 0x7f030002;
		public static final int activity_main = 0x7f030003;
		public static final int activity_make_playlist = 0x7f030004;
		public static final int activity_move_to_other_playlist = 0x7f030005;
		public static final int activity_move_to_playlist = 0x7f030006;
		public static final int activity_new_window = 0x7f030007;
		public static final int activity_picture = 0x7f030008;
		public static final int activity_submenu = 0x7f030009;
		public static final int activity_tracks_list = 0x7f03000a;
		public static final int dialog_edit_media = 0x7f03000b;
		public static final int dialog_edit_title = 0x7f03000c;
		public static final int dialog_edit_title_filename = 0x7f03000d;
		public static final int dialog_remove_playlist = 0x7f03000e;
		public static final int drawer_list_item = 0x7f03000f;
		public static final int fr_image_pager = 0x7f030010;
		public static final int fragment_genres = 0x7f030011;
		public static final int fragment_grid_1 = 0x7f030012;
		public static final int fragment_list = 0x7f030013;
		public static final int fragment_list_drag = 0x7f030014;
		public static final int fragment_list_music = 0x7f030015;
		public static final int fragment_list_whit_progress = 0x7f030016;
		public static final int fragment_main = 0x7f030017;
		public static final int fragment_main_favorite = 0x7f030018;
		public static final int fragment_main_search = 0x7f030019;
		public static final int fragment_main_sort = 0x7f03001a;
		public static final int fragment_tags = 0x7f03001b;
		public static final int fragment_tracks = 0x7f03001c;
		public static final int item_row = 0x7f03001d;
		public static final int main = 0x7f03001e;
		public static final int menu = 0x7f03001f;
		public static final int menu_multiselect = 0x7f030020;
		public static final int notify_player = 0x7f030021;
		public static final int pagination = 0x7f030022;
		public static final int player_bar = 0x7f030023;
		public static final int row_add_to_playlist = 0x7f030024;
		public static final int row_artist = 0x7f030025;
		public static final int row_genre = 0x7f030026;
		public static final int row_genres = 0x7f030027;
		public static final int row_list_track = 0x7f030028;
		public static final int row_menu = 0x7f030029;
		public static final int row_music = 0x7f03002a;
		public static final int row_music_drag = 0x7f03002b;
		public static final int row_title = 0x7f03002c;
		public static final int submenu = 0x7f03002d;
		public static final int submenu_favorite = 0x7f03002e;
		public static final int widget_player = 0x7f03002f;
	}
	public static final class menu {
		public static final int main = 0x7f0d0000;
		public static final int new_window = 0x7f0d0001;
	}
	public static final class raw {
		public static final int gtm_analytics = 0x7f060000;
	}
	public static final class string {
		public static final int _jamendo_ = 0x7f080037;
		public static final int _phone_ = 0x7f08007a;
		public static final int _soundcloud_ = 0x7f080036;
		public static final int accept = 0x7f080002;
		public static final int action = 0x7f080070;
		public static final int action_settings = 0x7f080083;
		public static final int add = 0x7f0800a4;
		public static final int add_tag = 0x7f0800b1;
		public static final int add_to_favotite = 0x7f080086;
		public static final int added_in_playlist = 0x7f080090;
		public static final int added_in_playlist_batch = 0x7f080091;
		public static final int album = 0x7f080066;
		public static final int albums = 0x7f08006c;
		public static final int all = 0x7f0800a5;
		public static final int all_favorite = 0x7f0800a6;
		public static final int all_photos = 0x7f080057;
		public static final int all_videos = 0x7f080067;
		public static final int any = 0x7f08002d;
		public static final int app_name = 0x7f080026;
		public static final int artist = 0x7f08005d;
		public static final int artist_name = 0x7f0800a3;
		public static final int artists = 0x7f080069;
		public static final int cancal_download = 0x7f080029;
		public static final int cancel = 0x7f08008c;
		public static final int cannot_add_into_playlist = 0x7f080092;
		public static final int cannot_delete_file = 0x7f08003c;
		public static final int cannot_load_image = 0x7f0800a7;
		public static final int cannot_load_page = 0x7f0800b9;
		public static final int cannot_rename_file = 0x7f08003b;
		public static final int category = 0x7f080042;
		public static final int choose_songs = 0x7f0800a0;
		public static final int close = 0x7f080085;
		public static final int common_android_wear_notification_needs_update_text = 0x7f080009;
		public static final int common_android_wear_update_text = 0x7f080016;
		public static final int common_android_wear_update_title = 0x7f080014;
		public static final int common_google_play_services_enable_button = 0x7f080012;
		public static final int common_google_play_services_enable_text = 0x7f080011;
		public static final int common_google_play_services_enable_title = 0x7f080010;
		public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f08000b;
		public static final int common_google_play_services_install_button = 0x7f08000f;
		public static final int common_google_play_services_install_text_phone = 0x7f08000d;
		public static final int common_google_play_services_install_text_tablet = 0x7f08000e;
		public static final int common_google_play_services_install_title = 0x7f08000c;
		public static final int common_google_play_services_invalid_account_text = 0x7f08001a;
		public static final int common_google_play_services_invalid_account_title = 0x7f080019;
		public static final int common_google_play_services_needs_enabling_title = 0x7f08000a;
		public static final int common_google_play_services_network_error_text = 0x7f080018;
		public static final int common_google_play_services_network_error_title = 0x7f080017;
		public static final int common_google_play_services_notification_needs_installation_title = 0x7f080007;
		public static final int common_google_play_services_notification_needs_update_title = 0x7f080008;
		public static final int common_google_play_services_notification_ticker = 0x7f080006;
		public static final int common_google_play_services_sign_in_failed_text = 0x7f080024;
		public static final int common_google_play_services_sign_in_failed_title = 0x7f080023;
		public static final int common_google_play_services_unknown_issue = 0x7f08001b;
		public static final int common_google_play_services_unsupported_text = 0x7f08001d;
		public static final int common_google_play_services_unsupported_title = 0x7f08001c;
		public static final int common_google_play_services_update_button = 0x7f08001e;
		public static final int common_google_play_services_update_text = 0x7f080015;
		public static final int common_google_play_services_update_title = 0x7f080013;
		public static final int common_open_on_phone = 0x7f080021;
		public static final int common_signin_button_text = 0x7f08001f;
		public static final int common_signin_button_text_long = 0x7f080020;
		public static final int commono_google_play_services_api_unavailable_text = 0x7f080022;
		public static final int create = 0x7f080088;
		public static final int create_calendar_message = 0x7f080005;
		public static final int create_calendar_title = 0x7f080004;
		public static final int create_playlist = 0x7f080087;
		public static final int date_added = 0x7f080043;
		public static final int decline = 0x7f080003;
		public static final int delete = 0x7f080072;
		public static final int dialog_cannot_load_track_network = 0x7f0800aa;
		public static final int dialog_cannot_load_track_no_network = 0x7f0800a9;
		public static final int dialog_cannot_load_track_title = 0x7f0800a8;
		public static final int dialog_delete_from_favorite_body = 0x7f08009c;
		public static final int dialog_delete_from_favorite_title = 0x7f08009a;
		public static final int dialog_delete_from_media_title = 0x7f08009b;
		public static final int dialog_delete_playlist_body = 0x7f080048;
		public static final int dialog_edit = 0x7f080058;
		public static final int dialog_edit_playlist = 0x7f080099;
		public static final int dialog_edit_playlist_name = 0x7f080096;
		public static final int dialog_fail_load = 0x7f080084;
		public static final int dialog_has_been_deleted = 0x7f080094;
		public static final int dialog_has_been_deleted_fail = 0x7f080095;
		public static final int dialog_remove_message_playlist = 0x7f080093;
		public static final int dialog_remove_video = 0x7f080059;
		public static final int download = 0x7f08002f;
		public static final int download_complete = 0x7f080031;
		public static final int download_failed = 0x7f080032;
		public static final int download_in_progress = 0x7f08002a;
		public static final int downloaded = 0x7f08002e;
		public static final int downloading = 0x7f08002b;
		public static final int downloading_in_progress = 0x7f080030;
		public static final int empty_field = 0x7f08008f;
		public static final int error = 0x7f080028;
		public static final int exit = 0x7f08007f;
		public static final int favorite = 0x7f08007d;
		public static final int filename = 0x7f080052;
		public static final int filename_like_title = 0x7f080053;
		public static final int filepath = 0x7f080051;
		public static final int filter = 0x7f08006e;
		public static final int genre_name = 0x7f0800a2;
		public static final int genres = 0x7f08007c;
		public static final int go = 0x7f080041;
		public static final int grid = 0x7f08005f;
		public static final int grid_1 = 0x7f080060;
		public static final int grid_2 = 0x7f080061;
		public static final int grid_3 = 0x7f080062;
		public static final int grid_4 = 0x7f080063;
		public static final int grid_5 = 0x7f080064;
		public static final int grid_6 = 0x7f080065;
		public static final int hello_world = 0x7f080082;
		public static final int hint_playlist_name = 0x7f080089;
		public static final int is_remove_items_from_favorite_msg = 0x7f0800bb;
		public static final int is_remove_items_from_favorite_title = 0x7f0800ba;
		public static final int items = 0x7f080040;
		public static final int jamendo_popularity_week = 0x7f080035;
		public static final int last_viewed = 0x7f080068;
		public static final int list = 0x7f08005e;
		public static final int move_to_playlist = 0x7f0800b7;
		public static final int moved_to_playlist = 0x7f0800b6;
		public static final int msg_cannot_edit_empty_filed = 0x7f080097;
		public static final int msg_nothing_update = 0x7f080098;
		public static final int music = 0x7f080054;
		public static final int my_settings_choose_color = 0x7f08005b;
		public static final int my_settings_no_images = 0x7f0800b0;
		public static final int my_settings_no_images_summary = 0x7f0800af;
		public static final int my_settings_other = 0x7f080075;
		public static final int my_settings_pick_a_color = 0x7f080074;
		public static final int my_settings_pick_a_color_summary = 0x7f080073;
		public static final int my_settings_portrait_mode = 0x7f080078;
		public static final int my_settings_portrait_mode_summary = 0x7f080079;
		public static final int my_settings_slepp_mode = 0x7f080076;
		public static final int my_settings_slepp_mode_summary = 0x7f080077;
		public static final int my_settings_start_page_summary = 0x7f0800ae;
		public static final int my_settings_start_page_title = 0x7f0800ad;
		public static final int my_settings_stop_play_music_when_open_video = 0x7f08003d;
		public static final int my_settings_stop_play_music_when_open_video_summary = 0x7f08003e;
		public static final int my_settings_themes = 0x7f08005a;
		public static final int next = 0x7f0800b4;
		public static final int next_track = 0x7f0800ac;
		public static final int no = 0x7f08008b;
		public static final int no_internet = 0x7f080027;
		public static final int nothing_found = 0x7f080033;
		public static final int ok = 0x7f08008a;
		public static final int open_web_page = 0x7f0800b8;
		public static final int pause = 0x7f0800b2;
		public static final int photo = 0x7f080056;
		public static final int photos = 0x7f08006f;
		public static final int play = 0x7f0800b3;
		public static final int player_bar = 0x7f080081;
		public static final int playlist = 0x7f08005c;
		public static final int playlist_created = 0x7f08008e;
		public static final int playlist_created_fail = 0x7f08008d;
		public static final int please_wait = 0x7f08002c;
		public static final int press_again_to_exit = 0x7f08003a;
		public static final int prev = 0x7f0800b5;
		public static final int remove_from_favorite = 0x7f08004b;
		public static final int remove_from_phone = 0x7f08003f;
		public static final int rename = 0x7f080071;
		public static final int resolution = 0x7f080045;
		public static final int retry = 0x7f0800ab;
		public static final int search = 0x7f080080;
		public static final int search_query = 0x7f080049;
		public static final int select_action = 0x7f08006b;
		public static final int select_category = 0x7f08006a;
		public static final int set_as_rington = 0x7f08004a;
		public static final int settings = 0x7f08007e;
		public static final int share = 0x7f08004c;
		public static final int share_image = 0x7f08004f;
		public static final int share_music = 0x7f08004d;
		public static final int share_video = 0x7f08004e;
		public static final int size = 0x7f080044;
		public static final int song_name = 0x7f080039;
		public static final int songs = 0x7f08007b;
		public static final int store_picture_message = 0x7f080001;
		public static final int store_picture_title = 0x7f080000;
		public static final int stream_error = 0x7f08009f;
		public static final int title_name = 0x7f0800a1;
		public static final int type = 0x7f080046;
		public static final int unknown = 0x7f080038;
		public static final int video = 0x7f080055;
		public static final int videos = 0x7f08006d;
		public static final int voice_search = 0x7f080034;
		public static final int wallet_buy_button_place_holder = 0x7f080025;
		public static final int was_set_as_rington = 0x7f080050;
		public static final int wifi_desc = 0x7f08009d;
		public static final int wifi_title = 0x7f08009e;
		public static final int year = 0x7f080047;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f070005;
		public static final int AppTheme = 0x7f070006;
		public static final int MyTheme_ActionBarStyle = 0x7f070007;
		public static final int MyTheme_ActionBar_TitleTextStyle = 0x7f070008;
		public static final int TagGroup = 0x7f07000d;
		public static final int TagGroup_Beauty_Red = 0x7f070010;
		public static final int TagGroup_Holo_Dark = 0x7f070013;
		public static final int TagGroup_Indigo = 0x7f070019;
		public static final int TagGroup_Large = 0x7f07000f;
		public static final int TagGroup_Large_Beauty_Red = 0x7f070012;
		public static final int TagGroup_Large_Holo_Dark = 0x7f070015;
		public static final int TagGroup_Large_Indigo = 0x7f07001b;
		public static final int TagGroup_Large_Light_Blue = 0x7f070018;
		public static final int TagGroup_Light_Blue = 0x7f070016;
		public static final int TagGroup_Small = 0x7f07000e;
		public static final int TagGroup_Small_Beauty_Red = 0x7f070011;
		public static final int TagGroup_Small_Holo_Dark = 0x7f070014;
		public static final int TagGroup_Small_Indigo = 0x7f07001a;
		public static final int TagGroup_Small_Light_Blue = 0x7f070017;
		public static final int Theme_Billing = 0x7f070009;
		public static final int Theme_Fullscreen = 0x7f07000b;
		public static final int Theme_IAPTheme = 0x7f070000;
		public static final int Theme_NoBackground_NoTitle = 0x7f07000a;
		public static final int WalletFragmentDefaultButtonTextAppearance = 0x7f070003;
		public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 0x7f070002;
		public static final int WalletFragmentDefaultDetailsTextAppearance = 0x7f070001;
		public static final int WalletFragmentDefaultStyle = 0x7f070004;
		public static final int errorText = 0x7f07000c;
	}
	public static final class styleable {
		public static final int[] AdsAttrs = {
			0x7f010000, 0x7f010001, 0x7f010002
		};
		public static final int AdsAttrs_adSize = 0;
		public static final int AdsAttrs_adSizes = 1;
		public static final int AdsAttrs_adUnitId = 2;
		public static final int[] CustomWalletTheme = {
			0x7f010025
		};
		public static final int CustomWalletTheme_windowTransitionStyle = 0;
		public static final int[] DragSortListView = {
			0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034,
			0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038,
			0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c,
			0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040,
			0x7f010041, 0x7f010042
		};
		public static final int DragSortListView_click_remove_id = 16;
		public static final int DragSortListView_collapsed_height = 0;
		public static final int DragSortListView_drag_enabled = 10;
		public static final int DragSortListView_drag_handle_id = 14;
		public static final int DragSortListView_drag_scroll_start = 1;
		public static final int DragSortListView_drag_start_mode = 13;
		public static final int DragSortListView_drop_animation_duration = 9;
		public static final int DragSortListView_fling_handle_id = 15;
		public static final int DragSortListView_float_alpha = 6;
		public static final int DragSortListView_float_background_color = 3;
		public static final int DragSortListView_max_drag_scroll_speed = 2;
		public static final int DragSortListView_remove_animation_duration = 8;
		public static final int DragSortListView_remove_enabled = 12;
		public static final int DragSortListView_remove_mode = 4;
		public static final int DragSortListView_slide_shuffle_speed = 7;
		public static final int DragSortListView_sort_enabled = 11;
		public static final int DragSortListView_track_drag_sort = 5;
		public static final int DragSortListView_use_default_controller = 17;
		public static final int[] LoadingImageView = {
			0x7f010003, 0x7f010004, 0x7f010005
		};
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int[] MapAttrs = {
			0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
			0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
			0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
			0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015
		};
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#cameraBearing}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name com.zaltavan.music.player:cameraBearing
		*/
		public static final int MapAttrs_cameraBearing = 1;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#cameraTargetLat}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name com.zaltavan.music.player:cameraTargetLat
		*/
		public static final int MapAttrs_cameraTargetLat = 2;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#cameraTargetLng}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name com.zaltavan.music.player:cameraTargetLng
		*/
		public static final int MapAttrs_cameraTargetLng = 3;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#cameraTilt}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name com.zaltavan.music.player:cameraTilt
		*/
		public static final int MapAttrs_cameraTilt = 4;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#cameraZoom}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name com.zaltavan.music.player:cameraZoom
		*/
		public static final int MapAttrs_cameraZoom = 5;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#liteMode}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name com.zaltavan.music.player:liteMode
		*/
		public static final int MapAttrs_liteMode = 6;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#mapType}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name com.zaltavan.music.player:mapType
		*/
		public static final int MapAttrs_mapType = 0;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#uiCompass}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name com.zaltavan.music.player:uiCompass
		*/
		public static final int MapAttrs_uiCompass = 7;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#uiMapToolbar}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name com.zaltavan.music.player:uiMapToolbar
		*/
		public static final int MapAttrs_uiMapToolbar = 15;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#uiRotateGestures}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name com.zaltavan.music.player:uiRotateGestures
		*/
		public static final int MapAttrs_uiRotateGestures = 8;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#uiScrollGestures}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name com.zaltavan.music.player:uiScrollGestures
		*/
		public static final int MapAttrs_uiScrollGestures = 9;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#uiTiltGestures}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name com.zaltavan.music.player:uiTiltGestures
		*/
		public static final int MapAttrs_uiTiltGestures = 10;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#uiZoomControls}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name com.zaltavan.music.player:uiZoomControls
		*/
		public static final int MapAttrs_uiZoomControls = 11;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#uiZoomGestures}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name com.zaltavan.music.player:uiZoomGestures
		*/
		public static final int MapAttrs_uiZoomGestures = 12;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#useViewLifecycle}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name com.zaltavan.music.player:useViewLifecycle
		*/
		public static final int MapAttrs_useViewLifecycle = 13;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#zOrderOnTop}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name com.zaltavan.music.player:zOrderOnTop
		*/
		public static final int MapAttrs_zOrderOnTop = 14;
		public static final int[] TagGroup = {
			0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029,
			0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
			0x7f01002e, 0x7f01002f
		};
		public static final int TagGroup_borderStrokeWidth = 4;
		public static final int TagGroup_brightColor = 2;
		public static final int TagGroup_dimColor = 3;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#horizontalPadding}
		  attribute's value can be found in the {@link #TagGroup} array.
		  @attr name com.zaltavan.music.player:horizontalPadding
		*/
		public static final int TagGroup_horizontalPadding = 8;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#horizontalSpacing}
		  attribute's value can be found in the {@link #TagGroup} array.
		  @attr name com.zaltavan.music.player:horizontalSpacing
		*/
		public static final int TagGroup_horizontalSpacing = 6;
		public static final int TagGroup_inputTagHint = 1;
		public static final int TagGroup_isAppendMode = 0;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#textSize}
		  attribute's value can be found in the {@link #TagGroup} array.
		  @attr name com.zaltavan.music.player:textSize
		*/
		public static final int TagGroup_textSize = 5;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#verticalPadding}
		  attribute's value can be found in the {@link #TagGroup} array.
		  @attr name com.zaltavan.music.player:verticalPadding
		*/
		public static final int TagGroup_verticalPadding = 9;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#verticalSpacing}
		  attribute's value can be found in the {@link #TagGroup} array.
		  @attr name com.zaltavan.music.player:verticalSpacing
		*/
		public static final int TagGroup_verticalSpacing = 7;
		public static final int[] Themes = {
			0x7f010030
		};
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#tagGroupStyle}
		  attribute's value can be found in the {@link #Themes} array.
		  @attr name com.zaltavan.music.player:tagGroupStyle
		*/
		public static final int Themes_tagGroupStyle = 0;
		public static final int[] WalletFragmentOptions = {
			0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019
		};
		public static final int WalletFragmentOptions_appTheme = 0;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#environment}
		  attribute's value can be found in the {@link #WalletFragmentOptions} array.
		  @attr name com.zaltavan.music.player:environment
		*/
		public static final int WalletFragmentOptions_environment = 1;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#fragmentMode}
		  attribute's value can be found in the {@link #WalletFragmentOptions} array.
		  @attr name com.zaltavan.music.player:fragmentMode
		*/
		public static final int WalletFragmentOptions_fragmentMode = 3;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#fragmentStyle}
		  attribute's value can be found in the {@link #WalletFragmentOptions} array.
		  @attr name com.zaltavan.music.player:fragmentStyle
		*/
		public static final int WalletFragmentOptions_fragmentStyle = 2;
		public static final int[] WalletFragmentStyle = {
			0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
			0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
			0x7f010022, 0x7f010023, 0x7f010024
		};
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#buyButtonAppearance}
		  attribute's value can be found in the {@link #WalletFragmentStyle} array.
		  @attr name com.zaltavan.music.player:buyButtonAppearance
		*/
		public static final int WalletFragmentStyle_buyButtonAppearance = 3;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#buyButtonHeight}
		  attribute's value can be found in the {@link #WalletFragmentStyle} array.
		  @attr name com.zaltavan.music.player:buyButtonHeight
		*/
		public static final int WalletFragmentStyle_buyButtonHeight = 0;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#buyButtonWidth}
		  attribute's value can be found in the {@link #WalletFragmentStyle} array.
		  @attr name com.zaltavan.music.player:buyButtonWidth
		*/
		public static final int WalletFragmentStyle_buyButtonWidth = 1;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#buyButtonText}
		  attribute's value can be found in the {@link #WalletFragmentStyle} array.
		  @attr name com.zaltavan.music.player:buyButtonText
		*/
		public static final int WalletFragmentStyle_buyButtonText = 2;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#maskedWalletDetailsBackground}
		  attribute's value can be found in the {@link #WalletFragmentStyle} array.
		  @attr name com.zaltavan.music.player:maskedWalletDetailsBackground
		*/
		public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#maskedWalletDetailsButtonBackground}
		  attribute's value can be found in the {@link #WalletFragmentStyle} array.
		  @attr name com.zaltavan.music.player:maskedWalletDetailsButtonBackground
		*/
		public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#maskedWalletDetailsButtonTextAppearance}
		  attribute's value can be found in the {@link #WalletFragmentStyle} array.
		  @attr name com.zaltavan.music.player:maskedWalletDetailsButtonTextAppearance
		*/
		public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#maskedWalletDetailsHeaderTextAppearance}
		  attribute's value can be found in the {@link #WalletFragmentStyle} array.
		  @attr name com.zaltavan.music.player:maskedWalletDetailsHeaderTextAppearance
		*/
		public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#maskedWalletDetailsLogoImageType}
		  attribute's value can be found in the {@link #WalletFragmentStyle} array.
		  @attr name com.zaltavan.music.player:maskedWalletDetailsLogoImageType
		*/
		public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#maskedWalletDetailsLogoTextColor}
		  attribute's value can be found in the {@link #WalletFragmentStyle} array.
		  @attr name com.zaltavan.music.player:maskedWalletDetailsLogoTextColor
		*/
		public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
		/**
		  <p>This symbol is the offset where the {@link com.zaltavan.music.player.R.attr#maskedWalletDetailsTextAppearance}
		  attribute's value can be found in the {@link #WalletFragmentStyle} array.
		  @attr name com.zaltavan.music.player:maskedWalletDetailsTextAppearance
		*/
		public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
	}
	public static final class xml {
		public static final int player_widget = 0x7f050000;
		public static final int settings = 0x7f050001;
	}
}
