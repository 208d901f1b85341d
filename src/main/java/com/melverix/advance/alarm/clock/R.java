package com.melverix.advance.alarm.clock;

public final class R {
    public static final class anim {
        public static final int celestial_intro=0x7f040000;
        public static final int my_locations_layout_animation=0x7f040001;
    }
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int primaryTextColor=0x7f010001;
        public static final int secondaryTextColor=0x7f010002;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
    }
    public static final class color {
        public static final int AliceBlue=0x7f060031;
        public static final int AntiqueWhite=0x7f060027;
        public static final int Aqua=0x7f060081;
        public static final int Aquamarine=0x7f060066;
        public static final int Azure=0x7f06002f;
        public static final int BAASkyBlue=0x7f060000;
        public static final int BAAeSkyBlue=0x7f060004;
        public static final int BAAlBlue=0x7f060002;
        public static final int BAAodgBlue=0x7f060003;
        public static final int BAAtBlue=0x7f060001;
        public static final int Beige=0x7f06002c;
        public static final int Bisque=0x7f060012;
        public static final int Black=0x7f060090;
        public static final int BlanchedAlmond=0x7f060010;
        public static final int Blue=0x7f06008c;
        public static final int BlueCenter=0x7f060095;
        public static final int BlueEnd=0x7f060096;
        public static final int BlueStart=0x7f060094;
        public static final int BlueViolet=0x7f06005f;
        public static final int Brown=0x7f060053;
        public static final int BurlyWood=0x7f060039;
        public static final int CadetBlue=0x7f060071;
        public static final int Chartreuse=0x7f060067;
        public static final int Chocolate=0x7f060043;
        public static final int Coral=0x7f06001c;
        public static final int CornflowerBlue=0x7f060070;
        public static final int Cornsilk=0x7f06000c;
        public static final int Crimson=0x7f06003c;
        public static final int Cyan=0x7f060082;
        public static final int DarkBlue=0x7f06008e;
        public static final int DarkCyan=0x7f060088;
        public static final int DarkGoldenrod=0x7f06004b;
        public static final int DarkGray=0x7f060052;
        public static final int DarkGreen=0x7f06008b;
        public static final int DarkKhaki=0x7f060048;
        public static final int DarkMagenta=0x7f06005d;
        public static final int DarkOliveGreen=0x7f060072;
        public static final int DarkOrange=0x7f06001b;
        public static final int DarkOrchid=0x7f060056;
        public static final int DarkRed=0x7f06005e;
        public static final int DarkSalmon=0x7f060036;
        public static final int DarkSeaGreen=0x7f06005b;
        public static final int DarkSlateBlue=0x7f060075;
        public static final int DarkSlateGray=0x7f06007b;
        public static final int DarkTurquoise=0x7f060086;
        public static final int DarkViolet=0x7f060058;
        public static final int DeepPink=0x7f060020;
        public static final int DeepSkyBlue=0x7f060087;
        public static final int DimGray=0x7f06006e;
        public static final int DodgerBlue=0x7f06007f;
        public static final int FireBrick=0x7f06004c;
        public static final int FloralWhite=0x7f06000a;
        public static final int ForestGreen=0x7f06007d;
        public static final int Fuchsia=0x7f060021;
        public static final int Gainsboro=0x7f06003b;
        public static final int GhostWhite=0x7f060029;
        public static final int Gold=0x7f060016;
        public static final int Goldenrod=0x7f06003e;
        public static final int Gray=0x7f060062;
        public static final int Green=0x7f06008a;
        public static final int GreenYellow=0x7f060050;
        public static final int Honeydew=0x7f060030;
        public static final int HotPink=0x7f06001d;
        public static final int IndianRed=0x7f060045;
        public static final int Indigo=0x7f060073;
        public static final int Ivory=0x7f060006;
        public static final int Khaki=0x7f060032;
        public static final int Lavender=0x7f060037;
        public static final int LavenderBlush=0x7f06000e;
        public static final int LawnGreen=0x7f060068;
        public static final int LemonChiffon=0x7f06000b;
        public static final int LightBlue=0x7f060051;
        public static final int LightCoral=0x7f060033;
        public static final int LightCyan=0x7f060038;
        public static final int LightGoldenrodYellow=0x7f060025;
        public static final int LightGreen=0x7f06005a;
        public static final int LightGrey=0x7f060041;
        public static final int LightPink=0x7f060018;
        public static final int LightSalmon=0x7f06001a;
        public static final int LightSeaGreen=0x7f06007e;
        public static final int LightSkyBlue=0x7f060060;
        public static final int LightSlateGray=0x7f06006a;
        public static final int LightSteelBlue=0x7f06004e;
        public static final int LightYellow=0x7f060007;
        public static final int Lime=0x7f060084;
        public static final int LimeGreen=0x7f06007a;
        public static final int Linen=0x7f060026;
        public static final int Magenta=0x7f060022;
        public static final int Maroon=0x7f060065;
        public static final int MediumAquamarine=0x7f06006f;
        public static final int MediumBlue=0x7f06008d;
        public static final int MediumOrchid=0x7f06004a;
        public static final int MediumPurple=0x7f060059;
        public static final int MediumSeaGreen=0x7f060079;
        public static final int MediumSlateBlue=0x7f060069;
        public static final int MediumSpringGreen=0x7f060085;
        public static final int MediumTurquoise=0x7f060074;
        public static final int MediumVioletRed=0x7f060046;
        public static final int MidnightBlue=0x7f060080;
        public static final int MintCream=0x7f06002a;
        public static final int MistyRose=0x7f060011;
        public static final int Moccasin=0x7f060013;
        public static final int NavajoWhite=0x7f060014;
        public static final int Navy=0x7f06008f;
        public static final int OldLace=0x7f060024;
        public static final int Olive=0x7f060063;
        public static final int OliveDrab=0x7f06006c;
        public static final int Orange=0x7f060019;
        public static final int OrangeRed=0x7f06001f;
        public static final int Orchid=0x7f06003f;
        public static final int PaleGoldenrod=0x7f060034;
        public static final int PaleGreen=0x7f060057;
        public static final int PaleTurquoise=0x7f06004f;
        public static final int PaleVioletRed=0x7f06003d;
        public static final int PapayaWhip=0x7f06000f;
        public static final int PeachPuff=0x7f060015;
        public static final int Peru=0x7f060044;
        public static final int Pink=0x7f060017;
        public static final int Plum=0x7f06003a;
        public static final int PowderBlue=0x7f06004d;
        public static final int Purple=0x7f060064;
        public static final int Red=0x7f060023;
        public static final int RosyBrown=0x7f060049;
        public static final int RoyalBlue=0x7f060077;
        public static final int SaddleBrown=0x7f06005c;
        public static final int Salmon=0x7f060028;
        public static final int SandyBrown=0x7f06002e;
        public static final int SeaGreen=0x7f06007c;
        public static final int Seashell=0x7f06000d;
        public static final int Sienna=0x7f060054;
        public static final int Silver=0x7f060047;
        public static final int SkyBlue=0x7f060061;
        public static final int SlateBlue=0x7f06006d;
        public static final int SlateGray=0x7f06006b;
        public static final int Snow=0x7f060009;
        public static final int SpringGreen=0x7f060083;
        public static final int SteelBlue=0x7f060076;
        public static final int Tan=0x7f060042;
        public static final int Teal=0x7f060089;
        public static final int Thistle=0x7f060040;
        public static final int Tomato=0x7f06001e;
        public static final int Turquoise=0x7f060078;
        public static final int Violet=0x7f060035;
        public static final int Wheat=0x7f06002d;
        public static final int White=0x7f060005;
        public static final int WhiteCenter=0x7f060093;
        public static final int WhiteEnd=0x7f060091;
        public static final int WhiteSmoke=0x7f06002b;
        public static final int WhiteStart=0x7f060092;
        public static final int Yellow=0x7f060008;
        public static final int YellowGreen=0x7f060055;
        public static final int greenTabSelect=0x7f060097;
        public static final int greenTabunSelect=0x7f060098;
    }
    public static final class dimen {
        public static final int corner_radius=0x7f070000;
        public static final int tab_space=0x7f070002;
        public static final int tab_space_plus1=0x7f070003;
        public static final int tab_space_top=0x7f070001;
    }
    public static final class drawable {
        public static final int alarm=0x7f020000;
        public static final int alarm_add=0x7f020001;
        public static final int alarm_clock=0x7f020002;
        public static final int alarm_clock_enabled=0x7f020003;
        public static final int alarm_disable=0x7f020004;
        public static final int alarm_enable=0x7f020005;
        public static final int alarm_main_menu=0x7f020006;
        public static final int alarm_view_bg=0x7f020007;
        public static final int alarm_view_bg_new=0x7f020008;
        public static final int awaken=0x7f020009;
        public static final int b=0x7f02000a;
        public static final int bell=0x7f02000b;
        public static final int bg=0x7f02000c;
        public static final int black_gradient=0x7f02000d;
        public static final int border=0x7f02000e;
        public static final int button_bg_default=0x7f02000f;
        public static final int button_bg_press=0x7f020010;
        public static final int button_map=0x7f020011;
        public static final int buttonbg=0x7f020012;
        public static final int clock=0x7f020013;
        public static final int clock_big=0x7f020014;
        public static final int clock_current_time=0x7f020015;
        public static final int clock_new_icon=0x7f020016;
        public static final int clock_red=0x7f020017;
        public static final int clock_yellow=0x7f020018;
        public static final int clockbl=0x7f020019;
        public static final int content_new=0x7f02001a;
        public static final int content_undo=0x7f02001b;
        public static final int date=0x7f02001c;
        public static final int day_bg=0x7f02001d;
        public static final int delete=0x7f02001e;
        public static final int deletered=0x7f02001f;
        public static final int dotted_background=0x7f020020;
        public static final int edit_button=0x7f020021;
        public static final int edittext=0x7f020022;
        public static final int footer=0x7f020023;
        public static final int friends=0x7f020024;
        public static final int g=0x7f020025;
        public static final int gold_clock=0x7f020026;
        public static final int gradient_bg=0x7f020027;
        public static final int gradient_bg_hover=0x7f020028;
        public static final int half_jj_moon=0x7f020029;
        public static final int half_jjoo_moon=0x7f02002a;
        public static final int half_moon=0x7f02002b;
        public static final int half_moon_new=0x7f02002c;
        public static final int header=0x7f02002d;
        public static final int header_setting=0x7f02002e;
        public static final int ic_action_alarm_2=0x7f02002f;
        public static final int ic_action_alarm_greeen=0x7f020030;
        public static final int ic_action_alarm_red=0x7f020031;
        public static final int ic_action_google_play=0x7f020032;
        public static final int ic_action_news=0x7f020033;
        public static final int ic_action_search=0x7f020034;
        public static final int ic_launcher=0x7f020035;
        public static final int intro=0x7f020036;
        public static final int item_bg=0x7f020037;
        public static final int item_sign=0x7f020038;
        public static final int kalarm_disabled=0x7f020039;
        public static final int layout_snooze=0x7f02003a;
        public static final int line=0x7f02003b;
        public static final int list_selector=0x7f02003c;
        public static final int main_bg=0x7f02003d;
        public static final int maps=0x7f02003e;
        public static final int marker=0x7f02003f;
        public static final int massage_delete=0x7f020040;
        public static final int massage_edit=0x7f020041;
        public static final int message_edit=0x7f020042;
        public static final int moon=0x7f020043;
        public static final int moon_phase_full=0x7f020044;
        public static final int moon_weather=0x7f020045;
        public static final int navigation_back=0x7f020046;
        public static final int new_gold_button=0x7f020047;
        public static final int new_png=0x7f020048;
        public static final int new_save_button=0x7f020049;
        public static final int night_bg=0x7f02004a;
        public static final int people=0x7f02004b;
        public static final int rounded_corner_translucent_black=0x7f02004c;
        public static final int save_button=0x7f02004d;
        public static final int search_icon=0x7f02004e;
        public static final int slim_black=0x7f02004f;
        public static final int sooze_edit_drawable=0x7f020050;
        public static final int sun=0x7f020051;
        public static final int sun_yellow=0x7f020052;
        public static final int system_software_update=0x7f020053;
        public static final int tab_focus=0x7f020054;
        public static final int tab_indicator=0x7f020055;
        public static final int tab_info=0x7f020056;
        public static final int tab_info_dark=0x7f020057;
        public static final int tab_info_light=0x7f020058;
        public static final int tab_press=0x7f020059;
        public static final int tab_selected=0x7f02005a;
        public static final int tab_unselected=0x7f02005b;
        public static final int timely=0x7f02005c;
        public static final int times=0x7f02005d;
        public static final int toast=0x7f02005e;
        public static final int utilities_clock=0x7f02005f;
        public static final int wheel=0x7f020060;
        public static final int worldclock=0x7f020061;
        public static final int worldclock_main_menu=0x7f020062;
        public static final int yello_moo=0x7f020063;
        public static final int yellow_moon=0x7f020064;
    }
    public static final class id {
        public static final int adView=0x7f0a0041;
        public static final int btnAddLocation=0x7f0a004b;
        public static final int btnSetAlarmOn=0x7f0a0022;
        public static final int btnSetAlarmViberate=0x7f0a001d;
        public static final int btnSetAlarmeEnable=0x7f0a0020;
        public static final int btnSetRing=0x7f0a0011;
        public static final int btnSetSnooze=0x7f0a001a;
        public static final int btnSetTime=0x7f0a000b;
        public static final int btnSetTitle=0x7f0a0017;
        public static final int btnSetType=0x7f0a0014;
        public static final int btnSetWeek=0x7f0a000e;
        public static final int btnSnoozeAlarm=0x7f0a002e;
        public static final int btnSnoozeAlarmFromMathExpression=0x7f0a0037;
        public static final int btnStopAlarm=0x7f0a0030;
        public static final int btnStopAlarmFromMathExpression=0x7f0a0036;
        public static final int celestial=0x7f0a0054;
        public static final int cityTF=0x7f0a004d;
        public static final int countryTF=0x7f0a004e;
        public static final int createAlarmLayout=0x7f0a0000;
        public static final int createLocationLayout=0x7f0a0042;
        public static final int currentLocation=0x7f0a0047;
        public static final int currentTimeTF=0x7f0a0055;
        public static final int dayTF=0x7f0a0056;
        public static final int dgtClockAlarm=0x7f0a002f;
        public static final int edit_time=0x7f0a0001;
        public static final int edtMathAns=0x7f0a0035;
        public static final int edtSearchCity=0x7f0a005b;
        public static final int icon=0x7f0a004f;
        public static final int imgAddAlarm=0x7f0a0003;
        public static final int imgAddCity=0x7f0a0058;
        public static final int imgAddFriend=0x7f0a003b;
        public static final int imgAddLocation=0x7f0a0045;
        public static final int imgBtnEnableAlarm=0x7f0a0029;
        public static final int imgContextMenuItem=0x7f0a0007;
        public static final int imgSearchCity=0x7f0a005c;
        public static final int imgToast=0x7f0a0038;
        public static final int lay=0x7f0a0009;
        public static final int lay_edit_AType=0x7f0a0013;
        public static final int lay_edit_enableAlarm=0x7f0a001f;
        public static final int lay_edit_ring=0x7f0a0010;
        public static final int lay_edit_snooze=0x7f0a0019;
        public static final int lay_edit_time=0x7f0a000a;
        public static final int lay_edit_title=0x7f0a0016;
        public static final int lay_edit_viberate=0x7f0a001c;
        public static final int lay_edit_week=0x7f0a000d;
        public static final int layout=0x7f0a004a;
        public static final int linearLayout1=0x7f0a0024;
        public static final int linearLayout2=0x7f0a0028;
        public static final int linearLayout3=0x7f0a002a;
        public static final int listContact=0x7f0a003c;
        public static final int llMath=0x7f0a0033;
        public static final int locationMain=0x7f0a0043;
        public static final int lstAddCity=0x7f0a0059;
        public static final int lstAlarmList=0x7f0a0004;
        public static final int lstContextMenu=0x7f0a0006;
        public static final int lstLocationAlert=0x7f0a0046;
        public static final int lstSearchCity=0x7f0a005d;
        public static final int mapview_location=0x7f0a0049;
        public static final int tab_relative_layout=0x7f0a004c;
        public static final int title=0x7f0a0050;
        public static final int title_edittext=0x7f0a0051;
        public static final int txtAddC=0x7f0a0057;
        public static final int txtAddCity=0x7f0a0002;
        public static final int txtAddFriend=0x7f0a003a;
        public static final int txtAddLocation=0x7f0a0044;
        public static final int txtAdvAlarmHeader=0x7f0a0023;
        public static final int txtAlarmEnable=0x7f0a0021;
        public static final int txtAlarmName=0x7f0a0025;
        public static final int txtAlarmTime=0x7f0a0026;
        public static final int txtCityName=0x7f0a0052;
        public static final int txtContactMsg=0x7f0a0040;
        public static final int txtContactName=0x7f0a003e;
        public static final int txtContactNumber=0x7f0a003f;
        public static final int txtContextMenu=0x7f0a0008;
        public static final int txtCountryName=0x7f0a0053;
        public static final int txtCurrentTime=0x7f0a0048;
        public static final int txtCustomToast=0x7f0a0039;
        public static final int txtDays=0x7f0a0027;
        public static final int txtGreenType=0x7f0a002b;
        public static final int txtMathAlarmName=0x7f0a0032;
        public static final int txtMathExpression=0x7f0a0034;
        public static final int txtNoAlarm=0x7f0a0005;
        public static final int txtNoCity=0x7f0a005a;
        public static final int txtNoFriend=0x7f0a003d;
        public static final int txtOrangeTime=0x7f0a002c;
        public static final int txtRing=0x7f0a0012;
        public static final int txtSnooze=0x7f0a001b;
        public static final int txtSnoozeAlarmName=0x7f0a0031;
        public static final int txtTime=0x7f0a000c;
        public static final int txtTitle=0x7f0a0018;
        public static final int txtType=0x7f0a0015;
        public static final int txtViberate=0x7f0a001e;
        public static final int txtVilateViberate=0x7f0a002d;
        public static final int txtWeek=0x7f0a000f;
    }
    public static final class layout {
        public static final int alarm_activity=0x7f030000;
        public static final int alarm_contextmenu_dialog=0x7f030001;
        public static final int alarm_contextmenu_single=0x7f030002;
        public static final int alarm_new_alarm=0x7f030003;
        public static final int alarm_new_header=0x7f030004;
        public static final int alarm_single_list_item=0x7f030005;
        public static final int alarm_snooze_activity=0x7f030006;
        public static final int alarm_snooze_expression=0x7f030007;
        public static final int custom_toast=0x7f030008;
        public static final int friends_activity=0x7f030009;
        public static final int friends_contact_single_item=0x7f03000a;
        public static final int home_activity=0x7f03000b;
        public static final int location_main_activity=0x7f03000c;
        public static final int location_setting_activity=0x7f03000d;
        public static final int main=0x7f03000e;
        public static final int search_result_item=0x7f03000f;
        public static final int tab_indicator=0x7f030010;
        public static final int title_dialog=0x7f030011;
        public static final int world_clock_single_item=0x7f030012;
        public static final int world_list_item=0x7f030013;
        public static final int worldclock_add_city=0x7f030014;
        public static final int worldclock_search_city=0x7f030015;
    }
    public static final class string {
        public static final int admobid=0x7f080005;
        public static final int app_name=0x7f080000;
        public static final int hello_world=0x7f080001;
        public static final int menu_settings=0x7f080002;
        public static final int messagetext=0x7f080004;
        public static final int title_activity_home=0x7f080003;
    }
    public static final class style {
        public static final int AppTheme=0x7f090000;
        public static final int BlackText=0x7f090002;
        public static final int ButtonText=0x7f090001;
        public static final int WhiteText=0x7f090003;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_admob_android_ads_AdView.
           @see #com_admob_android_ads_AdView_backgroundColor
           @see #com_admob_android_ads_AdView_keywords
           @see #com_admob_android_ads_AdView_primaryTextColor
           @see #com_admob_android_ads_AdView_refreshInterval
           @see #com_admob_android_ads_AdView_secondaryTextColor
         */
        public static final int[] com_admob_android_ads_AdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link com.melverix.advance.alarm.clock.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.melverix.advance.alarm.clock.R.attr#keywords}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_keywords = 3;
        /**
          <p>This symbol is the offset where the {@link com.melverix.advance.alarm.clock.R.attr#primaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.melverix.advance.alarm.clock.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        /**
          <p>This symbol is the offset where the {@link com.melverix.advance.alarm.clock.R.attr#secondaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    }
    public static final class xml {
        public static final int searchable=0x7f050000;
    }
}
