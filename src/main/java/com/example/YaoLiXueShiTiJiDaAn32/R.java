package com.example.YaoLiXueShiTiJiDaAn32;

public final class R {
    public static final class anim {
        public static final int gif_ku=0x7f040000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int Background=0x7f060001;
        public static final int DarkGreenButton=0x7f060002;
        public static final int White=0x7f060000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int button=0x7f020001;
        public static final int button_default=0x7f020002;
        public static final int button_pressed=0x7f020003;
        public static final int checkbox_normal=0x7f020004;
        public static final int checkbox_select=0x7f020005;
        public static final int checkbox_style=0x7f020006;
        public static final int clear_btn=0x7f020007;
        public static final int expand=0x7f020008;
        public static final int home_background=0x7f020009;
        public static final int home_background2=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int jxtk1=0x7f02000c;
        public static final int jxtk2=0x7f02000d;
        public static final int jxtk_button=0x7f02000e;
        public static final int ku_1=0x7f02000f;
        public static final int ku_10=0x7f020010;
        public static final int ku_2=0x7f020011;
        public static final int ku_3=0x7f020012;
        public static final int ku_4=0x7f020013;
        public static final int ku_5=0x7f020014;
        public static final int ku_6=0x7f020015;
        public static final int ku_7=0x7f020016;
        public static final int ku_8=0x7f020017;
        public static final int ku_9=0x7f020018;
        public static final int search_background=0x7f020019;
        public static final int search_btn=0x7f02001a;
    }
    public static final class id {
        public static final int Button01=0x7f0b0009;
        public static final int Button02=0x7f0b000a;
        public static final int Button03=0x7f0b000c;
        public static final int Button04=0x7f0b000d;
        public static final int Button1=0x7f0b0025;
        public static final int Button2=0x7f0b0026;
        public static final int CheckBox1=0x7f0b0020;
        public static final int CheckBox2=0x7f0b0021;
        public static final int CheckBox3=0x7f0b0022;
        public static final int CheckBox4=0x7f0b0023;
        public static final int CheckBox5=0x7f0b0024;
        public static final int ClassTV=0x7f0b001c;
        public static final int ContentTV=0x7f0b001d;
        public static final int ETSearch=0x7f0b0017;
        public static final int ImageView01=0x7f0b0001;
        public static final int LinearLayout01=0x7f0b0008;
        public static final int LinearLayout02=0x7f0b000b;
        public static final int NameTV=0x7f0b001b;
        public static final int ProgressBar01=0x7f0b0006;
        public static final int RelativeLayoutlist1=0x7f0b0000;
        public static final int ScrollView01=0x7f0b0010;
        public static final int TextView02=0x7f0b0002;
        public static final int TextView03=0x7f0b0004;
        public static final int action_settings=0x7f0b0029;
        public static final int adView=0x7f0b0016;
        public static final int button1=0x7f0b000e;
        public static final int button2=0x7f0b000f;
        public static final int button3=0x7f0b001e;
        public static final int button4=0x7f0b0028;
        public static final int imageView1=0x7f0b0012;
        public static final int item_content=0x7f0b0003;
        public static final int linearLayout1=0x7f0b001a;
        public static final int listitem_title=0x7f0b0005;
        public static final int progress=0x7f0b001f;
        public static final int searchButton=0x7f0b0018;
        public static final int shuaxinButton=0x7f0b0019;
        public static final int stjsTV=0x7f0b0014;
        public static final int textView1=0x7f0b0007;
        public static final int titleTV=0x7f0b0011;
        public static final int ts2TV=0x7f0b0015;
        public static final int tsTV=0x7f0b0013;
        public static final int webView1=0x7f0b0027;
    }
    public static final class layout {
        public static final int activity_main_list_row=0x7f030000;
        public static final int alert_dialog=0x7f030001;
        public static final int alert_dialog2=0x7f030002;
        public static final int answer_show=0x7f030003;
        public static final int list=0x7f030004;
        public static final int list_row=0x7f030005;
        public static final int main_activity=0x7f030006;
        public static final int poems_show=0x7f030007;
        public static final int progress=0x7f030008;
        public static final int sms_show=0x7f030009;
        public static final int topic_show=0x7f03000a;
        public static final int url_show=0x7f03000b;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class raw {
        public static final int sjwzdq007=0x7f050000;
        public static final int yaolixueshitijidaan32=0x7f050001;
    }
    public static final class string {
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
    }
    public static final class style {
        public static final int AnimKu=0x7f090003;
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int CheckboxTheme=0x7f090002;
    }
}
