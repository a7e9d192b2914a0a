package cn.fentavik.ayc2;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int easou_ecom_mads_push_icon=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class id {
        public static final int layout_title=0x7f070006;
        public static final int notificationImage=0x7f070001;
        public static final int notificationPercent=0x7f070003;
        public static final int notificationProgress=0x7f070004;
        public static final int notificationTitle=0x7f070002;
        public static final int notify_desc=0x7f070009;
        public static final int notify_image=0x7f070005;
        public static final int notify_title=0x7f070007;
        public static final int notify_when=0x7f070008;
        public static final int webview=0x7f070000;
    }
    public static final class layout {
        public static final int activity_web=0x7f030000;
        public static final int easou_ecom_mads_download_notification=0x7f030001;
        public static final int easou_ecom_mads_notify_ad=0x7f030002;
    }
    public static final class string {
        public static final int action_settings=0x7f050005;
        public static final int app_id=0x7f050002;
        public static final int app_name=0x7f050000;
        public static final int channel_id=0x7f050001;
        public static final int hello_world=0x7f050004;
        public static final int title_activity_web=0x7f050003;
    }
    public static final class style {
        public static final int Theme_Transparent=0x7f060000;
    }
}
