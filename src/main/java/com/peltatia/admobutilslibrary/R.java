package com.peltatia.admobutilslibrary;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131034146;
        public static int colorItemAndroidVersion = 2131034165;
        public static int gnt_ad_green = 2131034223;
        public static int gnt_black = 2131034224;
        public static int gnt_blue = 2131034225;
        public static int gnt_gray = 2131034226;
        public static int gnt_green = 2131034227;
        public static int gnt_outline = 2131034228;
        public static int gnt_red = 2131034229;
        public static int gnt_test_background_color = 2131034230;
        public static int gnt_test_background_color_2 = 2131034231;
        public static int gnt_white = 2131034232;
        public static int gray = 2131034233;
        public static int transparent = 2131034914;
        public static int white = 2131034916;

        private color() {
        }
    }

    public static final class dimen {
        public static int gnt_ad_indicator_bar_height = 2131099811;
        public static int gnt_ad_indicator_bottom_margin = 2131099812;
        public static int gnt_ad_indicator_height = 2131099813;
        public static int gnt_ad_indicator_text_size = 2131099814;
        public static int gnt_ad_indicator_top_margin = 2131099815;
        public static int gnt_ad_indicator_width = 2131099816;
        public static int gnt_default_margin = 2131099817;
        public static int gnt_media_view_weight = 2131099818;
        public static int gnt_medium_cta_button_height = 2131099819;
        public static int gnt_medium_template_bottom_weight = 2131099820;
        public static int gnt_medium_template_top_weight = 2131099821;
        public static int gnt_no_margin = 2131099822;
        public static int gnt_no_size = 2131099823;
        public static int gnt_small_cta_button_height = 2131099824;
        public static int gnt_small_margin = 2131099825;
        public static int gnt_text_row_weight = 2131099826;
        public static int gnt_text_size_large = 2131099827;
        public static int gnt_text_size_small = 2131099828;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int gnt_bg_indicator_ad = 2131165393;
        public static int gnt_outline_shape = 2131165394;
        public static int gnt_rounded_corners_shape = 2131165395;

        private drawable() {
        }
    }

    public static final class id {
        public static int ad_notification_view = 2131296327;
        public static int background = 2131296349;
        public static int body = 2131296356;
        public static int content = 2131296403;
        public static int cta = 2131296411;
        public static int headline = 2131296495;
        public static int icon = 2131296502;
        public static int media_view = 2131296585;
        public static int middle = 2131296587;
        public static int native_ad_view = 2131296620;
        public static int primary = 2131296677;
        public static int rating_bar = 2131296683;
        public static int row_two = 2131296699;
        public static int secondary = 2131296720;
        public static int shimmer = 2131296728;
        public static int view_image = 2131296848;
        public static int view_title = 2131296850;

        private id() {
        }
    }

    public static final class layout {
        public static int gnt_medium_template_view = 2131492928;
        public static int gnt_small_template_view = 2131492930;
        public static int shimmer_banner = 2131493016;
        public static int shimmer_native_medium = 2131493018;
        public static int shimmer_native_small = 2131493019;

        private layout() {
        }
    }

    public static final class styleable {
        public static int[] UIButton = {16843176, 16843177, 16843178, 16843179, 16843180};
        public static int UIButton_android_bottomLeftRadius = 3;
        public static int UIButton_android_bottomRightRadius = 4;
        public static int UIButton_android_radius = 0;
        public static int UIButton_android_topLeftRadius = 1;
        public static int UIButton_android_topRightRadius = 2;
        public static int[] UIConstraintLayout = {16843176, 16843177, 16843178, 16843179, 16843180};
        public static int UIConstraintLayout_android_bottomLeftRadius = 3;
        public static int UIConstraintLayout_android_bottomRightRadius = 4;
        public static int UIConstraintLayout_android_radius = 0;
        public static int UIConstraintLayout_android_topLeftRadius = 1;
        public static int UIConstraintLayout_android_topRightRadius = 2;
        public static int[] UIEditText = {16843176, 16843177, 16843178, 16843179, 16843180};
        public static int UIEditText_android_bottomLeftRadius = 3;
        public static int UIEditText_android_bottomRightRadius = 4;
        public static int UIEditText_android_radius = 0;
        public static int UIEditText_android_topLeftRadius = 1;
        public static int UIEditText_android_topRightRadius = 2;
        public static int[] UIFrameLayout = {16843176, 16843177, 16843178, 16843179, 16843180};
        public static int UIFrameLayout_android_bottomLeftRadius = 3;
        public static int UIFrameLayout_android_bottomRightRadius = 4;
        public static int UIFrameLayout_android_radius = 0;
        public static int UIFrameLayout_android_topLeftRadius = 1;
        public static int UIFrameLayout_android_topRightRadius = 2;
        public static int[] UIImageView = {16843176, 16843177, 16843178, 16843179, 16843180};
        public static int UIImageView_android_bottomLeftRadius = 3;
        public static int UIImageView_android_bottomRightRadius = 4;
        public static int UIImageView_android_radius = 0;
        public static int UIImageView_android_topLeftRadius = 1;
        public static int UIImageView_android_topRightRadius = 2;
        public static int[] UILinearLayout = {16843176, 16843177, 16843178, 16843179, 16843180};
        public static int UILinearLayout_android_bottomLeftRadius = 3;
        public static int UILinearLayout_android_bottomRightRadius = 4;
        public static int UILinearLayout_android_radius = 0;
        public static int UILinearLayout_android_topLeftRadius = 1;
        public static int UILinearLayout_android_topRightRadius = 2;
        public static int[] UIRecyclerView = {16843176, 16843177, 16843178, 16843179, 16843180};
        public static int UIRecyclerView_android_bottomLeftRadius = 3;
        public static int UIRecyclerView_android_bottomRightRadius = 4;
        public static int UIRecyclerView_android_radius = 0;
        public static int UIRecyclerView_android_topLeftRadius = 1;
        public static int UIRecyclerView_android_topRightRadius = 2;
        public static int[] UIRelativeLayout = {16843176, 16843177, 16843178, 16843179, 16843180};
        public static int UIRelativeLayout_android_bottomLeftRadius = 3;
        public static int UIRelativeLayout_android_bottomRightRadius = 4;
        public static int UIRelativeLayout_android_radius = 0;
        public static int UIRelativeLayout_android_topLeftRadius = 1;
        public static int UIRelativeLayout_android_topRightRadius = 2;
        public static int[] UITextView = {16843176, 16843177, 16843178, 16843179, 16843180};
        public static int UITextView_android_bottomLeftRadius = 3;
        public static int UITextView_android_bottomRightRadius = 4;
        public static int UITextView_android_radius = 0;
        public static int UITextView_android_topLeftRadius = 1;
        public static int UITextView_android_topRightRadius = 2;
        public static int[] UIView = {16843176, 16843177, 16843178, 16843179, 16843180};
        public static int UIView_android_bottomLeftRadius = 3;
        public static int UIView_android_bottomRightRadius = 4;
        public static int UIView_android_radius = 0;
        public static int UIView_android_topLeftRadius = 1;
        public static int UIView_android_topRightRadius = 2;

        private styleable() {
        }
    }
}
