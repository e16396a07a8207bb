package tools.quick.launcher;

public final class R {
    public static final class anim {
        public static final int addapplylayout_animation=0x7f040000;
        public static final int quickaction_above_enter=0x7f040001;
        public static final int quickaction_above_exit=0x7f040002;
        public static final int quickaction_below_enter=0x7f040003;
        public static final int quickaction_below_exit=0x7f040004;
        public static final int viewhome_animation=0x7f040005;
        public static final int viewhome_finishanimation=0x7f040006;
    }
    public static final class attr {
    }
    public static final class color {
        /** black color 
         */
        public static final int allblack=0x7f050009;
        /** white color 
         */
        public static final int allwhite=0x7f050008;
        /** mainview frame's background color 
         */
        public static final int viewhome_bg=0x7f050000;
        /** the icon's text of bottom 
         */
        public static final int viewhome_bottom_icontext=0x7f050001;
        /** the bottom line's color 
         */
        public static final int viewhome_bottom_line=0x7f050005;
        /** radiobutton's animation 
         */
        public static final int viewhome_radiobutton_animation=0x7f050006;
        /** the domain's text of radiogroup 
         */
        public static final int viewhome_radiogroup_itemtext=0x7f050004;
        /** the top's background color 
         */
        public static final int viewhome_top_bg=0x7f050002;
        /** the top's text 
         */
        public static final int viewhome_top_text=0x7f050003;
        /** the text's color of viewonofftop 
         */
        public static final int viewonofftop_textcolor=0x7f050007;
    }
    public static final class drawable {
        public static final int activity_addapply_button=0x7f020000;
        public static final int activity_addapply_canal_normal=0x7f020001;
        public static final int activity_addapply_sure_normal=0x7f020002;
        public static final int activity_addapply_textviewcolor=0x7f020003;
        public static final int addapply_isselect=0x7f020004;
        public static final int allblack_textview=0x7f020059;
        public static final int allwhite_textview=0x7f020058;
        public static final int app_icon=0x7f020005;
        public static final int app_line=0x7f020006;
        public static final int count_bg=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int openlight_bg=0x7f020009;
        public static final int openlight_norma=0x7f02000a;
        public static final int openlight_off=0x7f02000b;
        public static final int openlight_on=0x7f02000c;
        public static final int openlight_press=0x7f02000d;
        public static final int viewapply_add=0x7f02000e;
        public static final int viewapply_onlongclick_reduce=0x7f02000f;
        public static final int viewhome_actionbar_bg=0x7f020010;
        public static final int viewhome_applymanager_normal=0x7f020011;
        public static final int viewhome_bgframelayout_bg_2=0x7f020012;
        public static final int viewhome_camera_normal=0x7f020013;
        public static final int viewhome_gift_normal=0x7f020014;
        public static final int viewhome_home_normal=0x7f020015;
        public static final int viewhome_light_normal=0x7f020016;
        public static final int viewhome_light_press=0x7f020017;
        public static final int viewonoffbootom_seekbar_thumb=0x7f020018;
        public static final int viewonoffbottom_bg=0x7f020019;
        public static final int viewonoffbottom_call=0x7f02001a;
        public static final int viewonoffbottom_clock=0x7f02001b;
        public static final int viewonoffbottom_gototop=0x7f02001c;
        public static final int viewonoffbottom_ling=0x7f02001d;
        public static final int viewonoffbottom_music=0x7f02001e;
        public static final int viewonoffbottom_seekbar_bg=0x7f02001f;
        public static final int viewonoffbottom_seekbar_progress=0x7f020020;
        public static final int viewonoffbottom_seekbarbg_progress=0x7f020021;
        public static final int viewonofftop_bluetooth_normal=0x7f020022;
        public static final int viewonofftop_bluetooth_press=0x7f020023;
        public static final int viewonofftop_flymodel_normal=0x7f020024;
        public static final int viewonofftop_flymodel_press=0x7f020025;
        public static final int viewonofftop_gps=0x7f020026;
        public static final int viewonofftop_gps_normal=0x7f020027;
        public static final int viewonofftop_gps_press=0x7f020028;
        public static final int viewonofftop_light_100=0x7f020029;
        public static final int viewonofftop_light_25=0x7f02002a;
        public static final int viewonofftop_light_50=0x7f02002b;
        public static final int viewonofftop_light_75=0x7f02002c;
        public static final int viewonofftop_locktime1m=0x7f02002d;
        public static final int viewonofftop_locktime2m=0x7f02002e;
        public static final int viewonofftop_locktime30s=0x7f02002f;
        public static final int viewonofftop_locktimeall=0x7f020030;
        public static final int viewonofftop_network_normal=0x7f020031;
        public static final int viewonofftop_network_press=0x7f020032;
        public static final int viewonofftop_ringmodel_ring=0x7f020033;
        public static final int viewonofftop_ringmodel_ring_normal=0x7f020034;
        public static final int viewonofftop_ringmodel_ring_press=0x7f020035;
        public static final int viewonofftop_ringmodel_ringvibrate=0x7f020036;
        public static final int viewonofftop_ringmodel_ringvibrate_normal=0x7f020037;
        public static final int viewonofftop_ringmodel_ringvibrate_press=0x7f020038;
        public static final int viewonofftop_ringmodel_silent=0x7f020039;
        public static final int viewonofftop_ringmodel_silent_normal=0x7f02003a;
        public static final int viewonofftop_ringmodel_silent_press=0x7f02003b;
        public static final int viewonofftop_ringmodel_vibrate=0x7f02003c;
        public static final int viewonofftop_ringmodel_vibrate_normal=0x7f02003d;
        public static final int viewonofftop_ringmodel_vibrate_press=0x7f02003e;
        public static final int viewonofftop_screenrotation_normal=0x7f02003f;
        public static final int viewonofftop_screenrotation_press=0x7f020040;
        public static final int viewonofftop_volumn=0x7f020041;
        public static final int viewonofftop_volumn_normal=0x7f020042;
        public static final int viewonofftop_volumn_press=0x7f020043;
        public static final int viewonofftop_wifi_normal=0x7f020044;
        public static final int viewonofftop_wifi_press=0x7f020045;
        public static final int viewsetting_closewindow=0x7f020046;
        public static final int viewsetting_customgestures=0x7f020047;
        public static final int viewsetting_customskin=0x7f020048;
        public static final int viewsetting_finish=0x7f020049;
        public static final int viewsetting_finish_icon=0x7f02004a;
        public static final int viewsetting_finish_normal=0x7f02004b;
        public static final int viewsetting_finish_press=0x7f02004c;
        public static final int viewsetting_intellgenceaddapply=0x7f02004d;
        public static final int viewsetting_onoff_off=0x7f02004e;
        public static final int viewsetting_onoff_on=0x7f02004f;
        public static final int viewsetting_opencomputerstart=0x7f020050;
        public static final int viewsmall_icon_hide=0x7f020051;
        public static final int viewsmall_icon_hide_inapply=0x7f020052;
        public static final int viewsmall_icon_hide_inapply1=0x7f020053;
        public static final int viewsmall_icon_hide_inapply2=0x7f020054;
        public static final int viewsmall_icon_hide_inapply3=0x7f020055;
        public static final int viewsmall_icon_hide_inapply4=0x7f020056;
        public static final int viewsmall_icon_normal=0x7f020057;
    }
    public static final class id {
        public static final int activity_addapply_centlylayout=0x7f080001;
        public static final int activity_addapply_layout=0x7f080000;
        public static final int gift_area=0x7f080026;
        public static final int gift_btn=0x7f080027;
        public static final int gift_count=0x7f080028;
        public static final int imageView1=0x7f080013;
        public static final int lightclose=0x7f08000b;
        public static final int notification_layout_framelayout=0x7f080012;
        public static final int openComputerStart_framelayout=0x7f080048;
        public static final int openlight_offon=0x7f08000c;
        public static final int seebbar1=0x7f08002f;
        public static final int seekbar_clock=0x7f080032;
        public static final int seekbar_ling=0x7f080030;
        public static final int seekbar_music=0x7f080033;
        public static final int seekbar_notification=0x7f080031;
        public static final int small_window_layout=0x7f08002a;
        public static final int surfaceview=0x7f08000a;
        public static final int tabline_radiogroup=0x7f080018;
        public static final int textView1=0x7f080005;
        public static final int vertical_viewpager=0x7f08002d;
        public static final int view_home_addapply_bottom=0x7f080029;
        public static final int view_home_bottom=0x7f080007;
        public static final int view_home_cently=0x7f080015;
        public static final int view_home_layout=0x7f080014;
        public static final int view_home_top=0x7f080002;
        public static final int view_line=0x7f08004e;
        public static final int viewaddapply_cancal=0x7f080009;
        public static final int viewaddapply_gridview_appicon=0x7f08000d;
        public static final int viewaddapply_gridview_select=0x7f08000e;
        public static final int viewaddapply_gridview_textview=0x7f08000f;
        public static final int viewaddapply_sure=0x7f080008;
        public static final int viewaddappy_gridview=0x7f080006;
        public static final int viewapply_gridview=0x7f08002c;
        public static final int viewapply_gridview_appicon=0x7f080010;
        public static final int viewapply_gridview_reduce=0x7f080011;
        public static final int viewhome_apply=0x7f080019;
        public static final int viewhome_bigframelayout=0x7f08001f;
        public static final int viewhome_bottom_applymanager=0x7f080025;
        public static final int viewhome_bottom_camera=0x7f080021;
        public static final int viewhome_bottom_falshlight=0x7f080022;
        public static final int viewhome_bottom_home=0x7f080024;
        public static final int viewhome_light=0x7f080023;
        public static final int viewhome_onoff=0x7f08001a;
        public static final int viewhome_radiogroup_animation1=0x7f08001c;
        public static final int viewhome_radiogroup_animation2=0x7f08001d;
        public static final int viewhome_radiogroup_animation3=0x7f08001e;
        public static final int viewhome_setting=0x7f08001b;
        public static final int viewhome_timeframelayout=0x7f080016;
        public static final int viewhome_top_data=0x7f080017;
        public static final int viewhome_top_time=0x7f080004;
        public static final int viewhome_top_week=0x7f080003;
        public static final int viewhome_viewpager=0x7f080020;
        public static final int viewonoff_bluebooth_linearlayout=0x7f080042;
        public static final int viewonoff_bottom_backtop=0x7f08002e;
        public static final int viewonoff_flymodel_linearlayout=0x7f080040;
        public static final int viewonoff_gps_linearlayout=0x7f080044;
        public static final int viewonoff_lightloluntarily_linearlayout=0x7f08003d;
        public static final int viewonoff_locktime_linearlayout=0x7f08003b;
        public static final int viewonoff_network_linearlayout=0x7f080036;
        public static final int viewonoff_screenrotation_linearlayout=0x7f080046;
        public static final int viewonoff_sound_linearlayout=0x7f080038;
        public static final int viewonoff_volume_linearlayout=0x7f080045;
        public static final int viewonoff_wifi_linearlayout=0x7f080034;
        public static final int viewonofftop_bluebooth=0x7f080043;
        public static final int viewonofftop_flymodel=0x7f080041;
        public static final int viewonofftop_light=0x7f08003e;
        public static final int viewonofftop_light_textview=0x7f08003f;
        public static final int viewonofftop_locktime=0x7f08003c;
        public static final int viewonofftop_network=0x7f080037;
        public static final int viewonofftop_ringmodel=0x7f080039;
        public static final int viewonofftop_ringmodel_textview=0x7f08003a;
        public static final int viewonofftop_screenrotation=0x7f080047;
        public static final int viewonofftop_wifi=0x7f080035;
        public static final int viewsetting_closeviewsmall=0x7f08004c;
        public static final int viewsetting_closewindow_onoff=0x7f08004d;
        public static final int viewsetting_finish=0x7f08004f;
        public static final int viewsetting_finsih_textview=0x7f080050;
        public static final int viewsetting_intellgenceaddapply_onoff=0x7f08004b;
        public static final int viewsetting_intellgenceaddapply_relativelayout=0x7f08004a;
        public static final int viewsetting_opencomputerstart_onoff=0x7f080049;
        public static final int viewsmall_imageview=0x7f08002b;
    }
    public static final class layout {
        public static final int activity_addapply=0x7f030000;
        public static final int activity_openlight=0x7f030001;
        public static final int item_viewaddapply_gridview=0x7f030002;
        public static final int item_viewapply_gridview=0x7f030003;
        public static final int notification_layout=0x7f030004;
        public static final int transparent_bg=0x7f030005;
        public static final int view_home=0x7f030006;
        public static final int view_small=0x7f030007;
        public static final int viewapply=0x7f030008;
        public static final int viewonoff=0x7f030009;
        public static final int viewonoff_bottom=0x7f03000a;
        public static final int viewonoff_top=0x7f03000b;
        public static final int viewsetting=0x7f03000c;
    }
    public static final class string {
        public static final int a=0x7f060044;
        public static final int addapply=0x7f060041;
        public static final int app_name=0x7f060000;
        public static final int apply=0x7f060006;
        public static final int applymanager=0x7f060005;
        public static final int bluebooth=0x7f060015;
        public static final int bluetoothclose=0x7f060021;
        public static final int bluetoothopen=0x7f060022;
        public static final int camera=0x7f060002;
        public static final int cancal=0x7f060043;
        public static final int clock_sound=0x7f060036;
        public static final int closewindow=0x7f06000b;
        public static final int customgestures=0x7f06000c;
        public static final int customskin=0x7f06000d;
        public static final int falshlight=0x7f060004;
        public static final int faststarttasknotmorethaneight=0x7f060046;
        public static final int finish=0x7f06000e;
        public static final int flymodel=0x7f060014;
        public static final int flymodelclose=0x7f06001f;
        public static final int flymodelopen=0x7f060020;
        public static final int gps=0x7f060016;
        public static final int gpsclose=0x7f060023;
        public static final int gpsopen=0x7f060024;
        public static final int intellgenceaddapply=0x7f06000a;
        public static final int lighterror=0x7f060019;
        public static final int lightis=0x7f060033;
        public static final int lightisall=0x7f060032;
        public static final int lightisfivezero=0x7f060031;
        public static final int lightissevenfive=0x7f060030;
        public static final int lightistwofive=0x7f06002f;
        public static final int lightloluntarily=0x7f060013;
        public static final int lightloluntarilystart=0x7f06002e;
        public static final int ling_sound=0x7f060034;
        public static final int locktime=0x7f060012;
        public static final int locktime2m=0x7f060029;
        public static final int locktime30=0x7f060027;
        public static final int locktime60=0x7f060028;
        public static final int locktimeforever=0x7f06002a;
        public static final int mainhome=0x7f060001;
        public static final int music_sound=0x7f060037;
        public static final int network=0x7f060010;
        public static final int networkclose=0x7f060025;
        public static final int networkopen=0x7f060026;
        public static final int nosound=0x7f06002d;
        public static final int nothingSDcard=0x7f06001a;
        public static final int notification_sound=0x7f060035;
        public static final int onoff=0x7f060007;
        public static final int opencomputerstart=0x7f060009;
        public static final int pleaseopenthenotification=0x7f060038;
        public static final int ring=0x7f06003f;
        public static final int ringmodel=0x7f06003b;
        public static final int ringvibrate=0x7f060040;
        public static final int ringvibratemodel=0x7f06003c;
        public static final int screenrotation=0x7f060018;
        public static final int screenrotationclose=0x7f06001e;
        public static final int screenrotationstart=0x7f06001d;
        public static final int screenshot=0x7f060003;
        public static final int setting=0x7f060008;
        public static final int silent=0x7f06003e;
        public static final int silentmodel=0x7f06003a;
        public static final int sound=0x7f060011;
        public static final int soundmax=0x7f06002b;
        public static final int soundsuitable=0x7f06002c;
        public static final int sure=0x7f060042;
        public static final int surefinish=0x7f060045;
        public static final int vibrate=0x7f06003d;
        public static final int vibratemodel=0x7f060039;
        public static final int volume=0x7f060017;
        public static final int wifi=0x7f06000f;
        public static final int wififalse=0x7f06001b;
        public static final int wifistarting=0x7f06001c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        /** Application theme. 
         */
        public static final int AppTheme=0x7f070001;
    }
}
