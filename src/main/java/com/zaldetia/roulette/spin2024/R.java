package com.zaldetia.roulette.spin2024;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int scale_anim = 2130772012;

        private anim() {
        }
    }

    public static final class color {
        public static int bg = 2131034145;
        public static int black = 2131034146;
        public static int gray = 2131034233;
        public static int light_gray = 2131034236;
        public static int main = 2131034669;
        public static int tv_number = 2131034915;
        public static int white = 2131034916;

        private color() {
        }
    }

    public static final class dimen {
        public static int _120dp = 2131099648;
        public static int _12dp = 2131099649;
        public static int _16dp = 2131099650;
        public static int _1dp = 2131099651;
        public static int _200dp = 2131099652;
        public static int _24dp = 2131099653;
        public static int _32dp = 2131099654;
        public static int _36dp = 2131099655;
        public static int _42dp = 2131099656;
        public static int _45dp = 2131099657;
        public static int _46dp = 2131099658;
        public static int _4dp = 2131099659;
        public static int _50dp = 2131099660;
        public static int _8dp = 2131099661;
        public static int height_item_setting = 2131099829;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int baseline_add_24 = 2131165312;
        public static int baseline_arrow_back_ios_new_24 = 2131165313;
        public static int baseline_arrow_drop_down_24 = 2131165314;
        public static int baseline_arrow_drop_up_24 = 2131165315;
        public static int baseline_arrow_forward_ios_24 = 2131165316;
        public static int baseline_close_24 = 2131165317;
        public static int baseline_delete_24 = 2131165318;
        public static int baseline_remove_24 = 2131165319;
        public static int baseline_settings_24 = 2131165320;
        public static int baseline_swap_vert_24 = 2131165321;
        public static int bg_ad = 2131165322;
        public static int bg_btn = 2131165323;
        public static int bg_btn1 = 2131165324;
        public static int bg_btn_ad = 2131165325;
        public static int bg_item_home = 2131165326;
        public static int bg_number = 2131165327;
        public static int bg_ripple = 2131165328;
        public static int bg_tv_ad = 2131165329;
        public static int bg_txt_item_home = 2131165330;
        public static int bg_view_instructions = 2131165331;
        public static int checkbox_selector = 2131165340;
        public static int flag_ar = 2131165365;
        public static int flag_cs = 2131165366;
        public static int flag_de = 2131165367;
        public static int flag_el = 2131165368;
        public static int flag_en = 2131165369;
        public static int flag_es = 2131165370;
        public static int flag_et = 2131165371;
        public static int flag_fi = 2131165372;
        public static int flag_fr = 2131165373;
        public static int flag_hi = 2131165374;
        public static int flag_id = 2131165375;
        public static int flag_it = 2131165376;
        public static int flag_ja = 2131165377;
        public static int flag_km = 2131165378;
        public static int flag_kn = 2131165379;
        public static int flag_ko = 2131165380;
        public static int flag_lo = 2131165381;
        public static int flag_lv = 2131165382;
        public static int flag_ms = 2131165383;
        public static int flag_nl = 2131165384;
        public static int flag_pl = 2131165385;
        public static int flag_pt = 2131165386;
        public static int flag_ru = 2131165387;
        public static int flag_th = 2131165388;
        public static int flag_tr = 2131165389;
        public static int flag_uk = 2131165390;
        public static int flag_vi = 2131165391;
        public static int flag_zh = 2131165392;
        public static int ic_checked_rating = 2131165406;
        public static int ic_done = 2131165409;
        public static int ic_feedback = 2131165410;
        public static int ic_fun = 2131165411;
        public static int ic_language = 2131165413;
        public static int ic_launcher_background = 2131165414;
        public static int ic_launcher_foreground = 2131165415;
        public static int ic_next = 2131165423;
        public static int ic_policy = 2131165424;
        public static int ic_question = 2131165425;
        public static int ic_rate = 2131165426;
        public static int ic_sad = 2131165427;
        public static int ic_share = 2131165429;
        public static int ic_smile = 2131165430;
        public static int ic_terms = 2131165431;
        public static int ic_un_check_rating = 2131165432;
        public static int instructions_homograft_1 = 2131165433;
        public static int instructions_homograft_2 = 2131165434;
        public static int instructions_homograft_3 = 2131165435;
        public static int instructions_ranking_1 = 2131165436;
        public static int instructions_ranking_2 = 2131165437;
        public static int instructions_ranking_3 = 2131165438;
        public static int instructions_spin_wheel_1 = 2131165439;
        public static int instructions_spin_wheel_2 = 2131165440;
        public static int instructions_spin_wheel_3 = 2131165441;
        public static int instructions_tap_roulette_1 = 2131165442;
        public static int instructions_tap_roulette_2 = 2131165443;
        public static int instructions_tap_roulette_3 = 2131165444;
        public static int intro1 = 2131165445;
        public static int intro2 = 2131165446;
        public static int intro3 = 2131165447;
        public static int roulette_icon = 2131165522;
        public static int shock_roulette_icon = 2131165523;
        public static int spin_wheel_icon = 2131165524;
        public static int tap_homograft_icon = 2131165525;
        public static int tap_ranking_icon = 2131165526;
        public static int tap_roulette_icon = 2131165527;

        private drawable() {
        }
    }

    public static final class font {
        public static int anton_regular = 2131230720;

        private font() {
        }
    }

    public static final class id {
        public static int UIView = 2131296270;
        public static int ad_notification_view = 2131296327;
        public static int animationView = 2131296338;
        public static int background = 2131296349;
        public static int body = 2131296356;
        public static int btnCancel = 2131296368;
        public static int btnExit = 2131296369;
        public static int btnGotIt = 2131296370;
        public static int btnNext = 2131296371;
        public static int btnPlayAgain = 2131296372;
        public static int btnRate = 2131296373;
        public static int checkBox = 2131296387;
        public static int checkbox = 2131296388;
        public static int constraintLayout = 2131296401;
        public static int content = 2131296403;
        public static int cta = 2131296411;
        public static int cts = 2131296412;
        public static int edt = 2131296454;
        public static int flAd = 2131296476;
        public static int flNative = 2131296477;
        public static int headline = 2131296495;
        public static int icon = 2131296502;
        public static int image = 2131296509;
        public static int imageFlag = 2131296510;
        public static int imageView = 2131296511;
        public static int imgBack = 2131296512;
        public static int imgClose = 2131296513;
        public static int imgDelete = 2131296514;
        public static int imgDone = 2131296515;
        public static int imgIcon = 2131296516;
        public static int imgInstructions = 2131296517;
        public static int imgQuestion = 2131296518;
        public static int imgSettings = 2131296519;
        public static int img_star_1 = 2131296520;
        public static int img_star_2 = 2131296521;
        public static int img_star_3 = 2131296522;
        public static int img_star_4 = 2131296523;
        public static int img_star_5 = 2131296524;
        public static int img_sticker = 2131296525;
        public static int indicator = 2131296529;
        public static int lineAd = 2131296546;
        public static int linearLayout = 2131296548;
        public static int llFeedback = 2131296551;
        public static int llLanguage = 2131296552;
        public static int llPolicy = 2131296553;
        public static int llRate = 2131296554;
        public static int llShare = 2131296555;
        public static int llTerms = 2131296556;
        public static int main = 2131296559;
        public static int media_view = 2131296585;
        public static int middle = 2131296587;
        public static int native_ad_view = 2131296620;
        public static int primary = 2131296677;
        public static int progressBar = 2131296678;
        public static int rating_bar = 2131296683;
        public static int recyclerView = 2131296686;
        public static int row_two = 2131296699;
        public static int secondary = 2131296720;
        public static int shimmer = 2131296728;
        public static int spinView = 2131296745;
        public static int spinnerView = 2131296747;
        public static int text = 2131296784;
        public static int textView = 2131296791;
        public static int textView2 = 2131296792;
        public static int textView3 = 2131296793;
        public static int textView4 = 2131296794;
        public static int textView5 = 2131296795;
        public static int title = 2131296806;
        public static int tv1 = 2131296822;
        public static int tv2 = 2131296823;
        public static int tv3 = 2131296824;
        public static int tvAddItem = 2131296825;
        public static int tvLanguageName = 2131296826;
        public static int tvName = 2131296827;
        public static int tvPlayer = 2131296828;
        public static int tvStart = 2131296829;
        public static int tvStarting = 2131296830;
        public static int tvTitle = 2131296831;
        public static int tvTutorial = 2131296832;
        public static int tvWinner = 2131296833;
        public static int view = 2131296841;
        public static int view1 = 2131296842;
        public static int view2 = 2131296843;
        public static int view3 = 2131296844;
        public static int view4 = 2131296845;
        public static int viewLine = 2131296846;
        public static int viewPager2 = 2131296847;
        public static int view_image = 2131296848;
        public static int view_title = 2131296850;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_intro = 2131492892;
        public static int activity_language = 2131492893;
        public static int activity_main = 2131492894;
        public static int activity_new_roulette = 2131492895;
        public static int activity_setting = 2131492896;
        public static int activity_spin = 2131492897;
        public static int activity_spinner_wheel = 2131492898;
        public static int activity_splash = 2131492899;
        public static int activity_tutorial = 2131492900;
        public static int bottom_sheet_exit = 2131492902;
        public static int dialog_instructions = 2131492921;
        public static int dialog_player = 2131492922;
        public static int dialog_rating = 2131492923;
        public static int dialog_winner = 2131492924;
        public static int fragment_instructions = 2131492926;
        public static int fragment_intro = 2131492927;
        public static int gnt_medium_template_view = 2131492928;
        public static int gnt_medium_template_view2 = 2131492929;
        public static int gnt_small_template_view = 2131492930;
        public static int gnt_small_template_view2 = 2131492931;
        public static int item_ad = 2131492933;
        public static int item_home = 2131492934;
        public static int item_language = 2131492935;
        public static int item_player = 2131492936;
        public static int item_roulette = 2131492937;
        public static int native_item_home = 2131492989;
        public static int shimmer_banner = 2131493016;
        public static int shimmer_item_ad = 2131493017;
        public static int shimmer_native_medium = 2131493018;
        public static int shimmer_native_small = 2131493019;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int anim_finger_click = 2131755008;
        public static int finger_chosen = 2131755011;
        public static int finger_down = 2131755012;
        public static int finger_up = 2131755013;
        public static int picked_sound = 2131755016;
        public static int random_sound = 2131755017;
        public static int sound_shock = 2131755018;

        private raw() {
        }
    }

    public static final class string {
        public static int add_item = 2131820571;
        public static int app_name = 2131820573;
        public static int are_you_enjoying_our_app = 2131820575;
        public static int btn_cancel = 2131820582;
        public static int btn_feedback = 2131820583;
        public static int btn_get_started = 2131820584;
        public static int btn_next = 2131820585;
        public static int btn_rate = 2131820586;
        public static int chooser = 2131820597;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820599;
        public static int feedback = 2131820629;
        public static int gcm_defaultSenderId = 2131820630;
        public static int google_api_key = 2131820631;
        public static int google_app_id = 2131820632;
        public static int google_crash_reporting_api_key = 2131820633;
        public static int google_storage_bucket = 2131820634;
        public static int got_it = 2131820635;
        public static int hello_blank_fragment = 2131820636;
        public static int homograft = 2131820638;
        public static int how_to_play = 2131820639;
        public static int instructions = 2131820641;
        public static int intro1 = 2131820642;
        public static int intro2 = 2131820643;
        public static int intro3 = 2131820644;
        public static int language = 2131820646;
        public static int language_arabic = 2131820647;
        public static int language_chinese = 2131820648;
        public static int language_czech = 2131820649;
        public static int language_dutch = 2131820650;
        public static int language_english = 2131820651;
        public static int language_estonian = 2131820652;
        public static int language_finnish = 2131820653;
        public static int language_french = 2131820654;
        public static int language_german = 2131820655;
        public static int language_greek = 2131820656;
        public static int language_hindi = 2131820657;
        public static int language_indonesian = 2131820658;
        public static int language_italian = 2131820659;
        public static int language_japanese = 2131820660;
        public static int language_kannada = 2131820661;
        public static int language_khmer = 2131820662;
        public static int language_korean = 2131820663;
        public static int language_lao = 2131820664;
        public static int language_latvian = 2131820665;
        public static int language_malay = 2131820666;
        public static int language_polish = 2131820667;
        public static int language_portuguese = 2131820668;
        public static int language_russian = 2131820669;
        public static int language_spanish = 2131820670;
        public static int language_thai = 2131820671;
        public static int language_turkish = 2131820672;
        public static int language_ukrainian = 2131820673;
        public static int language_vietnamese = 2131820674;
        public static int name = 2131820775;
        public static int new_roulette = 2131820779;
        public static int page_1_3 = 2131820792;
        public static int page_2_3 = 2131820793;
        public static int page_3_3 = 2131820794;
        public static int play_again = 2131820800;
        public static int player_1 = 2131820801;
        public static int player_2 = 2131820802;
        public static int please_enter_all_name = 2131820803;
        public static int please_give_us_5_stars_if_you_like_amp_let_us_know_your_feedback = 2131820804;
        public static int please_touch_more_point = 2131820805;
        public static int privacy_policy = 2131820807;
        public static int project_id = 2131820808;
        public static int ranking = 2131820809;
        public static int rate = 2131820810;
        public static int replay = 2131820811;
        public static int roulette = 2131820812;
        public static int roullete = 2131820813;
        public static int settings = 2131820825;
        public static int share = 2131820826;
        public static int shock_roulette = 2131820827;
        public static int spin_wheel = 2131820830;
        public static int spinner_wheel = 2131820831;
        public static int start = 2131820832;
        public static int starting = 2131820833;
        public static int tap_here_to_exit = 2131820836;
        public static int tap_roulette = 2131820837;
        public static int terms_and_conditions = 2131820838;
        public static int the_winner_is = 2131820839;
        public static int this_action_may_contain_ads = 2131820840;
        public static int tutorial = 2131820841;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_SpinWheel = 2131886200;
        public static int CustomBottomSheet = 2131886371;
        public static int CustomDialog = 2131886372;
        public static int Theme_SpinWheel = 2131886741;
        public static int bottomSheetStyleWrapper = 2131887233;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017153;
        public static int data_extraction_rules = 2132017155;
        public static int remote_config_defaults = 2132017159;

        private xml() {
        }
    }
}
